/*
 * Holds the title text, the GridLayout and the info text of the weather row content, which
 * LiveNowBinding reaches through its content field; views are passed in by the constructor with no
 * lookup.
 */
package databinding;

/** Binding of the content of item_race_live_now (weather grid). */
public final class LiveNowContentBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView title;
  public final androidx.gridlayout.widget.GridLayout grid;
  public final android.widget.TextView info;
  public LiveNowContentBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView title, androidx.gridlayout.widget.GridLayout grid, android.widget.TextView info) {
    this.rootView = rootView;
    this.title = title;
    this.grid = grid;
    this.info = info;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
