/*
 * Holds the live-now card of the race screen: the CardView root, a nested RaceCardContentBinding
 * and a second CardView reference, all supplied by the constructor.
 */
package databinding;

/** Binding of item_race_card (live-now card of the race screen). */
public final class RaceCardBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.cardview.widget.CardView rootView;
  /**
   * Nested binding giving the card's gradient, image and discipline text.
   */
  public final RaceCardContentBinding content;
  public final androidx.cardview.widget.CardView homeLivenowCard;
  public RaceCardBinding(androidx.cardview.widget.CardView rootView, RaceCardContentBinding content, androidx.cardview.widget.CardView homeLivenowCard) {
    this.rootView = rootView;
    this.content = content;
    this.homeLivenowCard = homeLivenowCard;
  }

  @Override
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }
}
