// Stands in for the chart library MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the app calls are present.
package com.github.mikephil.charting.formatter;

/** Labels an axis value by rounding it to an index into the given labels; outside them the label is empty. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    public String[] getValues() { return values; }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) return "";
        return values[index];
    }
}
