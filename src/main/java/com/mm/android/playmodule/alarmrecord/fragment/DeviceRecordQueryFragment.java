/*
 * Shows a device's locally stored recordings for one day and lets the user step dates, open a
 * calendar, switch to the cloud list, edit the list and download. readArguments fixes the event
 * and record type to device-local, copies the passed calendar and looks up the channel.
 * createContentView then builds a switch title whose edit icon depends on that channel's sharing
 * state and download right. Title taps and date changes travel over EventBus: switching to cloud
 * posts the current date plus a cloned copy for syncing, and handleEventOnUI takes the cloud
 * list's date back so both lists stay on the same day. setRefreshing(true) lays out the editing
 * view and setRefreshing(false) restores the normal one.
 */
package com.mm.android.playmodule.alarmrecord.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.lorreno.pulltorefreshlistview.Mode;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.VasRight;
import com.mm.android.mobilecommon.eventbus.event.StringListEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonSwitchTitle;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.alarmrecord.adapter.RecordQueryAdapter;
import com.mm.android.playmodule.calendar.IndexedCalendar;
import com.mm.android.playmodule.calendar.IndexedCalendarPair;
import com.mm.android.playmodule.liveplaybackmix.RecordCalendarFragment;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.playmodule.utils.QueryStrippingGlideUrl;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceRecordQueryFragment extends BaseRecordQueryFragment implements CommonSwitchTitle.OnTitleClickListener {
    // 当前设备对应的通道信息
    private DHChannel deviceChannel;
    /**
     * Assigned in initTitle during createContentView; every title helper below dereferences it, so
     * none of them may run before the view is built.
     */
    private CommonSwitchTitle switchTitle;

    /**
     * Disables title view 2 and enables view 1, which onTitleClick treats as the switch to the
     * cloud list. Runs at setup and again whenever an enable_title_tap event arrives.
     */
    private void refreshTitleIcons() {
        ViewUtils2.setViewEnabled(false,
                switchTitle.getTitleView(2));
        ViewUtils2.setViewEnabled(true,
                switchTitle.getTitleView(1));
    }

    /**
     * Unlike postDeviceRecordEvent, this passes the calendar without cloning it.
     */
    private void postCloudRecordQueryEvent() {
        int CLOUD_RECORD_QUERY = R.id.go_cloud_record_query;

        EventBus.getDefault().post(new IndexedCalendar(CLOUD_RECORD_QUERY, getCalendar()));
    }

    private void openHumanRecordQuery() {
        // Repeated quick taps are dropped so only one human-query page is pushed.
        if (ViewUtils2.isFastClick()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Without arguments the page is not opened at all.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        Fragment nextFragment = new HumanDeviceRecordQueryFragment();
        // The Bundle this fragment holds gets the current calendar and is then reused as the new
        // fragment's arguments, so both fragments share that instance.
        arguments = getArguments();
        arguments.putSerializable("calendar", getCalendar());
        nextFragment.setArguments(arguments);
        // onBackPressed searches for the tag "BaseRecordQueryFragment", so back presses reach the
        // pushed page while it is visible. addToBackStack lets the page be popped, and
        // commitAllowingStateLoss does not throw if the activity state was already saved.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_fragment,
                nextFragment, "BaseRecordQueryFragment").addToBackStack(null).commitAllowingStateLoss();
    }

    // 云存储不可用时，只显示设备录像标题
    private void applyDeviceTitle() {
        // Must run after initTitle, which assigns switchTitle. An unauthorized user collapses the
        // title just as a disabled cloud feature does.
        if (!FunctionConfigProvider.getInstance().isCloudStorageEnable()
                || !ProviderRouter.getUserProvider().isAuthorized()) {
            //隐藏云标签,大小按钮
            switchTitle.setSwitchVisible(false);
            //只显示设备文本信息
            switchTitle.setTitleCenter(R.string.play_module_device_record);
        }
    }

    private void initTitle(View view) {
        switchTitle = (CommonSwitchTitle) view.findViewById(R.id.common_switch_title);
        //共享设备或者没有权限的情况下，不显示选中和下载页面
        if (!(deviceChannel == null || deviceChannel.isShared()
                || !deviceChannel.hasVasRight(VasRight.VasSupportRight.RightType.localRecordDownload))
                && FunctionConfigProvider.getInstance().isCloudStorageEnable()
                && ProviderRouter.getUserProvider().isAuthorized()) {
            // The edit icon needs all five conditions: a channel was found, it is not shared, it
            // has the localRecordDownload right, cloud storage is enabled and the user is
            // authorized. For example, a shared channel takes the else branch, which passes 0 so
            // no edit icon is set.
            switchTitle.initIcons(R.drawable.play_module_common_title_back, R.drawable.play_module_common_title_edit_selector,
                    R.drawable.play_module_record_list_cloud_selector, R.drawable.play_module_record_list_device_selector);
        } else {
            switchTitle.initIcons(R.drawable.play_module_common_title_back, 0,
                    R.drawable.play_module_record_list_cloud_selector, R.drawable.play_module_record_list_device_selector);
        }
        switchTitle.setOnTitleClickListener(this);
        refreshTitleIcons();
        //隐藏掉title底部的dive线
        switchTitle.setVisibleBottomDivider(View.GONE);
    }

    @Override
    protected void readArguments() {
        // Event and record type are set before the Bundle is checked, so they hold even with no
        // arguments. In that case calendar keeps its prior value and deviceChannel stays null, and
        // a null channel makes initTitle skip the edit icon.
        super.readArguments();

        eventType = RecordInfo.RecordEventType.DeviceAll;
        eventTypes.add(eventType);

        recordType = RecordInfo.RecordType.DeviceLocal;

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        Calendar arugCalendar = (Calendar) arguments.getSerializable("calendar");
        if (arugCalendar != null) {
            // Cloned so that later add calls on this copy leave the passed-in Calendar alone.
            calendar = (Calendar) arugCalendar.clone();
        }

        deviceChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSnCode, channelIndex);
    }

    @Override
    protected void onArgumentsRead() {
        // Replaces any inherited list with a new empty one each time arguments are read.
        eventTypeList = new ArrayList<>();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View fragmentContent = inflater.inflate(R.layout.play_module_fragment_cloud_record_query,
                container, false);

        // Order matters: applyDeviceTitle reads switchTitle, which initTitle assigns.
        initTitle(fragmentContent);
        applyDeviceTitle();

        return fragmentContent;
    }

    @Override
    public RecordQueryAdapter createRecordAdapter() {
        FragmentActivity activity = getActivity();
        return new RecordQueryAdapter(activity, deviceSnCode);
    }

    @Override
    public void handleEventOnUI(IndexedCalendarPair indexedCalendarPair) {
        // Only two event indexes are handled; any other is ignored.
        if (indexedCalendarPair.getIndex() == R.id.calendar_sync_from_cloud_record) {
            // 云录像查询时，日期选择控件的时间变化之后，同步设备录像查询日期控件
            Calendar date = indexedCalendarPair.getDate();
            LogUtils.debug("DeviceRecordQueryFragment", "handleEventOnUI Day = "
                    + date.get(Calendar.DAY_OF_MONTH));
            LogUtils.debug("DeviceRecordQueryFragment", "handleEventOnUI Day = "
                    + calendar.get(Calendar.DAY_OF_MONTH));
            // A date already matching this list causes no reload. For example, if the cloud list
            // picks the 12th while this list shows the 12th, the method returns; if it picks the
            // 13th, the date goes to onDateSelected.
            if (isSameDay(date)) {
                return;
            } else {
                onDateSelected(date);
            }
        } else if (indexedCalendarPair.getIndex() == R.id.enable_title_tap) {
            refreshTitleIcons();
        }
    }

    /**
     * 抛出设备录像查询日期同步事件
     */
    protected void postDeviceRecordEvent() {
        int DEVICE_RECORD_QUERY = R.id.calendar_sync_from_device_record;

        // Posts a clone so the receiver can keep or change its date without touching this
        // fragment's calendar.
        EventBus.getDefault().post(new IndexedCalendarPair(DEVICE_RECORD_QUERY, (Calendar) getCalendar().clone()));
    }

    @Override
    protected void setLoadingState(boolean loadingState) {
        // Passes the flag straight through: true enables title entry 3, which setTitleIcon treats
        // as the right-hand icon, and false disables it.
        switchTitle.setTitleEnabled(loadingState, 3);
    }

    @Override
    public void setEditable(boolean isEditMode) {
        // Only the left icon at index 0 changes: select-all artwork in edit mode, plain select
        // otherwise.
        setTitleIcon(isEditMode ? R.drawable.common_nav_icon_selectall
                : R.drawable.common_nav_icon_select, 0);
    }

    @Override
    public boolean onBackPressed() {
        // With no activity there is no fragment manager to inspect, so the press is reported
        // handled.
        if (getActivity() == null) {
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

        Fragment queryFragment = getActivity().getSupportFragmentManager()
                .findFragmentByTag("BaseRecordQueryFragment");
        // Next comes a human record page pushed by openHumanRecordQuery under this tag.
        if (queryFragment != null
                && queryFragment.isAdded()
                && queryFragment.isVisible()) {
            LogUtils.debug("RecordManagerActivity", "onKeyDown = "
                    + queryFragment.getClass().getSimpleName());
            ((BaseFragment) queryFragment).onBackPressed();
            return true;
        }

        // Only when neither is showing does this page finish, before the inherited handling runs.
        finishWithResult();

        return super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        // The date arrows move the calendar one day in place and reload. Calendar.add carries
        // across months, so 1 March stepped back one day becomes 28 or 29 February.
        if (viewId == R.id.tv_choose_date) {
            showCalendarFragment();
        } else if (viewId == R.id.tv_last_day) {
            getCalendar().add(Calendar.DAY_OF_MONTH, -1);
            onDateSelected(getCalendar());
        } else if (viewId == R.id.tv_next_day) {
            getCalendar().add(Calendar.DAY_OF_MONTH, 1);
            onDateSelected(getCalendar());
        } else if (viewId == R.id.human_record_query_btn) {
            openHumanRecordQuery();
        } else if (viewId == R.id.ll_video_record_down_load) {
            // Download needs an activity and a channel. A missing localRecordDownload right does
            // nothing, a currently supported one starts checkNetworkAndLoad, and an unsupported
            // one opens the VIP dialog with the right's grade.
            if (getActivity() != null && deviceChannel != null) {
                VasRight.VasSupportRight vasRightDep = deviceChannel.getVasRight(
                        VasRight.VasSupportRight.RightName.localRecordDownload);
                if (vasRightDep != null) {
                    if (vasRightDep.isCurrentSupport()) {
                        // 下载录像
                        checkNetworkAndLoad();
                    } else {
                        PlayModuleUtils.showVipDownloadDialog(getActivity(),
                                vasRightDep.getImouProtectGrade(), deviceSnCode, channelIndex);
                    }
                }
            }
        }
        // Every click, handled or not, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on the main thread for any StringListEvent and only refetches the channel. The title
     * built in initTitle is not rebuilt, but later download taps and the right badge in
     * setRefreshing read the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloudStorageChangeEvent(StringListEvent event) {
        // 云存储状态变化
        deviceChannel = ProviderRouter.getDeviceManagerApi().getChannel(deviceSnCode, channelIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter may not exist yet; when it does, existing rows are redrawn on return without
        // a new query.
        if (recordAdapter != null) {
            recordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inherited views this page does not use are hidden.
        humanRecordQueryBtn.setVisibility(View.GONE);
        filterParent.setVisibility(View.GONE);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chooseDateLayout.getLayoutParams();
        // Weight 2 gives the date chooser twice the share of free row space that a weight-1
        // sibling gets.
        lp.weight = 2.0f;
        chooseDateLayout.setLayoutParams(lp);
    }

    @Override
    public void onTitleClick(int index) {
        // Title indexes: 1 switches to cloud, 0 is back or select-all, and 3 toggles edit mode.
        switch (index) {
            case 1:
                // Order: the cloud query request, then a cloned date for syncing, then
                // postEnableTitleTap.
                postCloudRecordQueryEvent();
                postDeviceRecordEvent();
                postEnableTitleTap();
                break;

            case 0:
                // In edit mode the left icon toggles select-all through shouldSelectAll; otherwise
                // it finishes the page.
                if (recordAdapter != null && isEditMode()) {
                    recordAdapter.selectAll(shouldSelectAll(recordAdapter));
                    break;
                }
                finishWithResult();
                break;

            case 3:
                boolean isEditMode = isEditMode();
                // Edit mode cannot be entered on an empty list, but leaving it is always allowed.
                if (recordAdapter != null && !isEditMode && recordAdapter.isEmpty()) {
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
        // Share, download and delete start disabled in both branches.
        ViewUtils2.setEnabledForViews(false, shareLayout, downloadLayout, deleteLayout);
        // true builds the editing layout: pull-to-refresh off, a bottom bar showing only download,
        // the date row hidden, and save and select icons.
        if (isRefreshing) {
            refreshGridView.setMode(Mode.DISABLED);
            bottomBar.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
            dateSelectTitle.setVisibility(View.GONE);
            setTitleIcon(R.drawable.play_module_nav_icon_save_selector,
                    3);
            setTitleIcon(R.drawable.common_nav_icon_select,
                    0);
            rightTypeIcon.setVisibility(View.GONE);
            //当前权益为本地录像下载才显示权益标识
            if (getActivity() != null && deviceChannel != null) {
                VasRight.VasSupportRight vasRight = deviceChannel.getVasRight(
                        VasRight.VasSupportRight.RightName.localRecordDownload);
                // The badge stays hidden unless the right exists and has a non-empty picture
                // address; Glide loads it through QueryStrippingGlideUrl.
                if (vasRight != null && !TextUtils.isEmpty(vasRight.getRightPic())){
                    rightTypeIcon.setVisibility(View.VISIBLE);
                    //加载权益标识图片
                    Glide.with(getActivity()).load(new QueryStrippingGlideUrl(vasRight.getRightPic())).into(rightTypeIcon);
                }
            }
        } else {
            // false restores pull in both directions, hides the bar, and brings back the normal
            // edit and back icons.
            refreshGridView.setMode(Mode.BOTH);
            bottomBar.setVisibility(View.GONE);
            dateSelectTitle.setVisibility(View.VISIBLE);
            setTitleIcon(R.drawable.play_module_common_title_edit_selector,
                    3);
            setTitleIcon(R.drawable.play_module_common_title_back,
                    0);
        }
    }

    /**
     * Maps title indexes to sides: 3 is right, 0 is left, and any other index is ignored.
     */
    private void setTitleIcon(int iconRes, int index) {
        if (index == 3) {
            switchTitle.setIconRight(iconRes);
        } else if (index == 0) {
            switchTitle.setIconLeft(iconRes);
        }
    }

    /**
     * Same index mapping as setTitleIcon, applied to text resources.
     */
    private void setTitleText(int textRes, int index) {
        if (index == 3) {
            switchTitle.setTitleRight(textRes);
        } else if (index == 0) {
            switchTitle.setTitleLeft(textRes);
        }
    }
}
