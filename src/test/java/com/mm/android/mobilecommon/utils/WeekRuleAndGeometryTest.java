package com.mm.android.mobilecommon.utils;

import com.mm.android.mobilecommon.widget.Point2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The summer-time week rules ("Mar Second Sun 02:00") and the region geometry the area editor
 * decides drags with.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekRuleAndGeometryTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day, hour, minute);
        return cal.getTimeInMillis();
    }

    @Test
    public void weekRuleFormatsAndResolvesTheNthAndLastWeekday() {
        // 2026-03-01 is a Sunday, so the 8th is the second Sunday and the 29th the fifth (last).
        assertEquals("Mar Second Sun 02:00", AppUtils.formatWeekTime(at(2026, Calendar.MARCH, 8, 2, 0)));
        assertEquals("Mar Last Sun 03:05", AppUtils.formatWeekTime(at(2026, Calendar.MARCH, 29, 3, 5)));

        long base = at(2026, Calendar.JUNE, 15, 10, 30);
        assertEquals(at(2026, Calendar.MARCH, 8, 2, 0),
                AppUtils.getWeekTimeMs(base, "Mar", "Second", "Sun", "02", "00"));
        // 2026-10-31 is a Saturday: the last Sunday is the 25th.
        assertEquals(at(2026, Calendar.OCTOBER, 25, 3, 0),
                AppUtils.getWeekTimeMs(base, "oct", "last", "sun", "03", "00"));
        // First Monday of February 2026 (the 1st is a Sunday) is the 2nd.
        assertEquals(at(2026, Calendar.FEBRUARY, 2, 0, 0),
                AppUtils.getWeekTimeMs(base, "Feb", "First", "Mon", "00", "00"));

        // Formatting and resolving round-trip.
        long rule = at(2026, Calendar.NOVEMBER, 1, 2, 0);
        String[] parts = AppUtils.formatWeekTime(rule).split("[ :]");
        assertEquals(rule, AppUtils.getWeekTimeMs(base, parts[0], parts[1], parts[2], parts[3], parts[4]));
    }

    @Test
    public void pointInRegionAndEdgeIntersection() {
        List<Point2> square = Arrays.asList(new Point2(0, 0), new Point2(100, 0),
                new Point2(100, 100), new Point2(0, 100));
        assertTrue(GeometryUtils.contains(new Point2(50, 50), square));
        assertFalse(GeometryUtils.contains(new Point2(150, 50), square));
        assertFalse(GeometryUtils.contains(new Point2(50, 50), Arrays.asList(new Point2(0, 0), new Point2(100, 100))));

        // Crossing diagonals meet; edges sharing a vertex touch, which counts; parallel ones don't.
        assertTrue(GeometryUtils.intersects(GeometryUtils.buildEdge(square.get(0), square.get(2)),
                GeometryUtils.buildEdge(square.get(1), square.get(3))));
        assertTrue(GeometryUtils.intersects(GeometryUtils.buildEdge(square.get(0), square.get(1)),
                GeometryUtils.buildEdge(square.get(1), square.get(2))));
        assertFalse(GeometryUtils.intersects(GeometryUtils.buildEdge(square.get(0), square.get(1)),
                GeometryUtils.buildEdge(square.get(3), square.get(2))));
    }
}
