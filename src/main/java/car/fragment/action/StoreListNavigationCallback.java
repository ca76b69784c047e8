/*
 * Once permission is granted, opens the store list screen by class name. When the captured view is
 * tv_store, intent_params is set to true, and any other view opens the list with no extra.
 */
package car.fragment.action;

import android.content.Intent;
import android.view.View;

import app.common.PermissionRequester;
import com.syvato.toc.car.R;
import com.syvato.toc.car.fragment.RecommendFragment;

public final class StoreListNavigationCallback implements PermissionRequester.GrantedListener {
    public final RecommendFragment fragment;
    public final View view;

    public StoreListNavigationCallback(RecommendFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onGranted() {
        RecommendFragment f = fragment;
        View v = view;
        Intent intent = new Intent();
        intent.setClassName(f.getContext(), "com.syvato.toc.community.activity.StoreListActivity");
        // The view is the one captured at construction, so its id alone decides the extra.
        if (R.id.tv_store == v.getId()) {
            intent.putExtra("intent_params", true);
        }
        f.startActivity(intent);
    }
}
