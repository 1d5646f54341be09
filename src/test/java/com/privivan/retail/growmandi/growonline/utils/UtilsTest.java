package com.privivan.retail.growmandi.growonline.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Before
    public void englishLocale() {
        // "Mar" and "AM" depend on the default locale; US keeps them in English.
        Locale.setDefault(Locale.US);
    }

    /** Order dates on the order history rows. */
    @Test
    public void orderDateIsRewrittenForDisplay() {
        // "hh" is the 12-hour field, so 02:30:00 becomes "02:30 AM".
        assertEquals("05 Mar,21 02:30 AM",
                Utils.parseDateTimeChange("05-03-2021 02:30:00", "dd-MM-yyyy hh:mm:ss", "dd MMM,yy hh:mm a"));
        // Input that cannot be parsed comes back unchanged rather than failing.
        assertEquals("not a date", Utils.parseDateTimeChange("not a date", "dd-MM-yyyy hh:mm:ss", "dd MMM,yy hh:mm a"));
    }

    /** "Latest rate" sorting compares the hour and minute of each arrival date. */
    @Test
    public void arrivalDateGivesHourAndMinute() {
        // The input uses the "yyyy-MM-dd HH:mm:ss" form.
        Date date = Utils.parseDateToddMMyyyyForLatestRateUpdated("2021-03-05 09:45:00");
        assertEquals(9, Utils.getHourOfDay(date));
        assertEquals(45, Utils.getMinuteOfDay(date));
        Date late = Utils.parseDateToddMMyyyyForLatestRateUpdated("2020-01-01 18:05:00");
        // 18 shows the hour is read on a 24-hour clock; the minute 05 comes back as 5.
        assertEquals(18, Utils.getHourOfDay(late));
        assertEquals(5, Utils.getMinuteOfDay(late));
    }

    /** Nearest-first sorting and the "(12.5 Km)" label. */
    @Test
    public void distanceIsInKilometres() {
        // The same point gives exactly zero, so the tolerance is 0.
        assertEquals(0.0, Utils.getDistanceFromLatLong(18.5204, 73.8567, 18.5204, 73.8567), 0.0);
        // Pune to Mumbai, about 120 km in a straight line
        assertEquals(120.2, Utils.getDistanceFromLatLong(18.5204, 73.8567, 19.0760, 72.8777), 0.1);
        // Swapping the two points must give exactly the same distance.
        assertEquals(Utils.getDistanceFromLatLong(19.0760, 72.8777, 18.5204, 73.8567),
                Utils.getDistanceFromLatLong(18.5204, 73.8567, 19.0760, 72.8777), 0.0);
    }

    /** The shipping address form refuses a missing or malformed e-mail. */
    @Test
    public void emailCheck() {
        assertTrue(Utils.isValidEmail("farmer@example.com"));
        // An empty string is refused as well as malformed addresses.
        assertFalse(Utils.isValidEmail(""));
        assertFalse(Utils.isValidEmail("farmer@"));
        assertFalse(Utils.isValidEmail("farmer example.com"));
    }
}
