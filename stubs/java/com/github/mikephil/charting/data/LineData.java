// Stands in for the chart library MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves.
// Only the members the app calls are present.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets one LineChart draws. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<LineDataSet> getDataSets() { return dataSets; }

    public int getDataSetCount() { return dataSets.size(); }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }
}
