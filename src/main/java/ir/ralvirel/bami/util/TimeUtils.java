/*
 * Formats durations, splits a time span into day, hour, minute and second parts, and formats a
 * Date through CalendarFormatter.
 */
package ir.ralvirel.bami.util;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Utility to manipulate times with #formatDuration(long)
 */
public final class TimeUtils {

    /**
     * Hours are not wrapped at 24: 3,725,000 ms gives "01:02:05", and 90,000,000 ms gives
     * "25:00:00".
     */
    public static String formatDuration(long millis) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Builds a Calendar in the default time zone from the date, then formats it.
     */
    public static String formatDate(@NonNull Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return (new CalendarFormatter(calendar)).format();
    }

    /**
     * @return array of long with this order: days, hours, minutes, seconds
     */
    public static long[] splitDuration(@NonNull Long start, @NonNull Long end) {
        // Works on end minus start. Java division truncates toward zero, so end before start gives
        // negative parts.
        final long diff = end - start;

        final long secondsInMilli = 1000;
        final long minutesInMilli = secondsInMilli * 60;
        final long hoursInMilli = minutesInMilli * 60;
        final long daysInMilli = hoursInMilli * 24;

        // Each part comes from the remainder of the previous one. For example, 90,061,000 ms
        // yields 1 day, 1 hour, 1 minute and 1 second, and leftover milliseconds are dropped.
        final long days = diff / daysInMilli;
        final long remainingHours = diff % daysInMilli;
        final long hours = remainingHours / hoursInMilli;
        final long remainingMinutes = remainingHours % hoursInMilli;
        final long minutes = remainingMinutes / minutesInMilli;
        final long remainingSeconds = remainingMinutes % minutesInMilli;
        final long seconds = remainingSeconds / secondsInMilli;

        return new long[] { days, hours, minutes, seconds };
    }

}
