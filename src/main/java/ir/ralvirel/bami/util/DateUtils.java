/*
 * Converts ISO-8601 timestamp strings to Date and converts a Date to a PersianCalendar.
 */
package ir.ralvirel.bami.util;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
	public static final Date parseIsoDate(String isoTime) {
		final SimpleDateFormat sdf
				= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZZ", Locale.ENGLISH);
		try {
			// Cuts the fractional seconds to their first three digits, so ".123456" becomes
			// ".123". Failure returns null, and a null input throws.
			return sdf.parse(isoTime.replaceFirst("(\\.\\d{3})\\d+", "$1"));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static final PersianCalendar toPersianDate(Date date) {
		// Returns null for a null date.
		return date != null? new PersianCalendar(date.getTime()) : null;
	}

}
