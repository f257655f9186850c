/*
 * Holds the fifteen views of the race_result row layout as fields, so list code can reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which then calls
 * bind, or passes an already inflated root straight to bind. bind looks up every child by id and
 * stops at the first absent one with a NullPointerException naming its resource. Only when all
 * fourteen children are found does it cast the root to ConstraintLayout and build the binding. The
 * fields are final, so one binding stays tied to one inflated row for its whole life.
 */
package app.ui3;

/** Binding of race_result (athlete row of the race list). */
public final class RaceResultBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The row's root; bind casts the view it is given to this type, so a root of any other class
   * fails with a ClassCastException.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * Bound from the child whose id is bib_leg, not an id named bib, so renaming that id in the
   * layout means changing the lookup in bind rather than this field.
   */
  public final android.widget.TextView bib;
  public final android.widget.ImageView raceFavoriteStar;
  public final android.widget.TextView raceName;
  public final android.widget.TextView raceNationality;
  public final android.widget.ImageView raceNationalityFlag;
  public final android.widget.ImageView raceProfileImage;
  public final android.widget.TextView resultTime;
  /**
   * Three primary and secondary label pairs, numbered 1 to 3; each is looked up under its own id,
   * and none of the six may be absent.
   */
  public final android.widget.TextView primaryLabel1;
  public final android.widget.TextView secondaryLabel1;
  public final android.widget.TextView primaryLabel2;
  public final android.widget.TextView secondaryLabel2;
  public final android.widget.TextView primaryLabel3;
  public final android.widget.TextView secondaryLabel3;
  public final android.widget.TextView result;
  /**
   * Stores the views as given without checking them, so a caller using the constructor directly
   * must supply non-null views itself; bind is the path that checks.
   */
  public RaceResultBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView bib, android.widget.ImageView raceFavoriteStar, android.widget.TextView raceName, android.widget.TextView raceNationality, android.widget.ImageView raceNationalityFlag, android.widget.ImageView raceProfileImage, android.widget.TextView resultTime, android.widget.TextView primaryLabel1, android.widget.TextView secondaryLabel1, android.widget.TextView primaryLabel2, android.widget.TextView secondaryLabel2, android.widget.TextView primaryLabel3, android.widget.TextView secondaryLabel3, android.widget.TextView result) {
    this.rootView = rootView;
    this.bib = bib;
    this.raceFavoriteStar = raceFavoriteStar;
    this.raceName = raceName;
    this.raceNationality = raceNationality;
    this.raceNationalityFlag = raceNationalityFlag;
    this.raceProfileImage = raceProfileImage;
    this.resultTime = resultTime;
    this.primaryLabel1 = primaryLabel1;
    this.secondaryLabel1 = secondaryLabel1;
    this.primaryLabel2 = primaryLabel2;
    this.secondaryLabel2 = secondaryLabel2;
    this.primaryLabel3 = primaryLabel3;
    this.secondaryLabel3 = secondaryLabel3;
    this.result = result;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand, so the inflated view
   * itself comes back as the row root for bind to cast, not the parent.
   */
  public static RaceResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(com.belvolin.app.R.layout.race_result, parent, false);
    if (attachToParent) parent.addView(root);
    // Binding runs after the optional addView, so with attachToParent true the view is already in
    // parent when bind looks up its children.
    return bind(root);
  }

  public static RaceResultBinding bind(android.view.View rootView) {
    // Lookups run in the same order as the constructor's parameters and the first absent view ends
    // the method; if race_name and result were both missing, only race_name would appear in the
    // message.
    android.widget.TextView bib = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.bib_leg);
    // getResourceName turns the numeric id into its resource name, so the message names the layout
    // entry instead of a bare integer.
    if (bib == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.bib_leg));
    android.widget.ImageView raceFavoriteStar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.race_favorite_star);
    if (raceFavoriteStar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.race_favorite_star));
    android.widget.TextView raceName = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.race_name);
    if (raceName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.race_name));
    android.widget.TextView raceNationality = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.race_nationality);
    if (raceNationality == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.race_nationality));
    android.widget.ImageView raceNationalityFlag = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.race_nationality_flag);
    if (raceNationalityFlag == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.race_nationality_flag));
    android.widget.ImageView raceProfileImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.race_profile_image);
    if (raceProfileImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.race_profile_image));
    android.widget.TextView resultTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.result_time);
    if (resultTime == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.result_time));
    android.widget.TextView primaryLabel1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.primary_label_1);
    if (primaryLabel1 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.primary_label_1));
    android.widget.TextView secondaryLabel1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.secondary_label_1);
    if (secondaryLabel1 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.secondary_label_1));
    android.widget.TextView primaryLabel2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.primary_label_2);
    if (primaryLabel2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.primary_label_2));
    android.widget.TextView secondaryLabel2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.secondary_label_2);
    if (secondaryLabel2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.secondary_label_2));
    android.widget.TextView primaryLabel3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.primary_label_3);
    if (primaryLabel3 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.primary_label_3));
    android.widget.TextView secondaryLabel3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.secondary_label_3);
    if (secondaryLabel3 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.secondary_label_3));
    android.widget.TextView result = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.result);
    if (result == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.result));
    // Reached only when all fourteen lookups succeeded; the cast of rootView to ConstraintLayout
    // is the last step that can still fail.
    return new RaceResultBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, bib, raceFavoriteStar, raceName, raceNationality, raceNationalityFlag, raceProfileImage, resultTime, primaryLabel1, secondaryLabel1, primaryLabel2, secondaryLabel2, primaryLabel3, secondaryLabel3, result);
  }
}
