/*
 * Casts each observed value to Integer, so any other type throws ClassCastException; the value is
 * not used further.
 */
package app.live;

public final class SelectedIndexObserver implements androidx.lifecycle.Observer {
    @Override
    public final void onChanged(Object index) {
        Integer idx = (Integer) index;
        int i = 0; // AthleteItemViewHolder.FLAG_NONE, private to that class
    }
}
