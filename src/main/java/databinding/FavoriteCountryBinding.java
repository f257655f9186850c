/*
 * Holds typed references to the country list, the button frame and the continue and skip buttons
 * of the onboarding country screen. inflate builds the view tree detached, adds it to the parent
 * when asked and passes it to bind. bind looks up the four children in a fixed order, stops at the
 * first one missing and reports that view's resource name in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/** Binding of layout favorite_country_onboarding_selection_screen (root CoordinatorLayout). */
public final class FavoriteCountryBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final RecyclerView rvCountries;
  @NonNull public final FrameLayout btnWrapper;
  @NonNull public final AppCompatButton btnContinue;
  @NonNull public final AppCompatButton btnSkip;

  private FavoriteCountryBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rvCountries,
      @NonNull FrameLayout btnWrapper, @NonNull AppCompatButton btnContinue,
      @NonNull AppCompatButton btnSkip) {
    this.rootView = rootView;
    this.rvCountries = rvCountries;
    this.btnWrapper = btnWrapper;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // receives the CoordinatorLayout it casts.
    View root = inflater.inflate(R.layout.favorite_country_onboarding_selection_screen, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FavoriteCountryBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a check fails it still holds the id that was
    // not found; for example, a missing btn_continue leaves id at R.id.btn_continue, and btn_skip
    // is never searched.
    int id = R.id.rv_countries;
    RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
    if (rvCountries != null) {
      id = R.id.btn_wrapper;
      FrameLayout btnWrapper = ViewBindings.findChildViewById(rootView, id);
      if (btnWrapper != null) {
        id = R.id.btn_continue;
        AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue != null) {
          id = R.id.btn_skip;
          AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
          if (btnSkip != null) {
            // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
            return new FavoriteCountryBinding((CoordinatorLayout) rootView, rvCountries,
                btnWrapper, btnContinue, btnSkip);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
