/*
 * Edits time slices in two lists, workday and weekend. A TimeSlicePresenter2, created in
 * initListeners, restores its state from the arguments that newInstance fills under
 * TIME_SLICES_LIST. It refreshes the lists through showWeekdaySlices and showWeekendSlices. Taps
 * edit a slice, and the add buttons ask the presenter for a new one. Long-press and swipe-menu
 * deletions first set workdaySelected, and deletePeriod reads it to pick the list the position
 * belongs to.
 */
package com.mm.android.devicemodule.devicemanager.p_perioddetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.TimeSliceAdapter;
import com.mm.android.devicemodule.devicemanager.constract.ChannelSettingView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceView;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.devicemodule.presenter2.TimeSlicePresenter2;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class WorkModeSettingFragment<T extends ChannelSettingView> extends BaseModeSettingFragment<T> implements TimeSliceView, PeriodSelectDialog.OnPeriodSelectedListener {

    protected ListView workdayList, weekendList;
    protected TimeSliceAdapter workdayAdapter, weekendAdapter;
    protected LinearLayout addWorkdayButton, addWeekendButton;
    /**
     * true means the pending deletion targets the workday list, false the weekend list. It is set
     * on every long press and menu click before a deletion.
     */
    protected boolean workdaySelected;
    protected ScrollView scrollView;

    /**
     * initData hands these arguments to the presenter, so the list given here becomes the
     * fragment's starting slices.
     */
    public static WorkModeSettingFragment newInstance(ArrayList<TimeSlice> list) {
        WorkModeSettingFragment fragment = new WorkModeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TIME_SLICES_LIST", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListeners() {
        // The presenter is created here, so initListeners must run before initData and before any
        // click reaches a handler.
        presenter = (T) new TimeSlicePresenter2<>(this);
    }

    @Override
    void deletePeriod(int pos) {
        presenter.deleteTimeSlice(workdaySelected, pos);
    }

    @Override
    protected void initData() {
        presenter.restoreScheduleState(getArguments());
    }

    @Override
    protected void initView(View view) {
        addWorkdayButton = (LinearLayout) view.findViewById(R.id.add_workday_period_btn);
        addWeekendButton = (LinearLayout) view.findViewById(R.id.add_weekend_period_btn);
        workdayList = (ListView) view.findViewById(R.id.workday_period_list);
        weekendList = (ListView) view.findViewById(R.id.weekend_period_list);
        addWorkdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The result is compared ignoring case. "TIME_VALIDITY_MAX" means no more periods
                // may be added, and the toast states the six-period limit. Any other result shows
                // nothing.
                if ("TIME_VALIDITY_MAX".equalsIgnoreCase(presenter.addTimeSlice(true))) {
                    showToast(getString(R.string.device_manager_no_more_than_six_periods));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addWeekendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if ("TIME_VALIDITY_MAX".equalsIgnoreCase(presenter.addTimeSlice(false))) {
                    showToast(getString(R.string.device_manager_no_more_than_six_periods));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        workdayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // true selects the workday list, matching the flag convention of deletePeriod.
                presenter.editTimeSlice(true, position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        workdayList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the workday list so that the deletion chosen from the menu targets it.
                workdaySelected = true;
                showDeleteMenu(position);
                return true;
            }
        });
        weekendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.editTimeSlice(false, position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        weekendList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the weekend list for the same reason.
                workdaySelected = false;
                showDeleteMenu(position);
                return true;
            }
        });
        // Each adapter starts empty and is filled by showWeekdaySlices and showWeekendSlices.
        // The menu callback records which list was touched and deletes the period.
        workdayAdapter = new TimeSliceAdapter(new ArrayList<TimeSlice>(), getActivity(), new SwipeListAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int viewId, int button, int position) {
                workdaySelected = true;
                deletePeriod(position);
            }
        });
        weekendAdapter = new TimeSliceAdapter(new ArrayList<TimeSlice>(), getActivity(), new SwipeListAdapter.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int viewId, int button, int position) {
                workdaySelected = false;
                deletePeriod(position);
            }
        });
        workdayList.setAdapter(workdayAdapter);
        weekendList.setAdapter(weekendAdapter);
        // showWeekdaySlices and showWeekendSlices use scrollView, so they must not run before
        // initView.
        scrollView = view.findViewById(R.id.scroll_view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_work_mode_setting, container, false);
    }

    @Override
    public void showWeekdaySlices(List<TimeSlice> slices) {
        // Replaces the workday contents. The scroll to the top is posted so it runs after the list
        // lays out again. getHandler is null while the view is not attached, and then the scroll
        // is skipped.
        workdayAdapter.clear();
        workdayAdapter.addItems(slices);
        workdayAdapter.notifyDataSetChanged();
        if (scrollView.getHandler() != null) {
            scrollView.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });
        }
    }

    @Override
    public void showWeekendSlices(List<TimeSlice> slices) {
        weekendAdapter.clear();
        weekendAdapter.addItems(slices);
        weekendAdapter.notifyDataSetChanged();
        if (scrollView.getHandler() != null) {
            scrollView.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the workday update, a weekend update scrolls to the bottom.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }
}
