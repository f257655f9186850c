/*
 * Reads a drawable resource and a colour from its styled attributes once at construction and, if a
 * resource is set, shows it center-cropped. Glide loads it at runtime with the colour as
 * placeholder.
 */
package com.belvolin.app.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.di.StyleableIds

/** Loads the image resource from its attributes center-cropped, showing the
 *  attribute colour until it is ready.
 */
class LargeCropImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

	init {
		val apps = context.obtainStyledAttributes(attrs, StyleableIds.attrIds)
		// A missing resource attribute reads as 0, which leaves the view with no image.
		val resId = apps.getResourceId(1, 0)
		val resColor = apps.getColor(0, 0)
		apps.recycle()

		if(resId != 0) {
			// In the layout editor Glide is skipped, and the resource is set directly with a
			// center-crop scale type.
			if(!isInEditMode) {
				val builder = Glide
						.with(this).load(resId)
						.placeholder(ColorDrawable(resColor))

				builder.centerCrop().into(this)
			} else {
				setImageResource(resId)
				scaleType = ImageView.ScaleType.CENTER_CROP
			}
		}
	}
}
