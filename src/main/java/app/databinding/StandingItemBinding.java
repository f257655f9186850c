/*
 * Holds typed references to the views of one standings row. bind looks up each required child by
 * id in a fixed order and builds the binding only when all eight are found, while inflate creates
 * the row view and passes it to bind. getRoot returns the ConstraintLayout root, which rootView
 * and rootLayout both point at. A missing child makes bind throw with that child's resource name,
 * so the layout and this class must keep the same ids.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of standing_item (stats standings row, app.stats.ui.AthleteViewHolder). The root carries
 * the id root_layout, so rootLayout is the root view itself.
 */
public final class StandingItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final TextView standingRank;
  @NonNull public final ImageView standingPortrait;
  @NonNull public final TextView standingName;
  @NonNull public final ImageView standingCountry;
  @NonNull public final TextView standingSubtitle;
  @NonNull public final TextView standingPoints;
  @NonNull public final ImageView followIcon;
  @NonNull public final ImageButton actionButton;

  /**
   * Private, so instances come only from bind, after every child lookup has succeeded and no
   * argument is null.
   */
  private StandingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView standingRank,
      @NonNull ImageView standingPortrait, @NonNull TextView standingName,
      @NonNull ImageView standingCountry, @NonNull TextView standingSubtitle,
      @NonNull TextView standingPoints, @NonNull ImageView followIcon,
      @NonNull ImageButton actionButton) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.standingRank = standingRank;
    this.standingPortrait = standingPortrait;
    this.standingName = standingName;
    this.standingCountry = standingCountry;
    this.standingSubtitle = standingSubtitle;
    this.standingPoints = standingPoints;
    this.followIcon = followIcon;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates without attaching to parent, as a RecyclerView holder needs. */
  @NonNull
  public static StandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static StandingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because inflating attached would return the parent rather than
    // the row, and bind needs the row itself; the parent still supplies the layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.standing_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static StandingItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id = R.id.standing_rank;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means every view was found.
    missingId: {
      // Searches the descendants of rootView for this id and gives null when none has it.
      TextView standingRank = ViewBindings.findChildViewById(rootView, id);
      if (standingRank == null) break missingId;
      id = R.id.standing_portrait;
      ImageView standingPortrait = ViewBindings.findChildViewById(rootView, id);
      if (standingPortrait == null) break missingId;
      id = R.id.standing_name;
      TextView standingName = ViewBindings.findChildViewById(rootView, id);
      if (standingName == null) break missingId;
      id = R.id.standing_country;
      ImageView standingCountry = ViewBindings.findChildViewById(rootView, id);
      if (standingCountry == null) break missingId;
      id = R.id.standing_subtitle;
      TextView standingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (standingSubtitle == null) break missingId;
      id = R.id.standing_points;
      TextView standingPoints = ViewBindings.findChildViewById(rootView, id);
      if (standingPoints == null) break missingId;
      id = R.id.follow_icon;
      ImageView followIcon = ViewBindings.findChildViewById(rootView, id);
      if (followIcon == null) break missingId;
      id = R.id.action_button;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) break missingId;
      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException
      // even when all children were found.
      return new StandingItemBinding((ConstraintLayout) rootView, standingRank, standingPortrait,
          standingName, standingCountry, standingSubtitle, standingPoints, followIcon,
          actionButton);
    }
    // Turns the int id into its full resource name, of the form package:id/standing_rank, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view, in lookup order, is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
