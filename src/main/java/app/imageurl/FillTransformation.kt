/*
 * Adds a "g" pair holding the fill options, only when options are set, to the base parameters;
 * "fill" becomes the base "c" value.
 */
package app.imageurl

import app.image.ImageSize
import app.imageoptions.FillOptions
import app.route.KeyValuePair

class FillTransformation(
  size: ImageSize,
  val fillOptions: FillOptions?,
) : ImageTransformation(size) {
  val mode = "fill"
  override fun getName() = mode

  override fun buildParams(): Collection<KeyValuePair> {
    return super.buildParams() + listOfNotNull(
      fillOptions?.let {
        KeyValuePair("g", it)
      },
      null,
      null,
    )
  }

  class Builder {
    var options: FillOptions? = null
  }
}
