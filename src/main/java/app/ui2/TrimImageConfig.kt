package app.ui2

import app.image.ImageSize
import app.imageurl.ImageTransformation
import app.route.Action
import cloud.brimeza.CloudClient

/**
 * The sponsor logo request: the image [publicId] with its empty border trimmed away (`e_trim`), then
 * fitted inside [width] x [height] without cropping (`c_fit`).
 */
class TrimImageConfig(val publicId: String, val width: Int, val height: Int) : (CloudClient.Builder) -> Unit {
    override fun invoke(builder: CloudClient.Builder) {
        builder.publicId(publicId)
        builder.transformation {
            add(object : Action { override fun toString() = "e_trim" })
            add(object : ImageTransformation(ImageSize(width, height)) { override fun getName() = "fit" })
        }
    }
}
