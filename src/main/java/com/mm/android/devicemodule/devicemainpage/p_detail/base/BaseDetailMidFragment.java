/*
 * Base fragment for a device detail page that owns the header, a row of operation buttons, a row
 * of signal, network and battery indicators, and an expandable list of child channels and
 * peripherals. The device comes from the fragment arguments and is bound into the presenter; after
 * that every render step reads it back through presenter.getDevice(). Subclasses decide which
 * buttons and indicators exist through the abstract shouldShow hooks, and those hooks are
 * consulted both when buttons are first laid out and whenever they are dimmed or restored. The
 * presenter reports back through the DeviceDetailView callbacks, EventBus events arrive through
 * onMessageEvent, and user actions on buttons, list rows and dialogs are sent back into the
 * presenter or routed to other screens. initData reads presenter, so the presenter that
 * initListeners creates must exist before initData runs.
 */
package com.mm.android.devicemodule.devicemainpage.p_detail.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.view.DeviceDetailView;
import com.mm.android.devicemodule.view.DeviceMainView;
import com.mm.android.devicemodule.devicemainpage.adapter.DeviceMidExpandChildAdapter;
import com.mm.android.devicemodule.devicemainpage.helper.DeviceMainPageHelper;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceInfo;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ChildDeviceList;
import com.mm.android.devicemodule.devicemainpage.p_mode.GatewayModeChangeActivity;
import com.mm.android.devicemodule.devicemainpage.views.DHLCDeviceDetailInfoDialog;
import com.mm.android.devicemodule.devicemainpage.views.popwindow.PopWindowFactory;
import com.mm.android.devicemodule.devicemanager.helper.DeviceCapabilityHelper;
import com.mm.android.devicemodule.devicemanager.views.VideoEncryptInputDialog;
import com.mm.android.devicemodule.event.DeviceFloatEvent;
import com.mm.android.devicemodule.presenter.TalkPresenterImpl;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BasePopupWindow;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.dialog.DHLCCircleAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.entity.message.UniAlarmMessageType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the click target for its own buttons, the child list's row callbacks, the password
 * dialog's listener and the detail info dialog's callbacks, so all of these flows end up in this
 * one class.
 */
