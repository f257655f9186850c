/*
 * Measures AspectRatioImageView with an exact width and an unspecified height, and checks the
 * height it derives from its drawable's intrinsic size.
 */
package com.belvolin.app.util

import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import com.belvolin.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspectRatioImageViewTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun measure(view: AspectRatioImageView, width: Int) =
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))

    @Test
    fun heightFollowsTheFlagsAspectRatio() {
        val view = AspectRatioImageView(context, null)
        view.setImageResource(R.drawable.flag_austria)
        val d = view.drawable
        measure(view, 320)
        assertEquals(320, view.measuredWidth)
        // Multiplying before dividing keeps integer precision: a 600 by 400 drawable gives 320 *
        // 400 / 600 = 213, with the fraction dropped.
        assertEquals(320 * d.intrinsicHeight / d.intrinsicWidth, view.measuredHeight)
    }

    @Test
    fun withoutDrawableTheMeasuredHeightStays() {
        val view = AspectRatioImageView(context, null)
        measure(view, 320)
        // With no drawable the height is 0, the size the UNSPECIFIED spec was made with.
        assertEquals(0, view.measuredHeight)
    }
}
