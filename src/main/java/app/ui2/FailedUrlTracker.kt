package app.ui2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import org.slf4j.LoggerFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Glide listener that remembers when each URL last failed to load, so [ImageLoader] can skip it for
 * a while. A later successful load of the URL forgets the failure.
 */
class FailedUrlTracker : RequestListener<Drawable> {
    private val logger = LoggerFactory.getLogger(FailedUrlTracker::class.java)

    val failedAt: MutableMap<String, Long> = ConcurrentHashMap()

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        if (model is String) {
            logger.debug("Image failed to load: {}", model, e)
            failedAt[model] = System.currentTimeMillis()
        }
        // false: Glide still shows the error drawable
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (model is String) failedAt.remove(model)
        return false
    }
}
