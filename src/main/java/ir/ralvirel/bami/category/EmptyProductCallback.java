package ir.ralvirel.bami.category;

import h.g0;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;

import kotlin.t.d.k;

/**
 * Ignores both success data and errors; for requests whose outcome does not matter.
 */
public final class EmptyProductCallback implements ResultCallback<g0> {
   EmptyProductCallback() {
   }

   @Override
   public void onError(ApiError apiError) {
      k.f(apiError, "apiError");
   }

   @Override
   public void onSuccess(g0 data) {
      k.f(data, "data");
   }
}
