package app.map.listener;

import com.github.mikephil.charting.charts.LineChart;
import com.syvato.toc.map.activity.CarByBikeInfoActivity;

public final class ChartAxisFormatter implements i.f.a.a.e.d {
    public final LineChart chart;

    public ChartAxisFormatter(LineChart chart) {
        this.chart = chart;
    }

    /**
     * The entry and axis arguments are ignored, and the result is always the chart's left-axis
     * value B.
     */
    @Override
    public final float a(i.f.a.a.g.b.e_2 entry, i.f.a.a.g.a.c axisInfo) {
        i.f.a.a.b.a lineChart = chart;
        int defaultValue = CarByBikeInfoActivity.DEFAULT_VALUE;

        // 获取左侧Y轴
        return lineChart.getAxisLeft().B;
    }
}
