/*
 * Binds the bottom card's title, its eight image buttons and a ViewPager2 to a root view the
 * caller already has; there is no inflate method. bind runs every lookup first and then tests them
 * together, so the exception does not say which view was missing.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.belvolin.app.R;

/** Binding of layout widget_live_bottom_card (LiveBottomCard): title, config and page buttons and the pager. */
public final class WidgetLiveBottomCardBinding implements ViewBinding {
  /**
   * Private, unlike the other fields, so the root is reached through getRoot; its type is plain
   * View because bind takes any root without a cast.
   */
  @NonNull private final View rootView;
  @NonNull public final TextView title;
  @NonNull public final ImageButton taStart;
  @NonNull public final ImageButton clear;
  @NonNull public final ImageButton taConfig;
  @NonNull public final ImageButton pidsConfig;
  @NonNull public final ViewPager2 pager;
  /**
   * The four buttons declared on one line share the same annotation and modifiers.
   */
  @NonNull public final ImageButton previous, next, play, close;

  private WidgetLiveBottomCardBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull ImageButton taStart, @NonNull ImageButton clear, @NonNull ImageButton taConfig,
      @NonNull ImageButton pidsConfig, @NonNull ViewPager2 pager, @NonNull ImageButton previous,
      @NonNull ImageButton next, @NonNull ImageButton play, @NonNull ImageButton close) {
    this.rootView = rootView;
    this.title = title;
    this.taStart = taStart;
    this.clear = clear;
    this.taConfig = taConfig;
    this.pidsConfig = pidsConfig;
    this.pager = pager;
    this.previous = previous;
    this.next = next;
    this.play = play;
    this.close = close;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLiveBottomCardBinding bind(@NonNull View rootView) {
    // Lookups run unconditionally even after one returns null, which costs a few extra searches
    // but keeps the null test in one place.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    ImageButton taStart = ViewBindings.findChildViewById(rootView, R.id.ta_start);
    ImageButton clear = ViewBindings.findChildViewById(rootView, R.id.clear);
    ImageButton taConfig = ViewBindings.findChildViewById(rootView, R.id.ta_config);
    ImageButton pidsConfig = ViewBindings.findChildViewById(rootView, R.id.pids_config);
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    ImageButton previous = ViewBindings.findChildViewById(rootView, R.id.previous);
    ImageButton next = ViewBindings.findChildViewById(rootView, R.id.next);
    ImageButton play = ViewBindings.findChildViewById(rootView, R.id.play);
    ImageButton close = ViewBindings.findChildViewById(rootView, R.id.close);
    // Ten null tests joined by ||, so the first null short-circuits the rest; the message is fixed
    // and names the layout, not the view.
    if (title == null || taStart == null || clear == null || taConfig == null
        || pidsConfig == null || pager == null || previous == null || next == null || play == null
        || close == null) {
      throw new NullPointerException("Missing required view in widget_live_bottom_card");
    }
    return new WidgetLiveBottomCardBinding(rootView, title, taStart, clear, taConfig, pidsConfig,
        pager, previous, next, play, close);
  }
}
