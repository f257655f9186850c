/*
 * Binds an inflated viewholder_competition layout: five text views and an image under a
 * LinearLayout root. inflate builds the view tree and hands its root to bind. bind finds each
 * child in order, and the first missing one ends the search with an error that names it.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolin.app.R;

/**
 * Binding of viewholder_competition (CompetitionViewHolder): description, month, day, year and
 * label texts and the competition image.
 */
public final class CompetitionBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView firstText;
  @NonNull public final TextView secondText;
  @NonNull public final TextView thirdText;
  @NonNull public final TextView fourthText;
  @NonNull public final TextView fifthText;
  @NonNull public final ImageView competitionImage;

  /**
   * Private, so instances come only from inflate or bind, which guarantee that every field was
   * found.
   */
  private CompetitionBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull ImageView competitionImage) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.competitionImage = competitionImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_competition, parent, false);
    // The view is added before bind runs, so bind sees the same tree whether or not it was
    // attached.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static CompetitionBinding bind(@NonNull View rootView) {
    int id = R.id.first_text;
    // The labelled block replaces nested ifs. Each break missingId skips the return and goes
    // straight to the error, with id holding the id that failed. For example, with fourth_text
    // absent, the first three lookups succeed, id becomes R.id.fourth_text, the break fires, and
    // the message names fourth_text.
    missingId: {
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) break missingId;
      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) break missingId;
      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) break missingId;
      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) break missingId;
      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) break missingId;
      id = R.id.competition_image;
      ImageView competitionImage = ViewBindings.findChildViewById(rootView, id);
      if (competitionImage == null) break missingId;
      // Reached only when all six lookups returned views. The cast requires the layout root to be
      // a LinearLayout.
      return new CompetitionBinding((LinearLayout) rootView, firstText, secondText, thirdText,
          fourthText, fifthText, competitionImage);
    }
    // Runs only after a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
