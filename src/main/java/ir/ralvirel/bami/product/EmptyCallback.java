package ir.ralvirel.bami.product;

import h.g0;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;

/* Ignores the outcome of a progress report. */
public final class EmptyCallback implements ResultCallback<g0> {
    EmptyCallback() {
    }

    /**
     * Both outcomes are dropped, so a failed report leaves no trace in the UI.
     */
    @Override
    public void onSuccess(g0 data) {
    }

    @Override
    public void onError(ApiError apiError) {
    }
}
