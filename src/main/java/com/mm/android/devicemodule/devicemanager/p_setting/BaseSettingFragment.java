/*
 * Base for a device's main settings screen. It inflates fragment_device_setting and uses bindViews
 * to let subclasses add rows, bind the transfer and delete buttons and fill a shortcut grid. It
 * also colours the status bar and stretches a spacer to fill the screen. getPopAnchor wires a
 * title bar whose text copies the device name and fades in once the page scrolls past it.
 * onDataReady first runs a wake-up step through WakeupHelper and shows row guidance only when that
 * finishes. Shortcut taps are dispatched by the string resource id stored in each grid cell's tag.
 * A matching ChannelEvent refreshes the share count shown in the grid, and teardown posts a
 * DEVICE_SETTING_CLOSED event and releases the info bindings.
 */
package com.mm.android.devicemodule.devicemanager.p_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceInfoBinding;
import com.mm.android.devicemodule.databinding.IncludeDeviceStatusInfoBinding;
import com.mm.android.devicemodule.devicemanager.adapter.ShortcutAdapter;
import com.mm.android.devicemodule.devicemanager.constract.DeviceBaseView;
import com.mm.android.devicemodule.devicemanager.constract.DeviceMainView;
import com.mm.android.devicemodule.devicemanager.views.MyScrollView;
import com.mm.android.devicemodule.presenter2.DeviceAddPresenter;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.ChannelEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包含shortcut button的主界面的基类, 比如单通道主界面
 */
