/*
 * Gives the race screen typed access to its race list and the fan-zone image inside the
 * fragment_race FrameLayout. inflate builds the tree without attaching it, adds it to the parent
 * when asked and calls bind, which looks up the list first and the image second and throws on the
 * first one absent.
 */
package databinding;

/** Binding of fragment_race: the race list and the fan-zone button. */
public final class FragmentRaceBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.FrameLayout rootView;
  public final androidx.recyclerview.widget.RecyclerView raceRv;
  public final android.widget.ImageView scopeFan;
  /**
   * Stores the three views as given; bind is the path that verifies they exist before
   * constructing.
   */
  public FragmentRaceBinding(android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView raceRv, android.widget.ImageView scopeFan) {
    this.rootView = rootView;
    this.raceRv = raceRv;
    this.scopeFan = scopeFan;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentRaceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.belvolin.app.R.layout.fragment_race, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentRaceBinding bind(android.view.View rootView) {
    androidx.recyclerview.widget.RecyclerView raceRv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.race_rv);
    if (raceRv == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.race_rv));
    android.widget.ImageView scopeFan = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.scope_fan);
    if (scopeFan == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.scope_fan));
    // The root cast requires the top view of fragment_race to be a FrameLayout, otherwise a
    // ClassCastException follows.
    return new FragmentRaceBinding((android.widget.FrameLayout) rootView, raceRv, scopeFan);
  }
}
