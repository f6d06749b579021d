/*
 * Shows the storage card state of one device and opens the format screen from it. initData looks
 * up the device, and updateStorageView picks a layout by card status. For a normal or unrecognised
 * status it loads capacity after a short delay through the model, using a handler bound to this
 * view; the two-value result is stored, drawn, and broadcast as a storage-update event carrying
 * the total. Tapping the status view, or auto-go with an abnormal card on the first load, opens
 * the format screen with the stored pair. Bus events for the same device redraw the state, and a
 * recover-success event marks the card normal and reloads the capacity.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.lc.stl.exception.BusinessException;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.helper.DeviceNavigator;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel;
import com.mm.android.devicemodule.devicemanager.model.DeviceManagerModel2;
import com.mm.android.devicemodule.devicemanager.views.StorageStatusView;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.device.DeviceChecks;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.eventbus.event.LocalStorageEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Local storage page.
 * Empty card -> no storage hint; other states -> storage status view, with the space loaded for a normal card.
 */
public class SDCardListFragment<F extends DeviceManagerModel2> extends BaseManagerFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener {

    protected String deviceId;
    protected DHDevice device;
    protected CommonTitle titleBar;
    protected StorageStatusView storageStatusView;
    protected LinearLayout noStorageLayout;

    /**
     * Holds exactly two values once a load succeeds, or none before that; it is created in
     * initData.
     */
    protected List<Long> storageCapacity;
    protected F presenter;
    /**
     * Replaced by a new handler on each capacity load.
     */
    MessageHandler capacityHandler;
    /**
     * When set, an abnormal card opens the format screen straight after the first load.
     */
    protected boolean autoGoPage;


