/*
 * Lists map points of interest from the AMap search SDK; each row shows the place title and an
 * address built from its region names.
 */
package app.community.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.syvato.toc.community.R;

import app.ui.picker.BaseRecyclerAdapter;

public class PoiAdapter extends BaseRecyclerAdapter {

    public PoiAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        PoiItem bean = (PoiItem) item;
        PoiHolder poiHolder = (PoiHolder) viewHolder;
        poiHolder.title.setText(bean.getTitle());
        // The address is joined with no separators: province, then city only when it differs from
        // the province, then adName and snippet. Example: province and city both "A", adName "B"
        // and snippet "C" give "ABC".
        StringBuffer buff = new StringBuffer();
        buff.append(bean.getProvinceName());
        if (!TextUtils.equals(bean.getProvinceName(), bean.getCityName())) {
            buff.append(bean.getCityName());
        }
        buff.append(bean.getAdName()).append(bean.getSnippet());
        poiHolder.address.setText(buff);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PoiHolder(layoutInflater.inflate(R.layout.view_item_pub_poi,
                parent, false));
    }

    public static class PoiHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView address;

        public PoiHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            address = view.findViewById(R.id.tv_address);
        }
    }
}
