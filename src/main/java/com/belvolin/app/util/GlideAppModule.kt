package com.belvolin.app.util

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

/**
 * Its only override adds nothing to the builder.
 */
class GlideAppModule : AppGlideModule() {
	// The default options are left unchanged.
	override fun applyOptions(context: Context, builder: GlideBuilder) {}
}
