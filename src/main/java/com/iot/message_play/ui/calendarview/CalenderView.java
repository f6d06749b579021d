package com.iot.message_play.ui.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.iot.message_play.R;
import com.iot.message_play.ui.TimeChooseYearMonthDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * A month of days (the record page's calendar): the month's title between the previous and next
 * month arrows, over {@link CalendarAdapter}'s grid, whose days with records carry a mark. A tap
 * on the title opens {@link TimeChooseYearMonthDialog}, whose choice shows that month. The
 * listener hears of a picked day and of each month shown.
 */
public class CalenderView extends LinearLayout implements CalendarAdapter.OnDateClickListener, View.OnClickListener {

    public interface ClickListener {
        /** A day was tapped (only today and days before it take taps). */
        void onDateClick(Calendar day);

        /** Another month is shown; its days' marks are to be fetched. */
        void onMonthChange(Calendar month);
    }

    private final CalendarAdapter adapter;
    private final TextView monthTitle;
    private ClickListener clickListener;

    public CalenderView(Context context) {
        this(context, null);
    }

    public CalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lc_message_play_calenderview, this, true);
        monthTitle = findViewById(R.id.date_view_month);
        monthTitle.setOnClickListener(this);
        findViewById(R.id.iv_last_month).setOnClickListener(this);
        findViewById(R.id.iv_next_month).setOnClickListener(this);
        adapter = new CalendarAdapter(context, firstOfMonth(Calendar.getInstance()));
        adapter.setOnClickDateListener(this);
        ((GridView) findViewById(R.id.gv_calendar)).setAdapter(adapter);
        showTitle();
    }

    public void setClickLinstener(ClickListener listener) {
        clickListener = listener;
    }

    public Calendar getDate() {
        return adapter.getCurrentCalendar();
    }

    /** Shows the month of the given date. */
    public void setDate(Calendar calendar) {
        adapter.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        showTitle();
    }

    public void setCurrentMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        setDate(calendar);
    }

    public void setSelectedDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        adapter.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    /** Clears the marks. */
    public void reset() {
        adapter.setMarkedDays(new boolean[0]);
    }

    /** Marks the month's days: marks[0] is the 1st. */
    public void setMask(boolean[] marks) {
        adapter.setMarkedDays(marks);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDateClick(int position) {
        CalendarDay2 day = (CalendarDay2) adapter.getItem(position);
        if (clickListener != null && day != null) {
            clickListener.onDateClick(day.getCalendar());
        }
    }

    @Override
    public void onClick(View v) {
        Calendar month = (Calendar) getDate().clone();
        if (v.getId() == R.id.date_view_month) {
            showYearMonthDialog(month);
            return;
        }
        month.add(Calendar.MONTH, v.getId() == R.id.iv_last_month ? -1 : 1);
        if (month.after(Calendar.getInstance())) {
            return;
        }
        showMonth(month);
    }

    /** The year-month wheels, set on the month shown, over the calendar; confirming shows the chosen month. */
    private void showYearMonthDialog(Calendar month) {
        final TimeChooseYearMonthDialog dialog = new TimeChooseYearMonthDialog();
        dialog.setSelectedYear(month.get(Calendar.YEAR));
        dialog.setSelectedMonth(month.get(Calendar.MONTH) + 1);
        // the sheet covers the calendar at least, so the wheels show their items
        dialog.setMinHeight(getHeight());
        dialog.setConfirmButtonClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(dialog.getSelectedYear(), dialog.getSelectedMonth() - 1, 1);
            showMonth(chosen);
            dialog.dismiss();
        });
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "TimeChooseYearMonthDialog");
    }

    private void showMonth(Calendar month) {
        setDate(month);
        if (clickListener != null) {
            clickListener.onMonthChange((Calendar) getDate().clone());
        }
    }

    private void showTitle() {
        Calendar shown = getDate();
        monthTitle.setText(String.format(Locale.US, "%04d-%02d", shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1));
    }

    private static Calendar firstOfMonth(Calendar calendar) {
        calendar.set(Calendar.DATE, 1);
        return calendar;
    }
}
