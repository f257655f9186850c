package app.image

/** Target size of an image transformation; a null side is left to the server. */
class ImageSize(val width: Any? = null, val height: Any? = null)
