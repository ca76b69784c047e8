/*
 * Binds favorite or search-result addresses to list rows, each with a title, an address detail
 * line and a star button. Rows with favoriteId 0 and an empty id get the first occurrence of
 * searchTip inside addrName colored blue and the rest black; other rows show the plain title. The
 * three listener fields are public for callers to set. Each row's click goes to a
 * CarMapItemClickListener built with the adapter, the holder and the item.
 */
package app.map.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;

import app.car.favorite.CarFavoriteReturnBean;

import java.util.ArrayList;

public class TravelDetailAdapter extends BaseQuickAdapter<CarFavoriteReturnBean, BaseViewHolder> {
    public TravelDetailAdapter.OnItemSelectListener selectListener;
    public TravelDetailAdapter.OnTagClickListener longClickListener;
    public TravelDetailAdapter.OnExtraClickListener clickListener;

    public TravelDetailAdapter(ArrayList<CarFavoriteReturnBean> data) {
        super(R.layout.item_favorite_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CarFavoriteReturnBean item) {
        TextView textTitle = holder.getView(R.id.text_addr_name);
        ImageView imgDelete = holder.getView(R.id.img_button);
        String title = item.addrName;
        String keyword = item.searchTip;

        // highlight the search keyword only for plain search results
        if (item.favoriteId == 0 && TextUtils.isEmpty(item.id)) {
            // Example: title "ABCD" with keyword "BC" gives index 1, prefix "A" black over [0,1),
            // keyword blue over [1,3), suffix "D" black over [3,4); with no match the else branch
            // shows the plain title.
            int index = title.indexOf(keyword);
            if (index >= 0) {
                String preStr = title.substring(0, index);
                String finishStr = title.substring(index + keyword.length());

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(preStr);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(BaseApplication.instance.getResources().getColor(R.color.text_black));
                spannableStringBuilder.setSpan(blackSpan, 0, preStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(keyword);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(BaseApplication.instance.getResources().getColor(R.color.text_blue));
                spannableStringBuilder.setSpan(blueSpan, preStr.length(), preStr.length() + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The suffix span ends at title.length(), which equals the prefix, keyword and
                // suffix lengths added together, so it covers exactly the appended tail; an empty
                // suffix adds no span.
                if (!TextUtils.isEmpty(finishStr)) {
                    spannableStringBuilder.append(finishStr);
                    ForegroundColorSpan blackSpan1 = new ForegroundColorSpan(BaseApplication.instance.getResources().getColor(R.color.text_black));
                    spannableStringBuilder.setSpan(blackSpan1, preStr.length() + keyword.length(), title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textTitle.setText(spannableStringBuilder);
            } else {
                textTitle.setText(title);
            }
        } else {
            textTitle.setText(title);
        }

        holder.setText(R.id.text_addr_detail, item.addrDetail);
        // statusDelete picks the unstar icon, otherwise the star; hiddenButton uses GONE, so the
        // button also gives up its layout space.
        imgDelete.setImageResource(item.statusDelete ? R.drawable.icon_unstar : R.drawable.icon_star);
        imgDelete.setVisibility(item.hiddenButton ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new CarMapItemClickListener(this, holder, item));
    }

    /**
     * Reports a selected row by its adapter position.
     */
    public interface OnItemSelectListener {
        void onSelected(int position);
    }

    public interface OnTagClickListener {
    }

    /**
     * Reports an extra action on a row by its adapter position.
     */
    public interface OnExtraClickListener {
        void onExtraClicked(int position);
    }

}
