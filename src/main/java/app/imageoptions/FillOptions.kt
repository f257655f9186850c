package app.imageoptions

/** Gravity of a fill crop (e.g. "face", "auto"): the part of the image the crop keeps. */
class FillOptions(val gravity: String) {
    override fun toString() = gravity
}
