/*
 * Fixed-size view that places its dots from two dimension resources. onMeasure ignores the
 * parent's specs and asks for the two-by-five grid plus padding. Setting dotCount does not call
 * invalidate, so a redraw has to be requested separately.
 */
package com.belvolin.app.util

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.ui2.ThemeColors
import kotlin.math.roundToInt

/** Draws [dotCount] dots top to bottom in columns of five; sized for two columns.
 */
class MissesView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

	private val radius = resources.getDimension(2131165429)
	private val spacing = resources.getDimension(2131165428)

	val columns = 2; val rows = 5

	/**
	 * With radius 6 and spacing 4, the width is 12 * 2 + 4 = 28 and the height is 12 * 5 + 4 * 4 =
	 * 76.
	 */
	private val contentWidth = ((radius * 2f) * columns + spacing * (columns - 1)).roundToInt()
	private val contentHeight = ((radius * 2f) * rows + spacing * (rows - 1)).roundToInt()

	var dotCount = 0;

	init {
		ThemeColors.instance.applyColors(context)
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		val saveCount = canvas.saveCount; canvas.save()

		for(k in 0 until dotCount) {
			// Dots fill each column top to bottom first, so k = 7 with five rows lands in column
			// 1, row 2.
			val top = (k % rows).toFloat()
			val left = k / rows
			val step = radius * 2f + spacing
			canvas.drawCircle(
					paddingLeft + step * left + radius,
					paddingTop + top * step + radius,
					radius, ThemeColors.highlightPaint
			)
		}

		canvas.restoreToCount(saveCount)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val horizontal = paddingLeft + paddingRight
		val vertical = paddingTop + paddingBottom
		setMeasuredDimension(contentWidth + horizontal, contentHeight + vertical)
	}
}
