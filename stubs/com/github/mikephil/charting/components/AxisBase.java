package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a renderer): keeps the
 * chart's data, axes and settings the app sets and draws nothing.
 */
public abstract class AxisBase extends ComponentBase {
    private int gridColor;
    private float gridLineWidth = 1f;
    private int axisLineColor;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean customAxisMin;
    private boolean customAxisMax;
    private float axisMinimum;
    private float axisMaximum;
    private float axisRange;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = Utils.convertDpToPixel(width);
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /** Labels between 2 and 25, as the library keeps them; force puts them at even steps. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        axisMinimum = min;
        axisRange = Math.abs(axisMaximum - min);
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
        axisRange = Math.abs(max - axisMinimum);
    }

    /**
     * Stays 0 here unless set; the library's chart derives it from the data when none is set.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
