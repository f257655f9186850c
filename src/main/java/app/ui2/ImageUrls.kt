package app.ui2

import app.image.ImageSize
import app.imageoptions.FillOptions
import app.imageurl.FillTransformation
import app.route.ActionPath
import cloud.brimeza.CloudClient

// The image URLs ImageLoader asks its clouds for: public ids of the app's static images and the
// fill crops that size them.

/** Athlete portrait `static/athlete/<ibuId>.jpg`, cropped around the face to width x height. */
fun CloudClient.Builder.athleteProfileImageUrl(ibuId: String, width: Int, height: Int) {
    publicId("static/athlete/$ibuId.jpg")
    transformation { add(FillTransformation(ImageSize(width, height), FillOptions("face"))) }
}

/** Any public id cropped to width x height, or to a square of the shorter side when [square]. */
fun CloudClient.Builder.processedImageUrl(width: Int, height: Int, publicId: String, square: Boolean) {
    publicId(publicId)
    val side = minOf(width, height)
    transformation {
        add(FillTransformation(if (square) ImageSize(side, side) else ImageSize(width, height), FillOptions("auto")))
    }
}

/**
 * Discipline picture `static/discipline/<indoor|outdoor>/<category>_<discipline>.jpg`, e.g.
 * "static/discipline/outdoor/SM_SP.jpg", cropped to width x height.
 */
fun CloudClient.Builder.disciplineImageUrl(indoor: Boolean, category: String, discipline: String, width: Int, height: Int) {
    val place = if (indoor) "indoor" else "outdoor"
    publicId("static/discipline/$place/${category}_$discipline.jpg")
    transformation { add(FillTransformation(ImageSize(width, height), null)) }
}

/** A CMS image filled to width x height. */
fun ActionPath.Builder.genericImageUrl(width: Int, height: Int) {
    add(FillTransformation(ImageSize(width, height), null))
}

/** A cover image filled to width x height, keeping its most interesting part. */
fun ActionPath.Builder.coverImageUrl(width: Int, height: Int) {
    add(FillTransformation(ImageSize(width, height), FillOptions("auto")))
}
