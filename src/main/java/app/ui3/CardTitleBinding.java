/*
 * Binds a title card: a CardView root with a button, a ConstraintLayout container, an image, and
 * title and subtitle text. inflate creates the tree detached from parent, then checks five ids in
 * a fixed order. It throws a NullPointerException naming the first missing one. CardStatsBinding
 * relies on this inflate for its own views, so a change here changes both.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class CardTitleBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton button;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final CardView rootView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   public CardTitleBinding(@NonNull CardView rootView, @NonNull AppCompatButton button, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.button = button;
      this.imageView = imageView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   @NonNull
   public static CardTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      // Passing false keeps the card detached; parent only supplies layout parameters, and the
      // caller must attach getRoot() itself.
      View root = inflater.inflate(2131558512, parent, false);
      AppCompatButton button = (AppCompatButton)ViewBindings.findChildViewById(root, 2131362031);
      if (button != null) {
         // Uses the same id as the container in CardButtonBinding; it is verified here but not
         // kept in a field.
         ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(root, 2131362141);
         if (content != null) {
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, 2131362232);
            if (imageView != null) {
               TextView titleView = (TextView)ViewBindings.findChildViewById(root, 2131362653);
               if (titleView != null) {
                  // Checked last: if both title and subtitle are missing, the message names the
                  // title, because that lookup fails first.
                  TextView subtitleView = (TextView)ViewBindings.findChildViewById(root, 2131362674);
                  if (subtitleView != null) {
                     return new CardTitleBinding((CardView)root, button, imageView, titleView, subtitleView);
                  } else {
                     // getResourceName turns the numeric id into its package:type/entry form, so
                     // the message names the view instead of printing an integer.
                     String subtitleName = root.getResources().getResourceName(2131362674);
                     throw new NullPointerException("Missing required view with ID: ".concat(subtitleName));
                  }
               } else {
                  String titleName = root.getResources().getResourceName(2131362653);
                  throw new NullPointerException("Missing required view with ID: ".concat(titleName));
               }
            } else {
               String imageName = root.getResources().getResourceName(2131362232);
               throw new NullPointerException("Missing required view with ID: ".concat(imageName));
            }
         } else {
            String contentName = root.getResources().getResourceName(2131362141);
            throw new NullPointerException("Missing required view with ID: ".concat(contentName));
         }
      } else {
         String buttonName = root.getResources().getResourceName(2131362031);
         throw new NullPointerException("Missing required view with ID: ".concat(buttonName));
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
