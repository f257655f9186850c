/*
 * Holds the gradient LinearLayout, race image and discipline text inside the race card's
 * ConstraintLayout; RaceCardBinding exposes it through its content field, and the views are stored
 * as passed.
 */
package databinding;

/** Binding of the content of item_race_card. */
public final class RaceCardContentBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  /**
   * A LinearLayout view in the card's tree, not a drawable, despite its name.
   */
  public final android.widget.LinearLayout gradient;
  public final android.widget.ImageView raceImage;
  public final android.widget.TextView raceInformationDiscipline;
  public RaceCardContentBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.LinearLayout gradient, android.widget.ImageView raceImage, android.widget.TextView raceInformationDiscipline) {
    this.rootView = rootView;
    this.gradient = gradient;
    this.raceImage = raceImage;
    this.raceInformationDiscipline = raceInformationDiscipline;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
