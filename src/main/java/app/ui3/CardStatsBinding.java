/*
 * Exposes a card's button, image, title and subtitle under this type but builds them through
 * CardTitleBinding. Both bindings therefore share one layout and the same failure rules, and
 * getRoot returns that card.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardStatsBinding implements ViewBinding {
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

   public CardStatsBinding(@NonNull CardView rootView, @NonNull AppCompatButton button, @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.button = button;
      this.imageView = imageView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
   }

   /** The athlete card has the same views as the title card, so it inflates that layout. */
   @NonNull
   public static CardStatsBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
      // Any missing view makes CardTitleBinding.inflate throw its NullPointerException, which
      // passes through unchanged; the intermediate binding is dropped once its views are copied.
      CardTitleBinding card = CardTitleBinding.inflate(inflater, parent);
      // Every field refers to the same view objects the title binding found; no new views are
      // created.
      return new CardStatsBinding(card.rootView, card.button, card.imageView, card.titleView, card.subtitleView);
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
