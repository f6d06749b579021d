/*
 * Extends MvpPresenter with time-range checks and setters, a selected index, a Dst flag with its
 * getter and setter, two Calendar getters and two picker calls.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

import java.util.Calendar;

public interface DateRangeView extends MvpPresenter {
   /**
    * Takes the range as four ints, hour then minute for each end, and answers with a boolean.
    */
   boolean isValidTimeRange(int startHour, int startMinute, int endHour, int endMinute);

   boolean checkOverlap();

   void setTimeRange(int startHour, int startMinute, int endHour, int endMinute);

   void setWeekEnabled(boolean enabled);

   void resetTime();

   int getSelectedIndex();

   void setSelectedIndex(int index);

   boolean isDstEnabled();

   void setDstEnabled(boolean enabled);

   Calendar getStartCalendar();

   Calendar getEndCalendar();

   void showTimePicker();

   void showDatePicker();
}
