/*
 * Inflates loc_overview and binds the venue image and the overview RecyclerView under a
 * LinearLayout root. inflate checks the image first and then the list, throwing on the first one
 * that is missing, so a returned binding always has both views.
 */
package app.ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of loc_overview (LocOverviewFragment): the venue image above the overview list.
 */
public final class LocOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVenueImage;

  @NonNull
  public final RecyclerView listView;

  public LocOverviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVenueImage,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.ivVenueImage = ivVenueImage;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false defers attachment. parent only provides layout params, and the view is added
    // to it below when attachToParent is true.
    View root = inflater.inflate(R.layout.loc_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id tracks the view being looked up, so the final exception reports whichever of the two
    // views was absent.
    int id = R.id.iv_venue_image;
    ImageView ivVenueImage = ViewBindings.findChildViewById(root, id);
    if (ivVenueImage != null) {
      id = R.id.list_view;
      // The list is only looked up once the image has been found. If the image is missing, the
      // list is never checked.
      RecyclerView listView = ViewBindings.findChildViewById(root, id);
      if (listView != null) {
        return new LocOverviewBinding((LinearLayout) root, ivVenueImage, listView);
      }
    }
    // This is reached only when a required child is missing. getResourceName turns the id into its
    // resource name for the message.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
