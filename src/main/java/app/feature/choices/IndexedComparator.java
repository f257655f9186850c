package app.feature.choices;

import java.util.Comparator;
import java.util.List;

import app.data.season.CupRoster;

// Comparators that order items by a chosen key.
public final class IndexedComparator implements Comparator {
    /**
     * 0 orders FlagItems by name, 1 orders CupMembers by rank, and any other kind orders plain
     * strings.
     */
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        java.lang.String obj1;
        switch (this.kind) {
            case 0: {
                FlagItem fi1 = (FlagItem) o1;
                FlagItem fi2 = (FlagItem) o2;
                obj1 = fi1.getName();
                return kotlin.comparisons.ComparisonsKt.compareValues(obj1, fi2.getName());
            }
            case 1: {
                CupRoster.CupMember m1 = (CupRoster.CupMember) o1;
                CupRoster.CupMember m2 = (CupRoster.CupMember) o2;
                Integer r1 = m1.getRank();
                Integer r2 = m2.getRank();
                return kotlin.comparisons.ComparisonsKt.compareValues(r1, r2);
            }
            default: {
                java.lang.String l1 = (java.lang.String) o1;
                java.lang.String l2 = (java.lang.String) o2;
                // Position in a fixed list decides the order; that list belonged to a library
                // class that is not in the build, so no string is listed.
                List<java.lang.String> list = java.util.Collections.emptyList();
                // indexOf gives -1 for an unlisted string, so it sorts before every listed one.
                // Indices 2 and 5 give -3.
                return list.indexOf(l1) - list.indexOf(l2);
            }
        }
    }
}
