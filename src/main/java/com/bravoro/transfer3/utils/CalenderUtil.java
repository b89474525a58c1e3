/*
 * Every Calendar made here is a UTC midnight, so addDays moves by calendar days and daysBetween
 * divides an exact multiple of DAY_MILLIS. format reads the fields back as year-month-day with the
 * month made 1-based.
 */
package com.bravoro.transfer3.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/** The date calculator's day rules, on whole UTC days so that no clock change moves a day. */
public class CalenderUtil {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /** month counts from 0, as DatePicker gives it. */
    public static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear drops the current time the new calendar starts with, leaving midnight on the set
        // day.
        c.clear();
        c.set(year, month, dayOfMonth);
        return c;
    }

    public static Calendar today() {
        // Today's fields are read in the device's zone, then rebuilt as a UTC day.
        Calendar now = Calendar.getInstance();
        return day(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public static Calendar addDays(Calendar date, int days) {
        Calendar c = (Calendar) date.clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    public static long daysBetween(Calendar a, Calendar b) {
        // Example: two days three apart differ by 3 × 86,400,000 ms, giving 3; the order of a and
        // b does not matter.
        return Math.abs(b.getTimeInMillis() - a.getTimeInMillis()) / DAY_MILLIS;
    }

    public static String format(Calendar c) {
        return String.format(Locale.US, "%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }
}
