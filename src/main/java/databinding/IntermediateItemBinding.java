/*
 * Holds the six text views of one intermediate result row, absolute and relative time,
 * description, rank, rank change and penalty, under a ConstraintLayout root. There is no inflate
 * or bind method, so the caller constructs it with views it has already found.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of layout intermediate_item: one intermediate result row. */
public final class IntermediateItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final TextView absoluteTime;
  @NonNull public final TextView description;
  @NonNull public final TextView relativeTime;
  @NonNull public final TextView rankChange;
  @NonNull public final TextView penalty;
  @NonNull public final TextView rank;

  public IntermediateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView absoluteTime, @NonNull TextView description, @NonNull TextView relativeTime, @NonNull TextView rankChange, @NonNull TextView penalty, @NonNull TextView rank) {
    this.rootView = rootView;
    this.absoluteTime = absoluteTime;
    this.description = description;
    this.relativeTime = relativeTime;
    this.rankChange = rankChange;
    this.penalty = penalty;
    this.rank = rank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
