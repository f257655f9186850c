package app.media;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import app.ui2.UrlLauncher;

import kotlin.Unit;

/**
 * Opens the link of a tapped image (kind 1: a sponsor logo) in a browser, started from the
 * image's context.
 */
public final class ImageClickListener implements View.OnClickListener {
    public final ImageView image;
    public final int kind;
    public final Uri uri;

    public ImageClickListener(ImageView image, int kind, Uri uri) {
        this.image = image;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        // Without an app that can open the link, the click is ignored.
        UrlLauncher.openUri(image.getContext(), uri, error -> Unit.INSTANCE, intent -> Unit.INSTANCE);
    }
}
