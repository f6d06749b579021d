/*
 * Edits one list of time slices with no per-day split, through a TimeSlicePresenter5 created in
 * initListeners. newInstance stores the slices under "TIME_SLICES_LIST", and initData passes those
 * arguments to restoreScheduleState. The presenter then pushes the list back through
 * showTimeSlices. The add button checks the slice limit, a row tap selects that slice, and a swipe
 * menu item removes the row through removeSlice.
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
import com.mm.android.devicemodule.presenter2.TimeSlicePresenter5;
import com.mm.android.devicemodule.devicemanager.adapter.TimeSliceAdapter;
import com.mm.android.devicemodule.devicemanager.constract.ChannelView;
import com.mm.android.devicemodule.devicemanager.constract.TimeSliceListView;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CommonModeSettingFragment<T extends ChannelView> extends BaseModeSettingFragment<T> implements TimeSliceListView, PeriodSelectDialog.OnPeriodSelectedListener, SwipeListAdapter.OnMenuItemClickListener {
    protected LinearLayout addPeriodButton;
    protected ScrollView scrollView;
    protected ListView periodList;
    protected TimeSliceAdapter adapter;

    /**
     * Uses the raw type, so the generic view type is not checked here. The slices go into the
     * arguments, where restoreScheduleState reads them in initData.
     */
    public static CommonModeSettingFragment newInstance(ArrayList<TimeSlice> slices) {
        CommonModeSettingFragment fragment = new CommonModeSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("TIME_SLICES_LIST", slices);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onMenuItemClick(int menuPosition, int buttonType, int position) {
        deletePeriod(position);
    }

    @Override
    public void showTimeSlices(List<TimeSlice> periodList) {
        // The adapter's contents are replaced wholesale with the presenter's list rather than
        // updated row by row.
        this.adapter.clear();
        this.adapter.addItems(periodList);
        this.adapter.notifyDataSetChanged();
        // The scroll to the bottom is posted so that it runs after the new rows are laid out.
        // getHandler is null while the view is not attached, and the scroll is then skipped.
        if (this.scrollView.getHandler() != null) {
            this.scrollView.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public void initListeners() {
        this.presenter = (T) new TimeSlicePresenter5<>(this);
    }

    @Override
    void deletePeriod(int index) {
        presenter.removeSlice(index);
    }

    @Override
    protected void initData() {
        presenter.restoreScheduleState(getArguments());
    }

    @Override
    protected void initView(View rootView) {
        this.addPeriodButton = (LinearLayout) rootView.findViewById(R.id.add_period_btn);
        this.periodList = (ListView) rootView.findViewById(R.id.everyday_period_list);
        this.addPeriodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only the "TIME_VALIDITY_MAX" result is acted on here, with a toast. Other
                // results need no step from this click handler.
                if ("TIME_VALIDITY_MAX".equalsIgnoreCase(presenter.checkSliceLimit())) {
                    showToast(getString(R.string.device_manager_no_more_than_six_periods));
                }
                // The analytics tracking call runs after the click has been handled, whatever the
                // limit result.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.periodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectSlice(position);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        // The adapter starts empty and gets this fragment as its swipe menu listener, which is how
        // onMenuItemClick is reached.
        this.adapter = new TimeSliceAdapter(new ArrayList(), getActivity(), this);
        this.periodList.setAdapter(this.adapter);
        // showTimeSlices scrolls this view, so it must be found in initView before the presenter
        // pushes any data.
        this.scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_mode_setting, container, false);
    }
}
