/*
 * Image view that works out where its border and corner mark go on the first draw after an image
 * change, then draws the image, the border and the mark, each chosen by isSelected. The three
 * setImage overrides clear boundsReady so that the next onDraw works out both positions again.
 * Only onDraw sets the border bounds and both mark bounds.
 */
package com.belvolin.app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

/** Image view that draws a border around its image and a mark in its corner,
 *  both switched by the selected state.
 */
class FlagView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

	private val selectedFlag = ContextCompat.getDrawable(context, 2131231426)!!
	private val flag = ContextCompat.getDrawable(context, 2131231425)!!

	private val selectedMark = ContextCompat.getDrawable(context, 2131231460)!!
	private val mark = ContextCompat.getDrawable(context, 2131231459)!!

	private val borderBounds = Rect()
	var boundsReady = false // reset whenever the image changes

	/**
	 * Pads all four sides by the same dimension resource.
	 */
	init {
		context.resources.getDimensionPixelOffset(2131165273)
			.let { setPadding(it, it, it, it) }
	}

	private fun setBorderBounds(drawable: Drawable) {
		val rect = drawable.bounds
		val points = floatArrayOf(
				rect.left.toFloat(), rect.top.toFloat(),
				rect.right.toFloat(), rect.bottom.toFloat()
		).apply { imageMatrix.mapPoints(this) }
		// The drawable's corners are mapped through imageMatrix into view coordinates, and right
		// and bottom then grow by the summed padding on each axis.
		borderBounds.set(
				/* left */ points[0].toInt(),
				/* top */ points[1].toInt(),
				/* right */ points[2].toInt() + paddingLeft + paddingRight,
				/* bottom */ points[3].toInt() + paddingTop + paddingBottom
		)
	}

	override fun onDraw(canvas: Canvas) {
		if(!boundsReady) drawable?.let { drawable ->
			setBorderBounds(drawable)
			var m = this.width
			val h = this.height
			val w2 = selectedMark.intrinsicWidth
			val h2 = selectedMark.intrinsicHeight
			// The mark sits in the bottom-right corner, so a 24x24 mark in a 100x80 view gets
			// bounds (76, 56, 100, 80).
			m -= w2; val t = h - h2
			selectedMark.setBounds(m, t, m + w2, t + h2)
			mark.setBounds(m, t, m + w2, t + h2)
			boundsReady = true
		}

		super.onDraw(canvas)

		// Both border variants take borderBounds on each draw, and both marks share the bounds set
		// above, so isSelected only picks which drawable is drawn.
		var m = if(isSelected) selectedFlag else flag
		m.setBounds(borderBounds)
		m.draw(canvas)

		m = if(isSelected) selectedMark else mark
		m.draw(canvas)
	}

	override fun setImageBitmap(bitmap: Bitmap?) {
		super.setImageBitmap(bitmap)
		boundsReady = false
	}

	override fun setImageDrawable(drawable: Drawable?) {
		super.setImageDrawable(drawable)
		boundsReady = false
	}

	override fun setImageResource(resourceId: Int) {
		super.setImageResource(resourceId)
		boundsReady = false
	}
}
