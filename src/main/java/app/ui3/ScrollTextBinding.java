/*
 * Wraps a ScrollView root holding text views; it has no factory, so the caller builds it from
 * views found elsewhere, and getRoot returns the ScrollView.
 */
package app.ui3;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {

   @NonNull
   public final ScrollView rootView;

   public ScrollTextBinding(@NonNull ScrollView rootView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
