/*
 * Holds the views of a compact relay-leg row: bib, favourite star, name, nationality, flag,
 * portrait, position, time, four labels and a result. Nothing is inflated or looked up here; the
 * constructor stores what it is given, and getRoot returns the first argument.
 */
package app.ui3;

/** Binding of race_compact (relay leg row), built by RaceCompactViewHolder. */
public final class RaceCompactBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView bib;
  public final android.widget.ImageView raceFavoriteStar;
  public final android.widget.TextView raceName;
  public final android.widget.TextView raceNationality;
  public final android.widget.ImageView raceNationalityFlag;
  public final android.widget.ImageView raceProfileImage;
  public final android.widget.TextView raceResultPos;
  public final android.widget.TextView resultTime;
  /**
   * The labels are numbered 1 to 4 with no primary or secondary split, unlike the three label
   * pairs in the country row binding.
   */
  public final android.widget.TextView label1;
  public final android.widget.TextView label2;
  public final android.widget.TextView label3;
  public final android.widget.TextView label4;
  public final android.widget.TextView result;
  /**
   * Fourteen arguments, many of them TextViews next to each other, so a swap compiles silently and
   * only shows as text in the wrong place. Keep this order in step with the holder that builds it.
   */
  public RaceCompactBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView bib, android.widget.ImageView raceFavoriteStar, android.widget.TextView raceName, android.widget.TextView raceNationality, android.widget.ImageView raceNationalityFlag, android.widget.ImageView raceProfileImage, android.widget.TextView raceResultPos, android.widget.TextView resultTime, android.widget.TextView label1, android.widget.TextView label2, android.widget.TextView label3, android.widget.TextView label4, android.widget.TextView result) {
    this.rootView = rootView;
    this.bib = bib;
    this.raceFavoriteStar = raceFavoriteStar;
    this.raceName = raceName;
    this.raceNationality = raceNationality;
    this.raceNationalityFlag = raceNationalityFlag;
    this.raceProfileImage = raceProfileImage;
    this.raceResultPos = raceResultPos;
    this.resultTime = resultTime;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.result = result;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // Returns the stored root unchanged. There are no null annotations here, so nothing guards
    // against a null root being passed in.
    return rootView;
  }
}
