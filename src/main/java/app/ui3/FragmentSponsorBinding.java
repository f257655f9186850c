/*
 * Binds the sponsor screen: six logo ImageViews in a NestedScrollView. bind walks a fixed array of
 * ids, stopping at the first missing view, and then builds the binding from the array in the same
 * order.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of fragment_sponsor: the scrolling root and the six sponsor logos.
 */
public final class FragmentSponsorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView sponsorBmw;

  @NonNull
  public final ImageView sponsorViessmann;

  @NonNull
  public final ImageView sponsorDkb;

  @NonNull
  public final ImageView sponsorHormann;

  @NonNull
  public final ImageView sponsorBauhaus;

  @NonNull
  public final ImageView sponsorLavita;

  /**
   * Public as well as reachable through bind, but the constructor does no lookups, so views passed
   * here are not checked.
   */
  public FragmentSponsorBinding(@NonNull NestedScrollView rootView, @NonNull ImageView sponsorBmw,
      @NonNull ImageView sponsorViessmann, @NonNull ImageView sponsorDkb,
      @NonNull ImageView sponsorHormann, @NonNull ImageView sponsorBauhaus,
      @NonNull ImageView sponsorLavita) {
    this.rootView = rootView;
    this.sponsorBmw = sponsorBmw;
    this.sponsorViessmann = sponsorViessmann;
    this.sponsorDkb = sponsorDkb;
    this.sponsorHormann = sponsorHormann;
    this.sponsorBauhaus = sponsorBauhaus;
    this.sponsorLavita = sponsorLavita;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The declared return type is View, not NestedScrollView, so callers wanting scroll methods
    // must use rootView.
    return rootView;
  }

  @NonNull
  public static FragmentSponsorBinding bind(@NonNull View rootView) {
    // The order of this array decides which found view goes into which constructor slot. views[0]
    // becomes sponsorBmw and views[5] becomes sponsorLavita, so moving an id here without changing
    // the constructor call mismatches the logos.
    int[] ids = {R.id.sponsor_bmw, R.id.sponsor_viessmann, R.id.sponsor_dkb, R.id.sponsor_hormann,
        R.id.sponsor_bauhaus, R.id.sponsor_lavita};
    ImageView[] views = new ImageView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Throws on the first null, so later ids are never looked up. If sponsor_dkb is missing, the
      // loop stops at i = 2.
      if (views[i] == null) {
        throw new NullPointerException(
            "Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Reached only when the loop completed, so all six entries are non-null.
    return new FragmentSponsorBinding((NestedScrollView) rootView, views[0], views[1], views[2],
        views[3], views[4], views[5]);
  }
}
