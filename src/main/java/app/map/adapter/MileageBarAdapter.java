/*
 * Binds each mileage record to a bar-chart item with three parts: a mileage label, a bar whose
 * height scales with the record's travel mileage against its mMileage value, and a month-day label
 * built from the travel date. Bar sizes and format strings are read once in the constructor from
 * BaseApplication.instance resources, and every convert call reuses them. The mSelectedDark flag
 * sets the selected state of both the bar and the day label.
 */
package app.map.adapter;

import app.common.CommonUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarByBikeMilesReturnBean;


import java.util.List;

public class MileageBarAdapter extends BaseQuickAdapter<CarByBikeMilesReturnBean, BaseViewHolder> {

    /**
     * Tallest bar in pixels, converted from 24dp once; any computed height above it is cut down to
     * it.
     */
    public final int maxBarHeight;

    /**
     * Height in pixels, converted from 2dp, used whenever the computed height comes out zero or
     * negative.
     */
    public final int minBarHeight;

    /**
     * Format with two slots, filled with the month and day parts of the travel date.
     */
    public final String monthDayFormat;

    public final String milesFormat;

    public BarClickListener listener;

    public MileageBarAdapter(List<CarByBikeMilesReturnBean> data) {
        super(R.layout.item_mileage_bar, data);
        maxBarHeight = CommonUtils.dpToPx(BaseApplication.instance, 24);
        minBarHeight = CommonUtils.dpToPx(BaseApplication.instance, 2);
        monthDayFormat = BaseApplication.instance.getResources().getString(R.string.mileage_month_day_format);
        milesFormat = BaseApplication.instance.getResources().getString(R.string.item_mile);
    }

    @Override
    public void convert(BaseViewHolder holder, CarByBikeMilesReturnBean item) {
        TextView textCount = holder.getView(R.id.text_count);
        View barView = holder.getView(R.id.bar_view);
        TextView textDay = holder.getView(R.id.text_day);
        boolean select = item.mSelectedDark;

        textCount.setTextColor(BaseApplication.instance.getResources().getColor(R.color.mileItemColor));
        // mTravelMile is turned into a String by concatenation, so the item_mile format has to
        // take a string argument; a numeric conversion in it would throw.
        textCount.setText(String.format(milesFormat, item.mTravelMile + ""));

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) barView.getLayoutParams();
        // bar height is proportional to the mileage, clamped to [minBarHeight, maxBarHeight]
        int height;
        // Example: with maxBarHeight at 72 px, travel 5 and mMileage 10 give 72*5/10 = 36 px;
        // mMileage 0 skips the division and yields 0, which the next check raises to minBarHeight.
        if (item.mMileage == 0) {
            height = 0;
        } else
            height = (int) (maxBarHeight * item.mTravelMile / item.mMileage);
        // Travel above mMileage gives more than maxBarHeight and is cut to it; only zero or
        // negative heights are raised to minBarHeight, so a positive result such as 1 px is kept
        // as is.
        if (height > maxBarHeight) {
            height = maxBarHeight;
        } else if (height <= 0) {
            height = minBarHeight;
        }
        params.height = height;
        // The params are set back on the view so the new height takes effect on a recycled item.
        barView.setLayoutParams(params);
        barView.setSelected(select);
        barView.setBackground(BaseApplication.instance.getResources().getDrawable(R.drawable.selector_stroke_bar));

        String dateStr = item.mTravelDate;
        if (!TextUtils.isEmpty(dateStr)) {
            String[] array = dateStr.split("-");
            // The date must have exactly three dash-separated parts; parts two and three fill
            // monthDayFormat as month and day, and any other shape, or an empty date, leaves
            // textDay unchanged.
            if (array.length == 3) {
                dateStr = String.format(monthDayFormat, array[1], array[2]);
                textDay.setText(dateStr);
            }
        }

        textDay.setSelected(select);

        // A new MileItemClickListener is attached on every bind, carrying this adapter and the
        // current holder.
        holder.itemView.setOnClickListener(new MileItemClickListener(this, holder));
    }

    public interface BarClickListener {
    }
}
