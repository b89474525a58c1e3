/*
 * Checks CalenderUtil's day arithmetic across month ends, year ends and leap years; months given
 * to day are zero-based, so day(2026, 0, 31) plus one day is 2026-02-01.
 */
package com.bravoro.transfer3.utils;

import static com.bravoro.transfer3.utils.CalenderUtil.addDays;
import static com.bravoro.transfer3.utils.CalenderUtil.day;
import static com.bravoro.transfer3.utils.CalenderUtil.daysBetween;
import static com.bravoro.transfer3.utils.CalenderUtil.format;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalenderUtilTest {

    @Test
    public void monthAndYearEndsAndLeapDay() {
        assertEquals("2026-02-01", format(addDays(day(2026, 0, 31), 1)));
        assertEquals("2026-04-30", format(addDays(day(2026, 4, 1), -1)));
        assertEquals("2027-01-01", format(addDays(day(2026, 11, 31), 1)));
        assertEquals("2025-12-31", format(addDays(day(2026, 0, 1), -1)));
        // 2024 is a leap year, so February 28 plus one day is February 29, while in 2023 it rolls
        // to March 1.
        assertEquals("2024-02-29", format(addDays(day(2024, 1, 28), 1)));
        assertEquals("2023-03-01", format(addDays(day(2023, 1, 28), 1)));
        assertEquals("2024-02-29", format(addDays(day(2024, 2, 1), -1)));
        // The count does not depend on order: 2024-01-01 back to 2023-01-01 gives 365, and March 1
        // back to February 1 in leap year 2024 gives 29.
        assertEquals(366, daysBetween(day(2024, 0, 1), day(2025, 0, 1)));
        assertEquals(365, daysBetween(day(2024, 0, 1), day(2023, 0, 1)));
        assertEquals(29, daysBetween(day(2024, 2, 1), day(2024, 1, 1)));
    }
}
