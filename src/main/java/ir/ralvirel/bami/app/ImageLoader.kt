/*
 * Wraps a Glide RequestManager bound to a Context or a View, so that every request it starts is a
 * GlideRequestBuilder. The with methods pick what the requests are bound to, and load or asBitmap
 * start a request.
 */
package ir.ralvirel.bami.app

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

/**
 * The app's entry to Glide, as Glide's annotation processor would generate it from MyAppGlideModule:
 * requests whose builders are GlideRequestBuilders.
 */
class ImageLoader private constructor(private val requests: RequestManager) {

    /**
     * Changes the defaults of the wrapped RequestManager, so later requests from it pick them up.
     * It returns this for chaining.
     */
    fun applyDefaultRequestOptions(options: RequestOptions): ImageLoader {
        requests.applyDefaultRequestOptions(options)
        return this
    }

    fun load(model: Any?): GlideRequestBuilder<Drawable> =
        GlideRequestBuilder(Drawable::class.java, requests.asDrawable()).load(model)

    fun asBitmap(): GlideRequestBuilder<Bitmap> = GlideRequestBuilder(Bitmap::class.java, requests.asBitmap())

    companion object {
        @JvmStatic
        fun with(context: Context) = ImageLoader(Glide.with(context))

        @JvmStatic
        fun with(view: View) = ImageLoader(Glide.with(view))
    }
}
