/*
 * Glide target that shows drawables through an ImageSwitcher, whose setImageDrawable fills the
 * next child and switches to it. A failed load without an error drawable keeps the current image.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.widget.ImageSwitcher
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition

class SwitcherTarget(val switcher: ImageSwitcher) :
    ViewTarget<ImageSwitcher, Drawable>(switcher) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (errorDrawable != null) switcher.setImageDrawable(errorDrawable)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        switcher.setImageDrawable(resource)
    }
}
