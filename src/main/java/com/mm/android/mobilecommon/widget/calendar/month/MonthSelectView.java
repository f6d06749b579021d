/*
 * A caller sets the year through setMonthParams, the selected months and the colour set, the min
 * and current bounds, and the listener. onMeasure sizes a title band plus four rows, and onDraw
 * paints each month according to its selection and bounds. A tap goes from onTouchEvent to monthAt
 * and then isEnabled, and freeColor picks the colour before the listener is called. The view never
 * adds the tapped month to its own map, so the caller decides what becomes selected.
 */
package com.mm.android.mobilecommon.widget.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.mobilecommon.widget.calendarutil.CalendarUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One page of the month selector: the year as a title over its twelve months in a grid of four
 * rows by three columns. Months outside [min, current] are greyed out and can't be tapped;
 * selected months are drawn on a disc of their color, and a tap on an enabled month is reported
 * to the listener as a {@link SelectedMonth} carrying a color no other selected month uses.
 */
public class MonthSelectView extends View {

    /**
     * Receives this page and a fresh SelectedMonth. This view does not store that month itself.
     */
    public interface OnDayClickListener {
        void onDayClick(MonthSelectView view, SelectedMonth day);
    }

    private static final int COLUMNS = 3;
    private static final int ROWS = 4;
    /**
     * Disc colour for the fixed current and last months, and for any selected month whose colour
     * is 0.
     */
    private static final int FIXED_MONTH_COLOR = Color.parseColor("#bbbbbb");

    private final TypedArray styledAttributes;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int year;
    private int weekStart;
    /**
     * Keyed by CalendarUtils.monthKey. onDraw looks months up with the same key built from a new
     * SelectedMonth of this page's year and month.
     */
    private Map<String, SelectedMonth> selectedMonths = new HashMap<>();
    /**
     * The iteration order of this set decides which unused colour freeColor offers first.
     */
    private Set<Integer> selectedColors;
    private Calendar currentCalendar;
    private Calendar minCalendar;
    private OnDayClickListener onDayClickListener;

    public MonthSelectView(Context context, TypedArray styledAttributes) {
        super(context);
        this.styledAttributes = styledAttributes;
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(16 * density);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(Color.BLACK);
        // Applies the defaults, so a new page starts at the current year with Monday as week
        // start.
        reset();
    }

    /** Clears the page's parameters before it is bound to another year. */
    public void reset() {
        year = Calendar.getInstance().get(Calendar.YEAR);
        weekStart = Calendar.MONDAY;
        // Assigns a new map instead of clearing the old one, so a map handed in through
        // setSelectedMonthList is not emptied. The colours, bounds and listener are left as they
        // were.
        selectedMonths = new HashMap<>();
    }

    /** Reads "year" and "week_start" from the drawing parameters. */
    public void setMonthParams(HashMap<String, Integer> params) {
        // A key missing from params keeps the previous value.
        if (params.containsKey("year")) {
            year = params.get("year");
        }
        if (params.containsKey("week_start")) {
            weekStart = params.get("week_start");
        }
    }

    public void setSelectedMonthList(Map<String, SelectedMonth> selectedMonths) {
        this.selectedMonths = selectedMonths;
    }

    public void setSelectedColors(Set<Integer> selectedColors) {
        this.selectedColors = selectedColors;
    }

    public void setCurrentCalendar(Calendar currentCalendar) {
        this.currentCalendar = currentCalendar;
    }

    public void setMinCalendar(Calendar minCalendar) {
        this.minCalendar = minCalendar;
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    private float titleHeight() {
        // The title band is 2.5 times the title text size. At 32px text that is 80px.
        return titlePaint.getTextSize() * 2.5f;
    }

    /** Whether the month lies between the min and the current month, both included. */
    boolean isEnabled(int month) {
        // year * 12 + month puts months from different years on one scale. March 2023 is 24278 and
        // December 2022 is 24275, so the comparison works across the year boundary. A null
        // calendar leaves that side unbounded.
        int key = year * 12 + month;
        if (minCalendar != null && key < minCalendar.get(Calendar.YEAR) * 12 + minCalendar.get(Calendar.MONTH)) {
            return false;
        }
        return currentCalendar == null || key <= currentCalendar.get(Calendar.YEAR) * 12 + currentCalendar.get(Calendar.MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec. Each of the four rows gets 3.5 times the month text size,
        // so 28px text gives 98px rows plus the title band.
        int height = (int) (titleHeight() + ROWS * textPaint.getTextSize() * 3.5f);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = (getHeight() - titleHeight()) / ROWS;
        // The year's baseline sits at 60% of the title band's height.
        canvas.drawText(String.valueOf(year), getWidth() / 2f, titleHeight() * 0.6f, titlePaint);
        // At 35% of the shorter cell side, the disc's diameter is 70% of that side, so it stays
        // inside its cell.
        float radius = Math.min(cellWidth, cellHeight) * 0.35f;
        for (int month = 0; month < 12; month++) {
            // month % 3 gives the column and month / 3 gives the row. Month 7 (August) lands in
            // column 1, row 2.
            float cx = cellWidth * (month % COLUMNS) + cellWidth / 2;
            float cy = titleHeight() + cellHeight * (month / COLUMNS) + cellHeight / 2;
            SelectedMonth selected = new SelectedMonth(year, month);
            // The current and previous months by the device clock always get a disc, whether or
            // not they are in the map.
            boolean fixed = selected.isThisMonth() || selected.isLastMonth();
            SelectedMonth chosen = selectedMonths == null ? null : selectedMonths.get(CalendarUtils.monthKey(selected));
            if (fixed || chosen != null) {
                discPaint.setColor(chosen != null && chosen.getColor() != 0 ? chosen.getColor() : FIXED_MONTH_COLOR);
                canvas.drawCircle(cx, cy, radius, discPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                // Months without a disc are black when tappable and light grey when outside the
                // min-to-current range.
                textPaint.setColor(isEnabled(month) ? Color.BLACK : Color.LTGRAY);
            }
            // Offsets the baseline by half of ascent plus descent so the number sits centred on
            // the disc.
            canvas.drawText(String.valueOf(month + 1), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    /** The month (0..11) under the point, or -1 outside the grid. */
    int monthAt(float x, float y) {
        if (y < titleHeight() || x < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        // With height 480 and a title band of 80, rows are 100px tall. y = 305 gives row 2, and
        // with x in the middle column that is month 7.
        int row = (int) ((y - titleHeight()) / ((getHeight() - titleHeight()) / ROWS));
        return row * COLUMNS + column;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP reports a tap. Returning true for every action keeps the gesture coming
        // to this view so the UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int month = monthAt(event.getX(), event.getY());
            if (month >= 0 && month < 12 && isEnabled(month) && onDayClickListener != null) {
                SelectedMonth day = new SelectedMonth(year, month);
                // The colour is chosen before the listener sees the month. It is 0 when every
                // colour is already carried.
                day.setColor(freeColor());
                onDayClickListener.onDayClick(this, day);
            }
        }
        return true;
    }

    /** A color of the set that no selected month carries yet, or 0 when all are taken. */
    private int freeColor() {
        if (selectedColors == null) {
            return 0;
        }
        // Returns the first colour in iteration order that no selected month carries.
        for (Integer color : selectedColors) {
            boolean used = false;
            if (selectedMonths != null) {
                for (SelectedMonth m : selectedMonths.values()) {
                    used |= m.getColor() == color;
                }
            }
            if (!used) {
                return color;
            }
        }
        return 0;
    }
}
