/*
 * Holds the title, start time, days and status texts of the countdown row in its ConstraintLayout
 * root; the constructor stores them in that order and getRoot returns the row.
 */
package databinding;

/** Binding of item_race_info (countdown row). */
public final class RaceInfoBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView title;
  public final android.widget.TextView startTime;
  public final android.widget.TextView days;
  public final android.widget.TextView status;
  /**
   * Four TextViews in a row: passing days and status swapped compiles but puts each value in the
   * other's view.
   */
  public RaceInfoBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView title, android.widget.TextView startTime, android.widget.TextView days, android.widget.TextView status) {
    this.rootView = rootView;
    this.title = title;
    this.startTime = startTime;
    this.days = days;
    this.status = status;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
