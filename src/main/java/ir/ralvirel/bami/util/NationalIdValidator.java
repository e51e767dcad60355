/*
 * Validates a ten-digit number with a weighted mod-11 checksum over its first nine digits,
 * compared with the tenth; input that is not exactly ten digits after trimming returns 1.
 */
package ir.ralvirel.bami.util;

import android.util.Log;

import java.util.regex.Pattern;

public final class NationalIdValidator {
    private final static boolean isTenDigits(String nationalId) {
        Pattern pattern = Pattern.compile("\\d+");
        boolean isNationalIdFormatValid = false;
        if (!(nationalId == null || nationalId.length() == 0) && (nationalId.length() == 10)) {
            isNationalIdFormatValid = pattern.matcher(nationalId).matches();
        }
        return isNationalIdFormatValid;
    }

    // returns 0 when the check digit matches the computed checksum
    public final static int validateNationalId(String nationalId) {
        Log.d("validateNationalId", "national id is: " + nationalId);
        if (!isTenDigits(kotlin.text.StringsKt.trim(nationalId).toString())) {
            return 1;
        }

        long NID = Long.parseLong(kotlin.text.StringsKt.trim(nationalId).toString());
        byte[] arr = new byte[10];
        for (int i = 0; i <= 9; i += 1) {
            arr[i] = (byte) (NID % ((long) 10));
            NID /= (long) 10;
        }

        int CS = 0;
        byte CN;
        // Weights run from 10 on the first digit to 2 on the ninth. For 1111111111 the sum is 54,
        // 54 % 11 = 10, R becomes 11 - 10 = 1, which matches the last digit 1, so 0 is returned.
        for (int i = 9; i >= 1; --i) {
            CS += arr[i] * (i + 1);
        }

        int R = CS % 11;

        CN = arr[0];
        if (R >= 2) {
            R = 11 - R;
        }

        return kotlin.jvm.internal.Intrinsics.compare(CN, R);
    }
}
