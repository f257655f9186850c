/*
 * Fixed-size row of five circles, each coloured by a per-slot state byte, with a full-size overlay
 * drawable on top while showOverlay is true. Callers reset the view, mark slots as hits, or
 * replace all states from a sequence, and each of these invalidates. markFlags only records into
 * marks. Circles are painted in draw after super.draw, so they appear above the background.
 */
package com.belvolin.app.util

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.ui2.ThemeColors
import java.util.Collections
import kotlin.math.roundToInt

/** Row of five state dots, with an overlay drawn on top while [showOverlay] is set.
 */
class TargetView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

	private val radius = resources.getDimension(2131165430)
	private val spacing = resources.getDimension(2131165432)

	private val columns = 5
	/**
	 * With spacing 4 and radius 6, the width is 4 + 16 * 5 = 84 and the height is 8 + 12 = 20.
	 */
	private val contentWidth = (spacing + (radius * 2f + spacing) * columns).roundToInt()
	private val contentHeight = (spacing * 2f + radius * 2f).roundToInt()

	private val states = ArrayList<Byte>()
	private val marks = ArrayList<Boolean>()

	private val overlay = AppCompatResources.getDrawable(context, 2131231630)!!
	var showOverlay = false
	/** Shows the miss overlay; posted with a delay after a missed last shot. */
	val touchHandler = Runnable { showOverlay = true; invalidate() }

	init {
		ThemeColors.instance.applyColors(context)
		setBackgroundResource(2131231629)

		states.clear()
		states.ensureCapacity(5)
		marks.clear()
		marks.ensureCapacity(5)
		// Both lists start with five entries, so the index writes in markHits, markFlags and
		// setBySequence replace existing slots.
		for(k in 0 until 5) {
			states.add(0)
			marks.add(false)
		}
	}

	fun reset() {
		Collections.fill(states, 0.toByte())
		Collections.fill(marks, false)
		showOverlay = false
		invalidate()
	}

	/**
	 * An index outside 0..4 throws IndexOutOfBoundsException from the list.
	 */
	fun markHits(indices: List<Int>) {
		indices.forEach {
			states[it] = 1
		}
		invalidate()
	}

	fun markFlags(indices: List<Int>) {
		indices.forEach {
			marks[it] = true
		}
	}

	/**
	 * A shorter list zeroes the remaining slots: three values set slots 0 to 2 and clear 3 and 4.
	 * A list of more than five throws.
	 */
	fun setBySequence(values: List<Byte>) {
		showOverlay = false
		values.forEachIndexed { k, foe ->
			states[k] = foe
		}
		(values.size until columns).forEach { n ->
			states[n] = 0
		}
		invalidate()
	}

	override fun draw(canvas: Canvas) {
		super.draw(canvas)
		val saveCount = canvas.saveCount; canvas.save()

		val offsetY = contentHeight / 2f

		for(k in 0 until columns) {
			val color = states[k]
			// State 1 draws white, state 2 the divider colour, and 0 or any other value the accent
			// paint.
			val paint = when(color.toInt()) {
				1 -> ThemeColors.whitePaint
				2 -> ThemeColors.dividerPaint
				else -> ThemeColors.accentPaint
			}

			canvas.drawCircle(
					spacing + k * (radius * 2f + spacing) + radius,
					offsetY,
					radius, paint
			)
		}

		// The overlay spans the whole view from its own origin, padding included.
		if(showOverlay) {
			val w = right - left
			val h = bottom - top
			overlay.setBounds(0, 0, w, h)
			overlay.draw(canvas)
		}

		canvas.restoreToCount(saveCount)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// Each reattach clears the overlay, except in the layout editor.
		if(!isInEditMode) showOverlay = false
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val horizontal = paddingLeft + paddingRight
		val vertical = paddingTop + paddingBottom
		setMeasuredDimension(contentWidth + horizontal, contentHeight + vertical)
	}
}
