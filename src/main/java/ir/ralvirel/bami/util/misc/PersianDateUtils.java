package ir.ralvirel.bami.util.misc;

import android.content.Context;

import ir.ralvirel.bami.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

/**
    An object to hold various utility functions for formatting and parsing Persian dates and numbers.
*/
public final class PersianDateUtils {
    public static final PersianDateFormatter Companion = new PersianDateFormatter(null);

    // Kotlin callers write PersianDateUtils.x(...) as on an object; these pass the call to Companion.
    public static String toPersianDigits(String input) { return Companion.toPersianDigits(input); }
    public static String convertEnglishToPersian(String input) { return Companion.toPersianDigits(input); }
    public static String toEnglishDigits(String input) { return Companion.toEnglishDigits(input); }
    public static boolean isNumeric(String str) { return Companion.isNumeric(str); }
    public static String formatDuration(long millis) { return Companion.formatDuration(millis); }
    public static String formatDateSlash(int day, int month, int year) { return Companion.formatDateSlash(day, month, year); }

    /**
        Object containing utility functions for formatting and parsing Persian dates and numbers.
    */
    public static final class PersianDateFormatter {
        private PersianDateFormatter() {
        }

        /**
             Parses a date string in the format "YYYY-MM-DD" into a list of integers.
             @param input [String] The date string to parse (e.g., "1403-07-22").
             @return [List] of [Int] with the parts that could be parsed if the string has three parts,
             otherwise an empty mutable list.
        */
        public final List<Integer> parseDateParts(String input) {
            // An empty input gives an empty list without splitting.
            if (input.length() == 0) {
                return new ArrayList();
            }
            // Limit 0 means no limit, so "1403-07-22-1" splits into four parts and returns an
            // empty list.
            List dateParts = StringsKt.split(input, new String[]{"-"}, false, 0);
            List result = new ArrayList();
            if (dateParts.size() == 3) {
                int index = 0;
                for (Object numStr : dateParts) {
                    int index2 = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String numStr2 = (String) numStr;
                    try {
                        // Parts that fail to parse are skipped, so the result can have fewer than
                        // three entries. For example, "1403-x-22" gives [1403, 22]. Callers must
                        // check the size.
                        result.add(Integer.valueOf(Integer.parseInt(numStr2)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    index = index2;
                }
                return result;
            }
            return new ArrayList();
        }

        /**
             Converts English digits (0-9) in a string to their Persian equivalents.
             @param input [String] The string containing English digits.
             @return [String] with Persian digits.
        */
        public final String toPersianDigits(String input) {
            // Only ASCII 0-9 are mapped to U+06F0..U+06F9; every other character passes through
            // unchanged.
            return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(input, '0', '\u06f0', false), '1', '\u06f1', false), '2', '\u06f2', false), '3', '\u06f3', false), '4', '\u06f4', false), '5', '\u06f5', false), '6', '\u06f6', false), '7', '\u06f7', false), '8', '\u06f8', false), '9', '\u06f9', false);
        }

        /**
            Converts Persian digits in a string to their English equivalents (0-9).
            @param input [String] The string containing Persian digits.
            @return [String] with English digits.
        */
        public final String toEnglishDigits(String input) {
            // Only U+06F0..U+06F9 are mapped back; Arabic-Indic digits U+0660..U+0669 are left as
            // they are.
            return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(input, '\u06f0', '0', false), '\u06f1', '1', false), '\u06f2', '2', false), '\u06f3', '3', false), '\u06f4', '4', false), '\u06f5', '5', false), '\u06f6', '6', false), '\u06f7', '7', false), '\u06f8', '8', false), '\u06f9', '9', false);
        }

        /**
             Formats a duration in milliseconds into a "MM:SS" string.
             @param millis [Long] The duration in milliseconds.
             @return [String] representing the duration in "MM:SS" format.
        */
        public final String formatDuration(long millis) {
            // Minutes are not wrapped at 60. For example, 125000 ms gives "02:05", and 3600000 ms
            // gives "60:00".
            long minutes = millis / 60000;
            long seconds = millis % 60000 / 1000;
            // Padding checks the string length, so a single digit gets a leading zero.
            String minuteString = String.valueOf(minutes).length() == 1 ? "0" + minutes : String.valueOf(minutes);
            if (String.valueOf(seconds).length() == 1) {
                return minuteString + ":0" + seconds;
            }
            return minuteString + ":" + seconds;
        }

        /**
             Formats a Persian date into a string using a slash as a separator.
             @param day [Int] The day of the Persian date.
             @param month [Int] The month of the Persian date.
             @param year [Int] The year of the Persian date.
             @return [String] in the format "year/month/day".
        */
        public final String formatDateSlash(int day, int month, int year) {
            return year + "/" + month + "/" + day;
        }

        /**
             Formats a Persian date into a string using dashes
             and ensures leading zeros for single-digit month and day.
             @param day [Int] The day of the Persian date.
             @param month [Int] The month of the Persian date.
             @param year [Int] The last two digits of the year, which get the prefix "13".
             @return [String] in the format "13yy-mm-dd".
        */
        public final String formatDateDash(int day, int month, int year) {
            // Pads to two digits. For example, day 5, month 3 and year 2 give "1302-03-05".
            String dayString = day < 10 ? "0" + day : String.valueOf(day);
            String monthString = month < 10 ? "0" + month : String.valueOf(month);
            // Years 10 to 99 get "13" directly, so 99 gives "1399".
            String yearString = year < 10 ? "130" + year : "13" + year;
            return yearString + "-" + monthString + "-" + dayString;
        }

        /**
             Gets the Persian digit string for each day number (1-31).
             @return [Array] of [String] representing the Persian digit for each day.
        */
        public final String[] getDayNumbers() {
            // Index 0 holds day 1 and index 30 holds day 31.
            String[] days = new String[31];
            int i = 0;
            while (i <= 30) {
                int day = i + 1;
                days[i] = toPersianDigits(String.valueOf(day));
                i = day;
            }
            return days;
        }

        /**
             Formats an integer with Persian digits.
             @param number [Int] The integer to format.
             @return [String] The formatted integer string.
        */
        public final String formatNumber(int number) {
            return formatNumberLocalized(null, number);
        }

        /**
             Formats an integer into a localized Persian string using the number format resource.
             @param context [Context]
             @param number [Int] The integer to format.
             @return [String] The formatted number.
        */
        public final String formatNumberLocalized(Context context, int number) {
            // Passing null as the context makes formatNumber fall back to a plain "%d" pattern.
            return formatNumberWithResource(context, number, R.string.number_format);
        }

        /**
             Formats an integer using a localized string resource (which may contain %d)
             and ensures Persian digits are used if necessary.
             @param context [Context]
             @param number [Int] The integer to format.
             @param stringResId [Int] The resource ID of the string containing the format specifier (e.g., %d).
             @return [String] The formatted string.
            */
        public final String formatNumberWithResource(Context context, int number, int stringResId) {
            String pattern;
            Locale locale = new Locale("fa");
            if (context == null) {
                // Without a context the resource is not read, and the number alone is formatted.
                pattern = "%d";
            } else {
                pattern = context.getString(stringResId);
            }
            // Formatter prints %d with the fa locale's zero digit, so the digits follow that
            // locale rather than the device default.
            return String.format(locale, pattern, Arrays.copyOf(new Object[]{number}, 1));
        }

        /**
             * Checks if the given string can be parsed as a number.
             *
             * @param str The input string
             * @return true if the string parses as a double, false otherwise
             */
        public final boolean isNumeric(String str) {
            boolean result = false;
            try {
                // parseDouble trims whitespace and accepts "NaN", "Infinity", hex like "0x1p3" and
                // suffixes like "1d". A null str throws NullPointerException, which is not caught.
                Double.parseDouble(str);
                result = true;
            } catch (NumberFormatException nfe) {}
            return result;
        }

        /**
             An array of Persian month names.
             @property monthNames [Array] of [String]
        */
        public final String[] getMonthNames() {
            // A new array of 12 names is built on each call, so callers may modify the result.
            String[] months = {"\u0641\u0631\u0648\u0631\u062f\u06cc\u0646", "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631", "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631", "\u0645\u0647\u0631", "\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631", "\u062f\u06cc", "\u0628\u0647\u0645\u0646", "\u0627\u0633\u0641\u0646\u062f"};
            return months;
        }

        /**
             Year labels in Persian digits from 1301 up to the given year.
             @param lastYear [Int] The last year to include.
             @return [Array] of [String]
        */
        public final String[] getYearDayLabels(int lastYear) {
            String persianNumberString;
            String yearPrefix;
            // A lastYear of exactly 1300 gives an empty array. Anything lower gives a negative
            // size and throws NegativeArraySizeException.
            int calcCount = lastYear - 1300;
            String[] yearDays = new String[calcCount];
            for (int i = 0; i < calcCount; i++) {
                if (i + 1 >= 10) {
                    yearPrefix = "\u06f1";
                    persianNumberString = toPersianDigits(String.valueOf(i + 301));
                } else {
                    yearPrefix = "\u06f1\u06f3\u06f0";
                    persianNumberString = toPersianDigits(String.valueOf(i + 1));
                }
                // Entry i reads 1301+i in Persian digits. For
                // example, lastYear 1350 gives 50 labels, the first being 1301.
                yearDays[i] = yearPrefix + persianNumberString;
            }
            return yearDays;
        }

        public PersianDateFormatter(DefaultConstructorMarker marker) {
            this();
        }
    }
}
