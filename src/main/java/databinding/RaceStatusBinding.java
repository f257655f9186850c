/*
 * Stores the place and time texts of a race details row with their ConstraintLayout root, all
 * passed through the constructor; there is no inflation or lookup here.
 */
package databinding;

/** Binding of item_race_status (race details row): location label and status/time. */
public final class RaceStatusBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView place;
  public final android.widget.TextView time;
  public RaceStatusBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView place, android.widget.TextView time) {
    this.rootView = rootView;
    this.place = place;
    this.time = time;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
