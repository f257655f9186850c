/*
 * Binds a card layout whose CardView root holds a button, a ConstraintLayout, an image and a text
 * view. inflate looks the children up one at a time in a fixed order (button, container, image,
 * text) and throws on the first that is absent. A layout missing several views therefore reports
 * only the first of them. The result just keeps references, and getRoot returns the card for the
 * caller to attach.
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

public final class CardButtonBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton button;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final CardView rootView;
   @NonNull
   public final TextView textView;

   public CardButtonBinding(@NonNull CardView rootView, @NonNull AppCompatButton button, @NonNull ImageView imageView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.button = button;
      this.imageView = imageView;
      this.textView = textView;
   }

   @NonNull
   public static CardButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(2131558511, parent, false);
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the id.
      AppCompatButton button = (AppCompatButton)ViewBindings.findChildViewById(root, 2131362030);
      if (button != null) {
         // The container is only checked for presence and is not stored in a field, yet a layout
         // without it still fails here.
         ConstraintLayout content = (ConstraintLayout)ViewBindings.findChildViewById(root, 2131362141);
         if (content != null) {
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(root, 2131362410);
            if (imageView != null) {
               TextView textView = (TextView)ViewBindings.findChildViewById(root, 2131362925);
               if (textView != null) {
                  // Reached only when all four lookups succeed; the root cast assumes the layout's
                  // top view is a CardView.
                  return new CardButtonBinding((CardView)root, button, imageView, textView);
               } else {
                  String textName = root.getResources().getResourceName(2131362925);
                  throw new NullPointerException("Missing required view with ID: ".concat(textName));
               }
            } else {
               String imageName = root.getResources().getResourceName(2131362410);
               throw new NullPointerException("Missing required view with ID: ".concat(imageName));
            }
         } else {
            String contentName = root.getResources().getResourceName(2131362141);
            throw new NullPointerException("Missing required view with ID: ".concat(contentName));
         }
      } else {
         String buttonName = root.getResources().getResourceName(2131362030);
         throw new NullPointerException("Missing required view with ID: ".concat(buttonName));
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
