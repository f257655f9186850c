/*
 * Inflates a ConstraintLayout holding a RecyclerView and a TextView, verifies both by id, and
 * returns a binding exposing them with the root. Lookups run list first, then text. The first
 * absent one throws a NullPointerException naming its resource.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class RecyclerTextBinding implements ViewBinding {

   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView textView;


   public RecyclerTextBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.textView = textView;
   }

   @NonNull
   public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false, so the returned root is the inflated ConstraintLayout, and the
      // caller attaches it.
      View root = inflater.inflate(2131558502, parent, false);
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(root, 2131362294);
      if (recyclerView != null) {
         // Reached only when the list exists; if both views are missing, the message names the
         // list id.
         TextView textView = (TextView)ViewBindings.findChildViewById(root, 2131362295);
         if (textView != null) {
            // The root cast assumes the layout's top view is a ConstraintLayout.
            return new RecyclerTextBinding((ConstraintLayout)root, recyclerView, textView);
         } else {
            String textName = root.getResources().getResourceName(2131362295);
            throw new NullPointerException("Missing required view with ID: ".concat(textName));
         }
      } else {
         String recyclerName = root.getResources().getResourceName(2131362294);
         throw new NullPointerException("Missing required view with ID: ".concat(recyclerName));
      }
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
