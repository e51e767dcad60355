/*
 * A ResultCallback whose onSuccess and onError bodies are empty; its package-private constructor
 * limits creation to this package, where UgcViewModel uses it.
 */
package ir.ralvirel.bami.product;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;

/* Ignores the outcome of a progress report. */
public final class EmptyCallback implements ResultCallback<ResponseBody> {
    EmptyCallback() {
    }

    @Override
    public void onSuccess(ResponseBody data) {
    }

    @Override
    public void onError(ApiError apiError) {
    }
}
