package com.github.mikephil.charting.components;

/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served; a renderer): keeps the
 * chart's data, axes and settings the app sets and draws nothing.
 */
public class Description extends ComponentBase {
}
