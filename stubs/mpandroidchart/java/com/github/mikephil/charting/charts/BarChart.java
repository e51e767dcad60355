// Stand-in for MPAndroidChart (not served here): a small bar chart that draws the data it is given.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;

/**
 * Draws the bars of its data over an x axis and a left (and right) y axis, with labels, grid lines
 * and values as set. A tap on a bar selects it (the marker is drawn there and the listener told); a
 * tap elsewhere or on the selected bar clears the selection. It does not zoom or scroll.
 */
public class BarChart extends View {
    private static final int GRID_COLOR = Color.rgb(220, 220, 220);
    /**
     * The description is only held for callers and never drawn, while MPAndroidChart writes an
     * enabled description's text in the chart's lower right corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxisRenderer rendererXAxis = new XAxisRenderer();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float dp;
    private BarData data;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground;
    private boolean fitBars;
    private int maxVisibleValueCount = 100;
    private float phaseY = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * dp);
        rendererXAxis.getPaintAxisLabels().setTextSize(10 * dp);
        rendererXAxis.getPaintAxisLabels().setTextAlign(Paint.Align.CENTER);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return rendererXAxis;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    /** Recomputes the axes' ranges from the data. */
    public void notifyDataSetChanged() {
        if (data == null) return;
        float half = fitBars ? data.getBarWidth() / 2 : 0f;
        xAxis.calculate(data.getXMin() - half, data.getXMax() + half);
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Values are drawn only for data sets with at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** This chart never zooms, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * This is ignored as well, while in MPAndroidChart it turns scaling on both axes on or off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Grows the bars from the x axis to their values. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float px(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    /**
     * Every bar is placed by the left axis, so the right axis only labels a range. MPAndroidChart
     * instead maps each data set by the axis it depends on, and sizes that axis from those sets
     * alone.
     */
    private float py(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    /**
     * Labels split the axis evenly from minimum to maximum, so 0..50 with 6 labels gives 0, 10,
     * 20, 30, 40, 50 and -3..47 gives -3, 7, 17 and so on. MPAndroidChart instead picks a rounded
     * interval unless labels are forced.
     */
    private static float[] yLabelValues(YAxis axis) {
        int n = Math.max(2, axis.getLabelCount());
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = axis.getAxisMinimum() + i * (axis.getAxisMaximum() - axis.getAxisMinimum()) / (n - 1);
        }
        return values;
    }

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) return 0f;
        textPaint.setTypeface(axis.getTypeface());
        float width = 0f;
        for (float v : yLabelValues(axis)) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(v)));
        }
        return width + 4 * dp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 10 * dp, textHeight = textPaint.getTextSize();
        if (data == null || data.getDataSetCount() == 0) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        Paint xPaint = rendererXAxis.getPaintAxisLabels();
        xPaint.setTypeface(xAxis.getTypeface());
        content.set(pad + labelWidth(axisLeft), pad, getWidth() - pad - labelWidth(axisRight), getHeight() - pad);
        if (legend.isEnabled()) content.bottom -= textHeight + pad;
        boolean xAtBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xAtBottom) content.bottom -= xPaint.getTextSize() + 4 * dp;
            else content.top += xPaint.getTextSize() + 4 * dp;
        }
        if (content.width() <= 0 || content.height() <= 0) return;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (xAxis.isEnabled()) drawXAxis(canvas, xPaint, xAtBottom);
        drawBars(canvas, textHeight);
        if (highlight != null && marker != null) {
            marker.draw(canvas, px(highlight.getX()), py(highlight.getY() * phaseY));
        }
        if (legend.isEnabled()) drawLegend(canvas, getHeight() - pad, textHeight);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float edge = left ? content.left : content.right;
        textPaint.setTypeface(axis.getTypeface());
        textPaint.setTextAlign(left == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = edge + (left == outside ? -2 : 2) * dp;
        for (float v : yLabelValues(axis)) {
            float y = content.bottom - (v - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * content.height();
            if (axis.isDrawGridLinesEnabled()) drawLine(canvas, content.left, y, content.right, y);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v), textX, y + textPaint.getTextSize() / 3, textPaint);
        }
        drawLine(canvas, edge, content.top, edge, content.bottom);
    }

    private void drawXAxis(Canvas canvas, Paint xPaint, boolean atBottom) {
        float min = xAxis.getAxisMinimum(), max = xAxis.getAxisMaximum();
        float step = Math.max(xAxis.getGranularity(), 1e-6f);
        // Steps are whole multiples of the granularity. For example, 0..20 with granularity 1 and
        // 6 labels gives 21 > 6, so the step is ceil(20 / 5) = 4 and the labels are 0, 4, ..., 20.
        // MPAndroidChart derives a rounded interval from the range over the label count instead.
        if ((max - min) / step + 1 > xAxis.getLabelCount()) {
            step *= (float) Math.ceil((max - min) / step / Math.max(1, xAxis.getLabelCount() - 1));
        }
        float textY = atBottom ? content.bottom + 2 * dp + xPaint.getTextSize() : content.top - 4 * dp;
        for (float v = (float) Math.ceil(min / step) * step; v <= max; v += step) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) drawLine(canvas, x, content.top, x, content.bottom);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x, textY, xPaint);
        }
        float y = atBottom ? content.bottom : content.top;
        drawLine(canvas, content.left, y, content.right, y);
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        paint.setColor(GRID_COLOR);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    private void drawBars(Canvas canvas, float textHeight) {
        float half = data.getBarWidth() / 2;
        float base = py(Math.max(axisLeft.getAxisMinimum(), Math.min(0f, axisLeft.getAxisMaximum())));
        textPaint.setTypeface(data.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
        int saved = canvas.save();
        canvas.clipRect(content);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            // MPAndroidChart counts the entries of all data sets together and draws values only
            // while that total is below the limit. Here each set is checked alone, and a set may
            // equal the limit.
            boolean drawValues = set.isDrawValuesEnabled() && set.getEntryCount() <= maxVisibleValueCount;
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = px(e.getX() - half), right = px(e.getX() + half), top = py(e.getY() * phaseY);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, base), right, Math.max(top, base), paint);
                if (drawValues) {
                    // This offset ignores the value's sign. MPAndroidChart flips it for negative
                    // bars so the text stays beyond their far end, but here a negative bar's value
                    // set above the bar lands just inside the bar.
                    float y = drawValueAboveBar ? top - 3 * dp : top + textHeight + 3 * dp;
                    canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY()), (left + right) / 2, y, textPaint);
                }
            }
        }
        canvas.restoreToCount(saved);
    }

    private void drawLegend(Canvas canvas, float baseline, float textHeight) {
        textPaint.setTypeface(legend.getTypeface());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float x = content.left;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            paint.setColor(set.getColor());
            canvas.drawRect(x, baseline - textHeight * 0.8f, x + textHeight * 0.8f, baseline, paint);
            x += textHeight * 1.2f;
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + textHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            select(event.getX());
            performClick();
        }
        return true;
    }

    private void select(float touchX) {
        float half = data.getBarWidth() / 2;
        BarEntry entry = null;
        Highlight touched = null;
        for (int s = 0; s < data.getDataSetCount() && entry == null; s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (touchX >= px(e.getX() - half) && touchX <= px(e.getX() + half)) {
                    entry = e;
                    touched = new Highlight(e.getX(), e.getY(), s);
                    break;
                }
            }
        }
        boolean again = touched != null && highlight != null && highlight.getX() == touched.getX()
                && highlight.getDataSetIndex() == touched.getDataSetIndex();
        if (touched == null || again) {
            highlight = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlight = touched;
            if (marker != null) marker.refreshContent(entry, touched);
            if (selectionListener != null) selectionListener.onValueSelected(entry, touched);
        }
        invalidate();
    }
}
