/*
 * Binds each DailyFlowBean in dataList to one row inflated from item_daily_flow, showing the day's
 * date, its usage text, and a progress bar that measures that usage against maxFlow.
 */
package app.car.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.R;
import com.syvato.toc.car.bean.DailyFlowBean;

import java.util.List;

/**
 * Per-day rows of the traffic query screen: the day, its usage and a bar scaled to maxFlow, which
 * the screen sets to the largest day rounded up to the next hundred.
 */
public class DailyFlowAdapter extends RecyclerView.Adapter<DailyFlowAdapter.ViewHolder> {

    public List<DailyFlowBean> dataList;

    /**
     * Read on every bind, so a new value reaches only rows bound after it is set.
     */
    public int maxFlow = 100;

    public DailyFlowAdapter(List<DailyFlowBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DailyFlowBean dailyFlow = dataList.get(position);
        holder.mTvDayDate.setText(dailyFlow.getDayDate());
        holder.mTvDayFlow.setText(dailyFlow.getDayUseFlow());
        // The max is set before the progress because ProgressBar clamps progress to its current
        // max, and a reused row may still hold a smaller max.
        holder.mPbDayFlow.setMax(maxFlow);
        // The usage text is parsed as a float and truncated toward zero for the bar. For example,
        // "57.9" fills 57 of 100, while the label keeps "57.9".
        holder.mPbDayFlow.setProgress((int) Float.parseFloat(dailyFlow.getDayUseFlow()));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView mTvDayDate;
        public final TextView mTvDayFlow;
        public final ProgressBar mPbDayFlow;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvDayDate = itemView.findViewById(R.id.tv_day_date);
            mTvDayFlow = itemView.findViewById(R.id.tv_day_flow);
            mPbDayFlow = itemView.findViewById(R.id.pb_day_flow);
        }
    }
}
