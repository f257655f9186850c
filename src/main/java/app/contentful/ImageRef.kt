/*
 * Carries one image's public id; Gson maps it from the JSON key public_id.
 */
package app.contentful

import com.google.gson.annotations.SerializedName

class ImageRef {
    @SerializedName("public_id")
    var publicId: String? = null
}
