/*
 * Holds the views of a country row in the race list, with a flag, chevron, result time, result,
 * favourite star and three label pairs. It does no inflating or lookup of its own; the constructor
 * stores the views it receives, and getRoot returns the first of them.
 */
package app.ui3;

/** Binding of chevron_list_item (country row of the race list), built by RaceListViewHolder. */
public final class ChevronBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView nationality;
  public final android.widget.ImageView chevron;
  public final android.widget.ImageView raceNationalityFlag;
  public final android.widget.TextView resultTime;
  /**
   * Labels come in three numbered pairs: primaryLabelN and secondaryLabelN, for N from 1 to 3, are
   * filled together by the row that builds this binding.
   */
  public final android.widget.TextView primaryLabel1;
  public final android.widget.TextView secondaryLabel1;
  public final android.widget.TextView primaryLabel2;
  public final android.widget.TextView secondaryLabel2;
  public final android.widget.TextView primaryLabel3;
  public final android.widget.TextView secondaryLabel3;
  public final android.widget.TextView result;
  public final android.widget.ImageView favoriteStar;
  /**
   * Thirteen arguments, stored without null checks. Two adjacent arguments of the same type, such
   * as a primary and its secondary label, can be swapped without any compile error, so keep the
   * argument order in step with the caller.
   */
  public ChevronBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView nationality, android.widget.ImageView chevron, android.widget.ImageView raceNationalityFlag, android.widget.TextView resultTime, android.widget.TextView primaryLabel1, android.widget.TextView secondaryLabel1, android.widget.TextView primaryLabel2, android.widget.TextView secondaryLabel2, android.widget.TextView primaryLabel3, android.widget.TextView secondaryLabel3, android.widget.TextView result, android.widget.ImageView favoriteStar) {
    this.rootView = rootView;
    this.nationality = nationality;
    this.chevron = chevron;
    this.raceNationalityFlag = raceNationalityFlag;
    this.resultTime = resultTime;
    this.primaryLabel1 = primaryLabel1;
    this.secondaryLabel1 = secondaryLabel1;
    this.primaryLabel2 = primaryLabel2;
    this.secondaryLabel2 = secondaryLabel2;
    this.primaryLabel3 = primaryLabel3;
    this.secondaryLabel3 = secondaryLabel3;
    this.result = result;
    this.favoriteStar = favoriteStar;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
