/*
 * Binds the stats_no_competitions layout, whose root is the only bound view. inflate inflates
 * without attaching, optionally adds the root to parent and passes it to bind.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public SingleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates stats_no_competitions, whose root is the TextView. */
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_no_competitions, parent, false);
    // The inflater never attaches, so when attachToParent is set, this addView is the one that
    // puts the root in parent. parent must then be non-null.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a TextView.
    return new SingleTextBinding((TextView) rootView);
  }
}
