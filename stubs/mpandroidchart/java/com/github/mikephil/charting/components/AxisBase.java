// Stand-in for MPAndroidChart (not served here): a small bar chart that draws the data it is given.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float axisMinimum, axisMaximum;
    private boolean customMinimum, customMaximum;
    private float spaceMin, spaceMax, granularity = 1f;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private ValueFormatter valueFormatter;

    /** Drops the bounds set from code, so they follow the data again. */
    public void reset() {
        customMinimum = false;
        customMaximum = false;
    }

    /** Sets the bounds from the data's range, except the ones set from code. */
    public void calculate(float dataMin, float dataMax) {
        if (!customMinimum) axisMinimum = dataMin - spaceMin;
        if (!customMaximum) axisMaximum = dataMax + spaceMax;
        // Equal or crossed bounds are mended here by moving one side by one. MPAndroidChart widens
        // both sides when the range is zero, giving the minimum minus 1 and the maximum plus 1.
        if (axisMaximum <= axisMinimum) {
            if (!customMaximum) axisMaximum = axisMinimum + 1;
            else if (!customMinimum) axisMinimum = axisMaximum - 1;
        }
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setSpaceMax(float spaceMax) {
        this.spaceMax = spaceMax;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /**
     * There is no clamp here, while MPAndroidChart keeps the label count between 2 and 25.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : new ValueFormatter() {};
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
