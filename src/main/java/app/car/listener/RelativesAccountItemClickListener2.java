/*
 * Opens the edit screen for a tapped relatives account, passing the current car and that account's
 * bean as intent extras.
 */
package app.car.listener;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.car.activity.RelativesAccountListActivity;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.bean.CarInfo;

// 功能: 列表项点击 → EditRelativesAccountActivity.
public final class RelativesAccountItemClickListener2 implements OnItemClickListener {
    /**
     * List screen holding accounts and currentCar.
     */
    public final RelativesAccountListActivity activity;
    public RelativesAccountItemClickListener2(RelativesAccountListActivity a) { activity = a; }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CarInfo car = activity.currentCar;
        // The position indexes accounts directly, so the adapter data must match this list.
        RelativesAccountBean account = activity.accounts.get(position);
        Intent intent = new Intent(activity, EditRelativesAccountActivity.class);
        // Both the CarInfo and the RelativesAccountBean go in as extras under these keys, so each
        // must be Parcelable or Serializable for putExtra to accept it.
        intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", car);
        intent.putExtra("com.syvato.toc.RELATIVES_BEAN", account);
        activity.startActivity(intent);
    }
}
