/*
 * Edits a schedule day by day. A WeekView shows the days, and a list shows the time slices of the
 * current day, all handled by a CustomModePresenter created in initListeners. newInstance stores
 * the slices and a "PERIOD_POS" position, and initData hands both to restoreScheduleState. A day
 * tap goes to presenter.setPeriod, and the presenter replies through showPeriodSlices and
 * showPeriods to update the week view and the list. Row taps and the add button likewise go to the
 * presenter, and deletions go through setPeriodMode.
 */
package com.mm.android.devicemodule.devicemanager.p_perioddetail;

import com.mm.android.inteligentscene.constant2.InterfaceConstant$Period;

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
import com.mm.android.devicemodule.mvp.presenter.CustomModePresenter;
import com.mm.android.devicemodule.devicemanager.adapter.TimeSliceAdapter;
import com.mm.android.devicemodule.devicemanager.constract.CustomPeriodView;
import com.mm.android.devicemodule.devicemanager.constract.PeriodListView;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.devicemodule.devicemanager.views.WeekView;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CustomModeSettingFragment<T extends CustomPeriodView> extends BaseModeSettingFragment<T> implements PeriodListView, PeriodSelectDialog.OnPeriodSelectedListener, SwipeListAdapter.OnMenuItemClickListener {
    protected LinearLayout addPeriodButton;
    protected ListView periodList;
    protected TimeSliceAdapter adapter;
    protected WeekView weekView;
    protected ScrollView scrollView;

    /**
     * The period position travels next to the slices in the arguments and is read by
     * restoreScheduleState in initData.
     */
    public static CustomModeSettingFragment newInstance(ArrayList<TimeSlice> slices, int periodPosition) {
        CustomModeSettingFragment fragment = new CustomModeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TIME_SLICES_LIST", slices);
        bundle.putInt("PERIOD_POS", periodPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onMenuItemClick(int menuPosition, int buttonType, int position) {
        deletePeriod(position);
    }

    @Override
    public void initListeners() {
        presenter = (T) new CustomModePresenter<>(this);
    }

    @Override
    public void showPeriods(List<InterfaceConstant$Period> dayList) {
        // Marks the whole set of days the presenter reports, separately from the single day chosen
        // in showPeriodSlices.
        weekView.setSelectedDays(dayList);
    }

    @Override
    void deletePeriod(int index) {
        // Removing a row is routed through the presenter's setPeriodMode with the row index.
        presenter.setPeriodMode(index);
    }

    @Override
    protected void initData() {
        presenter.restoreScheduleState(getArguments());
    }

    @Override
    protected void initView(View rootView) {
        weekView = (WeekView) rootView.findViewById(R.id.week_view);
        addPeriodButton = (LinearLayout) rootView.findViewById(R.id.add_period_btn);
        periodList = (ListView) rootView.findViewById(R.id.custom_period_list);
        addPeriodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getPeriodText returning "TIME_VALIDITY_MAX" is the only case handled here, with
                // the same too-many-periods toast as the common mode screen.
                if ("TIME_VALIDITY_MAX".equalsIgnoreCase(presenter.getPeriodText())) {
                    showToast(getString(R.string.device_manager_no_more_than_six_periods));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        periodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a row is left to the presenter, which may open the picker through
                // setPeriodTime.
                presenter.setPeriodIndex(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        weekView.setOnItemClickListener(new WeekView.OnPeriodClickListener() {
            @Override
            public void onPeriodClick(InterfaceConstant$Period period) {
                // The tapped day goes to the presenter, which is expected to answer with
                // showPeriodSlices for that day.
                presenter.setPeriod(period);
            }
        });
        // The adapter starts empty, with this fragment as its swipe menu listener.
        adapter = new TimeSliceAdapter(new ArrayList(), getActivity(), this);
        periodList.setAdapter(adapter);
        scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_mode_setting, container, false);
    }

    @Override
    public void showPeriodSlices(InterfaceConstant$Period period, List<TimeSlice> periodList) {
        // A day with no slices is shown as unselected, but it still becomes the current day below.
        // For example, an empty list for a day clears its mark, empties the list and keeps that
        // day highlighted.
        if (periodList == null || periodList.isEmpty()) {
            weekView.markPeriodUnselected(period);
        } else {
            weekView.markPeriodSelected(period);
        }
        adapter.clear();
        adapter.addItems(periodList);
        adapter.notifyDataSetChanged();
        // The current day is set after the list is refilled, so the highlight and the shown slices
        // refer to the same day.
        weekView.setSelectedPeriod(period);
        // The scroll is posted so that it runs after layout. It is skipped while the view has no
        // handler.
        if (scrollView.getHandler() != null) {
            scrollView.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }
}
