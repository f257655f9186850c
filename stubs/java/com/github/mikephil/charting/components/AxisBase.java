// Stands in for the chart library MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the app calls are present.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** An axis: its value range, label step and label formatter. */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float granularity = 1f;

    public void setValueFormatter(ValueFormatter formatter) { this.valueFormatter = formatter; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setAxisMinimum(float min) { this.axisMinimum = min; }

    /** NaN until set: the chart then takes the data's minimum. */
    public float getAxisMinimum() { return axisMinimum; }

    public void setAxisMaximum(float max) { this.axisMaximum = max; }

    /** NaN until set: the chart then takes the data's maximum. */
    public float getAxisMaximum() { return axisMaximum; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getGranularity() { return granularity; }

    /** The label for value: the formatter's, or the plain number. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.valueOf(value);
    }
}
