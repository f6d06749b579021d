/*
 * Drives the device home list. It starts the lightweight list refresh and the detailed list load,
 * works out whether sorting is enabled, disabled or hidden from device counts, and sends taps on
 * devices, channels, APs and fittings to the detail, lock or playback screens. The sortState field
 * is shared: getListSortState and the success callback of setDeviceListEnabled both overwrite it,
 * and applySortState hands it to the view with the cached device list. Each pending request
 * (liteListCallback, loadJob) is cancelled when a new one of the same kind starts, and both are
 * cancelled in onDestroy. showDeviceOffline runs showDeviceMenu, which runs getListSortState and
 * then applySortState.
 */
package com.mm.android.devicehomemodule.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.kotlinlib.base_presenter.Callback;
import app.base.common.context.AppContextHolder;
import com.lc.device.cache.DeviceLitesMemoryCache;
import com.lc.device.model.DeviceLite;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.cache.HomeDeviceCacheManager.ListSortState;
import com.lc.lib.entity.HomeApInfo;
import com.lc.lib.entity.HomeChannelInfo;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.entity.api.BasicInfoQueryResponse;
import com.lc.lib.filter.DeviceFilterKt;
import com.lc.lib.helper.CoroutineHelper;
import com.lc.lib.home.HomeDevicePresenter;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.contract.DeviceSortView;
import com.mm.android.devicehomemodule.contract.HomeDeviceView;
import com.mm.android.devicehomemodule.helper.DeviceSettingBundles;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.common.Constants;
import com.mm.android.mobilecommon.entity.device.DHFitting;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

import kotlinx.coroutines.Job;

import org.greenrobot.eventbus.EventBus;

public class DeviceListPresenter<T extends DeviceSortView> extends BasePresenter2<T> implements HomeDeviceView {
    /**
     * Starts at SORT_ENABLE. It holds whichever value getListSortState or the load success
     * callback wrote last.
     */
    HomeDeviceCacheManager.ListSortState sortState = HomeDeviceCacheManager.ListSortState.SORT_ENABLE;
    protected int pageIndex = 0;
    /**
     * Handler for the pending lightweight-list request. A new refresh cancels and replaces it.
     */
    protected BaseViewHandler liteListCallback;
    /**
     * Coroutine job of the pending detailed list load. A new load cancels the previous job first,
     * so at most one of these runs.
     */
    private Job loadJob;
    private HomeDevicePresenter deviceRequester = new HomeDevicePresenter();

    public DeviceListPresenter(T view) {
        super(view);
    }

    /**
     * Expects the view to still be attached, since viewRef.get() is dereferenced without a null
     * check.
     */
    private void applySortState(List<HomeDeviceInfo> deviceInfoList, HomeDeviceCacheManager.ListSortState sortState) {
        viewRef.get().showSortedDevices(deviceInfoList, sortState);
    }

    @Override
    public List<HomeDeviceInfo> getDeviceList() {
        // Reads the home device cache with the same -1L argument that the lite cache reads use
        // elsewhere in this class.
        return HomeDeviceCacheManager.INSTANCE.getHomeDeviceList(-1L);
    }

    @Override
    public void showCloudResult(Object cloudResult) {
        // A null result is ignored. The child type stays CHANNEL unless the result is an AP.
        if (null == cloudResult) return;
        Constants.ChildType childType = Constants.ChildType.CHANNEL;
        String deviceId = null, channelId = null;
        if (cloudResult instanceof HomeChannelInfo) {
            HomeChannelInfo homeChannelInfo = (HomeChannelInfo) cloudResult;
            deviceId = homeChannelInfo.getDeviceId();
            channelId = homeChannelInfo.getChannelId();
        } else if (cloudResult instanceof HomeApInfo) {
            HomeApInfo homeApInfo = (HomeApInfo) cloudResult;
            deviceId = homeApInfo.getDeviceId();
            channelId = homeApInfo.getApId();
            childType = Constants.ChildType.AP;
        } else if (cloudResult instanceof DHFitting) {
            DHFitting dhFitting = (DHFitting) cloudResult;
            ARouter.getInstance().build("/DHDeviceModule/activity/DeviceDetailActivity")
                    .withString("FITTING_UUID", dhFitting.getUuid()).navigation(viewRef.get().getHostContext());
            return;
        }
        // Any other result type leaves both ids null and stops here. A channel with an empty
        // channel id also stops here.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(channelId)) return;
        // The host context must be an Activity here, because it is cast without the check that
        // showDeviceDetail makes.
        ProviderRouter.getDevicePlaybackApi()
                .openPlayback((Activity) viewRef.get().getHostContext(), DeviceSettingBundles.buildDeviceSettingBundle(childType, deviceId, channelId, Constants.DeviceSettingType.DEV_SETTING, 0));
    }