public abstract class BaseSettingFragment<T extends DeviceMainView> extends BaseItemFragment<T>
        implements DeviceBaseView, AdapterView.OnItemClickListener {

    /**
     * Copies the device name and fades in once scrolling passes scrollThreshold; cleared of
     * animation in onDestroyView.
     */
    private TextView titleName;
    /**
     * Stays null when getShortcutButtons returns null or an empty list, so share-count updates are
     * ignored in that case.
     */
    private ShortcutAdapter shortcutAdapter;
    private ViewGroup wakeupLayout;
    private WakeupHelper wakeupController;
    /**
     * Scroll offset at which the title appears; it stays 0 until the first layout pass recomputes
     * it from the device name position.
     */
    private float scrollThreshold = 0;

    protected abstract void initSettingViews();

    /**
     * String resource ids, one per shortcut button; the same ids are read back from the cell tag
     * in onItemClick. A null or empty list hides the grid.
     */
    protected abstract List<Integer> getShortcutButtons();

    protected abstract void bindTransferButton(View transferButton);

    protected abstract void bindDeleteButton(View deleteButton);

    @Override
    public void initListeners() {
        // Assigns the presenter field inherited from the base fragment, so the later calls here
        // such as getDeviceId, getTitle and isMainEnabled go to this DeviceAddPresenter.
        presenter = (T) new DeviceAddPresenter(this);
    }

    @Override
    public void showBaseMessage(String message) {
        // The adapter exists only after bindViews has filled a non-empty grid.
        if (shortcutAdapter == null) {
            return;
        }
        // The message is shown as the shared-user count in the grid.
        shortcutAdapter.updateSharedNumber(message);
    }

    @Override
    protected View getPopAnchor(final View rootView) {
        if (rootView == null) {
            return null;
        }
        titleName = rootView.findViewById(R.id.title_name);
        // Hidden until the scroll listener below crosses the threshold.
        titleName.setAlpha(0f);
        MyScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        scrollView.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                // Animates only when a scroll crosses the threshold. Example: with threshold 333,
                // a move from 320 to 340 fades the title in, and 340 to 350 does nothing.
                if (oldt > scrollThreshold && t <= scrollThreshold) {
                    titleName.animate().alpha(0f).setDuration(200).setInterpolator(
                            new AccelerateDecelerateInterpolator());
                } else if (oldt <= scrollThreshold && t > scrollThreshold) {
                    titleName.animate().alpha(1f).setDuration(200).setInterpolator(
                            new AccelerateInterpolator()).setListener(null);
                }
            }
        });
        final TextView deviceName = rootView.findViewById(R.id.device_name);
        deviceName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup layout = rootView.findViewById(R.id.device_settings_layout);
                if (layout == null) {
                    return;
                }
                if(getActivity() == null){
                    return;
                }
                // The threshold is the device name's bottom plus the settings layout's top
                // padding, less 5dp. Example: bottom 300px, padding 48px and 5dp at density 3
                // (15px) give 333px.
                scrollThreshold = deviceName.getBottom() + layout.getPaddingTop()
                        - ViewUtils2.dip2px(getActivity(), 5f);
                // Called on every layout pass, so the title keeps in step with renames of the
                // device name; set only on a change, as setting it asks for another layout pass.
                if (!TextUtils.equals(titleName.getText(), deviceName.getText())) {
                    titleName.setText(deviceName.getText());
                }
            }
        });
        // The back arrow closes the whole host activity, not just this fragment.
        rootView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(getActivity() != null){
                    getActivity().finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The title bar view is returned as the anchor for popups.
        return rootView.findViewById(R.id.title);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup group,
                                     @Nullable Bundle savedInstanceState) {
        // This layout must provide every id looked up in this class and in the base class,
        // including device_settings_layout, title, scroll_view and the info includes.
        return inflater.inflate(R.layout.fragment_device_setting, group, false);
    }

    @Override
    protected void bindViews(View rootView) {
        // Subclass rows are inflated first, before the buttons and grid are set up, and base
        // initData arranges dividers afterwards.
        initSettingViews();
        wakeupLayout = rootView.findViewById(R.id.include_device_wakeup_layout);
        final LinearLayout deleteLL = rootView.findViewById(R.id.device_delete_ll);

        TextView transferBtn = rootView.findViewById(R.id.device_setting_transfer_btn);
        TextView deleteBtn = rootView.findViewById(R.id.device_setting_delete_btn);
        bindTransferButton(transferBtn);
        bindDeleteButton(deleteBtn);

        List<Integer> shortcutButtons = getShortcutButtons();
        final GridView gridView = rootView.findViewById(R.id.shortcut_button_grid);
        //init gridview
        if (shortcutButtons == null || shortcutButtons.isEmpty()) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(
                            presenter.getDeviceId());
            DHChannel channel = ProviderRouter.getDeviceManagerApi().getChannel(presenter.getDeviceId(), presenter.getTitle());
            // True only when the channel's current protect grade equals "Plus", ignoring case; a
            // missing channel or rights gives false.
            boolean upGrade = channel != null && channel.getVasRights() != null
                    && channel.getVasRights().getCurrentImouProtectGrade() != null
                    && channel.getVasRights().getCurrentImouProtectGrade().equalsIgnoreCase("Plus");
            shortcutAdapter = new ShortcutAdapter(getContext(), shortcutButtons, device, upGrade);
            if (shortcutButtons.contains(R.string.common_me_imou_protect)) {
                // The icon address falls back to an empty string when the channel or its rights
                // are missing.
                shortcutAdapter.setProtectUrl(channel != null && channel.getVasRights() != null ? channel.getVasRights().getImouProtectIcon() : "");
            }
            if (device != null) {
                // An offline device disables the shortcuts; an unknown device leaves the adapter's
                // own default.
                shortcutAdapter.setEnabled(!device.isOffline());
            }
            gridView.setAdapter(shortcutAdapter);
            gridView.setOnItemClickListener(this);

            // The shared badge is set only in this branch, so it stays hidden whenever the grid is
            // hidden.
            if (DeviceChecks.isSharedDevice(device)) {
                rootView.findViewById(R.id.device_shared_image).setVisibility(View.VISIBLE);
            }
            if (shortcutButtons.contains(R.string.mobile_common_device_share)) {
                // Requested only when a share shortcut is present.
                presenter.refreshMainPage();
            }
        }

        // isMainEnabled decides the offline background and the status bar colour below; both
        // branches keep light status bar icons.
        rootView.findViewById(R.id.device_offline_bg).setVisibility(presenter.isMainEnabled() ?
                View.VISIBLE : View.GONE);

        if (presenter.isMainEnabled() && getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.c53));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if(getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.c54));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        final MyScrollView scrollView =  rootView.findViewById(R.id.scroll_view);
        // Posted so that view bottoms are measured. Example: scroll bottom 2000, title bottom 200
        // and delete area bottom 1500 leave 300, so the spacer grows by 300 and the delete area
        // reaches the bottom. Zero or negative leftover changes nothing.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                View deleteMarginView = rootView.findViewById(R.id.delete_margin_view);
                View title = rootView.findViewById(R.id.title);
                if (deleteMarginView == null || title == null) {
                    return;
                }
                int needsHeight = scrollView.getBottom() - title.getBottom() - deleteLL.getBottom();
                if (needsHeight > 0) {
                    ViewGroup.LayoutParams params = deleteMarginView.getLayoutParams();
                    params.height = deleteMarginView.getMeasuredHeight() + needsHeight;
                    deleteMarginView.setLayoutParams(params);
                    deleteMarginView.requestLayout();
                }
            }
        });
    }

    @Override
    protected void onDataReady() {
        // Does not call super, so guidance waits for the wake-up callback instead of starting at
        // once. A new helper is created on each call and stopped in onDestroyView.
        wakeupController = new WakeupHelper(getActivity(), presenter.getDeviceId());
        wakeupLayout.setVisibility(View.VISIBLE);
        // A missing IS_WAKEUP_DEVICE argument counts as true.
        boolean isWakeup = getArguments().containsKey("IS_WAKEUP_DEVICE")
                ? getArguments().getBoolean("IS_WAKEUP_DEVICE") : true;
        wakeupController.startWakeup(isWakeup, new WakeupHelper.WakeupCallback() {
            @Override
            public void onWakeupDone() {
                // The wake-up panel is hidden before guidance starts so it does not cover the
                // target rows.
                wakeupLayout.setVisibility(View.GONE);
                showGuidance();
            }
        });
    }

    @Override
    public void refreshBase() {
        if(getActivity() != null){
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 212 with RESULT_OK is handled here and is not forwarded to the rows; every other
        // result goes to the base, which passes it to each row presenter.
        if (requestCode == 212 && resultCode == Activity.RESULT_OK) {
            presenter.setMainInfo(presenter.getDeviceId(), "");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // The base releases the row presenters first; the device id is then announced to
        // subscribers before the helper, animation and info bindings are cleaned up.
        super.onDestroyView();
        ActionEvent event = new ActionEvent(ActionEvent.DEVICE_SETTING_CLOSED);
        Bundle extra = new Bundle();
        extra.putString("device_id", presenter.getDeviceId());
        event.setExtras(extra);
        EventBus.getDefault().post(event);
        if (wakeupController != null) {
            wakeupController.stop();
            wakeupController = null;
        }
        if (titleName != null) {
            titleName.clearAnimation();
        }
        // Each include is released only if it still has a binding, and unbinding follows the
        // release call.
        View deviceInfoView = rootView.findViewById(R.id.include_device_info);
        IncludeDeviceInfoBinding infoBinding = DataBindingUtil.getBinding(deviceInfoView);
        if(infoBinding!= null){
            infoBinding.getPresenter().release();
            infoBinding.unbind();
        }

        View infoView = rootView.findViewById(R.id.include_device_status_info);
        IncludeDeviceStatusInfoBinding statusBinding = DataBindingUtil.getBinding(infoView);
        if(statusBinding != null){
            statusBinding.getController().destroy();
            statusBinding.unbind();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        // The tag holds the string resource id of the tapped shortcut, the same key that
        // getShortcutButtons supplies.
        final int index = (int) view.getTag(R.id.device_settings_shortcut_button_tag);
        // This check stands apart from the else-if chain below; no later branch matches the same
        // id, so only one destination opens.
        if (index == R.string.common_me_imou_protect) {
            ProviderRouter.getActivityNavigationApi().openDevicePicker(getActivity(), presenter.getDeviceId(),
                    presenter.getTitle(), 214,
                    CommonConstants.channelDetailImouProtect);
        }
        if (index == R.string.device_setting_cloud_storage) {
            ProviderRouter.getActivityNavigationApi().openDeviceList(getActivity(),
                    presenter.getDeviceId(), presenter.getTitle(), 214);
        } else if (index == R.string.device_setting_ai_detection) {
            Bundle bundle = new Bundle();
            // The title is parsed as an integer channel index, so it must be numeric here. The
            // bundle is only used to read the values back, and the index is passed on as a string.
            bundle.putInt("CHANNEL_INDEX", Integer.valueOf(presenter.getTitle()));
            bundle.putString("DEVICE_SNCODE", presenter.getDeviceId());
                int channelIndex = bundle.getInt("CHANNEL_INDEX");
                String sncode = bundle.getString("DEVICE_SNCODE");
                //unifiedapi 提供实现
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").
                        withString("url", ProviderRouter.getWebViewUrlProvider().joinPath(
                        presenter.getDeviceId(), presenter.getTitle()))
                        .withString("DEVICE_SNCODE", sncode).withString("CHANNEL_INDEX", String.valueOf(channelIndex))
                        .navigation(getActivity());
        } else if (index == R.string.all_recordings) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getDeviceId());
            DHChannel channel =
                    ProviderRouter.getDeviceManagerApi().getChannel(presenter.getDeviceId(), presenter.getTitle());
            // Stops without navigating when either record is missing, but still records the click
            // first, as every exit from this method does.
            if (device == null || channel == null) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            // True only when the device has the CloudStorage ability and the channel's storage
            // status is notExist or expired.
            boolean cloudStorageNotOpen = device.hasAbility("CloudStorage") && (DHChannel.StorageStatus.notExist.name().equals(channel.getStorageStrategyStatus()) || DHChannel.StorageStatus.expired.name().equals(channel.getStorageStrategyStatus()));
            // 跳转至录像入口界面的通道录像
            Bundle bundle = new Bundle();
            bundle.putString("DEVICE_SNCODE", channel.getDeviceId());
            bundle.putString("CHANNEL_INDEX", channel.getChannelId());
            bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
            // P2P devices always get false for both record and cloud-manage authority, whatever
            // the channel functions say.
            if (device.isP2PDevice()) {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", false);
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", false);
            } else {
                bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", DeviceChecks.channelHasFunction(channel, DHDevice.Function.videoRecord.name()));
                bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", DeviceChecks.channelHasFunction(channel, DHDevice.Function.cloudRecordManage.name()));
            }
            bundle.putString("CHANNEL_UUID", channel.getUuid());
            bundle.putBoolean("DEVICE_IS_SUPPORT_HUMAN_RECORD", device.hasAbility("HeaderDetect"));
            bundle.putBoolean("issharefrom", channel.isShared());
            bundle.putBoolean("cloud_storage_not_open", cloudStorageNotOpen);
            bundle.putBoolean("IS_DEFAULT_SHOW_CLOUD", true);
            ARouter.getInstance().build("/playModule/activity/RecordManagerActivity").with(bundle).navigation(
                    getActivity());
        } else if(index == R.string.mobile_common_device_share
                || index == R.string.shared_device){
            Bundle extras = new Bundle();
            extras.putString("device_id", presenter.getDeviceId());
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getDeviceId());
            // An unknown or offline device opens nothing.
            if(device == null || device.isOffline()){
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            // Shared devices open settings with the device id, and others open live view.
            if(DeviceChecks.isSharedDevice(device)){
                ProviderRouter.getActivityNavigationApi().openSettings(getActivity(), extras);
            } else {
                ProviderRouter.getActivityNavigationApi().openLiveView(getActivity(), extras);
            }
        } else if (index == R.string.mobile_common_property) {
            Bundle bundle = new Bundle();
            bundle.putString("url", ProviderRouter.getWebViewUrlProvider().getNetworkType());
            bundle.putString("DEVICE_SNCODE", presenter.getDeviceId());
            bundle.putString("CHANNEL_INDEX", presenter.getTitle());
            bundle.putBoolean("isTitleFollowHTML", true);
            ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").with(bundle).navigation(getActivity());
        } else if(index == R.string.device_settings_quick_setup) {
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(presenter.getDeviceId());
            // Quick setup runs only for a known, online device.
            if (device != null && !device.isOffline()) {
                presenter.showMainPage();
            }
        }
        // Runs after every branch, including taps on ids that match no branch.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringEvent stringEvent) {
        if (stringEvent instanceof ChannelEvent) {
            if (shortcutAdapter == null) {
                return;
            }
            // An empty device id would make the comparison below meaningless, so nothing is
            // updated.
            if (TextUtils.isEmpty(presenter.getDeviceId())) {
                return;
            }
            ChannelEvent channelEvent = (ChannelEvent) stringEvent;
            // Only events for this screen's device change the count; the event's label becomes the
            // shared number.
            if (TextUtils.equals(presenter.getDeviceId(), channelEvent.channel.getDeviceId())) {
                String message = channelEvent.label;
                shortcutAdapter.updateSharedNumber(message);
            }
        }
    }

}
