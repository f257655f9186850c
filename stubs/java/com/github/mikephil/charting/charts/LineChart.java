// Stands in for the chart library MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the app calls are present.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * A view that draws its LineData's data sets as straight lines between their entries, within the
 * axis ranges, with the axis labels from the axes' formatters. Touch gestures are not supported, so
 * the zoom/drag switches only record their setting.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean doubleTapToZoomEnabled = true;
    private boolean pinchZoom = false;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10f * density);
        textPaint.setColor(Color.DKGRAY);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public LineData getData() { return data; }

    /** Sets the data; like the library, the view redraws it on the next invalidate(). */
    public void setData(LineData data) { this.data = data; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { this.doubleTapToZoomEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }

    public void setPinchZoom(boolean enabled) { this.pinchZoom = enabled; }

    public boolean isPinchZoomEnabled() { return pinchZoom; }

    public void setScaleEnabled(boolean enabled) { this.scaleEnabled = enabled; }

    public boolean isScaleXEnabled() { return scaleEnabled; }

    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }

    public boolean isDragEnabled() { return dragEnabled; }

    /** The axis range: the set minimum/maximum, or else the data's own, widened to be non-empty. */
    private float[] range(AxisBase axis, boolean horizontal) {
        float min = Float.POSITIVE_INFINITY;
        float max = Float.NEGATIVE_INFINITY;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = horizontal ? e.getX() : e.getY();
                    min = Math.min(min, v);
                    max = Math.max(max, v);
                }
            }
        }
        // The data's own range is used as it is, without the 10% spacing above and below that the
        // library's YAxis adds by default.
        if (!Float.isNaN(axis.getAxisMinimum())) min = axis.getAxisMinimum();
        if (!Float.isNaN(axis.getAxisMaximum())) max = axis.getAxisMaximum();
        if (Float.isInfinite(min) || Float.isInfinite(max)) { min = 0f; max = 1f; }
        if (max <= min) max = min + 1f;
        return new float[] {min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float textH = textPaint.getTextSize();
        float labelW = textPaint.measureText("00000");
        float left = getPaddingLeft() + (axisLeft.isEnabled() ? labelW : 0f);
        float right = getPaddingLeft() + w - (axisRight.isEnabled() ? labelW : 0f);
        float top = getPaddingTop() + textH / 2f;
        float bottom = getPaddingTop() + h - (xAxis.isEnabled() ? textH * 1.5f : 0f)
                - (legend.isEnabled() && data != null ? textH * 1.5f : 0f);
        if (right <= left || bottom <= top) return;
        float[] xr = range(xAxis, true);
        float[] ly = range(axisLeft, false);
        float[] ry = range(axisRight, false);

        // Horizontal grid lines and labels at each granularity step of the left axis.
        float stepY = axisLeft.getGranularity() > 0 ? axisLeft.getGranularity() : 1f;
        for (float v = ly[0]; v <= ly[1] + 1e-4f; v += stepY) {
            float y = bottom - (v - ly[0]) / (ly[1] - ly[0]) * (bottom - top);
            canvas.drawLine(left, y, right, y, gridPaint);
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getFormattedLabel(v), left - 4f, y + textH / 3f, textPaint);
            }
        }
        if (axisRight.isEnabled()) {
            float stepR = axisRight.getGranularity() > 0 ? axisRight.getGranularity() : 1f;
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (float v = ry[0]; v <= ry[1] + 1e-4f; v += stepR) {
                float y = bottom - (v - ry[0]) / (ry[1] - ry[0]) * (bottom - top);
                canvas.drawText(axisRight.getFormattedLabel(v), right + 4f, y + textH / 3f, textPaint);
            }
        }
        if (xAxis.isEnabled()) {
            float stepX = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1f;
            textPaint.setTextAlign(Paint.Align.CENTER);
            float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - 2f : bottom + textH * 1.2f;
            for (float v = xr[0]; v <= xr[1] + 1e-4f; v += stepX) {
                float x = left + (v - xr[0]) / (xr[1] - xr[0]) * (right - left);
                canvas.drawText(xAxis.getFormattedLabel(v), x, y, textPaint);
            }
        }

        // The data sets, in the left axis's value range.
        if (data != null) {
            float legendX = left;
            for (LineDataSet set : data.getDataSets()) {
                linePaint.setColor(set.getColor());
                linePaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
                linePaint.setPathEffect(set.isDashedLineEnabled()
                        ? new DashPathEffect(scaled(set.getDashIntervals()), set.getDashPhase()) : null);
                Path path = new Path();
                boolean first = true;
                for (Entry e : set.getEntries()) {
                    float x = left + (e.getX() - xr[0]) / (xr[1] - xr[0]) * (right - left);
                    // Every set is placed against the left axis's range, even one set to depend on
                    // the right axis, which the library would scale by that axis.
                    float y = bottom - (e.getY() - ly[0]) / (ly[1] - ly[0]) * (bottom - top);
                    if (first) path.moveTo(x, y); else path.lineTo(x, y);
                    first = false;
                    if (set.isDrawCirclesEnabled()) {
                        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // Only the first circle colour is used for all entries, whereas the
                        // library cycles through the circle colours entry by entry.
                        dot.setColor(set.getCircleColors().isEmpty() ? set.getColor() : set.getCircleColors().get(0));
                        canvas.drawCircle(x, y, set.getCircleRadius() * getResources().getDisplayMetrics().density, dot);
                    }
                }
                canvas.drawPath(path, linePaint);
                if (legend.isEnabled() && set.getLabel() != null) {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setColor(set.getColor());
                    canvas.drawText(set.getLabel(), legendX, getPaddingTop() + h - textH / 3f, textPaint);
                    legendX += textPaint.measureText(set.getLabel()) + textH;
                    textPaint.setColor(Color.DKGRAY);
                }
            }
        }
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right, bottom - 4f, textPaint);
        }
    }

    private float[] scaled(float[] intervals) {
        float density = getResources().getDisplayMetrics().density;
        float[] out = new float[intervals.length];
        for (int i = 0; i < intervals.length; i++) out[i] = intervals[i] * density;
        return out;
    }
}
