/*
 * Result callback that checks its argument is non-null and then discards it. It serves calls such
 * as the progress report in CategoryViewModel, whose outcome is not used.
 */
package ir.ralvirel.bami.category;

import okhttp3.ResponseBody;

import ir.ralvirel.bami.network.ApiError;
import ir.ralvirel.bami.network.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyProductCallback implements ResultCallback<ResponseBody> {
   EmptyProductCallback() {
   }

   @Override
   public void onError(ApiError apiError) {
      Intrinsics.checkNotNullParameter(apiError, "apiError");
   }

   @Override
   public void onSuccess(ResponseBody data) {
      Intrinsics.checkNotNullParameter(data, "data");
   }
}
