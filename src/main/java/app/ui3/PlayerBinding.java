/*
 * Holds the views of a media player layout: a ConstraintLayout root, a media3 PlayerView, two
 * images, a progress bar and four text views. It has only a constructor and getRoot, so the caller
 * finds each view and passes it in.
 */
package app.ui3;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBinding;

public final class PlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivAlbumArt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PlayerView playerView;

  /**
   * The four TextView parameters come in the order tvArtist, tvDuration, tvProgress, tvTitle, with
   * other types between them. Swapping two of them compiles but shows text in the wrong view.
   */
  public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvArtist,
      @NonNull TextView tvDuration, @NonNull ImageView ivAlbumArt,
      @NonNull ProgressBar progressBar, @NonNull ImageView ivPlayPause,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.tvArtist = tvArtist;
    this.tvDuration = tvDuration;
    this.ivAlbumArt = ivAlbumArt;
    this.progressBar = progressBar;
    this.ivPlayPause = ivPlayPause;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
