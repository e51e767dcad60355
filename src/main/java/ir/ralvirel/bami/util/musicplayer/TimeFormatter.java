/*
 * Formats a duration in milliseconds as zero-padded minutes and seconds, with a leading minus for
 * negative input. For example, 125000 gives "02:05" and -61000 gives "-01:01". Minutes do not roll
 * over into hours, so 3725000 gives "62:05". The digits follow the default locale, because
 * String.format uses it.
 */
package ir.ralvirel.bami.util.musicplayer;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

public class TimeFormatter {


    public static String formatMillis(long millis) {

        String TWO_DIGITS = "%02d";

        String prefix = "";
        if (millis < 0) {
            millis = Math.abs(millis);
            prefix = "-";
        }

        long minutes = millis / (TimeUnit.MINUTES.toMillis(1));
        long seconds = (millis % (TimeUnit.MINUTES.toMillis(1))) / TimeUnit.SECONDS.toMillis(1);

        StringBuilder time = new StringBuilder(20)
                .append(prefix)
                .append(String.format(TWO_DIGITS, minutes))
                .append(String.format(":" + TWO_DIGITS, seconds));
        try {
            // "00:00" is returned only if UTF-8 decoding is reported as unsupported.
            String persianDigitsTime = new String(time.toString().getBytes(), "UTF-8");
            return persianDigitsTime;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "00:00";

    }

}
