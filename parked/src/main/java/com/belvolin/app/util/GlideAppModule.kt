package com.belvolin.app.util

import android.content.Context
import com.bumptech.glide.c_2
import imageloading.ImageLoadingModule

/**
 * Its only override adds nothing to the builder.
 */
class GlideAppModule : ImageLoadingModule() {
	// The default options are left unchanged.
	override fun configure(context: Context, builder: c_2) {}
}