    /**
     * loadInfo is true only from initData; event redraws pass false, so they never fetch capacity
     * or auto-navigate. Shared devices get a status view that cannot be clicked, and the last
     * branch covers normal as well as any unmatched status.
     */
    private void updateStorageView(boolean loadInfo) {
        if (DHDevice.SdcardStatus.empty.name().equalsIgnoreCase(device.getSdcardStatus())) {
            noStorageLayout.setVisibility(View.VISIBLE);
            storageStatusView.setVisibility(View.GONE);
        } else if (DHDevice.SdcardStatus.abnormal.name().equalsIgnoreCase(device.getSdcardStatus())) {
            storageStatusView.setClickable(!DeviceChecks.isSharedDevice(device));
            noStorageLayout.setVisibility(View.GONE);
            storageStatusView.setVisibility(View.VISIBLE);
            storageStatusView.setStorageStatus(device.getSdcardStatus());
            if (autoGoPage && loadInfo) {
                navigateToFormat();
            }
        } else if (DHDevice.SdcardStatus.recovering.name().equalsIgnoreCase(device.getSdcardStatus())) {
            storageStatusView.setClickable(!DeviceChecks.isSharedDevice(device));
            noStorageLayout.setVisibility(View.GONE);
            storageStatusView.setVisibility(View.VISIBLE);
            storageStatusView.setStorageStatus(device.getSdcardStatus());
        } else if (DHDevice.SdcardStatus.storageCheck.name().equalsIgnoreCase(device.getSdcardStatus())) {
            storageStatusView.setClickable(!DeviceChecks.isSharedDevice(device));
            noStorageLayout.setVisibility(View.GONE);
            storageStatusView.setVisibility(View.VISIBLE);
            storageStatusView.setStorageStatus(device.getSdcardStatus());
        } else {
            storageStatusView.setClickable(!DeviceChecks.isSharedDevice(device));
            noStorageLayout.setVisibility(View.GONE);
            storageStatusView.setVisibility(View.VISIBLE);
            if (loadInfo) {
                // Fetches capacity 100 ms after drawing rather than inside the draw call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadStorageInfo(deviceId);
                    }
                }, 100);
            }
        }
    }

    /**
     * A reply with what == 1 carries the capacity list, and any other reply is treated as an
     * error.
     */
    private void loadStorageInfo(String deviceId) {
        capacityHandler = new BaseViewHandler(new WeakReference<>(this)) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    List<Long> capacity = (List<Long>) msg.obj;
                    onCapacityLoaded(capacity);
                } else {
                    if (msg.obj instanceof BusinessException) {
                        BusinessException error = (BusinessException) msg.obj;
                        // For this code the view keeps showing the device's current status string
                        // instead of a failure message.
                        if (error.errorCode == 12002) {
                            storageStatusView.setStorageStatus(device.getSdcardStatus());
                        }
                        // Error 3068 marks the card as storageCheck both in memory and in the
                        // cache. Any other business error except 12002 shows a generic failure
                        // text. Errors that are not
                        // BusinessException are ignored.
                        if (error.errorCode == 3068) {
                            device.setSdcardStatus(DHDevice.SdcardStatus.storageCheck.name());
                            ProviderRouter.getDeviceManagerApi().updateSdcardStatus(device.getDeviceId(), device.getSdcardStatus());
                            storageStatusView.setStorageStatus(device.getSdcardStatus());
                        } else if (error.errorCode != 12002) {
                            storageStatusView.setStorageStatus(getResources().getString(R.string.mobile_common_get_info_failed));
                        }
                    }
                }
            }

            @Override
            protected void onViewReady() {
                hideLoading();
            }

            @Override
            public void onViewDetached() {
                showLoading4();
            }
        };
        // The capacity request goes through getMotionConfig, and the reply comes back to
        // capacityHandler.
        presenter.getMotionConfig(deviceId, (BaseViewHandler) capacityHandler);
    }

    /**
     * Sends zeros when no capacity has loaded yet; the format screen accepts the pair only when
     * index 0 is above zero, so in that case it shows no figures.
     */
    private void navigateToFormat() {
        long[] capacity = new long[2];
        if (storageCapacity != null && storageCapacity.size() == 2) {
            capacity[0] = storageCapacity.get(0);
            capacity[1] = storageCapacity.get(1);
        }
        DeviceNavigator.showSdCardFormat(this, deviceId, capacity, autoGoPage);
    }

    private void onCapacityLoaded(List<Long> capacity) {
        // Any result that is not exactly two values is ignored, and earlier values are kept.
        if (capacity == null || capacity.size() != 2) {
            return;
        }
        storageCapacity.clear();
        storageCapacity.addAll(capacity);
        storageStatusView.setStorageStatus(device.getSdcardStatus());
        storageStatusView.updateSpace(capacity.get(0), capacity.get(1));
        // Passes the total to listeners such as the format screen, which uses it as its total
        // capacity.
        LocalStorageEvent event = new LocalStorageEvent(LocalStorageEvent.storageUpdateAction);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device.getDeviceId());
        bundle.putLong("sd_storage_total", capacity.get(0));
        event.setExtras(bundle);
        EventBus.getDefault().post(event);
    }


    @Override
    protected View getPopAnchor(View rootView) {
        // Sets a back icon on the left, no right icon, and the local storage title.
        titleBar = rootView.findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_local_storage);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initListeners() {
        // Listeners are set in initView and getPopAnchor.
    }

    @Override
    protected void initData() {
        // Created before the argument checks so that the capacity list exists even when no device
        // is found.
        storageCapacity = new ArrayList<>(2);
        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id", "");
            // An empty id skips the lookup, so the device stays null and nothing is drawn.
            if (!TextUtils.isEmpty(deviceId)) {
                device = ProviderRouter.getDeviceManagerApi().getDevice(deviceId);
            }
            if (getArguments().containsKey("AUTO_GO_PAGE")) {
                autoGoPage = getArguments().getBoolean("AUTO_GO_PAGE");
            }
            if (device != null) {
                updateStorageView(true);
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        noStorageLayout = rootView.findViewById(R.id.no_local_storage_ll);
        storageStatusView = rootView.findViewById(R.id.storage_status_view);
        storageStatusView.setOnClickListener(this);
        // The presenter is created here, so this must run before the delayed capacity load that
        // uses it.
        presenter = (F) new DeviceManagerModel();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == storageStatusView) {
            // A fast repeat click is tracked but opens nothing.
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            navigateToFormat();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sdcard_list, container, false);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (!isViewActive()) {
            return;
        }
        if (event instanceof LocalStorageEvent) {
            String deviceId = ((LocalStorageEvent) event).getExtras().getString("device_id");
            if (this.deviceId == null || !this.deviceId.equals(deviceId)) {
                return;
            }

            // Any event for this device redraws from the stored device without fetching capacity;
            // a failed lookup keeps the previous device.
            DHDevice device = ProviderRouter.getDeviceManagerApi().getDevice(this.deviceId);
            if (device != null) {
                this.device = device;
                updateStorageView(false);
            }

            if (LocalStorageEvent.recoverSuccessAction.equalsIgnoreCase(event.getMessage())) {
                // A success is treated as a normal card. The stored status is updated only when
                // the event's flag is set, as the format screen does, and the capacity is then
                // reloaded.
                this.device.setSdcardStatus(DHDevice.SdcardStatus.normal.name());
                if (((LocalStorageEvent) event).getExtras().getBoolean(LocalStorageEvent.recoverSuccessAction)) {
                    ProviderRouter.getDeviceManagerApi().updateSdcardStatus(this.deviceId, this.device.getSdcardStatus());
                }
                loadStorageInfo(deviceId);
            }
        }
    }

    @Override
    public void onTitleClick(int button) {
        if (button == 0) {
            // Pops this page if the back stack has entries, and otherwise finishes the activity.
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }
}
