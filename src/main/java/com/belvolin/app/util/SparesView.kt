/*
 * Draws three icons side by side from x = 0 on the canvas, each one filled or empty depending on
 * its index against filledCount. onMeasure ignores the parent's specs and asks for exactly that
 * row plus padding. Setting filledCount does not call invalidate.
 */
package com.belvolin.app.util

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import kotlin.math.roundToInt

/** Row of three icons, the first [filledCount] of them drawn filled.
 */
class SparesView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

	private val emptyIcon = VectorDrawableCompat.create(resources, 2131231445, null)!!
	private val filledIcon = VectorDrawableCompat
			.create(resources, 2131231446, null)!!

	private val spacing = resources.getDimension(2131165431)
	/**
	 * Sizes come only from the filled icon and are used for the empty icon too.
	 */
	private val iconWidth = filledIcon.intrinsicWidth
	private val iconHeight = filledIcon.intrinsicHeight

	private val count = 3
	/**
	 * Spacing 8 and icon width 24 give 16 + 72 = 88.
	 */
	private val contentWidth = (spacing * (count - 1)).roundToInt() + count * iconWidth

	var filledCount = 0

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val saveCount = canvas.saveCount
		canvas.save()

		for(k in 0 until count) {
			// A filledCount of 3 or more fills every icon, and 0 or less fills none.
			val image = if(k < filledCount) {
				filledIcon
			} else emptyIcon
			// Each offset is rounded on its own, so k = 2 with width 24 and spacing 7.5 gives 48 +
			// 15 = 63.
			val offset = (k * iconWidth + k * spacing).roundToInt()
			image.setBounds(offset, 0, offset + iconWidth, iconHeight)
			image.draw(canvas)
		}

		canvas.restoreToCount(saveCount)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val horizontal = paddingLeft + paddingRight
		val vertical = paddingTop + paddingBottom
		setMeasuredDimension(contentWidth + horizontal, iconHeight + vertical)
	}
}
