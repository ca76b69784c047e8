/*
 * Forwards a tap on a store's contact field to the adapter's ContactListener with that store's
 * contact string, and does nothing while no listener is set.
 */
package app.community.comment;

import android.view.View;

import com.syvato.toc.common.bean.DealerStore;

public class StoreContactClickListener implements View.OnClickListener {
    public final StoreListAdapter adapter;
    public final DealerStore store;

    public StoreContactClickListener(StoreListAdapter adapter, DealerStore store) {
        this.adapter = adapter;
        this.store = store;
    }

    @Override
    public void onClick(View view) {
        if (adapter.contactListener != null) {
            adapter.contactListener.onContactClick(store.getContact());
        }
    }
}
