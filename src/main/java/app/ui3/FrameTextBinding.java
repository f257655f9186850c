/*
 * Wraps a FrameLayout holding a TextView. inflate builds the tree detached from parent and looks
 * the text up by id, giving the caller the frame to attach and the text to fill.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {

   @NonNull
   public final TextView textView;
   @NonNull
   public final FrameLayout rootView;


   public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   /** Inflates item_frame_text, not attached to parent. */
   @NonNull
   public static FrameTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(com.belvolin.app.R.layout.item_frame_text, parent, false);
      // The root cast requires the layout's top view to be a FrameLayout; the text lookup also
      // tests the root itself.
      return new FrameTextBinding((FrameLayout) root,
            (TextView) root.findViewById(com.belvolin.app.R.id.frame_text));
   }
}
