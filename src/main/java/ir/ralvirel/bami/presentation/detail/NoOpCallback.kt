package ir.ralvirel.bami.presentation.detail

import h.g0
import ir.ralvirel.bami.network.ApiError
import ir.ralvirel.bami.network.ResultCallback

/**
 * Drops both outcomes, for requests whose result no caller reads.
 */
internal class NoOpCallback : ResultCallback<g0> {

    override fun onSuccess(data: g0) {
        // ignored
    }

    override fun onError(error: ApiError) {
        // ignored
    }
}
