/*
 * Wraps the single row view of item_race_empty behind the ViewBinding interface; inflate creates
 * the row and hands it to bind, which only wraps it because the layout exposes no child views.
 */
package databinding;

/** Binding of item_race_empty (a row with no content). */
public final class EmptyBinding implements androidx.viewbinding.ViewBinding {
  public final android.view.View rootView;
  public EmptyBinding(android.view.View rootView) {
    this.rootView = rootView;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }

  public static EmptyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.belvolin.app.R.layout.item_race_empty, parent, false);
    // Attaching here instead of inside inflate keeps root as the row itself; a true flag needs a
    // non-null parent.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static EmptyBinding bind(android.view.View rootView) {
    return new EmptyBinding((android.view.View) rootView);
  }
}
