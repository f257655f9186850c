/*
 * Binds the athlete selection screen: a list, a bottom sheet and two buttons inside a
 * CoordinatorLayout. There is only bind, so the caller inflates fragment_athlete_selection itself
 * and passes in its root. bind looks the four children up in order and throws naming the first one
 * it cannot find.
 */
package app.ui3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/** Binding of layout fragment_athlete_selection (root CoordinatorLayout). */
public final class FavoriteValvoBexBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final RecyclerView favoriteValvoBexList;
  @NonNull public final LinearLayout bottomSheet;
  @NonNull public final AppCompatButton selectedFavorites;
  @NonNull public final AppCompatButton continueButton;

  /**
   * Private, so bind is the only factory and every field it sets has already been checked.
   */
  private FavoriteValvoBexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView favoriteValvoBexList, @NonNull LinearLayout bottomSheet,
      @NonNull AppCompatButton selectedFavorites, @NonNull AppCompatButton continueButton) {
    this.rootView = rootView;
    this.favoriteValvoBexList = favoriteValvoBexList;
    this.bottomSheet = bottomSheet;
    this.selectedFavorites = selectedFavorites;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteValvoBexBinding bind(@NonNull View rootView) {
    // id follows each lookup, so the error names the failed view. For example, if the list and
    // sheet are found but selected_favorites is not, id is R.id.selected_favorites at the throw.
    int id = R.id.favorite_valvo_bex_list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list != null) {
      id = R.id.bottom_sheet;
      LinearLayout sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet != null) {
        id = R.id.selected_favorites;
        // Both buttons are looked up as AppCompatButton. selected fills selectedFavorites and next
        // fills continueButton.
        AppCompatButton selected = ViewBindings.findChildViewById(rootView, id);
        if (selected != null) {
          id = R.id.continue_button;
          AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
          if (next != null) {
            // Argument order here is list, sheet, selected and next, which matches the
            // constructor. The cast requires a CoordinatorLayout root.
            return new FavoriteValvoBexBinding((CoordinatorLayout) rootView, list, sheet, selected, next);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
