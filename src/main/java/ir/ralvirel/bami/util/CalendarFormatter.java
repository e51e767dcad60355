package ir.ralvirel.bami.util;

import java.time.LocalDate;
import java.util.Calendar;

import ir.ralvirel.bami.util.misc.PersianDateUtils;

/**
 * Formats a calendar's date as a solar (Jalali) date, "year/month/day".
 */
final class CalendarFormatter {
    /** Leap years fall on these places of the 33-year cycle (year mod 33). */
    private static final int[] LEAP_PLACES = {1, 5, 9, 13, 17, 22, 26, 30};
    /** 1 Farvardin 1400 fell on 21 March 2021. */
    private static final long NOWRUZ_1400 = LocalDate.of(2021, 3, 21).toEpochDay();

    private final Calendar calendar;

    CalendarFormatter(Calendar calendar) {
        this.calendar = calendar;
    }

    String format() {
        long day = LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).toEpochDay();
        int year = 1400 + (int) Math.floor((day - NOWRUZ_1400) / 365.2422);
        while (nowruz(year) > day) year--;
        while (nowruz(year + 1) <= day) year++;
        // The first six months have 31 days, the next five 30, and Esfand 29 or 30.
        int dayOfYear = (int) (day - nowruz(year));
        int month = dayOfYear < 186 ? dayOfYear / 31 : 6 + (dayOfYear - 186) / 30;
        int dayOfMonth = dayOfYear < 186 ? dayOfYear % 31 : (dayOfYear - 186) % 30;
        return PersianDateUtils.Companion.formatDateSlash(dayOfMonth + 1, month + 1, year);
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
