/*
 * Wraps a TextView that forms the whole layout root; it is built through its public constructor
 * from a TextView the caller already holds, and getRoot returns that same view without any check.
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
 * Binding of title (TitleHolder): the root TextView.
 */
public final class TitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public TitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
