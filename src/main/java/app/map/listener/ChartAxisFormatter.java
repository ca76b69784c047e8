/*
 * Tells MPAndroidChart where the fill area of a line data set ends for one LineChart: the fill
 * reaches down to that chart's left-axis minimum.
 */
package app.map.listener;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.syvato.toc.map.activity.CarByBikeInfoActivity;

public final class ChartAxisFormatter implements IFillFormatter {
    /**
     * The chart's axis is read on every call, so a later change to the left-axis minimum moves the
     * fill edge as well.
     */
    public final LineChart chart;

    public ChartAxisFormatter(LineChart chart) {
        this.chart = chart;
    }

    /**
     * The entry and axis arguments are ignored, and the result is always the chart's left-axis
     * minimum.
     */
    @Override
    public final float getFillLinePosition(ILineDataSet entry, LineDataProvider axisInfo) {
        BarLineChartBase lineChart = chart;
        int defaultValue = CarByBikeInfoActivity.DEFAULT_VALUE;

        // 获取左侧Y轴
        return lineChart.getAxisLeft().getAxisMinimum();
    }
}
