/*
 * Binds one day of mileage per row as a vertical bar. convert sizes the bar through
 * calculateBarHeight, which scales mTravelMile against the bean's mMileage. It shows the mileage
 * label and marks the bar and date as selected only when mSelectedDark is set, then attaches a
 * MilesAdapterClickListener. The bar limits are fixed at construction from 2 dp and 180 dp
 * converted to pixels.
 */
package app.map.adapter;

import app.common.CommonUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarByBikeMilesReturnBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 行程日期项适配器，按当日里程占比设置柱高，选中项显示里程并高亮。
 *
 * @see MilesAdapterClickListener 适配器点击监听
 * @see MileageBarAdapter
 */
public class MilesAdapter extends BaseQuickAdapter<CarByBikeMilesReturnBean, BaseViewHolder> {
    /**
     * Must be a BikeListCallback2 when set, because MilesAdapterClickListener casts it to that
     * type. While it is null, taps on a row do nothing.
     */
    public OnMileClickListener listener;
    public final String dateFormat;
    public final String mileFormat;
    /**
     * These are the pixel limits for a bar. Every height that calculateBarHeight returns lies
     * between minBarHeight and maxBarHeight.
     */
    public final int minBarHeight;
    public final int maxBarHeight;

    public interface OnMileClickListener {
    }

    public MilesAdapter(List<CarByBikeMilesReturnBean> data) {

        super(2131493034, data);
        maxBarHeight = CommonUtils.dpToPx(BaseApplication.instance, 180.0F);
        minBarHeight = CommonUtils.dpToPx(BaseApplication.instance, 2.0F);
        this.dateFormat = BaseApplication.instance.getResources().getString(2131820596);
        this.mileFormat = BaseApplication.instance.getResources().getString(2131820597);
    }


    @Override
    public void convert(BaseViewHolder holder, CarByBikeMilesReturnBean item) {


        CarByBikeMilesReturnBean bean = (CarByBikeMilesReturnBean) item;
        TextView milesText = holder.getView(2131297647);
        View bar = holder.getView(2131297861);
        TextView dateText = holder.getView(2131297581);

        boolean isSelected = bean.mSelectedDark;
        // The mileage label is bound on every row but shown only on the selected one. GONE removes
        // the label from the row's layout, where INVISIBLE would keep its space.
        milesText.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        milesText.setText(String.format(mileFormat, bean.mTravelMile + ""));
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bar.getLayoutParams();
        int newHeight = calculateBarHeight(bean.mTravelMile, bean.mMileage);
        params.height = newHeight;
        bar.setLayoutParams(params);
        bar.setSelected(isSelected);
        bar.setBackground(BaseApplication.instance.getResources().getDrawable(2131231354));
        String date = bean.mTravelDate;

        // Only a non-empty date with exactly three dash-separated parts is written, as month and
        // day through dateFormat. For example, parts "05" and "17" fill the two placeholders as
        // they stand, with the leading zero kept.
        if (!TextUtils.isEmpty(date) && date.split("-").length == 3) {
            String[] parts = date.split("-");
            dateText.setText(String.format(dateFormat, parts[1], parts[2]));
        }
        dateText.setSelected(isSelected);
        holder.itemView.setOnClickListener(new MilesAdapterClickListener(this, holder));
    }


    // 柱高按占比计算后加上最小高度，不超过最大高度；无里程时取最小高度
    private int calculateBarHeight(double current, double max) {
        int height = 0;
        if (max != 0) {
            // The scaled value is truncated to an integer. For example, with maxBarHeight at 540
            // px, a current of 25 and a max of 60 give 225. A zero max leaves 0, which falls to
            // minBarHeight below.
            height = (int) (maxBarHeight * current / max);
        }
        if (height > maxBarHeight) {
            height = maxBarHeight;
        } else if (height <= 0) {
            height = minBarHeight;
        } else {
            // Positive heights get the minimum added, so 225 becomes 231 with a 6 px minimum. Near
            // the top the result is capped again: 538 + 6 = 544 is cut to 540.
            height += minBarHeight;
            if (height > maxBarHeight) {
                height = maxBarHeight;
            }
        }
        return height;
    }
}
