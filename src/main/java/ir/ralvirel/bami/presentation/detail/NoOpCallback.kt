/*
 * A ResultCallback for raw response bodies that drops both the success body and any ApiError, so
 * the caller gets no result either way.
 */
package ir.ralvirel.bami.presentation.detail

import okhttp3.ResponseBody
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ResultCallback

internal class NoOpCallback : ResultCallback<ResponseBody> {

    override fun onSuccess(data: ResponseBody) {
        // ignored
    }

    override fun onError(error: ApiError) {
        // ignored
    }
}
