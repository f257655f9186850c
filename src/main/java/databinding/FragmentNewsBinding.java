/*
 * Wraps the news RecyclerView, which is itself the root of fragment_news, so there are no child
 * lookups; inflate creates the list detached, optionally adds it to the parent, and bind casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvolin.app.R;

/** Binding of layout fragment_news (NewsFragment): the root is the news list itself. */
public final class FragmentNewsBinding implements ViewBinding {
  @NonNull public final RecyclerView rootView;

  private FragmentNewsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException named rootView before the cast; the cast
    // itself throws ClassCastException for a root that is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentNewsBinding((RecyclerView) rootView);
  }
}
