/*
 * Gives Glide a drawable transition by handing each request to one cross-fade factory built with
 * the instance.
 */
package app.anim

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Cross-fades a loaded image over the placeholder or thumbnail (used with DrawableTransitionOptions).
 */
class ImageTransitionFactory(durationMillis: Int = 300) : TransitionFactory<Drawable> {
    /**
     * Enabling cross-fade fades the placeholder out as the image fades in, instead of the image
     * just drawing over it.
     */
    private val crossFade = DrawableCrossFadeFactory.Builder(durationMillis).setCrossFadeEnabled(true).build()

    /**
     * Hands the call on unchanged, so the factory's own rule applies: images served from the
     * memory cache get no animation.
     */
    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        crossFade.build(dataSource, isFirstResource)
}
