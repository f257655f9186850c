/*
 * Binds the sign-out row, whose layout is a single TextView, so the binding is just that view.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of more_logout (the sign-out row, LinkHolder): the root TextView.
 */
public final class LinkBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public LinkBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand when attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.more_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkBinding bind(@NonNull View rootView) {
    // No child lookups are needed. The cast fails with ClassCastException if the root is not a
    // TextView.
    return new LinkBinding((TextView) rootView);
  }
}
