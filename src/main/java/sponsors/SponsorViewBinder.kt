/*
 * Fills a sponsor card layout from one SponsorInfo. With no sponsor name it only disables the
 * click area. Otherwise it sets the label and image description and loads a trimmed logo sized to
 * the general venue image dimensions through Glide, with a hint-updating listener and a custom
 * transition. It enables a click target only for an absolute link.
 */
package sponsors

import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.anim.ImageTransitionFactory
import app.contentful.SponsorInfo
import app.ui2.ImageLoadListener
import app.ui2.ImageLoader
import app.ui2.TrimImageConfig
import app.ui3.MaxImageBinding
import onboardingbase.HintUpdater
import cloud.brimeza.toUrl
import app.live.BindingRunnable

class SponsorViewBinder(val model: SponsorInfo, val imageRepository: ImageLoader) {

    fun bind(binding: MaxImageBinding) {
        val root = binding.root
        val image = binding.ivSponsorLogo
        val title = binding.tvSponsorLabel
        val divider = binding.vClickArea
        val sponsorName = model.sponsorName
        // The sponsor name is the key for the image request below, so without it nothing is loaded
        // and the label and image are left as they were.
        if (sponsorName == null || sponsorName.isBlank()) {
            divider.visibility = View.GONE
            divider.setOnClickListener(null)
            divider.isClickable = false
            return
        }
        title.text = model.text
        image.contentDescription = model.imageAlt
        val imageSize = ImageLoader.VenueImageSize.GENERAL
        val updateHints = HintUpdater(1, root)
        val context = imageRepository.context
        // The pixel sizes are resolved once and used for both the URL request and Glide's
        // override, so the fetched and decoded sizes match.
        val width = context.resources.getDimensionPixelSize(imageSize.width)
        val height = context.resources.getDimensionPixelSize(imageSize.height)
        val url = imageRepository.productionLoader.image(TrimImageConfig(sponsorName, width, height)).toUrl()
        // DATA keeps the fetched source bytes on disk rather than transformed results; fitCenter
        // scales the logo inside the view while keeping its aspect ratio.
        val listener = Glide.with(image).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).override(width, height).listener(ImageLoadListener(updateHints)).fitCenter()
        val transitionOptions = DrawableTransitionOptions()
        transitionOptions.transition(ImageTransitionFactory())
        listener.transition(transitionOptions).into(image)
        val link = model.link
        // Blank links become null, so they take the same disarmed path as missing ones. A relative
        // value such as "sponsors/page" parses but is not absolute, so it is disarmed too.
        val string = if (link == null || link.isBlank()) null else link
        val uri = if (string != null) Uri.parse(string) else null
        if (uri == null || !uri.isAbsolute) {
            divider.setOnClickListener(null)
            divider.isClickable = false
        } else {
            // The click area is wired up once the layout has settled.
            divider.postDelayed(BindingRunnable(divider, image, uri, 3), 500L)
        }
    }
}
