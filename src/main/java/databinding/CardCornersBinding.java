/*
 * View binding for a layout with no child views to look up, so the binding holds only its root
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.belvolin.app.R;

/**
 * Binding of loc_item_card_corners (CardCornersHolder: the top edge of the events card).
 */
public final class CardCornersBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public CardCornersBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCornersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, so root
    // is the card view itself; it is added to parent separately only when attachToParent is true.
    View root = inflater.inflate(R.layout.loc_item_card_corners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new CardCornersBinding(root);
  }
}
