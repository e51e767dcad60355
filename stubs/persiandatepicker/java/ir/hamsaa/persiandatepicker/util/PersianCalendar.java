// Stand-in for the Persian date picker's PersianCalendar (not served here): Gregorian to Persian (Jalali) arithmetic.
package ir.hamsaa.persiandatepicker.util;

import java.time.LocalDate;
import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    /** Leap years fall on these places of the 33-year cycle (year mod 33). */
    private static final int[] LEAP_PLACES = {1, 5, 9, 13, 17, 22, 26, 30};
    /** 1 Farvardin 1400 fell on 21 March 2021. */
    private static final long NOWRUZ_1400 = LocalDate.of(2021, 3, 21).toEpochDay();

    public PersianCalendar() {
    }

    public PersianCalendar(long millis) {
        setTimeInMillis(millis);
    }

    public int getPersianYear() {
        long day = LocalDate.of(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)).toEpochDay();
        int year = 1400 + (int) Math.floor((day - NOWRUZ_1400) / 365.2424);
        while (nowruz(year) > day) year--;
        while (nowruz(year + 1) <= day) year++;
        return year;
    }

    /** Epoch day of 1 Farvardin of the given year. */
    private static long nowruz(int year) {
        return NOWRUZ_1400 + 365L * (year - 1400) + leapsBefore(year) - leapsBefore(1400);
    }

    /** Leap years in [0, year), for year >= 0. */
    private static int leapsBefore(int year) {
        int count = 8 * (year / 33);
        for (int place : LEAP_PLACES) if (place < year % 33) count++;
        return count;
    }
}
