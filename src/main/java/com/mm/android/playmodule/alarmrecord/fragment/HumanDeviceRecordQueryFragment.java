/*
 * Lists all local recordings of a device for one day under the human-detect title, opened by
 * DeviceRecordQueryFragment's human query entry with the calendar in its arguments. readArguments
 * copies or defaults the calendar and fixes event and record type to device-local. The title has
 * only a back icon, so this page offers no edit mode, and back presses pop it off the back stack.
 */
package com.mm.android.playmodule.alarmrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmrecord.adapter.RecordQueryAdapter;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

public class HumanDeviceRecordQueryFragment extends BaseRecordQueryFragment implements CommonTitle.OnTitleClickListener {


    @Override
    protected void readArguments() {
        super.readArguments();

        Bundle arguments = getArguments();
        // Without arguments the method returns before event and record types are set, so they keep
        // their earlier values.
        if (arguments == null) {
            return;
        }

        calendar = (Calendar) arguments.getSerializable("calendar");
        // A missing calendar means now; otherwise a clone is used, so day stepping leaves the
        // caller's object untouched.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = (Calendar) calendar.clone();
        }

        eventType = RecordInfo.RecordEventType.DeviceAll;
        eventTypes.add(eventType);

        recordType = RecordInfo.RecordType.DeviceLocal;
    }

    /**
     * Nothing runs after arguments are read.
     */
    @Override
    protected void onArgumentsRead() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View fragmentContent = inflater.inflate(R.layout.play_module_fragment_human_record_query,
                container, false);

        CommonTitle commonTitle = (CommonTitle) fragmentContent.findViewById(R.id.common_title);
        // The right icon resource is 0, so no edit icon is set; index 0 is back.
        commonTitle.initView(R.drawable.play_module_common_title_back, 0,
                R.string.play_module_record_query_human_detect);
        commonTitle.setOnTitleClickListener(this);
        commonTitle.setVisibleBottom(View.GONE);

        return fragmentContent;
    }

    @Override
    public RecordQueryAdapter createRecordAdapter() {
        FragmentActivity activity = getActivity();
        return new RecordQueryAdapter(activity, deviceSnCode);
    }

    /**
     * The title has no right-hand icon to enable, so loading changes nothing here.
     */
    @Override
    protected void setLoadingState(boolean loadingState) {

    }

    @Override
    public boolean onBackPressed() {
        // Without an activity or its manager, the press is reported handled.
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return true;
        }

        Fragment calendarFragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag(RecordCalendarFragment.class.getSimpleName());
        // A visible calendar overlay gets the press first.
        if (calendarFragment != null
                && calendarFragment.isAdded()
                && calendarFragment.isVisible()) {
            LogUtils.debug("RecordManagerActivity", "onKeyDown = "
                    + calendarFragment.getClass().getSimpleName());
            ((BaseFragment) calendarFragment).onBackPressed();
            return true;
        }

        // Then this page is popped if it sits on the back stack, and the inherited handling still
        // runs.
        if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }

        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        // The arrows move the calendar one day in place and reload; Calendar.add carries over
        // month ends.
        if (viewId == R.id.tv_choose_date) {
            showCalendarFragment();
        } else if (viewId == R.id.tv_last_day) {
            getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            onDateSelected(getCalendar());
        } else if (viewId == R.id.tv_next_day) {
            getCalendar().add(Calendar.DAY_OF_MONTH, 1);
            onDateSelected(getCalendar());
        }
        // Every click is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter may not exist yet; when it does, existing rows are redrawn on return.
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The human query button is hidden on this page.
        humanRecordQueryBtn.setVisibility(View.GONE);
    }

    @Override
    public void onTitleClick(int index) {
        // Only the back icon at index 0 is handled; it pops when the back stack has an entry.
        switch (index) {
            case 0:
                if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }
                break;

            default:
                break;
        }
    }


}
