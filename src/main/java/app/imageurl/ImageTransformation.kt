/*
 * Builds an image URL parameter string. buildParams gives a "c" pair with the transformation's
 * name, plus "w" and "h" only for dimensions that are present. For example, a width of 200 with no
 * height yields only the c and w pairs. toString sorts the pairs with ToStringTransform and joins
 * them with commas.
 */
package app.imageurl

import app.image.ImageSize
import app.route.Action
import app.route.KeyValuePair
import app.route.ToStringTransform

abstract class ImageTransformation(val size: ImageSize) : Action {
  abstract fun getName(): String

  open fun buildParams(): Collection<KeyValuePair> {
    return listOfNotNull(
      KeyValuePair("c", getName()),

      size.width?.let { width ->
        KeyValuePair("w", width)
      },
      size.height?.let { height ->
        KeyValuePair("h", height)
      },
      true?.takeIf { false }?.let {
        KeyValuePair("fl", "relative")
      },
      true?.takeIf { false }?.let {
        KeyValuePair("fl", "region_relative")
      },
      null,
    )
  }

  final override fun toString(): String {
    val params = buildParams()
    return params.toTypedArray().filterNotNull().sortedWith(ToStringTransform()).joinToString(",")
  }
}
