/*
 * Shows a bottom-anchored dialog where the user picks the weekdays a schedule repeats on, either
 * by toggling single days or through the repeat-once and every-day shortcuts. The chosen days live
 * in mRepeat as numbers 0–6. Every click rebuilds or replaces that list, then initRepeat redraws
 * all seven day toggles and both shortcut marks from it, which keeps the list and the views in
 * step. Confirm hands the current list to the registered listener without closing the dialog, and
 * cancel closes it. The views are bound in onCreate, so setRepeat must not run before the dialog
 * is created.
 */
package com.mm.android.robot.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mm.android.robot.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AppointRepeatDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The list set through setRepeat is stored as given rather than copied; the repeat-once and
     * every-day buttons replace it with a new list instead of changing it. Passing null is allowed.
     */
    private List<Integer> mRepeat = new ArrayList<>();

    /**
     * One toggle per weekday; the selected state of these views is what getWeekRepeat reads back
     * after a day is tapped.
     */
    private TextView mWeekSunTv, mWeekMonTv, mWeekTuesTv, mWeekWedTv, mWeekThurTv, mWeekFriTv, mWeekSatTv;
    private TextView mRepeatOnlyTv, mRepeatEverydayTv;
    /**
     * Check marks beside the two shortcuts; initRepeat shows at most one of them, and neither when
     * some but not all days are picked.
     */
    private ImageView mRepeatOnlySelectedIv, mRepeatEverydaySelectedIv;

    /**
     * Stays null until setOnCheckedChangeListener is called; while it is null, confirm only
     * reports the click to analytics.
     */
    private RepeatSelectedListener mListener;

    public AppointRepeatDialog(@NonNull Context context) {
        // Uses the bottom dialog style when no theme is given.
        this(context, R.style.BottomDialogTheme);
    }

    public AppointRepeatDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    // Days are numbered 0 (Sunday) to 6 (Saturday).
    private List<Integer> getWeekRepeat() {
        // Reads the toggles in a fixed order, so the result is ascending and has no duplicates;
        // for example, Monday and Friday selected gives [1, 5].
        List<Integer> repeat = new ArrayList<>();

        if (mWeekSunTv.isSelected()) {
            repeat.add(0);
        }

        if (mWeekMonTv.isSelected()) {
            repeat.add(1);
        }

        if (mWeekTuesTv.isSelected()) {
            repeat.add(2);
        }

        if (mWeekWedTv.isSelected()) {
            repeat.add(3);
        }

        if (mWeekThurTv.isSelected()) {
            repeat.add(4);
        }

        if (mWeekFriTv.isSelected()) {
            repeat.add(5);
        }

        if (mWeekSatTv.isSelected()) {
            repeat.add(6);
        }

        return repeat;

    }

    /**
     * Clears every toggle and mark first and then redraws from mRepeat, so it can be called again
     * with any list. Null or empty shows the repeat-once mark. Exactly seven entries counts as
     * every day, judged by size alone. Otherwise each entry from 0 to 6 selects its day, and any
     * other value is ignored.
     */
    private void initRepeat() {
        resetView();
        if(mRepeat == null || mRepeat.size() == 0) {
            mRepeatOnlySelectedIv.setVisibility(View.VISIBLE);
        } else if (mRepeat.size() == 7) {
            mRepeatEverydaySelectedIv.setVisibility(View.VISIBLE);
            mWeekMonTv.setSelected(true);
            mWeekTuesTv.setSelected(true);
            mWeekWedTv.setSelected(true);
            mWeekThurTv.setSelected(true);
            mWeekFriTv.setSelected(true);
            mWeekSatTv.setSelected(true);
            mWeekSunTv.setSelected(true);
        } else {
            // For example, [1, 3] selects Monday and Wednesday and leaves both shortcut marks
            // hidden.
            for (int i: mRepeat) {
                if(i == 1) {
                    mWeekMonTv.setSelected(true);
                } else if (i == 2) {
                    mWeekTuesTv.setSelected(true);
                } else if (i == 3) {
                    mWeekWedTv.setSelected(true);
                } else if (i == 4) {
                    mWeekThurTv.setSelected(true);
                } else if (i == 5) {
                    mWeekFriTv.setSelected(true);
                } else if (i == 6) {
                    mWeekSatTv.setSelected(true);
                } else if (i == 0) {
                    mWeekSunTv.setSelected(true);
                }
            }
        }
    }

    private void initView() {
        mWeekSunTv = findViewById(R.id.tv_week_sun);
        mWeekMonTv = findViewById(R.id.tv_week_mon);
        mWeekTuesTv = findViewById(R.id.tv_week_tues);
        mWeekWedTv = findViewById(R.id.tv_week_wed);
        mWeekThurTv = findViewById(R.id.tv_week_thur);
        mWeekFriTv = findViewById(R.id.tv_week_fri);
        mWeekSatTv = findViewById(R.id.tv_week_sat);
        mRepeatOnlyTv = findViewById(R.id.tv_appoint_repeat_only);
        mRepeatOnlySelectedIv = findViewById(R.id.iv_appoint_repeat_only_selected);
        mRepeatEverydayTv = findViewById(R.id.tv_appoint_repeat_everyday);
        mRepeatEverydaySelectedIv = findViewById(R.id.iv_appoint_room_selected);
        findViewById(R.id.tv_appoint_repeat_cancel).setOnClickListener(this);
        findViewById(R.id.tv_appoint_repeat_confirm).setOnClickListener(this);
        mWeekSunTv.setOnClickListener(this);
        mWeekMonTv.setOnClickListener(this);
        mWeekTuesTv.setOnClickListener(this);
        mWeekWedTv.setOnClickListener(this);
        mWeekThurTv.setOnClickListener(this);
        mWeekFriTv.setOnClickListener(this);
        mWeekSatTv.setOnClickListener(this);
        mRepeatOnlyTv.setOnClickListener(this);
        mRepeatEverydayTv.setOnClickListener(this);
    }

    /**
     * Leaves no day selected and both marks hidden; initRepeat relies on this because it only ever
     * sets selections to true.
     */
    private void resetView() {
        mWeekSunTv.setSelected(false);
        mWeekMonTv.setSelected(false);
        mWeekTuesTv.setSelected(false);
        mWeekWedTv.setSelected(false);
        mWeekThurTv.setSelected(false);
        mWeekFriTv.setSelected(false);
        mWeekSatTv.setSelected(false);
        mRepeatOnlySelectedIv.setVisibility(View.INVISIBLE);
        mRepeatEverydaySelectedIv.setVisibility(View.INVISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View v) {
        int id = v.getId();
        // The tapped day is flipped first, and the list is rebuilt from all seven toggles before
        // initRepeat resets them; doing it in the other order would lose the selections. Picking
        // the seventh day makes the list size 7, so the every-day mark appears. Unpicking the last
        // day empties the list, so the repeat-once mark appears.
        if (id == R.id.tv_week_sun || id == R.id.tv_week_mon || id == R.id.tv_week_tues || id == R.id.tv_week_wed || id == R.id.tv_week_thur || id == R.id.tv_week_fri || id == R.id.tv_week_sat) {
            v.setSelected(!v.isSelected());
            mRepeat = getWeekRepeat();
            initRepeat();
        } else if (id == R.id.tv_appoint_repeat_only) {
            // Replaces the list instead of changing it in place.
            mRepeat = new ArrayList<>();
            initRepeat();
        } else if (id == R.id.tv_appoint_repeat_everyday) {
            mRepeat = new ArrayList<>();
            mRepeat.add(0);
            mRepeat.add(1);
            mRepeat.add(2);
            mRepeat.add(3);
            mRepeat.add(4);
            mRepeat.add(5);
            mRepeat.add(6);
            initRepeat();
        } else if (id == R.id.tv_appoint_repeat_cancel) {
            dismiss();
        } else if (id == R.id.tv_appoint_repeat_confirm) {
            // Confirm does not dismiss the dialog, and the listener receives mRepeat itself, not a
            // copy.
            if (mListener != null) {
                mListener.onRepeatSelected(mRepeat);
            }
        }
        // Runs after every branch, cancel included, so each click is reported to the analytics
        // SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById looks views up in it;
        // initRepeat then needs those bound views.
        setContentView(R.layout.fragment_appoint_repeat);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, with the
        // height fitted to the content.
        window.setLayout(-1, -2);
        initView();
        initRepeat();
    }

    public void setOnCheckedChangeListener(RepeatSelectedListener listener) {
        // Only one listener is kept; a new call replaces the previous one, and null makes confirm
        // do nothing but track the click.
        mListener = listener;
    }

    /**
     * Calls initRepeat, which uses views bound in onCreate, so call this only after the dialog has
     * been created, for example after show().
     */
    public void setRepeat(List<Integer> repeat) {
        mRepeat = repeat;
        initRepeat();
    }

    public interface RepeatSelectedListener {
        void onRepeatSelected(List<Integer> repeatSelected);
    }
}
