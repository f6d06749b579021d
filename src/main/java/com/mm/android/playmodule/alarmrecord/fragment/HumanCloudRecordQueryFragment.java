/*
 * Lists a device's cloud human-detection recordings for one day, with a back/edit title, date
 * stepping, and share, download and delete of selected items. readArguments fixes the event type
 * to CloudHeaderDetect and the record type to PublicCloud, and copies the passed calendar or
 * defaults to now. When cloud storage is not opened, the empty state becomes a tappable panel that
 * opens the device list. A StringListEvent subscriber re-reads the storage status and reloads the
 * list once storage becomes active. Edit mode is toggled from the title and is left on every date
 * change and on back.
 */
package com.mm.android.playmodule.alarmrecord.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorreno.pulltorefreshlistview.Mode;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmrecord.adapter.RecordQueryAdapter;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HumanCloudRecordQueryFragment extends BaseRecordQueryFragment implements CommonTitle.OnTitleClickListener {
    /**
     * Built in initTitle; index 0 is the left icon (back or select) and index 2 the right icon
     * (edit or save).
     */
    private CommonTitle commonTitle;
    /**
     * Shown instead of the normal empty view when cloud storage is not opened; see
     * setEmptyViewVisible.
     */
    private LinearLayout nullCloudLayout;

    private void initNullCloudView(View view) {
        nullCloudLayout = (LinearLayout) view.findViewById(R.id.ll_cloud_null);
        nullCloudLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the device list for this device serial and channel.
                ProviderRouter.getActivityNavigationApi().openDeviceList(getActivity(), deviceSnCode, channelIndex, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initTitle(View view) {
        commonTitle = (CommonTitle) view.findViewById(R.id.common_title);
        // Left back icon, right edit icon and the human-detect title; both side texts use colour
        // c10.
        commonTitle.initView(R.drawable.play_module_common_title_back,
                R.drawable.play_module_common_title_edit_selector, R.string.play_module_record_query_human_detect);
        commonTitle.setTextColorLeft(R.color.c10);
        commonTitle.setTextColorRight(R.color.c10);
        commonTitle.setOnTitleClickListener(this);
        commonTitle.setVisibleBottom(View.GONE);
    }

    @Override
    protected void readArguments() {
        super.readArguments();

        Bundle arguments = getArguments();
        // With no arguments the method returns before setting event and record types, so they keep
        // their previous values and nothing is added to eventTypes.
        if (arguments == null) {
            return;
        }

        calendar = (Calendar) arguments.getSerializable("calendar");
        // A missing calendar falls back to now; a passed one is cloned so later in-place day steps
        // leave the passed object alone.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = (Calendar) calendar.clone();
        }

        eventType = RecordInfo.RecordEventType.CloudHeaderDetect;
        eventTypes.add(eventType);

        recordType = RecordInfo.RecordType.PublicCloud;

    }

    /**
     * Nothing runs after arguments are read; eventTypeList is left as inherited.
     */
    @Override
    protected void onArgumentsRead() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View fragmentContent = inflater.inflate(R.layout.play_module_fragment_human_record_query,
                container, false);

        initTitle(fragmentContent);
        // initNullCloudView must follow inflation because it looks up ll_cloud_null in this view.
        initNullCloudView(fragmentContent);

        return fragmentContent;
    }

    @Override
    public void setEmptyViewVisible(boolean isVisible) {
        // All four conditions are required. For example, a shared device with expired storage
        // fails !isShareFrom and gets the base empty view.
        if (cloudStorageNotOpen && !isShareFrom && isVisible && MediaPlayFuncSupportUtils.isOemFeatureEnabled()) {
            nullCloudLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            nullCloudLayout.setVisibility(View.GONE);
            super.setEmptyViewVisible(isVisible);
        }
    }

    @Override
    public void setSelectAll(boolean doSelectAll) {
        // Only acts when asked to select all while editing: it leaves edit mode and disables the
        // edit icon through setLoadingState(false). Every other call does nothing.
        if (doSelectAll && isEditMode()) {
            setAdapterEditMode(false);
            setLoadingState(false);
        }
    }

    @Override
    public RecordQueryAdapter createRecordAdapter() {
        FragmentActivity activity = getActivity();
        return new RecordQueryAdapter(activity, deviceSnCode);
    }

    @Override
    protected void setLoadingState(boolean loadingState) {
        if (isShareFrom && !hasCloudRecordAuthority) {
            // 共享设备且没有云录像回放权限
            commonTitle.setIconEnable(false, 2);
        } else {
            // Otherwise the flag passes straight through to icon 2.
            commonTitle.setIconEnable(loadingState, 2);
        }
    }

    @Override
    public void setEditable(boolean isEditMode) {
        // setTitleText here sets icons, so this swaps the left icon between select-all and select.
        setTitleText(isEditMode ? R.drawable.common_nav_icon_selectall
                : R.drawable.common_nav_icon_select, 0);
    }

    @Override
    public boolean onBackPressed() {
        // Back press order: a visible calendar overlay, then edit mode, then a back stack pop,
        // then inherited handling. With no activity the press is reported handled.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            Fragment calendarFragment = getActivity().getSupportFragmentManager()
                    .findFragmentByTag(RecordCalendarFragment.class.getSimpleName());
            if (calendarFragment != null
                    && calendarFragment.isAdded()
                    && calendarFragment.isVisible()) {
                LogUtils.debug("RecordManagerActivity", "onKeyDown = "
                        + calendarFragment.getClass().getSimpleName());
                ((BaseFragment) calendarFragment).onBackPressed();
                return true;
            }

            if (isEditMode()) {
                setAdapterEditMode(false);
                return true;
            }

            // Pops only when an entry exists, and super still runs afterwards.
            if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            }

            return super.onBackPressed();
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_video_record_social_share) {
            shareSelectedRecord();
        } else if (viewId == R.id.ll_video_record_down_load) {
            checkNetworkAndLoad();
        } else if (viewId == R.id.ll_video_record_delete) {
            deleteSelectedRecords();
        } else if (viewId == R.id.tv_choose_date) {
            showCalendarFragment();
            // Edit mode is left after every date change, here and in the two arrow branches.
            if (isEditMode()) {
                setAdapterEditMode(false);
            }
        } else if (viewId == R.id.tv_last_day) {
            getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            onDateSelected(getCalendar());
            if (isEditMode()) {
                setAdapterEditMode(false);
            }
        } else if (viewId == R.id.tv_next_day) {
            getCalendar().add(Calendar.DAY_OF_MONTH, 1);
            onDateSelected(getCalendar());
            if (isEditMode()) {
                setAdapterEditMode(false);
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudOpenedEvent(StringListEvent event) {
        // 开通云存储之后，恢复云录像查询页面
        boolean previousNotOpen = cloudStorageNotOpen;
        // Storage counts as not opened when the channel's storage strategy is notExist or expired;
        // any exception during the lookup sets it to opened.
        try {
            DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSnCode, channelIndex);
            cloudStorageNotOpen = DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus())
                    || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus());

        } catch(Exception e) {
            cloudStorageNotOpen = false;
        }
        // Only a change from not opened to opened reloads. The argument flag is written as false
        // and refreshRecords(true, false) queries again. For example, previous true and status now
        // active reloads; previous false does nothing.
        if (!cloudStorageNotOpen && previousNotOpen) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                arguments.putSerializable("cloud_storage_not_open", Boolean.FALSE);
            }
            refreshRecords(true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recordAdapter != null) {
            // Adapter state is refreshed before existing rows are redrawn.
            recordAdapter.refreshDeviceId();
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        humanRecordQueryBtn.setVisibility(View.GONE);
    }

    @Override
    public void onTitleClick(int index) {
        // Index 0 is select-all in edit mode and back otherwise; index 2 toggles edit mode, which
        // cannot be entered on an empty list.
        switch (index) {
            case 0:
                if (recordAdapter != null
                        && isEditMode()) {
                    recordAdapter.selectAll(shouldSelectAll(recordAdapter));
                    break;
                }

                // Back pops only when an entry exists; otherwise the tap does nothing.
                if (getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                }

                break;

            case 2:
                boolean isEditMode = isEditMode();
                if (recordAdapter != null && !isEditMode
                        && recordAdapter.isEmpty()) {
                    break;
                }
                setAdapterEditMode(!isEditMode);
                break;

            default:
                break;
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // Share, download and delete start disabled in both branches; true also turns
        // pull-to-refresh off and shows the bottom bar with all three actions.
        ViewUtils2.setEnabledForViews(false, shareLayout, downloadLayout, deleteLayout);
        if (isRefreshing) {
            refreshGridView.setMode(Mode.DISABLED);
            bottomBar.setVisibility(View.VISIBLE);
            dateSelectTitle.setVisibility(View.GONE);
            // Edit mode swaps the edit icon at index 2 and the back icon at index 0 for other icons; the
            // else branch restores both icons.
            setTitleText(R.drawable.play_module_nav_icon_save_selector,
                    2);
            setTitleText(R.drawable.common_nav_icon_select,
                    0);
        } else {
            // false re-enables pull in both directions, hides the bar and shows the date row
            // again.
            refreshGridView.setMode(Mode.BOTH);
            bottomBar.setVisibility(View.GONE);
            dateSelectTitle.setVisibility(View.VISIBLE);
            setTitleIcon(R.drawable.play_module_common_title_edit_selector,
                    2);
            setTitleIcon(R.drawable.play_module_common_title_back,
                    0);
        }
    }

    /**
     * Index 2 is the right icon, 0 the left, and any other index is ignored.
     */
    private void setTitleIcon(int iconRes, int index) {
        if (index == 2) {
            commonTitle.setIconRight(iconRes);
        } else if (index == 0) {
            commonTitle.setIconLeft(iconRes);
        }
    }

    /**
     * Behaves the same as setTitleIcon: both call the icon setters, so the edit-mode swap in
     * setRefreshing sets icons too.
     */
    private void setTitleText(int textRes, int index) {
        if (index == 2) {
            commonTitle.setIconRight(textRes);
        } else if (index == 0) {
            commonTitle.setIconLeft(textRes);
        }
    }
}
