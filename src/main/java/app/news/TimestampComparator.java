package app.news;

import java.util.Comparator;
import java.util.List;

import app.data.season.ResultTime;
import app.data.season.SeasonDto;
import com.belvolin.app.feature.news.VideoListItem;
import com.belvolin.app.feature.competitions.ResultItemViewModel;

/**
 * The mode fixes the element type: 0 takes VideoListItem, 1 takes a List of ResultItemViewModel, any other
 * value takes SeasonDto. Any other type throws ClassCastException.
 */
public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Modes 0 and default sort descending; mode 1 sorts ascending with missing times last.
        switch (this.comparisonMode) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((VideoListItem) second).getVideoItem().getContentDate(), ((VideoListItem) first).getVideoItem().getContentDate());
            case 1: {
                // Only the first entry is compared, and an empty list throws.
                ResultTime resultTime = ((ResultItemViewModel) ((List) first).get(0)).getRunningTime();
                // A null running time becomes Long.MAX_VALUE, so ties among untimed entries compare
                // equal.
                Long valueOf = resultTime != null ? resultTime.getTime() : Long.MAX_VALUE;
                ResultTime resultTime2 = ((ResultItemViewModel) ((List) second).get(0)).getRunningTime();
                return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, resultTime2 != null ? resultTime2.getTime() : Long.MAX_VALUE);
            }
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SeasonDto) second).getSortOrder(), ((SeasonDto) first).getSortOrder());
        }
    }

    public TimestampComparator(int mode) {
        this.comparisonMode = mode;
    }

    public final int comparisonMode;
}