public abstract class BaseDetailMidFragment<T extends DeviceMainView> extends BaseMvpFragment<T>
    implements DeviceDetailView, View.OnClickListener,
    DeviceMidExpandChildAdapter.OnChildItemClickListener,
    VideoEncryptInputDialog.PasswordInputListener,
    DHLCDeviceDetailInfoDialog.DeviceDetailPresenter {
    protected Toolbar toolBar;
    protected ImageView settingImg;
    protected ImageView devHeaderBg;
    protected TextView offlineText;
    protected ProgressBar progressBar;
    /**
     * Created on the first setOnlineState call and then reused, so the title and content chosen on
     * that first call stay for the life of the fragment.
     */
    private VideoEncryptInputDialog encryptInputDialog;
    PopWindowFactory popWindowFactory;
    /**
     * Holds the popup from the most recent power or Wi-Fi row click so that onDestroyView can
     * dismiss it; a newer popup replaces the reference.
     */
    BasePopupWindow popWindow;
    /**
     * Built in initView with this fragment; both the talk button (record audio) and the
     * add-peripheral row (camera) request their permissions through it.
     */
    PermissionHelper permissionRequester;
    /**
     * Only read in the shown code; each use first checks it for null, so with no dialog those
     * callbacks do nothing.
     */
    private DHLCDeviceDetailInfoDialog detailInfoDialog;
    protected ExpandableListView childList;
    protected DeviceMidExpandChildAdapter childAdapter;
    protected View stateLayout;
    protected TextView simStateBtn;
    protected TextView netAccessStateBtn;
    protected TextView electricStateBtn;
    protected TextView deviceNameText;
    protected TextView ignoreAlarmSoundBtn;
    protected TextView talkBtn;
    protected TextView sirenBtn;
    protected TextView modeBtn;
    protected TextView titleText;
    protected TextView sirenCountdownText;
    protected LinearLayout sirenCountdownContainer;
    protected LinearLayout operationContainer;
    protected RelativeLayout sirenContainer;
    protected AppBarLayout appBarLayout;
    /**
     * Lets onResume skip the refresh on the first resume and trigger it on every later one.
     */
    private boolean firstLaunch = true;

    /**
     * Header images are kept in both memory and disk cache, decoded at full ARGB_8888 quality,
     * rotated by their EXIF data and never scaled down.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
        .bitmapConfig(Bitmap.Config.ARGB_8888).cacheInMemory(true).cacheOnDisk(true)
        .considerExifParams(true).imageScaleType(ImageScaleType.NONE).build();

    /**
     * Binds the device only when arguments exist, then lays out the buttons and draws the header;
     * without a DEVICE_INFO argument the steps after the bind read a device the presenter was
     * given some other way.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            presenter
                .bindDevice((DHDevice) getArguments().getSerializable("DEVICE_INFO"));
        }

        // Runs after the bind because every shouldShow hook and the settings-button rule read the
        // bound device.
        refreshOperationButtons();

        String devHeaderUrl = presenter.getDevice().getHDImage();
        // Draws the default icon for the device type first, so that devices with no HD image, or
        // whose image is still loading, still show a header picture.
        updateDeviceIcon();
        // Only a non-empty URL replaces the default icon; an empty or null HD image keeps the icon
        // picked by updateDeviceIcon.
        if (!TextUtils.isEmpty(devHeaderUrl)) {
            LogUtils.debug("225650", devHeaderUrl);
            ImageLoader.getInstance().displayImage(devHeaderUrl, this.devHeaderBg, imageOptions);
        }

    }

    @Override
    public void initListeners() {
        // Replaces any earlier presenter with a new TalkPresenterImpl that reports to this
        // fragment; the cast to T is unchecked, so a subclass whose T is not met by
        // TalkPresenterImpl fails only when a subclass-specific method is called.
        presenter = (T) new TalkPresenterImpl<>(this);
    }

    /**
     * Shows each operation button that its hook allows and attaches this fragment as its click
     * listener; the whole operation row is hidden only when the ignore-alarm, talk, siren and mode
     * hooks all return false.
     */
    private void refreshOperationButtons() {
        boolean allHideFlag = true;
        if (shouldShowIgnoreAlarmButton()) {
            allHideFlag = false;
            ignoreAlarmSoundBtn.setVisibility(View.VISIBLE);
            ignoreAlarmSoundBtn.setOnClickListener(this);
        } else {
            ignoreAlarmSoundBtn.setVisibility(View.GONE);
        }
        if (shouldShowTalkButton()) {
            allHideFlag = false;
            talkBtn.setVisibility(View.VISIBLE);
            talkBtn.setOnClickListener(this);
        } else {
            talkBtn.setVisibility(View.GONE);
        }
        if (shouldShowSirenButton()) {
            allHideFlag = false;
            sirenContainer.setVisibility(View.VISIBLE);
            sirenContainer.setOnClickListener(this);
            // The siren status is queried only when the siren control is shown, so its countdown
            // state is requested only for devices that display it.
            this.presenter.querySoundCameraStatus();
        } else {
            sirenContainer.setVisibility(View.GONE);
        }
        // Unlike the three buttons above, the mode button and the state layout are only ever made
        // visible here and never hidden, and the state layout does not count toward keeping the
        // operation row visible.
        if (shouldShowModeButton()) {
            allHideFlag = false;
            modeBtn.setVisibility(View.VISIBLE);
            modeBtn.setOnClickListener(this);
        }

        if (shouldShowStateLayout()) {
            stateLayout.setVisibility(View.VISIBLE);
        }

        if (allHideFlag) {
            operationContainer.setVisibility(View.GONE);
        } else {
            operationContainer.setVisibility(View.VISIBLE);
        }
        // Settings stay enabled for a device the user owns; for a shared device they are enabled
        // only when senior configuration is on.
        this.settingImg.setEnabled(
            DeviceCapabilityHelper.isSeniorConfigureEnabled() || !this.presenter.isSharedDevice());
    }

    @Override
    protected void initView(View view) {
        // The factory, the permission helper and the child list are created before any click can
        // arrive, because onChildClick and onClick use them without null checks.
        popWindowFactory = new PopWindowFactory();
        permissionRequester = new PermissionHelper(this);
        initChildList(view);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar);
        toolBar = (Toolbar) view.findViewById(R.id.tool_bar);
        settingImg = (ImageView) view.findViewById(R.id.setting_img);
        titleText = (TextView) view.findViewById(R.id.title);
        operationContainer = (LinearLayout) view.findViewById(R.id.operation_container);
        devHeaderBg = (ImageView) view.findViewById(R.id.dev_header_bg);
        offlineText = (TextView) view.findViewById(R.id.offlineTxt);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        deviceNameText = (TextView) view.findViewById(R.id.device_name_tv);
        stateLayout = view.findViewById(R.id.state_ll);
        simStateBtn = (TextView) view.findViewById(R.id.sim_state_btn);
        netAccessStateBtn = (TextView) view.findViewById(R.id.netaccess_state_btn);
        electricStateBtn = (TextView) view.findViewById(R.id.electric_state_btn);
        ignoreAlarmSoundBtn = (TextView) view.findViewById(R.id.ignore_alarm_sound_btn);
        talkBtn = (TextView) view.findViewById(R.id.talk_btn);
        sirenBtn = (TextView) view.findViewById(R.id.siren_btn);
        sirenContainer = (RelativeLayout) view.findViewById(R.id.siren_container);
        sirenCountdownText = (TextView) view.findViewById(R.id.siren_countdown_txt);
        sirenCountdownContainer = (LinearLayout) view.findViewById(R.id.siren_countdown_container);
        modeBtn = (TextView) view.findViewById(R.id.mode_btn);
        settingImg.setOnClickListener(this);
        // The toolbar's back arrow finishes the hosting activity, and the click is then reported
        // to the Sensors analytics helper like every other tracked click in this class.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Inflates without attaching to the container, as the fragment framework adds the returned
     * view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_mid, container, false);
    }

    /**
     * Checks run in a fixed order and the first match wins: a multi-channel device gets the NVR
     * icon even if it would also pass a later check; a device matching none gets the generic icon.
     */
    public void updateDeviceIcon() {
        if (DeviceChecks.isMultiChannelExcludingBase(presenter.getDevice())) {
            this.devHeaderBg.setImageResource(R.drawable.devicedetail_icon_default_nvr);
        } else if (DeviceCapabilityHelper.isGatewayWithoutChannels(presenter.getDevice())) {
            this.devHeaderBg.setImageResource(R.drawable.devicedetail_icon_defaultdevice_gateway);
        } else if (DeviceChecks.isDoorbellDevice(presenter.getDevice())) {
            this.devHeaderBg.setImageResource(R.drawable.devicedetail_icon_defaultdevice_doorbell);
        } else if (DeviceChecks.isChimeCatalog(presenter.getDevice())) {
            this.devHeaderBg.setImageResource(R.drawable.devicedetail_icon_defaultdevice_chime);
        } else if (DeviceChecks.isBaseStation(presenter.getDevice())) {
            this.devHeaderBg.setImageResource(R.drawable.devicedetail_icon_defaultdevice_hub);
        } else {
            this.devHeaderBg.setImageResource(R.drawable.devicedetail_icon_defaultdevice);
        }
    }

    /**
     * Dismisses the last popup when the view goes away, so it does not outlive the views it was
     * shown over.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.popWindow != null) {
            this.popWindow.dismiss();
            this.popWindow = null;
        }
    }

    /**
     * Only events for the bound device act on this page: each device-scoped branch first passes
     * the event's device_id through presenter.isDeviceSupported, and DeviceFloatEvent only drives
     * the title fade.
     */
    @Override
    public void onMessageEvent(StringEvent stringEvent) {
        super.onMessageEvent(stringEvent);
        String code = stringEvent.getMessage();
        LogUtils.debug("onMessageEvent - code: " + code);
        if (stringEvent instanceof ActionEvent) {
            // The all-device refresh is matched without regard to case, while the other actions
            // need an exact match; it hides progress for any device.
            if (ActionEvent.refreshAllDeviceList.equalsIgnoreCase(code)) {
                this.presenter.hideProgress();
            } else if (ActionEvent.refreshSingleDeviceByIdSyncAction.equals(code)) {
                String deviceId = ((ActionEvent) stringEvent).getExtras().getString("device_id");
                if (this.presenter.isDeviceSupported(deviceId)) {
                    this.presenter.hideProgress();
                }
            } else if (ActionEvent.refreshSingleDeviceByIdCacheAction.equals(code)) {
                String deviceId = ((ActionEvent) stringEvent).getExtras().getString("device_id");
                if (this.presenter.isDeviceSupported(deviceId)) {
                    this.presenter.showMessage(deviceId);
                }
            } else if (ActionEvent.apPairSucceedToMidAction.equals(code)
                       && DeviceCapabilityHelper.isSeniorConfigureEnabled()) {
                // Reached only when senior configuration is on; the linkage prompt then also needs
                // the device and the paired peripheral to pass presenter.isSameAccount.
                Bundle extras = ((ActionEvent) stringEvent).getExtras();
                String deviceId = extras.getString("device_id");
                String apId = extras.getString("ap_id");
                if (this.presenter.isDeviceSupported(deviceId)
                    && this.presenter.isSameAccount(deviceId, apId)) {
                    showLinkageDialog(deviceId, apId);
                }
            }
        } else if (stringEvent instanceof PayloadEvent) {
            // Disarm, Away and Home payloads are matched without regard to case; any of them for
            // this device hides the progress indicator.
            if (UniAlarmMessageType.Disarm.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.Away.name().equalsIgnoreCase(code)
                || UniAlarmMessageType.Home.name().equalsIgnoreCase(code)) {
                String deviceId =
                    ((PayloadEvent) stringEvent).getExtras().getString("device_id");
                if (this.presenter.isDeviceSupported(deviceId)) {
                    this.presenter.hideProgress();
                }
            }
        } else if (stringEvent instanceof DeviceFloatEvent) {
            // The float value from the event becomes the title's alpha, so the toolbar title fades
            // in as the header scrolls.
            setTitleAlpha(((DeviceFloatEvent) stringEvent).getValue());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A selected talk button means the talk action is still active, so leaving the page
        // repeats the same presenter call the talk button makes after audio permission is granted.
        if (this.talkBtn.isSelected()) {
            this.presenter.showErrorMessage("");
        }
        // Posts a cache refresh for this device only when the activity is finishing, not on every
        // pause, so list screens underneath redraw the device once this page closes.
        if (getActivity() != null && getActivity().isFinishing()) {
            sendDeviceRefreshEvent();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume, which follows initData; on later resumes the device id from
        // the arguments is passed to presenter.showMessage, the same call the cache-refresh event
        // triggers.
        if (!this.firstLaunch && getArguments() != null
            && getArguments().getSerializable("DEVICE_INFO") != null) {
            this.presenter.showMessage(((DHDevice) getArguments()
                .getSerializable("DEVICE_INFO")).getDeviceId());
        }
        this.firstLaunch = false;
    }

    /**
     * The path argument is not used; the callback only refreshes the mode button.
     */
    @Override
    public void showSnapshot(String snapshotPath) {
        // The mode button is enabled only when the device is online and has the configure
        // function, and the scene mode decides how it is drawn.
        DeviceMainPageHelper.updateModeButton(this.modeBtn,
            !DeviceChecks.isOfflineDevice(this.presenter.getDevice())
                && DeviceChecks.deviceHasFunction(presenter.getDevice(),
                    DHDevice.Function.configure.name()),
            this.presenter.getDevice().getSceneMode(), getContext());
    }

    @Override
    public void showVersion(String version) {
        if (this.deviceNameText != null) {
            this.deviceNameText.setText(version);
        }
    }

    /**
     * Refreshes the title text on every alpha change, so a rename is picked up on the next scroll;
     * with no bound device nothing changes.
     */
    public void setTitleAlpha(float alpha) {
        if (this.presenter.getDevice() != null) {
            titleText.setText(this.presenter.getDevice().getName());
            titleText.setAlpha(alpha);
        }
    }

    /**
     * Forwards the number to the password dialog as its error resource id; it is dropped when that
     * dialog has not been created yet.
     */
    @Override
    public void setChannelCount(int num) {
        if (encryptInputDialog != null) {
            encryptInputDialog.showErrorResId(num);
        }
    }

    @Override
    public void showDialog() {

    }

    /**
     * The adapter reports row clicks back to this fragment through onChildClick, so it must be set
     * before the list can show rows.
     */
    protected void initChildAdapter() {
        this.childAdapter = new DeviceMidExpandChildAdapter(getActivity());
        this.childAdapter.setOnChildItemClickListener(this);
        this.childList.setAdapter(this.childAdapter);
    }

    /**
     * The device is set on the adapter before the groups because the rows are rendered against it;
     * any previous selection is cleared with each new list.
     */
    @Override
    public void showDetailItems(List<ChildDeviceList> infoList) {
        this.childAdapter.setDevice(presenter.getDevice());
        this.childAdapter.setGroups(infoList);
        this.childAdapter.deselectAll();
    }

    protected void initChildList(View view) {
        this.childList = (ExpandableListView) view.findViewById(R.id.child_list);
        // Removes the default group arrow, so the rows draw their own expand state.
        this.childList.setGroupIndicator(null);
        initChildAdapter();
    }

    @Override
    public void showEmpty() {
        this.childAdapter.deselectAll();
    }

    @Override
    public void notifyChildListChanged() {
        this.childAdapter.notifyDataSetChanged();
    }

    /**
     * Expands every group the adapter currently holds; with no groups the loop does nothing, and
     * it must follow showDetailItems to cover new groups.
     */
    @Override
    public void expandAllGroups() {
        int groupCount = this.childAdapter.getGroupCount();
        for (int index = 0; index < groupCount; index++) {
            this.childList.expandGroup(index);
        }
    }

    /**
     * Each indicator is drawn only for a device with the matching ability: SIM signal needs
     * "SIMCA", network access needs "WIFI" or "SIMCA", and battery needs "Electric".
     */
    @Override
    public void refreshDeviceState() {
        DHDevice device = this.presenter.getDevice();
        if (device.hasAbility("SIMCA")) {
            // A missing signal object is drawn as no SIM with an empty intensity.
            if (device.getNetworkSignal() == null) {
                DeviceMainPageHelper.updateSignalText(simStateBtn, false, "", device.getStatus(),
                    getContext());
            } else {
                String signalType = device.getNetworkSignal().getType();
                // An empty signal type or one matching the NOSIM string, compared without case,
                // counts as no SIM card, so updateSignalText gets false and the intensity is not
                // shown as present.
                boolean noSim = TextUtils.isEmpty(signalType)
                    || DHDevice.SignalType.NOSIM.getSignalTypeStr().equalsIgnoreCase(signalType);
                DeviceMainPageHelper.updateSignalText(simStateBtn, !noSim,
                    device.getNetworkSignal().getIntensity(), device.getStatus(), getContext());
            }
        }
        if (device.hasAbility("WIFI") || device.hasAbility("SIMCA")) {
            setNetworkAccessState(netAccessStateBtn, device.getNetworkAccessType(),
                device.getWifiLinkEnable(), device.getWifiIntensity(), device.getStatus(),
                getContext());
        }
        // The level string is parsed only to decide whether to show it; the text is the raw string
        // or "--".
        if (device.hasAbility("Electric")) {
            int electric;
            try {
                electric = Integer.valueOf(device.getElectricInfo().getElectric());
            } catch (Exception e) {
                // an unparsable level is treated as 0
                e.fillInStackTrace();
                electric = 0;
            }
            // Example: "85" shows "85", "150" parses above 100 and shows "--"; an unparsable
            // string counts as 0, so the raw string itself is shown.
            electricStateBtn.setText(electric > 100 ? "--" : device.getElectricInfo().getElectric());
            setBatteryState(electricStateBtn, device.getElectricType(),
                device.getElectricInfo().getMinElectric(), device.getStatus(), getContext());
        }
        // Runs for every device regardless of ability, so the offline label always tracks the
        // current status.
        offlineText.setVisibility(DeviceChecks.isOfflineDevice(device) ? View.VISIBLE : View.GONE);
    }

    /**
     * Works only while the detail dialog is visible; page 0 marks the alarm row and page 3 marks
     * the large-diagram row as failed to load, and any other index is ignored.
     */
    @Override
    public void setPageIndex(int pageIndex) {
        if (detailInfoDialog == null || !detailInfoDialog.isVisible()) {
            return;
        }
        switch (pageIndex) {
            case 0: {
                detailInfoDialog.setAlarmNoArrowName(R.string.device_manager_load_failed);
                break;
            }
            case 3: {
                detailInfoDialog.setLargeDiagramNoArrowName(R.string.device_manager_load_failed);
                break;
            }
        }
    }

    /**
     * The argument is applied as the selected state of the alarm switch in the detail dialog.
     */
    @Override
    public void setEnabledState(boolean isConsumable) {
        if (detailInfoDialog == null) {
            return;
        }
        detailInfoDialog.setAlarmSwitchSelected(isConsumable);
    }

    /**
     * The argument is applied as the selected state of the large-diagram switch in the detail
     * dialog.
     */
    @Override
    public void showAlarmState(boolean isEnable) {
        if (detailInfoDialog == null) {
            return;
        }
        detailInfoDialog.setLargeDiagramSwitchSelected(isEnable);
    }

    /**
     * Creates the password dialog once, choosing titles from the visitor flag, and makes it
     * non-cancelable so it can only close through cancel or dismissDialog.
     */
    @Override
    public void setOnlineState(boolean isVisitor) {
        if (encryptInputDialog == null) {
            final int titleResId = (isVisitor) ? R.string.play_module_dev_rtsp_auth_password_title
                : R.string.mobile_common_custom_video_encryption;
            final int contentResId =
                (isVisitor) ? R.string.play_module_dev_rtsp_auth_password_content
                    : R.string.mobile_common_input_video_password_tip;
            encryptInputDialog = new VideoEncryptInputDialog(this, titleResId, contentResId);
            encryptInputDialog.setCancelable(false);
        }
        // All three checks guard against showing the same DialogFragment instance again while it
        // is already added, on screen or being removed, which the fragment manager does not allow.
        if (!encryptInputDialog.isAdded() && !encryptInputDialog.isVisible()
            && !encryptInputDialog.isRemoving()) {
            encryptInputDialog.show(getActivity().getSupportFragmentManager(),
                encryptInputDialog.getClass().getName());
        }
    }

    /**
     * The progress bar is shown while the flag is true and removed from layout otherwise.
     */
    @Override
    public void setRecording(boolean isRecording) {
        this.progressBar.setVisibility(isRecording ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAlarmEnabled(String id, boolean isAlarm) {
        // Turning the switch on is always forwarded; turning it off is forwarded only while the
        // presenter reports the device online, otherwise the request is dropped.
        if (isAlarm || this.presenter.isOnline()) {
            this.presenter.updateSwitch(isAlarm, id);
        }
    }

    /**
     * The selected state set here is what onPause reads to decide whether to repeat the talk call.
     */
    @Override
    public void setStreamEnabled(boolean isTalk) {
        this.talkBtn.setSelected(isTalk);
    }

    /**
     * Index 0 drives the alarm row's loading spinner and index 3 the large-diagram row's; other
     * indexes do nothing.
     */
    @Override
    public void setItemChecked(int index, boolean isSelected) {
        if (detailInfoDialog == null) {
            return;
        }
        if (0 == index) {
            detailInfoDialog.setAlarmLoadingVisible(isSelected);
        } else if (3 == index) {
            detailInfoDialog.setLargeDiagramLoadingVisible(isSelected);
        }
    }

    /**
     * Passes the enabled flag and the id straight to presenter.setRemindState.
     */
    @Override
    public void setLargeDiagramAlarmEnabled(String id, boolean enabled) {
        this.presenter.setRemindState(enabled, id);
    }

    /**
     * When true, every control the hooks allow is disabled and drawn at half alpha; when false,
     * each is re-enabled only if the device has the function it needs, and the header dimming
     * follows the same flag.
     */
    @Override
    public void setPtzVisible(boolean visible) {
        if (visible) {
            if (shouldShowSirenButton()) {
                sirenBtn.setEnabled(false);
                sirenBtn.setAlpha(0.5f);
            }
            if (shouldShowIgnoreAlarmButton()) {
                ignoreAlarmSoundBtn.setEnabled(false);
                ignoreAlarmSoundBtn.setAlpha(0.5f);
            }
            if (shouldShowTalkButton()) {
                talkBtn.setEnabled(false);
                talkBtn.setAlpha(0.5f);
            }
            // The mode button is drawn disabled here whatever the device's functions are, and is
            // skipped when no device is bound.
            if (shouldShowModeButton() && presenter.getDevice() != null) {
                DeviceMainPageHelper.updateModeButton(modeBtn, false,
                    this.presenter.getDevice().getSceneMode(), getContext());
            }
            if (shouldShowStateLayout()) {
                stateLayout.setEnabled(false);
                stateLayout.setAlpha(0.5f);
            }
        } else {
            // The siren needs the videoMonitor function, while ignore-alarm, talk and mode need
            // configure; a device missing one keeps that control disabled at half alpha.
            if (shouldShowSirenButton()) {
                if (DeviceChecks.deviceHasFunction(this.presenter.getDevice(),
                    DHDevice.Function.videoMonitor.name())) {
                    sirenBtn.setEnabled(true);
                    sirenBtn.setAlpha(1f);
                } else {
                    sirenBtn.setEnabled(false);
                    sirenBtn.setAlpha(0.5f);
                }
            }

            if (shouldShowIgnoreAlarmButton()) {
                if (DeviceChecks.deviceHasFunction(this.presenter.getDevice(),
                    DHDevice.Function.configure.name())) {
                    ignoreAlarmSoundBtn.setEnabled(true);
                    ignoreAlarmSoundBtn.setAlpha(1f);
                } else {
                    ignoreAlarmSoundBtn.setEnabled(false);
                    ignoreAlarmSoundBtn.setAlpha(0.5f);
                }
            }
            if (shouldShowTalkButton()) {
                if (DeviceChecks.deviceHasFunction(this.presenter.getDevice(),
                    DHDevice.Function.configure.name())) {
                    talkBtn.setEnabled(true);
                    talkBtn.setAlpha(1f);
                } else {
                    talkBtn.setEnabled(false);
                    talkBtn.setAlpha(0.5f);
                }
            }

            if (shouldShowModeButton() && presenter.getDevice() != null) {
                DeviceMainPageHelper.updateModeButton(modeBtn,
                    DeviceChecks.deviceHasFunction(this.presenter.getDevice(),
                        DHDevice.Function.configure.name()),
                    this.presenter.getDevice().getSceneMode(), getContext());
            }

            if (shouldShowStateLayout()) {
                stateLayout.setEnabled(true);
                stateLayout.setAlpha(1f);
            }
        }
        // Passes the same flag on, so the header, the operation row and the offline label change
        // together with the controls.
        setHeaderAlpha(visible);
    }

    /**
     * A positive value is drawn as a countdown in place of the siren button, for example 5 shows
     * "5"; zero or a negative value hides the countdown and brings the button back.
     */
    @Override
    public void showErrorCode(int code) {
        if (code > 0) {
            sirenCountdownText.setText(code + "");
            sirenCountdownContainer.setVisibility(View.VISIBLE);
            sirenBtn.setVisibility(View.GONE);
        } else {
            sirenCountdownContainer.setVisibility(View.GONE);
            sirenBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the id to presenter.showName.
     */
    @Override
    public void requestLargeDiagramStatus(String id) {
        this.presenter.showName(id);
    }

    /**
     * Forwards the id to presenter.showTitle.
     */
    @Override
    public void requestAlarmStatus(String id) {
        this.presenter.showTitle(id);
    }

    /**
     * Clears the typed text before dismissing so that the reused dialog opens empty the next time
     * setOnlineState shows it.
     */
    @Override
    public void cancel() {
        if (encryptInputDialog != null) {
            encryptInputDialog.clearInput();
            encryptInputDialog.dismiss();
        }
    }

    /**
     * Whatever the user typed is passed to presenter.showErrorMessage; the type argument is not
     * used.
     */
    @Override
    public void onConfirm(int type, String inputText) {
        presenter.showErrorMessage(inputText);
    }

    @Override
    public void dismissDialog() {
        cancel();
    }

    /**
     * Static so other screens can draw the same indicator; it takes plain strings and a Context
     * rather than reading this fragment's device.
     */
    public static void setNetworkAccessState(TextView tv, String networkAccessType,
                                             String wifiLinkEnable, String wifiIntensity,
                                             String status, Context context) {
        tv.setVisibility(View.VISIBLE);
        // Offline is matched without regard to case; an offline device always shows the warning
        // icon and no-network text and returns before the access type is looked at.
        boolean isOffline = "offline".equalsIgnoreCase(status);
        tv.setEnabled(!isOffline);
        tv.setAlpha(isOffline ? (float) 0.5 : (float) 1);
        if (isOffline) {
            Drawable drawable =
                context.getResources().getDrawable(R.drawable.middlepage_icon_wifi_warning);
            // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set
            // first or the icon would not appear; the same pattern repeats for every icon in these
            // helpers.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(context.getString(R.string.mobile_common_no_network));
            return;
        }
        // An empty type disables the view and shows no network; none of the checks below match an
        // empty or null type, so that state stays.
        if (TextUtils.isEmpty(networkAccessType)) {
            tv.setEnabled(false);
            Drawable drawable =
                context.getResources().getDrawable(R.drawable.middlepage_icon_wifi_warning);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(context.getString(R.string.mobile_common_no_network));
        }
        // Types are matched by enum name without regard to case; a type that matches none of LAN,
        // Wifi or SIMCard leaves the previous icon and text in place.
        if (DHDevice.NetworkAccessType.LAN.name().equalsIgnoreCase(networkAccessType)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_icona_youxian);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(context.getString(R.string.mobile_common_wired));
        } else if (DHDevice.NetworkAccessType.Wifi.name().equalsIgnoreCase(networkAccessType)) {
            // Wi-Fi devices are drawn by signal strength through setWifiSignalState rather than a
            // fixed icon.
            setWifiSignalState(tv, wifiLinkEnable, wifiIntensity, status, context);
        } else if (DHDevice.NetworkAccessType.SIMCard.name()
            .equalsIgnoreCase(networkAccessType)) {
            // SIM-card access shows its icon with "--" as the text.
            Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_memorycard);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText("--");
        }
    }


    /**
     * Picks an icon from the power source and level, and every branch shows the level only when it
     * is at most 100, otherwise "--".
     */
    public static void setBatteryState(TextView tv, String electricType, int minElectric, String status, Context context) {
        tv.setVisibility(View.VISIBLE);
        boolean isOffline = "offline".equalsIgnoreCase(status);
        tv.setEnabled(!isOffline);
        tv.setAlpha(isOffline ? (float) 0.5 : (float) 1);
        // Offline wins over every other rule: the unusual-battery icon is shown and the method
        // returns before the power type is read.
        if (isOffline) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_unusual);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(minElectric <= 100 ? String.valueOf(minElectric) : "--");
            return;
        }
        // -1 is taken as no reading: the battery-offline icon is shown and, since -1 is below 0,
        // the text is "--".
        if (minElectric == -1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_offline);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(minElectric >= 0 ? String.valueOf(minElectric) : "--");
        } else if (TextUtils.isEmpty(electricType) || "battery".equals(electricType)) {
            // For battery power, or an empty type, 40 and above is full, 21 to 39 is normal and 20
            // or below is low; for example 30 gives the normal icon with "30" and 15 the low icon
            // with "15".
            if (minElectric >= 40) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_full);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(minElectric > 100 ? "--" : String.valueOf(minElectric));
            } else if (minElectric > 20 && minElectric < 40) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_nor);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(minElectric > 100 ? "--" : String.valueOf(minElectric));
            }

            // This is a separate check, not an else, but a level of 40 or more or from 21 to 39
            // never also matches 20 or below, so one icon is set per call.
            if (minElectric <= 20) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_s);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(minElectric <= 100 ? String.valueOf(minElectric) : "--");
            }
        } else if ("adapter".equals(electricType)) {
            // Adapter power always shows the full icon whatever the level.
            Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_full);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(minElectric <= 100 ? String.valueOf(minElectric) : "--");
        } else if ("batteryAdapter".equals(electricType)) {
            // With battery plus adapter, only 100 or above shows full; for example 100 shows full
            // with "100" and 60 shows the charging icon with "60".
            if (minElectric >= 100) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_full);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(minElectric <= 100? String.valueOf(minElectric) : "--");
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_charging);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(minElectric <= 100 ? String.valueOf(minElectric) : "--");
            }
        } else {
            // Any other power type string gets the unusual-battery icon.
            Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_battery_unusual);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, drawable, null, null);
            tv.setText(minElectric <= 100? String.valueOf(minElectric) : "--");
        }
    }

    /**
     * Shows signal bars only when the Wi-Fi link is reported as existing and the device is online;
     * otherwise it shows the no-network icon and text.
     */
    public static void setWifiSignalState(TextView tv, String wifiLinkEnable, String wifiIntensity, String status, Context context) {
        tv.setVisibility(View.VISIBLE);
        boolean isOffline = "offline".equalsIgnoreCase(status);
        // The link state is compared to the enum name without regard to case, so a null or unknown
        // value counts as no link.
        boolean LinkEnable = DHDevice.LinkEnable.exist.name().equalsIgnoreCase(wifiLinkEnable);
        tv.setEnabled(!isOffline);
        tv.setAlpha(isOffline? (float)0.5 : (float)1);
        if (LinkEnable && !isOffline) {
            // A null intensity is swapped for an empty string because switching on a null String
            // throws; the empty string then falls into the default case.
            switch (wifiIntensity == null ? "" : wifiIntensity) {
            // Default is written first but still only runs when no case matches, so "0", "1",
            // empty or any other value is drawn as weak; the drawable declared here stays in scope
            // for the later cases, which only assign it.
            default:
                Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_wifi_3);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(context.getString(R.string.mobile_common_weak));
                break;
            // Intensity "2" or "3" is drawn as normal.
            case "2":
            case "3":
                drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_wifi_2);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(context.getString(R.string.mobile_common_normal));
                break;
            // Intensity "4" or "5" is drawn as strong.
            case "4":
            case "5":
                drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_wifi_1);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(null, drawable, null, null);
                tv.setText(context.getString(R.string.mobile_common_strong));
                break;
            }
            // Returns so the no-network drawing below is only for a missing link or an offline
            // device.
            return;
        }

        Drawable drawable = context.getResources().getDrawable(R.drawable.middlepage_iconb_wifi_5);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setText(context.getString(R.string.mobile_common_no_network));
    }

    /**
     * True dims the app bar and the operation row to half alpha and shows the offline label; false
     * restores full alpha and hides the label.
     */
    public void setHeaderAlpha(boolean alphaFlag) {
        if (!alphaFlag) {
            appBarLayout.setAlpha(1);
            operationContainer.setAlpha(1);
            offlineText.setVisibility(View.GONE);
        } else {
            this.appBarLayout.setAlpha(0.5f);
            operationContainer.setAlpha(0.5f);
            offlineText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Subclass hooks that decide which controls exist; refreshOperationButtons and setPtzVisible
     * both call them, so they should return the same answer for the same device each time.
     */
    public abstract boolean shouldShowModeButton();

    public abstract boolean shouldShowIgnoreAlarmButton();

    public abstract boolean shouldShowTalkButton();

    public abstract boolean shouldShowSirenButton();

    public abstract boolean shouldShowStateLayout();

    /**
     * Handles every row action from the child list; ADD, DELETE, ITEM_CLICK and ALARM_STATE do
     * nothing for a null row, while CLEAR, POWER_STATE and WIFI_STATE do not need the row.
     */
    @Override
    public void onChildClick(int groupPosition, ChildDeviceInfo data, DeviceMainPageHelper.ChildType type, DeviceMidExpandChildAdapter.ChildClickType clickType) {
        switch (clickType) {
            case ADD:
                if (data == null) return;
                if (type == DeviceMainPageHelper.ChildType.CHANNEL) {
                    // A channel row whose signal strength equals 6 opens the maximum-channels
                    // notice instead of the add flow.
                    if (data.getSignalStrength() == 6) {
                        showMaxChannelDialog();
                        return;
                    }
                    // Opens the device add screen in hub pairing mode, passing the row's name and
                    // AP name as route extras.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withBoolean("hub_pair_param", true).withString("device_param", data.getName()).withString("hub_type_param", data.getApName()).navigation(getActivity());
                } else {
                    // Adding a non-channel child needs the camera permission; the add screen is
                    // opened, not in hub pairing mode, only from onGranted, so a denial leaves the
                    // user on this page.
                    permissionRequester.requestPermissions(new String[]{"android.permission.CAMERA"}, new BaseListener(){
                        @Override
                        public void onGranted() {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity").withString("device_param", data.getName()).withBoolean("is_device_detail_param", true).withBoolean("hub_pair_param", false).navigation(getActivity());
                        }
                    }
                    );
                }

                return;
            case DELETE:
                if (data == null) return;
                deleteChild(groupPosition, data);
                return;
            // Clearing works on the whole child type, so the row data is not used.
            case CLEAR:
                showClearDialog(type);
                return;
            case ITEM_CLICK:
                if (data == null) return;
                // A second tap too soon after the last is dropped, so a double tap cannot open two
                // screens.
                if (ViewUtils2.isFastClick()) {
                    LogUtils.debug("225650", "当前点击Item两次事件太短");
                    return;
                }
                // A row whose isReady returns true ignores the tap.
                if (data.isReady()) return;
                if (type == DeviceMainPageHelper.ChildType.CHANNEL) {
                    // For a channel row the child id is the channel number and must parse as an
                    // int, since Integer.parseInt throws otherwise; other rows open the device
                    // settings for that child as an AP.
                    DeviceMainPageHelper.shareChannel(getActivity(), presenter.getDevice(),
                        Integer.parseInt(data.getDeviceId()), false);
                } else {
                    DeviceMainPageHelper.openDeviceSetting(getActivity(),
                            presenter.getDevice().getDeviceId(), data.getDeviceId(),
                            DeviceMainPageHelper.ChildType.AP, Constants.DeviceSettingType.DEV_SETTING);
                }
                return;
            case ALARM_STATE:
                if (data == null) return;
                // Opens the notification settings for the bound device, with the row's id as the
                // channel id.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/DHDeviceModule/activity/NotificationsSettingActivity")
                    .withString("device_id", presenter.getDevice().getDeviceId())
                    .withString("channel_id", data.getDeviceId())
                    .navigation(getActivity());
                return;
            case POWER_STATE:

                // groupPosition is used as an index into the device's channel list or AP list, so
                // the groups must be in the same order as those lists; only the list matching the
                // row type is indexed and the other argument is null.
                this.popWindow = popWindowFactory.showPopWindow(getActivity(),
                        PopWindowFactory.PopWindowType.POWER, presenter.getDevice(),
                        type == DeviceMainPageHelper.ChildType.CHANNEL ? presenter.getDevice().getChannels().get(groupPosition) : null,
                        type == DeviceMainPageHelper.ChildType.AP ? presenter.getDevice().getAps().get(groupPosition) : null);

                return;
            case WIFI_STATE:

                this.popWindow = popWindowFactory.showPopWindow(getActivity(),
                        PopWindowFactory.PopWindowType.WIFI, presenter.getDevice(),
                        type == DeviceMainPageHelper.ChildType.CHANNEL ? presenter.getDevice().getChannels().get(groupPosition) : null,
                        type == DeviceMainPageHelper.ChildType.AP ? presenter.getDevice().getAps().get(groupPosition) : null);

                return;
            default:
                return;
        }
    }

    /**
     * Posts the cache-refresh action carrying this device's id; this class's own onMessageEvent
     * handles the same action by passing the id to presenter.showMessage.
     */
    private void sendDeviceRefreshEvent() {
        ActionEvent refreshActionEvent = new ActionEvent(
            ActionEvent.refreshSingleDeviceByIdCacheAction);
        Bundle refreshBundle = new Bundle();
        refreshBundle.putString("device_id", this.presenter.getDevice().getDeviceId());
        refreshActionEvent.setExtras(refreshBundle);
        EventBus.getDefault().post(refreshActionEvent);
    }

    /**
     * The left button only closes the dialog; the right one calls presenter.addChannel with
     * location -1, an empty second argument, the bound device's id, false and the chosen child
     * type.
     */
    public void showClearDialog(final DeviceMainPageHelper.ChildType type) {
        BaseDialogFragment dialogFragment =
            new DHLCCircleAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_mid_clear_dialog_title)
                .setMessage(R.string.device_mid_clear_aps_dialog_content)
                .setLeftButton(R.string.common_cancel,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            dialog.dismiss();
                        }
                    })
                .setRightButton(R.string.common_delete,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            presenter.addChannel(-1, "", presenter.getDevice().getDeviceId(), false,
                                type);
                        }
                    })
                .build();
        dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Deleting always asks for confirmation first; nothing is sent to the presenter until the user
     * presses delete.
     */
    public void deleteChild(final int location, final ChildDeviceInfo data) {
        showDeleteDialog(location, data);
    }

    public void showDeleteDialog(final int location, final ChildDeviceInfo data) {
        // The message text depends on whether the row is a channel or a peripheral.
        int contentRes = data.getChildType() == DeviceMainPageHelper.ChildType.CHANNEL
            ? R.string.device_mid_delete_camera_dialog_content
            : R.string.device_mid_delete_ap_dialog_content;

        BaseDialogFragment dialogFragment =
            new DHLCCircleAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_mid_delete_dialog_title).setMessage(contentRes)
                .setLeftButton(R.string.common_cancel,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            dialog.dismiss();
                        }
                    })
                .setRightButton(R.string.common_delete,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            // Confirming passes the row's list position, id, name and child type
                            // to presenter.addChannel with false.
                            presenter.addChannel(location, data.getDeviceId(), data.getName(), false,
                                    data.getChildType());
                        }
                    })
                .build();
        dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * A notice with only a confirm button, shown through the activity's fragment manager with no
     * tag.
     */
    private void showMaxChannelDialog() {
        BaseDialogFragment dialogFragment =
            new DHLCCircleAlertDialog.Builder(getActivity())
                .setTitle(R.string.mobile_common_hub_max_ipc)
                .setMessage(R.string.mobile_common_hub_add_new_ipc_tip)
                .setRightButton(R.string.common_confirm,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            dialog.dismiss();
                        }
                    })
                .build();
        dialogFragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Offered after a peripheral pairs; "no" has no listener, while "yes" opens the linkage
     * settings for that peripheral as an AP child of the device.
     */
    private void showLinkageDialog(final String deviceId, final String peripheralId) {
        BaseDialogFragment dialog = new DHLCCircleAlertDialog.Builder(getActivity())
            .setTitle(R.string.common_hint)
            .setMessage(R.string.device_ap_pair_succeed_goto_linkage_tip)
            .setLeftButton(R.string.device_manager_no, null)
            .setRightButton(R.string.device_manager_yes,
                new DHLCCircleAlertDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                              boolean isChecked) {
                        DeviceMainPageHelper.openDeviceSetting(getActivity(), deviceId,
                            peripheralId, DeviceMainPageHelper.ChildType.AP,
                            Constants.DeviceSettingType.DEV_LINKAGE);
                    }
                })
            .build();
        dialog.show(getFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Does nothing when the fragment is detached, since the dialog builder needs the activity.
     */
    @Override
    public void showDetailPair(String version, final String hasUpData) {
        if (getActivity() == null) {
            return;
        }
        BaseDialogFragment dialogFragment = new DHLCCircleAlertDialog.Builder(getActivity())
                .setTitle(R.string.mobile_common_firmware_update)
                .setMessage(version)
                .setCheckboxText(R.string.mobile_common_not_remind_tip)
                .setLeftButton(R.string.mobile_common_later,
                            new DHLCCircleAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(DHLCCircleAlertDialog dialog, int which, boolean isChecked) {
                                // With the checkbox ticked, either button stores hasUpData under a
                                // key ending in the device id, so the choice is kept per device.
                                if (isChecked && presenter.getDevice() != null) {
                                    DataStore.getInstance(getActivity()).putString("FIRMWARE_UPDATE_NEVER_REMIND_" + presenter.getDevice().getDeviceId(), hasUpData);
                                }
                            }
                        })
                .setRightButton(R.string.mobile_common_upgrade,
                            new DHLCCircleAlertDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(DHLCCircleAlertDialog dialog, int which, boolean isChecked) {
                                if (isChecked && presenter.getDevice() != null) {
                                    DataStore.getInstance(getActivity()).putString("FIRMWARE_UPDATE_NEVER_REMIND_" + presenter.getDevice().getDeviceId(), hasUpData);
                                }
                                // Upgrade opens the cloud upgrade settings for the whole device,
                                // with "-1" as the channel.
                                if (presenter.getDevice() != null) {
                                    DeviceMainPageHelper.openDeviceSetting(getActivity(),
                                            presenter.getDevice().getDeviceId(), "-1", DeviceMainPageHelper.ChildType.CHANNEL,
                                            Constants.DeviceSettingType.DEV_CLOUD_UPGRADE);
                                }
                            }
                        }).build();
        dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Confirmation step before the siren starts; confirming makes the same presenter call the
     * siren button makes when isPtzEnabled is true.
     */
    public void showSirenDialog() {
        BaseDialogFragment dialogFragment =
            new DHLCCircleAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_hint)
                .setMessage(R.string.play_module_start_siren_tips)
                .setLeftButton(R.string.common_cancel,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            dialog.dismiss();
                        }
                    })
                .setRightButton(R.string.common_confirm,
                    new DHLCCircleAlertDialog.OnButtonClickListener() {

                        @Override
                        public void onButtonClick(DHLCCircleAlertDialog dialog, int which,
                                                  boolean isChecked) {
                            presenter.hideChannelList();
                        }
                    })
                .build();
        dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
    }

    /**
     * Dispatches on the clicked view's id; the device is read before the dispatch, and the SIM and
     * network indicators fall through with no action.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        DHDevice device = this.presenter.getDevice();
        if (viewId == R.id.ignore_alarm_sound_btn) {
            this.presenter.ignoreAlarmSound();
        } else if (viewId == R.id.talk_btn) {
            // The talk action runs only after record-audio permission is granted; a denial leaves
            // the button as it was.
            permissionRequester.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, new BaseListener() {
                @Override
                public void onGranted() {
                    presenter.showErrorMessage("");
                }
            });
        } else if(viewId == R.id.siren_container) {
            // When presenter.isPtzEnabled is false the user must confirm in showSirenDialog first;
            // when true the siren call is made at once.
            if (!this.presenter.isPtzEnabled()) {
                showSirenDialog();
            } else {
                this.presenter.hideChannelList();
            }
        } else if(viewId == R.id.mode_btn) {
            GatewayModeChangeActivity.start(getActivity(), device);
        } else if(viewId == R.id.setting_img) {
            // A single-channel device opens its settings on channel "0"; any other count uses
            // "-1".
            String channelNum = this.presenter.getDevice().getChannelNum() == 1 ? "0" : "-1";
            DeviceMainPageHelper.openDeviceSetting(getActivity(), device.getDeviceId(), channelNum,
                DeviceMainPageHelper.ChildType.CHANNEL, Constants.DeviceSettingType.DEV_SETTING);
        } else if(viewId == R.id.sim_state_btn) {
        } else if(viewId == R.id.netaccess_state_btn) {
        } else {
        }
        // Runs for every click that reaches this method, including ids with no action, so the
        // Sensors analytics helper records each one.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
