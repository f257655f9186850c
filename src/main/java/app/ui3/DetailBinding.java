/*
 * Holds a ConstraintLayout row with one profile image, three text views and two icon views.
 * inflate inflates the layout by its literal resource id without attaching it. It then looks up
 * six children in a fixed order inside a labeled block, and each failed lookup breaks out of that
 * block. Because id is set just before each lookup, the code after the block can name the missing
 * view in its exception. Only a complete set of views reaches the constructor.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchProfileImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Parameters map by position: imgPer to searchProfileImage, the three finPosSport values to
   * firstText, secondText and thirdText, and the two finIconText values to firstIcon and
   * secondIcon. Neighbours of the same type can be swapped without a compile error.
   */
  public DetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPer,
      @NonNull TextView finPosSport, @NonNull TextView finPosSport2,
      @NonNull TextView finPosSport3, @NonNull ImageView finIconText,
      @NonNull ImageView finIconText2) {
    this.rootView = rootView;
    this.searchProfileImage = imgPer;
    this.firstText = finPosSport;
    this.secondText = finPosSport2;
    this.thirdText = finPosSport3;
    this.firstIcon = finIconText;
    this.secondIcon = finIconText2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout and throws if a required child view is missing.
  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the caller must add the returned root to a parent itself. parent
    // may be null, in which case the root gets no layout parameters from it.
    View root = inflater.inflate(2131558461, parent, false);
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = 2131362341;
      ImageView imgPer = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imgPer == null) {
        break missingId;
      }

      id = 2131362734;
      TextView finPosSport = (TextView) ViewBindings.findChildViewById(root, id);
      if (finPosSport == null) {
        break missingId;
      }

      id = 2131362738;
      TextView finPosSport2 = (TextView) ViewBindings.findChildViewById(root, id);
      if (finPosSport2 == null) {
        break missingId;
      }

      id = 2131362739;
      TextView finPosSport3 = (TextView) ViewBindings.findChildViewById(root, id);
      if (finPosSport3 == null) {
        break missingId;
      }

      id = 2131362740;
      ImageView finIconText = (ImageView) ViewBindings.findChildViewById(root, id);
      if (finIconText == null) {
        break missingId;
      }

      id = 2131362742;
      ImageView finIconText2 = (ImageView) ViewBindings.findChildViewById(root, id);
      if (finIconText2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DetailBinding((ConstraintLayout) root, imgPer, finPosSport, finPosSport2,
          finPosSport3, finIconText, finIconText2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
