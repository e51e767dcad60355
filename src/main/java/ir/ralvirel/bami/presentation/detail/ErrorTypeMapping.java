/*
 * Table indexed by ApiError.ErrorType ordinal: EMPTY_RESPONSE maps to 1, TIMEOUT to 2,
 * INTERNAL_ERROR to 3, and every other type to 0.
 */
package ir.ralvirel.bami.presentation.detail;

import ir.ralvirel.bami.network.ApiError;

public final class ErrorTypeMapping {
    public static final int[] $EnumSwitchMapping$0 = new int[ApiError.ErrorType.values().length];

    static {
        $EnumSwitchMapping$0[ApiError.ErrorType.EMPTY_RESPONSE.ordinal()] = 1;
        $EnumSwitchMapping$0[ApiError.ErrorType.TIMEOUT.ordinal()] = 2;
        $EnumSwitchMapping$0[ApiError.ErrorType.INTERNAL_ERROR.ordinal()] = 3;
    }
}
