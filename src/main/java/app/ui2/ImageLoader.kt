/*
 * Builds image URLs with two image clients and loads them into ImageViews through Glide. Each load
 * method turns dimension resources or explicit sizes into pixels, asks a client for a URL, and
 * hands it to buildRequest. buildRequest loads a placeholder drawable for a null URL or one whose
 * failure notFoundListener recorded within the last hour; otherwise it attaches that tracker as
 * request listener.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.anim.ImageTransitionFactory
import app.di.BaseApplication
import app.data.season.Category
import app.data.season.EventCompetition
import cloud.brimeza.ClientConfig
import cloud.brimeza.ClientFactory
import cloud.brimeza.CloudConfig
import cloud.brimeza.UrlConfig
import cloud.brimeza.toUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.belvolin.app.R
import org.slf4j.LoggerFactory
import kotlin.time.Duration.Companion.hours

class ImageLoader(
    val context: BaseApplication,
    val notFoundListener: FailedUrlTracker
) {
    val logger = LoggerFactory.getLogger(ImageLoader::class.java)

    /**
     * Client for ordinary image ids; its URL config asks for secure, private-CDN delivery through
     * a custom distribution host.
     */
    val productionLoader = ClientFactory(
        // production cloud
        ClientConfig(
            cloudConfig = CloudConfig("PRODUCTION_CLOUD_NAME"),
            urlConfig = UrlConfig(
                privateCdn = true,
                secure = true,
                secureDistribution = "assets.example"
            )
        ),
    )

    /**
     * Client configured with only a cloud name; loadCmsImage picks it for public ids starting with
     * "cms/".
     */
    val forgeLoader = ClientFactory(
        // forge cloud
        ClientConfig(cloudConfig = CloudConfig("FORGE_CLOUD_NAME"))
    )

    fun loadAthleteImage(
        size: AthleteImageSize,
        ibuId: String,
        view: ImageView,
        enhance: Boolean = true,
        placeholder: Int = R.drawable.ibu_146519
    ) {
        // size holds resource ids, so both are resolved to pixels for the current display before
        // building the URL.
        val height = context.resources.getDimensionPixelSize(size.height)
        val width = context.resources.getDimensionPixelSize(size.width)
        val imageUrl = productionLoader.image {
            athleteProfileImageUrl(ibuId, width, height)
        }.toUrl()
        // placeholder serves as the skip image and the error image, but not as a loading
        // placeholder.
        val request = imageUrl.buildRequest(view, placeholder) { this }
            .error(placeholder)
            .fitCenter()
        // With enhance the request is circle-cropped; otherwise it stays fit-centered.
        val transformed = if (enhance) request.circleCrop()
        else request
        transformed.into(view)
    }

    fun loadVenueImage(
        venueCode: String?,
        view: ImageView,
        width: Int,
        height: Int,
        square: Boolean,
        customPublicId: String?
    ) {
        // customPublicId wins over venueCode, and with both null the URL is null, so buildRequest
        // loads the background drawable. Example: venueCode "ABC" becomes the id
        // "static/venue/ABC.jpg".
        val imageUrl = if (customPublicId != null) {
            productionLoader.image {
                processedImageUrl(width, height, customPublicId, square)
            }
        } else if (venueCode != null) {
            productionLoader.image {
                processedImageUrl(
                    width,
                    height,
                    "static/venue/$venueCode.jpg",
                    square
                )
            }
        } else null
        val urlString = imageUrl?.toUrl()
        // The background drawable serves as skip image, loading placeholder and fallback; override
        // fixes the decoded size to width by height.
        urlString.buildRequest(
            view,
            R.drawable.dummy_background_1919
        ) { this }.placeholder(R.drawable.dummy_background_1919).fallback(R.drawable.dummy_background_1919)
            .override(width, height).centerCrop().into(view)
    }

    fun loadCompetitionImage(
        size: CompetitionImageSize,
        indoor: Boolean,
        category: Category?,
        competitionType: EventCompetition.CompetitionType,
        view: ImageView,
        enhance: Boolean
    ) {
        // The URL stays null when category is null or the type string is empty; return@let leaves
        // only the let block, not the method.
        val url = category?.let { category ->
            val discipline = competitionType.type
            if (discipline.isEmpty()) return@let null
            // Qualification images keep the given category; otherwise youth and junior categories
            // use the senior image of the same gender, e.g. JUNIOR_WOMEN becomes SENIOR_WOMEN's
            // dtoValue.
            val displayCategory = if (competitionType.isQualification) category.dtoValue else when (category) {
                Category.YOUTH_MEN, Category.JUNIOR_MEN -> Category.SENIOR_MEN.dtoValue
                Category.YOUTH_WOMEN, Category.JUNIOR_WOMEN -> Category.SENIOR_WOMEN.dtoValue
                else -> category.dtoValue
            }
            val height = context.resources.getDimensionPixelSize(size.height)
            val width = context.resources.getDimensionPixelSize(size.width)
            productionLoader.image {
                disciplineImageUrl(indoor, displayCategory, discipline, width, height)
            }.toUrl()
        }

        val request = url.buildRequest(
            view,
            R.drawable.dummy_biathlete_1919
        ) { this }
            .placeholder(R.drawable.dummy_biathlete_1919)
            .fallback(R.drawable.dummy_biathlete_1919)
            .fitCenter()
        val transformed = if (enhance) request.circleCrop()
        else request
        transformed.into(view)
    }

    /**
     * optionFunction is applied only to the real URL request; both skip paths return the
     * placeholder request without it, though options the caller chains afterwards apply either
     * way.
     */
    fun String?.buildRequest(
        view: ImageView,
        placeholder: Int,
        optionFunction: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>
    ): RequestBuilder<Drawable> {
        return if (this == null) {
            logger.debug("Skipping nonexistent url")
            Glide.with(view).load(placeholder)
        } else if (
            // skip URLs that failed to load within the last hour
            notFoundListener.failedAt.getOrDefault(this, Long.MIN_VALUE) + 1.hours.inWholeMilliseconds >= System.currentTimeMillis()
        ) {
            // A URL with no recorded failure defaults to Long.MIN_VALUE, which plus one hour is
            // still negative, so it is never skipped. Example: failed at 1,000,000 ms, it is
            // skipped until the clock passes 4,600,000 ms.
            logger.debug("Skipping 404 image: {}", this)
            Glide.with(view).load(placeholder)
        } else Glide.with(view)
            .load(this)
            .addListener(notFoundListener)
            .optionFunction()
    }

    fun loadCmsImage(
        size: CardImageSize,
        publicId: String,
        view: ImageView
    ) {
        val height = context.resources.getDimensionPixelSize(size.height)
        val width = context.resources.getDimensionPixelSize(size.width)

        // indexOf(...) == 0 is a starts-with test, so only ids beginning with "cms/" go to
        // forgeLoader.
        val config = if (publicId.indexOf("cms/") == 0)
            forgeLoader
        else productionLoader
        val imageUrl = config.image {
            publicId(publicId)
            transformation { genericImageUrl(width, height) }
        }.toUrl()

        // No error drawable is set, so the biathlete drawable appears only when the URL is
        // skipped.
        imageUrl.buildRequest(
            view, R.drawable.dummy_biathlete_1919
        ) { this }.fitCenter().into(view)
    }

    fun loadCmsImageResized(
        desiredWidth: Int,
        desiredHeight: Int,
        publicId: String,
        view: ImageView
    ) {
        // Unlike loadCmsImage, this always uses productionLoader, whatever the id prefix.
        val imageUrl = productionLoader.image {
            publicId(publicId)
            transformation { coverImageUrl(desiredWidth, desiredHeight) }
        }.toUrl()
        imageUrl.buildRequest(
            view,
            R.drawable.dummy_image_page_woman_1920
        ) {
            // The error image and a thumbnail at one tenth of full size are set only when the URL
            // is actually loaded.
            this.error(R.drawable.dummy_image_page_woman_1920)
                .thumbnail(0.1f)
        }.centerCrop()
            .override(desiredWidth, desiredHeight)
            .transition(DrawableTransitionOptions().transition(ImageTransitionFactory()))
            .into(view)
    }

    /**
     * Each size enum stores dimension resource ids, not pixels; the load methods resolve them with
     * getDimensionPixelSize.
     */
    enum class VenueImageSize(val width: Int, val height: Int) {
        GENERAL(R.dimen.venue_image_width, R.dimen.venue_image_height)
    }

    enum class AthleteImageSize(val width: Int, val height: Int) {
        LIST_ITEM(R.dimen.athlete_image_size, R.dimen.athlete_image_size),
        PROFILE(R.dimen.profile_image_size, R.dimen.profile_image_size),
        CONTENT_CARD(R.dimen.content_image_width, R.dimen.content_image_height)
    }

    enum class CompetitionImageSize(val width: Int, val height: Int) {
        LIST_SIZE(R.dimen.competition_item_size, R.dimen.competition_item_size),
        LIVE_NOW_CARD(R.dimen.live_card_width, R.dimen.live_card_height),
        CONTENT_CARD(R.dimen.content_image_width, R.dimen.content_image_height)
    }

    enum class CardImageSize(val width: Int, val height: Int) {
        CONTENT_CARD(R.dimen.content_image_width, R.dimen.content_image_height);
    }
}
