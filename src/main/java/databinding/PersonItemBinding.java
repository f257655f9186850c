/*
 * Holds the twelve child views of an athlete row, bib, flag, follow and details buttons, photo,
 * name, nationality, status label and four shooting texts, under one ConstraintLayout. The class
 * does no inflation or lookup; the constructor stores what it is given and getRoot returns the
 * row.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout item_person: the live athlete's person row. */
public final class PersonItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView bib;
  @NonNull public final ImageView flag;
  @NonNull public final AppCompatButton followButton;
  @NonNull public final ImageView athleteImage;
  @NonNull public final TextView name;
  @NonNull public final TextView nationality;
  @NonNull public final Button detailsButton;
  @NonNull public final TextView statusLabel;
  /**
   * Four separate fields numbered 1 to 4, one TextView per shooting; there is no array, so
   * index-based access has to map onto these names.
   */
  @NonNull public final TextView shooting1;
  @NonNull public final TextView shooting2;
  @NonNull public final TextView shooting3;
  @NonNull public final TextView shooting4;

  /**
   * Thirteen arguments in field order; many are TextViews, so a misplaced argument compiles and
   * only shows as text in the wrong view.
   */
  public PersonItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bib, @NonNull ImageView flag, @NonNull AppCompatButton followButton, @NonNull ImageView athleteImage, @NonNull TextView name, @NonNull TextView nationality, @NonNull Button detailsButton, @NonNull TextView statusLabel, @NonNull TextView shooting1, @NonNull TextView shooting2, @NonNull TextView shooting3, @NonNull TextView shooting4) {
    this.rootView = rootView;
    this.bib = bib;
    this.flag = flag;
    this.followButton = followButton;
    this.athleteImage = athleteImage;
    this.name = name;
    this.nationality = nationality;
    this.detailsButton = detailsButton;
    this.statusLabel = statusLabel;
    this.shooting1 = shooting1;
    this.shooting2 = shooting2;
    this.shooting3 = shooting3;
    this.shooting4 = shooting4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
