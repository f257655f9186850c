/*
 * Gives the live screen typed access to the venue image, organizer logo, topic text, the
 * followed-athletes and event-feed RecyclerViews, the scroll-down button, the bottom-sheet card
 * and the LiveBottomCard. inflate creates the fragment_live tree detached, attaches it to the
 * parent on request and delegates to bind. bind resolves the eight children one after another and
 * throws as soon as one is absent, so a binding returned from bind has no null field.
 */
package databinding;

/** Binding of fragment_live (LiveFragment): feed, followed athletes and the bottom sheet. */
public final class FragmentLiveBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The CoordinatorLayout at the top of fragment_live, returned by getRoot.
   */
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
  public final android.widget.ImageView ivVenueImage;
  public final android.widget.ImageView ivOrganizerLogo;
  public final android.widget.TextView liveTopic;
  public final androidx.recyclerview.widget.RecyclerView followedAthletesRecyclerview;
  public final androidx.recyclerview.widget.RecyclerView rvEventFeed;
  public final android.widget.ImageButton ibScrollDown;
  public final androidx.cardview.widget.CardView cvBottomSheet;
  /**
   * The assignment in bind casts the found view to LiveBottomCard, so a layout that declares a
   * different view type under lbc_bottom_content fails with ClassCastException.
   */
  public final com.belvolin.app.feature.live.LiveBottomCard lbcBottomContent;
  /**
   * The public constructor lets callers build a binding from views they already hold; it stores
   * the arguments as given and checks none of them for null.
   */
  public FragmentLiveBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView, android.widget.ImageView ivVenueImage, android.widget.ImageView ivOrganizerLogo, android.widget.TextView liveTopic, androidx.recyclerview.widget.RecyclerView followedAthletesRecyclerview, androidx.recyclerview.widget.RecyclerView rvEventFeed, android.widget.ImageButton ibScrollDown, androidx.cardview.widget.CardView cvBottomSheet, com.belvolin.app.feature.live.LiveBottomCard lbcBottomContent) {
    this.rootView = rootView;
    this.ivVenueImage = ivVenueImage;
    this.ivOrganizerLogo = ivOrganizerLogo;
    this.liveTopic = liveTopic;
    this.followedAthletesRecyclerview = followedAthletesRecyclerview;
    this.rvEventFeed = rvEventFeed;
    this.ibScrollDown = ibScrollDown;
    this.cvBottomSheet = cvBottomSheet;
    this.lbcBottomContent = lbcBottomContent;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the new root rather than the parent;
    // the addView below does the attaching and needs a non-null parent.
    android.view.View root = inflater.inflate(com.belvolin.app.R.layout.fragment_live, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static FragmentLiveBinding bind(android.view.View rootView) {
    // Each lookup is followed by its own check, so the order of these lines decides which view is
    // reported when several are absent; the message carries the full resource name from
    // getResourceName.
    android.widget.ImageView ivVenueImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.iv_venue_image);
    if (ivVenueImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.iv_venue_image));
    android.widget.ImageView ivOrganizerLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.iv_organizer_logo);
    if (ivOrganizerLogo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.iv_organizer_logo));
    android.widget.TextView liveTopic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.live_topic);
    if (liveTopic == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.live_topic));
    androidx.recyclerview.widget.RecyclerView followedAthletesRecyclerview = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.followed_athletes_recyclerview);
    if (followedAthletesRecyclerview == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.followed_athletes_recyclerview));
    androidx.recyclerview.widget.RecyclerView rvEventFeed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.rv_event_feed);
    if (rvEventFeed == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.rv_event_feed));
    android.widget.ImageButton ibScrollDown = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.ib_scroll_down);
    if (ibScrollDown == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.ib_scroll_down));
    androidx.cardview.widget.CardView cvBottomSheet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.cv_bottom_sheet);
    if (cvBottomSheet == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.cv_bottom_sheet));
    com.belvolin.app.feature.live.LiveBottomCard lbcBottomContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.belvolin.app.R.id.lbc_bottom_content);
    if (lbcBottomContent == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(com.belvolin.app.R.id.lbc_bottom_content));
    // Reached only after all eight checks pass; the cast requires the inflated root to be a
    // CoordinatorLayout.
    return new FragmentLiveBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, ivVenueImage, ivOrganizerLogo, liveTopic, followedAthletesRecyclerview, rvEventFeed, ibScrollDown, cvBottomSheet, lbcBottomContent);
  }
}
