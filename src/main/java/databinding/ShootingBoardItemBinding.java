/*
 * Holds the views of one relay leaderboard row, the position icon, the name, index and time texts,
 * and three shooting and spare text pairs, under a ConstraintLayout. The constructor stores them
 * unchanged; the class performs no inflation or lookup.
 */
package databinding;

/** Binding of shooting_board_item (relay leaderboard row): index, position icon, name, time and three shooting/spare pairs. */
public final class ShootingBoardItemBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.ImageView positionIcon;
  public final android.widget.TextView nameText;
  public final android.widget.TextView indexText;
  public final android.widget.TextView timeText;
  /**
   * Shooting field n pairs with spare field n below, for n from 1 to 3; the shared number is the
   * only link between them.
   */
  public final android.widget.TextView tvBoardShooting1;
  public final android.widget.TextView tvBoardShooting2;
  public final android.widget.TextView tvBoardShooting3;
  public final android.widget.TextView tvBoardSpare1;
  public final android.widget.TextView tvBoardSpare2;
  public final android.widget.TextView tvBoardSpare3;

  /**
   * nameText comes before indexText in this parameter list, and all three shooting arguments come
   * before the three spares.
   */
  public ShootingBoardItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.ImageView positionIcon, android.widget.TextView nameText, android.widget.TextView indexText,
      android.widget.TextView timeText, android.widget.TextView tvBoardShooting1, android.widget.TextView tvBoardShooting2,
      android.widget.TextView tvBoardShooting3, android.widget.TextView tvBoardSpare1, android.widget.TextView tvBoardSpare2,
      android.widget.TextView tvBoardSpare3) {
    this.rootView = rootView;
    this.positionIcon = positionIcon;
    this.nameText = nameText;
    this.indexText = indexText;
    this.timeText = timeText;
    this.tvBoardShooting1 = tvBoardShooting1;
    this.tvBoardShooting2 = tvBoardShooting2;
    this.tvBoardShooting3 = tvBoardShooting3;
    this.tvBoardSpare1 = tvBoardSpare1;
    this.tvBoardSpare2 = tvBoardSpare2;
    this.tvBoardSpare3 = tvBoardSpare3;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
