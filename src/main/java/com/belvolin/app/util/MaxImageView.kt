package com.belvolin.app.util

import android.content.Context
import android.util.AttributeSet

/** Sizes itself to fit within maxWidth and maxHeight while keeping the aspect ratio
 *  of the drawable.
 */
class MaxImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)

		val imageRatio = drawable?.run {
			val h = intrinsicHeight
			val w = intrinsicWidth
			if(h > 0 && w > 0) h.toFloat() / w else 0f
		} ?: 0f
		if(imageRatio < 0.0001) return // keeps the default measurement

		val extraW = paddingStart + paddingEnd
		val extraH = paddingTop + paddingBottom

		// The box available to the image is the max size minus padding.
		val maxW = maxWidth - extraW
		val maxH = maxHeight - extraH
		val viewRatio = if(maxW > 0 && maxH > 0) maxH.toFloat() / maxW else 0f
		if(viewRatio < 0.0001) return // keeps the default measurement

		// With a 200x100 box (ratio 0.5), a square drawable gives 100x100. A 400x100 drawable
		// (ratio 0.25) gives 200x50. Padding is then added back.
		if(imageRatio >= viewRatio) { // taller than the box: fit the height
			val w = (maxH / imageRatio).toInt()
			setMeasuredDimension(w + extraW, maxH + extraH)
		} else {
			val h = (maxW * imageRatio).toInt()
			setMeasuredDimension(maxW + extraW, h + extraH)
		}
	}
}
