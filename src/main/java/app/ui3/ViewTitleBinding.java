/*
 * Inflates the title layout and wraps its TextView root. The constructor is private, so inflate is
 * the only way to get an instance. inflate casts the inflated view straight to TextView, with no
 * id lookup, and adds it to parent only when attachToParent is true.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

/** Binding of layout title (the root is the TextView). */
public final class ViewTitleBinding implements ViewBinding {
  @NonNull public final TextView rootView;

  private ViewTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A root of any other class fails here with a ClassCastException before anything is added to
    // parent.
    TextView root = (TextView) inflater.inflate(R.layout.title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewTitleBinding(root);
  }
}
