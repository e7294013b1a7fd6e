/*
 * Marks the app's Glide module for Glide's annotation processor; registerComponents adds nothing,
 * so Glide's default registry stays unchanged.
 */
package com.normezo.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // No custom components are registered.
    }
}
