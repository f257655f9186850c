// Stands in for the chart library MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the app calls are present.
package com.github.mikephil.charting.components;

/** A text drawn in the chart's lower right corner. */
public class Description extends ComponentBase {
    private String text = "Description Label";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
