package ir.ralvirel.bami.app

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * class that register Glide globally
 */
@GlideModule
class MyAppGlideModule : AppGlideModule()
