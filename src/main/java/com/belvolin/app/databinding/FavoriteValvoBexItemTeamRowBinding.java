/*
 * Binds one team row of the favourites list: a LinearLayout root that holds a TextView and a
 * RecyclerView found by id. inflate builds the view from the layout and passes it to bind. bind
 * looks up both children and throws if either is absent, so every binding it returns has all three
 * views.
 */
package com.belvolin.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/** Binding of layout favorite_valvo_bex_item_team_row (root LinearLayout). */
public final class FavoriteValvoBexItemTeamRowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView textView;
  @NonNull public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, after both child views were found.
   */
  private FavoriteValvoBexItemTeamRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflated without attaching, as the RecyclerView adds the row itself. */
  @NonNull
  public static FavoriteValvoBexItemTeamRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.favorite_valvo_bex_item_team_row, parent, false));
  }

  @NonNull
  public static FavoriteValvoBexItemTeamRowBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error below names the view that was missing.
    int id = R.id.text_view;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        // The cast expects the layout root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new FavoriteValvoBexItemTeamRowBinding((LinearLayout) rootView, textView, recyclerView);
      }
    }
    // Example: if text_view is found but recycler_view is not, id still holds R.id.recycler_view
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