    @Override
    public void showRefreshProgress() {
        // Cancels the earlier request's handler before creating a fresh one bound to the current
        // view reference.
        if (liteListCallback != null) {
            liteListCallback.cancel();
        }
        liteListCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewReady() {
            }

            @Override
            public void onViewDetached() {
            }

            @Override
            protected void onViewMessage(Message msg) {
            }
        };
        LogUtils.debug("28140", "我的--开始获取轻量列表-1: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
        deviceRequester.loadDeviceLites("", -1L, liteListCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both pending requests are cancelled and cleared, so a later call to onDestroy() does
        // nothing.
        if (liteListCallback != null) {
            liteListCallback.cancel();
            liteListCallback = null;
        }
        if (loadJob != null) {
            loadJob.cancel(null);
            loadJob = null;
        }
    }

    @Override
    public void showDeviceDetail(HomeDeviceInfo deviceInfo) {
        // Bluetooth locks go to their own screen and skip every check below.
        if (DeviceFilterKt.isBluetoothLock(deviceInfo)) {
            ARouter.getInstance().build("/BleLockModule/activity/LockMainNActivity")
                    .withString("device_id", deviceInfo.getDeviceId()).navigation(viewRef.get().getHostContext());
            return;
        }

        // For devices the user doesn't own, an empty arc is never opened. Without PaaS support, a
        // shared device with more than one channel is not opened either.
        if (DeviceFilterKt.isNotOwner(deviceInfo)) {
            if (DeviceFilterKt.isEmptyArc(deviceInfo)) return;
            if (!DeviceDataModuleHelper.isPaasSupported()) {
                if (deviceInfo.getChannelNum() > 1) return;
            }
        }

        // Opens playback only when the host is an Activity. A single-channel device opens as
        // CHANNEL with channel "0". For example, a 4-channel device opens with a null type and
        // channel "-1".
        if (viewRef.get().getHostContext() instanceof Activity) {
            ProviderRouter.getDevicePlaybackApi().openPlayback((Activity) viewRef.get().getHostContext(),
                    DeviceSettingBundles.buildDeviceSettingBundle(deviceInfo.getChannelNum() == 1 ? Constants.ChildType.CHANNEL : null, deviceInfo.getDeviceId(), deviceInfo.getChannelNum() == 1 ? "0" : "-1", Constants.DeviceSettingType.DEV_SETTING, 0)
            );
        }
    }

    @Override
    public void showDeviceMenu() {
        // This local variable shadows the field, but getListSortState has already written the same
        // value into the field.
        HomeDeviceCacheManager.ListSortState sortState = getListSortState();
        LogUtils.debug("deviceList", "sortState1 : " + sortState.name());

        applySortState(getDeviceList(), sortState);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void setDeviceListEnabled(final boolean sortAvailable) {
        LogUtils.debug("28140", "开始分页详细设备列表: " + System.currentTimeMillis() + " " + DateUtils.formatMillis(System.currentTimeMillis(), "HH:mm:ss.SSS"));
        // Cancels the earlier load so its callbacks can no longer update the view.
        if (loadJob != null) {
            loadJob.cancel(null);
        }
        loadJob = CoroutineHelper.INSTANCE.asynchWithWait(new Callback<BasicInfoQueryResponse>() {
            @Override
            public void onSuccess(BasicInfoQueryResponse data) {
                // The view may have been detached while the load ran. In that case the result is
                // dropped.
                if (viewRef.get() == null) {
                    return;
                }
                // The view is told the sort changed on both success and failure, before the result
                // is inspected.
                viewRef.get().onSortChanged();
                // Clearing this flag stops showDeviceOffline from showing the sort dialog until
                // the flag is stored as true again.
                DataStore.getInstance(AppContextHolder.getContext()).putBoolean("LOGIN_NEED_TO_REFRESH", false);
                // When sortAvailable is false, as in showDeviceEmpty, an empty response only shows
                // the no-more-data message and leaves sortState unchanged.
                if (!sortAvailable && (data == null || data.getDeviceList() == null || data.getDeviceList().isEmpty())) {
                    viewRef.get().showMessage(R.string.device_list_no_more_data);
                }
                if (sortAvailable) {
                    // The sort state here comes from the response size. For example, 40 devices
                    // give SORT_DISABLE, 10 give SORT_ENABLE, and 1, none or a null list give
                    // SORT_HIDE.
                    if (null != data && null != data.getDeviceList() && data.getDeviceList().size() > 1) {
                        if (data.getDeviceList().size() > 32) {
                            sortState = HomeDeviceCacheManager.ListSortState.SORT_DISABLE;
                        } else {
                            sortState = HomeDeviceCacheManager.ListSortState.SORT_ENABLE;
                        }
                    } else {
                        sortState = HomeDeviceCacheManager.ListSortState.SORT_HIDE;
                    }
                }
                LogUtils.debug("deviceList", "sortState : " + sortState.name() + " "
                        + (data == null || data.getDeviceList() == null ? 0 : data.getDeviceList().size()));
                // The list shown is still read from the cache, not taken from the response.
                applySortState(getDeviceList(), sortState);
                // Broadcasts a refresh of every cached device list after each successful load.
                EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceListCacheAction));
            }

            @Override
            public void onFailure(@NonNull Exception ex) {
                if (viewRef.get() == null) {
                    return;
                }
                viewRef.get().onSortChanged();
                // Only business errors map to a user message. Any other failure is silent apart
                // from onSortChanged.
                if (ex instanceof BusinessException) {
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(((BusinessException) ex).errorCode));
                }
            }
        }, sortAvailable);
    }

    // Sorting is hidden for fewer than two devices and disabled above 32
    @Override
    public ListSortState getListSortState() {
        // Counts devices in the lite memory cache, not in the home device cache. For example, 33
        // devices give SORT_DISABLE, 32 give SORT_ENABLE, and 0 or a null list give SORT_HIDE. The
        // result is also stored in the field.
        List<DeviceLite> list = DeviceLitesMemoryCache.INSTANCE.getDeviceLites(-1);
        int count = 0;
        if (null != list) count = list.size();
        if (null != list && count > 1) {
            if (count > 32) {
                sortState = ListSortState.SORT_DISABLE;
            } else {
                sortState = ListSortState.SORT_ENABLE;
            }
        } else {
            sortState = ListSortState.SORT_HIDE;
        }
        return sortState;
    }

    @Override
    public void showDeviceOffline() {
        // 刷新登陆前后及第一次进入
        if (DataStore.getInstance(viewRef.get().getHostContext()).getBooleanWithDefault("LOGIN_NEED_TO_REFRESH", true)) {
            // The flag defaults to true when it has never been stored, so the dialog shows until a
            // successful load stores false.
            viewRef.get().showSortDialog();
        }

        // The menu is refreshed whether or not the dialog was shown.
        showDeviceMenu();
    }

    @Override
    public void showDeviceEmpty() {
        // Passing false skips recomputing the sort state, so an empty result only shows the
        // no-more-data message.
        setDeviceListEnabled(false);
    }
}
