package ir.ralvirel.bami.app

import com.bumptech.glide.RequestBuilder

/** A Glide request made through ImageLoader; loading a model keeps this type for the chained calls. */
class GlideRequestBuilder<T>(transcodeClass: Class<T>, other: RequestBuilder<*>) :
    RequestBuilder<T>(transcodeClass, other) {

    @Suppress("UNCHECKED_CAST")
    override fun load(model: Any?): GlideRequestBuilder<T> = super.load(model) as GlideRequestBuilder<T>

    @Suppress("UNCHECKED_CAST")
    override fun load(string: String?): GlideRequestBuilder<T> = super.load(string) as GlideRequestBuilder<T>
}
