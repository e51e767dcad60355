/*
 * Maps each ApiError.ErrorType ordinal to a case number: UNAUTHORIZED is 1, TIMEOUT is 2 and
 * INTERNAL_ERROR is 3, and every other type stays at 0.
 */
package ir.ralvirel.bami.category;

import ir.ralvirel.bami.network.ApiError;

public final class ApiErrorSwitchMap {
   public static final int[] $EnumSwitchMapping$0 = new int[ApiError.ErrorType.values().length];

   static {
      $EnumSwitchMapping$0[ApiError.ErrorType.UNAUTHORIZED.ordinal()] = 1;
      $EnumSwitchMapping$0[ApiError.ErrorType.TIMEOUT.ordinal()] = 2;
      $EnumSwitchMapping$0[ApiError.ErrorType.INTERNAL_ERROR.ordinal()] = 3;
   }
}
