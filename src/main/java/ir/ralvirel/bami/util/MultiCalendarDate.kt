package ir.ralvirel.bami.util

import ir.ralvirel.bami.util.misc.PersianDateUtils

/**
 * Convert and show date information in Gregorian, Julian, and Iranian
 * @constructor Create a date from a "year-month-day..." Gregorian date string
 */
class MultiCalendarDate(date: String) {
    private var iranianYear = 0
    private var iranianMonth = 0
    private var iranianDay = 0
    private var gregorianYear = 0
    private var gregorianMonth = 0
    private var gregorianDay = 0
    private var julianYear = 0
    private var julianMonth = 0
    private var julianDay = 0
    private var leapYearNum = 0

    // extra fields
    private var julianDayNumber = 0
    // day in March on which Farvardin 1 falls
    private var leapSubCycleStartGregorianYear = 0

    /**
     * Set date from numbers
     * @param gy Numeric Gregorian Year
     * @param gm Gregorian Month
     * @param gd Gregorian Day
     */
    fun setDate(gy: Int, gm: Int, gd: Int) {
        gregorianYear = gy
        gregorianMonth = gm
        gregorianDay = gd
        julianDayNumber = computeJulianDayFromGregorianDate(gy, gm, gd)
        computeIranianDate()
        computeJulianDate()
        computeGregorianDate() // equivalent date
    }

    fun getWeekdayIndex(): Int {
        return julianDayNumber % 7
    }
    val weekdayName: String
        get() {
            val weekDays = arrayOf(
                "دوشنبه",
                "سه شنبه",
                "چهارشنبه",
                "پنجشنبه",
                "جمعه",
                "شنبه",
                "یکشنبه"
            )
            return weekDays[getWeekdayIndex()]
        }

    /**
     * Format output
     * @return Gregorian date
     */
    fun formatGregorian(): String {
        return "$gregorianYear/$gregorianMonth/$gregorianDay"
    }

    /**
     * Format output
     * @return Iranian date
     */
    fun formatIranian(): String {
        return PersianDateUtils.toPersianDigits(iranianYear.toString()) +
                "/" + PersianDateUtils.toPersianDigits(iranianMonth.toString()) +
                "/" + PersianDateUtils.toPersianDigits(iranianDay.toString())
    }

    /**
     * Format output
     * @return Formatted Julian date
     */
    fun formatJulian(): String {
        return "$julianYear/$julianMonth/$julianDay"
    }

    init {
        val parts = date.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        parts[2] = parts[2].substring(0, 2)
        setDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
    }

    /**
     * Computes leapYearNum (0 in a leap year) and the day in March on which Farvardin 1 of iranianYear falls,
     * from the break years of the Iranian 33-year leap cycles
     */
    private fun computeLeapYearMonth() {
        /**
         * Break years of the leap cycles
         */
        val leap = intArrayOf(
            -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394,
            2456, 3178
        )

        // Gregorian year in which iranianYear begins
        gregorianYear = iranianYear + 621
        var leapMinusMinusCnt = -14
        var j = leap[0]
        var jm = 0
        var leapJ = 0
        var leapIndex = 1
        do {
            leapJ = leap[leapIndex]
            jm = leapJ - j
            if (iranianYear >= leapJ) {
                leapMinusMinusCnt += jm / 33 * 8 + jm % 33 / 4
                j = leapJ
            }
        } while (++leapIndex < 20 && iranianYear >= leapJ)
        val b = iranianYear - j
        leapMinusMinusCnt += b / 33 * 8 + (b % 33 + 3) / 4
        if (jm % 33 == 4) {
            if (jm - b == 4) {
                leapMinusMinusCnt++
            }
        }
        leapSubCycleStartGregorianYear = leapMinusMinusCnt + 20 - (gregorianYear / 4 - (gregorianYear / 100 + 1) * 3 / 4 - 150)

        /**
         * Correction factor for last year of each leap year sub cycle
         */
        val cf = jm - b
        /**
         * calculate remainder of the year in the leap year sub cycle
         */
        var rem: Int
        rem = if (cf < 6) {
            b - jm + (jm + 4) / 33 * 33
        } else {
            b
        }
        rem = (rem + 1) % 33 - 1
        // now leapYearNum == 0 if it is a leap year
        leapYearNum = rem % 4
        if (leapYearNum == -1) {
            leapYearNum = 4
        }
    }

    private fun computeGregorianDate() {
        val Gj = julianDayNumber
        val r = Gj * 4 + 139361631 + ((Gj * 4 + 183187720) / 146097 * 3 / 4 * 4 - 3908)
        val x4 = r % 1461 / 4
        val x5 = 308 + 5 * x4
        gregorianDay = x5 % 153 / 5 + 1
        gregorianMonth = x5 / 153 % 12 + 1
        gregorianYear = r / 1461 - 100100 + (8 - gregorianMonth) / 6
    }

    private fun computeIranianDate() {
        computeGregorianDate()
        iranianYear = gregorianYear - 621
        computeLeapYearMonth()
        val farvardin1 = computeJulianDayFromGregorianDate(gregorianYear, 3, leapSubCycleStartGregorianYear)
        if (julianDayNumber - farvardin1 >= 0) {
            val dayOfFarvardin1 = julianDayNumber - farvardin1
            if (dayOfFarvardin1 <= 185) {
                iranianMonth = 1 + dayOfFarvardin1 / 31
                iranianDay = dayOfFarvardin1 % 31 + 1
            } else {
                iranianMonth = 7 + (dayOfFarvardin1 - 186) / 30
                iranianDay = (dayOfFarvardin1 - 186) % 30 + 1
            }
        } else {
            iranianYear--
            var dayOfFarvardin1 = julianDayNumber - farvardin1 + 179
            if (leapYearNum == 1) {
                dayOfFarvardin1++
            }
            iranianMonth = 7 + dayOfFarvardin1 / 30
            iranianDay = dayOfFarvardin1 % 30 + 1
        }
    }

    private fun computeJulianDate() {
        val a = 100100
        val b = julianDayNumber
        val r = b * 4 + 139361631
        val x4 = r % 1461 / 4
        val x5 = 308 + 5 * x4
        julianDay = x5 % 153 / 5 + 1
        julianMonth = x5 / 153 % 12 + 1
        val zlm6 = 8 - julianMonth
        julianYear = r / 1461 - a + zlm6 / 6
    }

    /**
     * Compute Julian Day Number From Gregorian Date
     * @param gy gregorianYear
     * @param gm gregorianMonth
     * @param gd gregorianDate
     */
    private fun computeJulianDayFromGregorianDate(gy: Int, gm: Int, gd: Int): Int {
        val monthShift = (gm - 8) / 6
        return (gy + monthShift + 100100) * 1461 / 4 + ((gm + 9) % 12 * 153 + 2) / 5 + gd - 34840408 -
                (gy + 100100 + monthShift) / 100 * 3 / 4 + 752
    }

    override fun toString(): String {
        return weekdayName + ", Gregorian:[" + formatGregorian() + "], Julian:[" + formatJulian() +
                "], Iranian:[" + formatIranian() + "]"
    }
}
