/*
 * Inflates loc_item_faq and binds its two required text views, the title and the content, under a
 * LinearLayout root. inflate looks the children up in order, stops at the first one that is
 * missing, and throws instead of returning a partial binding.
 */
package app.ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belvolin.app.R;

/**
 * Binding of loc_item_faq (LocationViewHolder: a FAQ question and its answer).
 */
public final class LocItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  public LocItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent here. parent only supplies layout params, and the view is
    // added to it just below.
    View root = inflater.inflate(R.layout.loc_item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id that was looked up last. When a lookup fails, the exception therefore
    // names the missing view.
    int id = 0;
    id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(root, id);
    if (tvTitle != null) {
      id = R.id.tv_content;
      // tv_content is looked up only after tv_title was found, so the first missing view is the
      // one that gets reported.
      TextView tvContent = ViewBindings.findChildViewById(root, id);
      if (tvContent != null) {
        // The root is cast to LinearLayout, which fails if the layout's root is another type.
        return new LocItemBinding((LinearLayout) root, tvTitle, tvContent);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
