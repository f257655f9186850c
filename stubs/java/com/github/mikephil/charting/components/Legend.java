// Stands in for the chart library MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the app calls are present.
package com.github.mikephil.charting.components;

/** The chart's legend (data set labels); LineChart draws it below the plot when enabled. */
public class Legend extends ComponentBase {
}
