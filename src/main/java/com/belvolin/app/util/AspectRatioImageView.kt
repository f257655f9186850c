/*
 * After the normal measure pass only the height is replaced, and a missing drawable or unknown
 * intrinsic size keeps the default measurement.
 */
package com.belvolin.app.util

import android.content.Context
import android.util.AttributeSet

/** Keeps the measured width and sets the height from the drawable's aspect ratio.
 */
class AspectRatioImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		val ratio = drawable?.run {
			val h = intrinsicHeight
			val w = intrinsicWidth
			if(h > 0 && w > 0) h.toFloat() / w else 0f
		} ?: 0f
		if(ratio < 0.0001) return

		val width = measuredWidth
		// A 400x300 drawable gives ratio 0.75, so a measured width of 200 becomes a height of 150.
		val height = (width * ratio).toInt()
		setMeasuredDimension(width, height)
	}
}
