package app.feature.choices;

import java.util.Comparator;
import java.util.LinkedHashMap;

import app.live2.ElnoLor;
import app.live2.LiveSessionRepository;

// Orders keys by their mapped value.
public final class MapValueComparator<T> implements Comparator {
    /**
     * Every key must be a ElnoLor. An athlete missing from rankings is compared using a null
     * SortKey.
     */
    public final LinkedHashMap rankings;

    public MapValueComparator(LinkedHashMap rankings) {
        this.rankings = rankings;
    }

    @Override
    public final int compare(Object k1, Object k2) {
        ElnoLor key1 = (ElnoLor) k1;
        ElnoLor key2 = (ElnoLor) k2;
        LiveSessionRepository.SortKey p1 = (LiveSessionRepository.SortKey) this.rankings.get(key1);
        LiveSessionRepository.SortKey p2 = (LiveSessionRepository.SortKey) this.rankings.get(key2);
        return kotlin.comparisons.ComparisonsKt.compareValues(p1, p2);
    }
}
