package com.mm.android.mobilecommon.widget.calendar.month;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A month picked in the month selector, with the color it is marked in. Month uses
 * java.util.Calendar numbering (January is 0). The current and the previous month count as fixed
 * selections.
 */
public class SelectedMonth implements Serializable {

    private final int year;
    private final int month;
    private int color;

    public SelectedMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isThisMonth() {
        return isMonthsAgo(0);
    }

    public boolean isLastMonth() {
        return isMonthsAgo(1);
    }

    private boolean isMonthsAgo(int months) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -months);
        return cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) == month;
    }
}
