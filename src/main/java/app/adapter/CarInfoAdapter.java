/*
 * Adapts a list of CarInfo objects for a RecyclerView by filling the base adapter's two hooks: one
 * inflates the carinfo_item row and wraps it in a holder that caches its nickname TextView, and
 * the other writes each car's nickname into that view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.R;
import com.syvato.toc.common.bean.CarInfo;

import app.ui.picker.BaseRecyclerAdapter;

public class CarInfoAdapter extends BaseRecyclerAdapter
{
    public CarInfoAdapter(Context context)
    {
        super(context, 0);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new CarInfoViewHolder(layoutInflater.inflate(R.layout.carinfo_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object data, int position)
    {
        // Both casts are unchecked, so the list must hold only CarInfo objects and holders must
        // come from createItemViewHolder, or binding throws ClassCastException.
        CarInfo carInfo = (CarInfo) data;
        CarInfoViewHolder viewHolder = (CarInfoViewHolder) holder;
        viewHolder.nicknameView.setText(carInfo.nickname);
    }

    public static class CarInfoViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView nicknameView;

        public CarInfoViewHolder(View view)
        {
            super(view);
            nicknameView = view.findViewById(R.id.nickname_view);
        }
    }
}
