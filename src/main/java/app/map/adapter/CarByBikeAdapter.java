/*
 * Binds each CarByBikeMapReturnBean into one ride row of the list. The constructor reads five
 * format strings once from the application resources. convert then fills the row's text views from
 * the bean with those formats: mileage and times go through String.format, while speed and power
 * go through CommonUtils.setStyledText. Each bind also attaches a new CarByBikeItemClickListener
 * that holds this adapter and the holder, so a tap reads the public listener field at click time,
 * not at bind time.
 */
package app.map.adapter;

import app.common.CommonUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarByBikeMapReturnBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 骑行地图列表适配器，展示骑行距离、时间、速度、功率等数据。
 *
 * <p>每项展示内容：
 * <ul>
 *   <li>起始/结束地址</li>
 *   <li>总里程</li>
 *   <li>起止时间及时长</li>
 *   <li>最高/平均速度、平均功率</li>
 * </ul>
 * </p>
 *
 * @see CarByBikeItemClickListener 点击事件处理
 * @see CommonUtils#setStyledText(TextView, String, String)
 */
public class CarByBikeAdapter extends BaseQuickAdapter<CarByBikeMapReturnBean, BaseViewHolder> {
    public final String mileFormat;
    public final String timeRangeFormat;
    public final String durationFormat;
    public final String speedFormat;
    public final String powerFormat;
    /**
     * Must be a BikeListCallback when set, because the click listener casts it to that type. While
     * it is null, taps on a row do nothing.
     */
    public OnBikeItemClickListener listener;

    public interface OnBikeItemClickListener {
    }

    public CarByBikeAdapter(List<CarByBikeMapReturnBean> data) {
        super(2131493033, data);
        // The formats are read once here, so BaseApplication.instance must already exist when the
        // adapter is built.
        this.mileFormat = BaseApplication.instance.getResources().getString(2131820749);
        this.timeRangeFormat = BaseApplication.instance.getResources().getString(2131820761);
        this.durationFormat = BaseApplication.instance.getResources().getString(2131820762);
        this.speedFormat = BaseApplication.instance.getResources().getString(2131820760);
        this.powerFormat = BaseApplication.instance.getResources().getString(2131820755);

    }

    @Override
    public void convert(BaseViewHolder holder, CarByBikeMapReturnBean item) {
        CarByBikeMapReturnBean bean = (CarByBikeMapReturnBean) item;

        TextView endAddrText = holder.getView(2131297400);
        TextView startAddrText = holder.getView(2131297404);
        TextView powerText = holder.getView(2131297696);
        TextView avgSpeedText = holder.getView(2131297744);
        TextView maxSpeedText = holder.getView(2131297746);
        TextView timeText = holder.getView(2131297764);
        TextView mileText = holder.getView(2131297649);
        startAddrText.setText(bean.mStartAddr);
        endAddrText.setText(bean.mEndAddr);
        // The mileage is turned into its string form by concatenation before formatting, so
        // mileFormat must take a string placeholder.
        mileText.setText(String.format(mileFormat, bean.mTotalMile + ""));
        long startTime = bean.mStartTimeStamp;
        long endTime = bean.mEndTimeStamp;
        // The start clock, the end clock and the minute count are passed to durationFormat as
        // three arguments in that order. The minute count comes from CommonUtils.minutesBetween
        // and is first wrapped by timeRangeFormat.
        timeText.setText(String.format(durationFormat, CommonUtils.formatClock(startTime), CommonUtils.formatClock(endTime), String.format(timeRangeFormat, CommonUtils.minutesBetween(startTime, endTime))));
        CommonUtils.getInstance().setStyledText(maxSpeedText, bean.mSpeedMax + "", speedFormat);
        CommonUtils.getInstance().setStyledText(avgSpeedText, bean.mSpeedAve + "", speedFormat);
        CommonUtils.getInstance().setStyledText(powerText, bean.mPowerAve + "", powerFormat);
        // A new listener is made on every bind because holders are recycled and rebound. The row
        // position is read from the holder at click time rather than captured here.
        holder.itemView.setOnClickListener(new CarByBikeItemClickListener(this, holder));

    }
}
