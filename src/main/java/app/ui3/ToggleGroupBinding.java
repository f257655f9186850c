/*
 * Binds a LinearLayout root with a RecyclerView, a search TextInputEditText, three
 * MaterialButtons, a MaterialButtonToggleGroup and an AutoCompleteTextView. bind looks up seven
 * ids from a fixed array in order. It throws on the first id not found, giving its resource name.
 * Only then does it cast each found view by array index into the constructor.
 */
package app.ui3;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolin.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

public final class ToggleGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerRv;

  @NonNull
  public final TextInputEditText athleteSearchName;

  @NonNull
  public final MaterialButton btnCategoryAll;

  @NonNull
  public final MaterialButton btnCategoryWomen;

  @NonNull
  public final MaterialButton btnCategoryMen;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final AutoCompleteTextView tvNationality;

  public ToggleGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerRv,
      @NonNull TextInputEditText athleteSearchName, @NonNull MaterialButton btnCategoryAll,
      @NonNull MaterialButton btnCategoryWomen, @NonNull MaterialButton btnCategoryMen,
      @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull AutoCompleteTextView tvNationality) {
    this.rootView = rootView;
    this.recyclerRv = recyclerRv;
    this.athleteSearchName = athleteSearchName;
    this.btnCategoryAll = btnCategoryAll;
    this.btnCategoryWomen = btnCategoryWomen;
    this.btnCategoryMen = btnCategoryMen;
    this.toggleGroup = toggleGroup;
    this.tvNationality = tvNationality;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Binds an inflated fragment_athletes root; throws if a view is missing. */
  @NonNull
  public static ToggleGroupBinding bind(@NonNull View root) {
    // Array position decides the constructor argument: indexes 2 to 4 become the all, women and
    // men buttons, 5 the toggle group and 6 the nationality field. Reordering ids without
    // reordering the casts binds the wrong views or fails a cast.
    int[] ids = {R.id.recycler_rv, R.id.athlete_search_name, R.id.btn_category_all,
        R.id.btn_category_women, R.id.btn_category_men, R.id.toggle_group, R.id.tv_nationality};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findViewById searches root itself as well as its descendants.
      views[i] = root.findViewById(ids[i]);
      if (views[i] == null) {
        // Only the first missing id is reported; the loop ends there.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // root must be a LinearLayout, and each view must match its cast, or ClassCastException is
    // thrown.
    return new ToggleGroupBinding((LinearLayout) root, (RecyclerView) views[0],
        (TextInputEditText) views[1], (MaterialButton) views[2], (MaterialButton) views[3],
        (MaterialButton) views[4], (MaterialButtonToggleGroup) views[5],
        (AutoCompleteTextView) views[6]);
  }
}
