/*
 * Lists dealer stores with name, address, opening hours, distance, a navigation icon and a contact
 * field. Taps are not handled here: StoreNaviClickListener and StoreContactClickListener forward
 * them to naviListener and contactListener, which callers assign and which stay null until then.
 */
package app.community.comment;

import app.common.CommonUtils;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.common.bean.DealerStore;
import com.syvato.toc.community.R;

import app.ui.picker.BaseRecyclerAdapter;

public class StoreListAdapter extends BaseRecyclerAdapter {
    public NaviListener naviListener;
    public ContactListener contactListener;
    /**
     * Fixed at construction. When it is empty, rows leave the distance blank instead of formatting
     * the store's distance.
     */
    public String userLocation;

    public interface NaviListener {
        void onNaviClick(int position);
    }

    public interface ContactListener {
        void onContactClick(String contact);
    }

    public StoreListAdapter(Context context, String userLocation) {
        super(context, 0);
        this.userLocation = userLocation;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        DealerStore store = (DealerStore) item;
        StoreHolder storeHolder = (StoreHolder) viewHolder;
        String serviceType = store.getServiceType();
        storeHolder.name.setText(store.getDealerName());
        storeHolder.address.setText(store.getDetailAddress());
        // The format string receives the week description, opening time and closing time in that
        // order, so the resource's placeholders must follow that order.
        String text = String.format(context.getString(R.string.community_open_hours_format), store.getWeekDesc(), store.getOpenTime(), store.getCloseTime());
        storeHolder.openHours.setText(text);
        if (!TextUtils.isEmpty(userLocation)) {
            storeHolder.distance.setText(CommonUtils.formatDistance(store.getDistance()));
        } else {
            // Set explicitly to empty, so a recycled row does not keep a distance from an earlier
            // store.
            storeHolder.distance.setText("");
        }
        // The row position is captured at bind time and passed to naviListener, rather than the
        // store itself.
        storeHolder.naviIcon.setOnClickListener(new StoreNaviClickListener(this, position));
        // With no contact, the field shows placeholder text and is disabled. A disabled view does
        // not run its click listener, so the contact listener is reached only for stores that have
        // a contact.
        if (TextUtils.isEmpty(store.getContact())) {
            storeHolder.contact.setText(context.getString(R.string.community_no_contact_text));
            storeHolder.contact.setEnabled(false);
        } else {
            storeHolder.contact.setText(store.getContact());
            storeHolder.contact.setEnabled(true);
        }
        storeHolder.contact.setOnClickListener(new StoreContactClickListener(this, store));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new StoreHolder(layoutInflater.inflate(R.layout.view_item_store, parent, false));
    }


    public static class StoreHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView address;
        public TextView openHours;
        public ImageView naviIcon;
        public TextView contact;
        public TextView distance;

        public StoreHolder(View view) {
            super(view);
            ImageView starIcon = view.findViewById(R.id.iv_star);
            ImageView enterIcon = view.findViewById(R.id.iv_enter);
            name = view.findViewById(R.id.tv_name);
            address = view.findViewById(R.id.tv_store_address);
            openHours = view.findViewById(R.id.tv_open_hours);
            naviIcon = view.findViewById(R.id.iv_navi);
            contact = view.findViewById(R.id.tv_contact_phone);
            distance = view.findViewById(R.id.tv_distance);
        }
    }
}
