/*
 * Pairs the weather row's ConstraintLayout root with a nested LiveNowContentBinding for its title,
 * grid and info; both arrive through the constructor.
 */
package databinding;

/** Binding of item_race_live_now (weather row). */
public final class LiveNowBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final LiveNowContentBinding content;
  public LiveNowBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, LiveNowContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
