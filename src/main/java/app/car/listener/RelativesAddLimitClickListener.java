/*
 * Limits relatives accounts to 10. Below the limit, a click opens VerifyUseCarActivity with the
 * current car; at or above it, a tip dialog shows the relatives_number_tip text.
 */
package app.car.listener;

import android.content.Intent;
import android.view.View;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.RelativesAccountListActivity;
import com.syvato.toc.car.activity.VerifyUseCarActivity;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.dialog.TipDialog;

// 功能: 添加亲友账户按钮点击 (检查是否超上限).
public final class RelativesAddLimitClickListener implements View.OnClickListener {
    /**
     * List screen holding accounts and currentCar.
     */
    public final RelativesAccountListActivity activity;
    public RelativesAddLimitClickListener(RelativesAccountListActivity a) { activity = a; }

    @Override
    public void onClick(View v) {
        // With 9 accounts the check passes and the verify screen opens; with 10 it fails and the
        // dialog below is shown instead.
        if (activity.accounts.size() < 10) {
            CarInfo car = activity.currentCar;
            Intent intent = new Intent(activity, VerifyUseCarActivity.class);
            intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", car);
            activity.startActivity(intent);
            return;
        }
        TipDialog dialog = new TipDialog(activity);
        // Neither back nor a touch outside the dialog closes the tip.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonStyle(true);
        dialog.mTvTipContent.setText(R.string.relatives_number_tip);
        dialog.showDialog();
    }
}
