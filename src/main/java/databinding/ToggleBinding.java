/*
 * Holds the two TextViews of the relay-legs toggle row, the button text and the icon, which is a
 * TextView rather than an ImageView, with their ConstraintLayout root, all passed through the
 * constructor.
 */
package databinding;

/** Binding of item_race_toggle (relay legs expand row). */
public final class ToggleBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;
  public final android.widget.TextView toggleButton;
  public final android.widget.TextView toggleIcon;
  public ToggleBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView toggleButton, android.widget.TextView toggleIcon) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
    this.toggleIcon = toggleIcon;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }
}
