/*
 * Wraps an image reference, exposing its public id as the url.
 */
package app.news

import app.contentful.ImageRef

class NewsImage(dto: ImageRef) {

    val url: String? = dto.publicId
}
