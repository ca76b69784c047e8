/*
 * Forwards a tap on a store's navigation icon to the adapter's NaviListener with the row position
 * captured at bind time, and does nothing when no listener is set.
 */
package app.community.comment;

import android.view.View;

public class StoreNaviClickListener implements View.OnClickListener {
    public final StoreListAdapter adapter;
    public final int position;

    public StoreNaviClickListener(StoreListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.naviListener != null) {
            adapter.naviListener.onNaviClick(position);
        }
    }
}
