/*
 * Exposes the home device list through the CloudStorageApi provider interface, registered under a
 * router path. List, sort-key and refresh-flag methods read or write HomeDeviceCacheManager
 * directly. Per-device refreshes run inside BaseTask or BusinessTask bodies and answer through a
 * Callback, or through a Handler message whose what is 1. Device keys are built as productId, then
 * "$", then deviceId. Refreshes and status updates post an ActionEvent carrying both ids on the
 * default EventBus, so listeners can reload that one device.
 */
package com.lc.lib.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.btl.request2.ApiTask;
import com.lc.btl.request.LfResult;
import com.lc.btl.util.TaskHelper;
import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicChannelInfo;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.dispatch.callback.Callback;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.home.HomeDeviceApi;
import com.lc.lib.home.HomeDevicePresenter;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.base.callback.BaseTask;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.cloud.CloudStorageApi;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/HomeListModule/provider/HomeListProvider")
public class HomeDeviceApiImpl implements CloudStorageApi {


    /**
     * Created in the constructor and used only by loadCloudInfo.
     */
    private HomeDevicePresenter deviceLoader;

    public HomeDeviceApiImpl() {
        this.deviceLoader = new HomeDevicePresenter();
    }

    /**
     * Every per-device update goes through here, so subscribers always find both "device_id" and
     * "product_id" in the extras, even when one of them is null or empty.
     */
    private void postDeviceChanged(String action, String productId, String deviceId) {
        ActionEvent event = new ActionEvent(action);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("product_id", productId);
        event.setExtras(bundle);
        EventBus.getDefault().post(event);
    }

    @Override
    public void init(Context application) {

    }

    @Override
    public void release() {

    }

    @Override
    public List<String> listCloudFiles(long groupId, String folderId) {
        return HomeDeviceCacheManager.INSTANCE.getDeviceSortKeys(groupId, folderId);
    }

    @NonNull
    @Override
    public List<String> listCloudDates(String folderId) {
        // The list is always built for the fixed group -1L, whatever the caller, and filtered by
        // folderId. Null entries are skipped. Example: product "p1" with device "d9" gives
        // "p1$d9".
        List<HomeDeviceInfo> infos = HomeDeviceCacheManager.INSTANCE.buildHomeDeviceList(-1L, folderId);
        List<String> dates = new ArrayList<>();
        for (HomeDeviceInfo info : infos) {
            if (info != null) {
                // key format: productId$deviceId
                dates.add(info.getProductId() + "$" + info.getDeviceId());
            }
        }
        return dates;
    }

    @Override
    public void setCloudEnabled(boolean enabled) {
        // The flag set here is what isCloudActive reports.
        HomeDeviceCacheManager.INSTANCE.setDeviceListRefreshing(enabled);
    }

    @Override
    public long getCloudFileCount(long groupId, String folderId) {
        // groupId is not used; the count is the size of the -1L list for folderId, with every
        // entry counted.
        return HomeDeviceCacheManager.INSTANCE.buildHomeDeviceList(-1L, folderId).size();
    }

    @Override
    public List<String> listCloudEvents(long groupId) {
        // Same key format as listCloudDates, but read with getHomeDeviceList for the given group,
        // with no folder filter.
        List<HomeDeviceInfo> infos = HomeDeviceCacheManager.INSTANCE.getHomeDeviceList(groupId);
        List<String> dates = new ArrayList<>();
        for (HomeDeviceInfo info : infos) {
            if (info != null) {
                dates.add(info.getProductId() + "$" + info.getDeviceId());
            }
        }
        return dates;
    }

    @NonNull
    @Override
    public List<String> listCloudRegions() {
        // Keys for group -1L; HomeDeviceScreenProvider reads keys of this format through
        // ProviderRouter.getCloudStorageApi() and splits them back into ids.
        List<HomeDeviceInfo> infos = HomeDeviceCacheManager.INSTANCE.getHomeDeviceList(-1L);
        List<String> dates = new ArrayList<>();
        for (HomeDeviceInfo info : infos) {
            if (info != null) {
                dates.add(info.getProductId() + "$" + info.getDeviceId());
            }
        }
        return dates;
    }

    @Override
    public boolean isCloudActive() {
        return HomeDeviceCacheManager.INSTANCE.isDeviceListRefreshing();
    }

    @Override
    public void saveCloudFiles(long groupId, @NonNull List<String> files, String folderId) {
        HomeDeviceCacheManager.INSTANCE.saveDeviceSortKeys(groupId, files, folderId);
    }

    @Override
    public void loadCloudInfo(Handler handler) {
        // Refresh results reach the given Handler through the presenter, always for group -1L.
        deviceLoader.refreshDeviceList(-1L, handler);
    }

    @Override
    public void uploadCloudFile(String productId, String deviceId, Callback<Object> resultCallback) {
        ApiTask<HomeDeviceInfo> task = new BaseTask<HomeDeviceInfo>() {
            @Override
            public ApiResult<HomeDeviceInfo> onBackground() throws Exception {
                // The cached info is read before the remote fetch. The callback gets what
                // loadDeviceInfo returned at this point, and the return value of the fetch call is
                // not used.
                HomeDeviceInfo info = HomeDeviceCacheManager.INSTANCE.loadDeviceInfo(-1L, productId, deviceId);
                // An empty productId fetches by device id alone. Otherwise the IoT lookup gets the
                // product id and the fixed string "0".
                if (TextUtils.isEmpty(productId))
                    ProviderRouter.getDeviceManagerApi().fetchDevice(deviceId);
                else
                    ProviderRouter.getDeviceManagerApi().getIotDevice(deviceId, productId, "0");
                // Posted after the fetch call returns, so subscribers reload the device only after
                // the fetch.
                postDeviceChanged(ActionEvent.refreshSingleDeviceByIdCacheAction, productId, deviceId);
                return LfResult.success(info);
            }

            @Override
            public void onSuccess(ApiResult<HomeDeviceInfo> result) {
                if (resultCallback != null)
                    resultCallback.onSuccess(result.getData());
            }

            @Override
            public boolean onFailure(ApiResult apiResult) {
                if (resultCallback != null)
                    resultCallback.onFail(apiResult.getCode() + "", apiResult.msg());
                return true;
            }
        }.enableErrorToast(false);
        TaskHelper.createTask("getHomeDeviceByIdAsync", task).execute(2);
    }

    @Override
    public void deleteCloudFile(String productId, String deviceId, String value, Handler resultHandler) {

        new BusinessTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // The timeout argument is 45 * 1000 = 45000. The boolean result goes to the
                // handler as the message object with what = 1, so the receiver must read it as a
                // Boolean.
                boolean isOk = new HomeDeviceApi().setNoiseReduction(productId, deviceId, value, 45 * 1000);
                if (resultHandler != null)
                    resultHandler.obtainMessage(1, isOk).sendToTarget();
            }
        };

    }

    @Override
    public void renameCloudFile(String productId, String deviceId, Handler resultHandler) {
        new BusinessTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same order as uploadCloudFile with a product id, but always through
                // getIotDevice. The cached info read before the fetch is sent as message 1.
                HomeDeviceInfo info = HomeDeviceCacheManager.INSTANCE.loadDeviceInfo(-1L, productId, deviceId);
                ProviderRouter.getDeviceManagerApi().getIotDevice(deviceId, productId, "0");
                postDeviceChanged(ActionEvent.refreshSingleDeviceByIdCacheAction, productId, deviceId);
                if (resultHandler != null)
                    resultHandler.obtainMessage(1, info).sendToTarget();
            }
        };

    }

    @Override
    public void removeCloudFiles(long groupId, @NonNull List<String> files, String folderId) {
        HomeDeviceCacheManager.INSTANCE.removeDeviceKeys(groupId, files, folderId);
    }

    @Override
    public void updateCloudFile(String productId, String deviceId, String apId, Integer channelId, String status) {
        // Precedence: a non-empty apId updates only that AP; otherwise a channelId other than -1
        // updates only that channel; otherwise the whole device. channelId is unboxed for the
        // comparison, so it must not be null. Example: an empty apId with channelId 2 updates
        // channel "2".
        if (!TextUtils.isEmpty(apId)) {
            HomeDeviceCacheManager.INSTANCE.updateApStatus(productId, deviceId, apId, status);
            BasicInfoCacheManager.INSTANCE.updateApStatus(productId, deviceId, apId, status);
            postDeviceChanged(ActionEvent.refreshSingleDeviceByIdCacheAction, productId, deviceId);
        } else if (channelId != -1) {
            HomeDeviceCacheManager.INSTANCE.updateChannelStatus(productId, deviceId, String.valueOf(channelId), status);
            // Each branch writes both HomeDeviceCacheManager and BasicInfoCacheManager, so the two
            // caches get the same status.
            BasicInfoCacheManager.INSTANCE.updateChannelStatus(productId, deviceId, String.valueOf(channelId), status);
            postDeviceChanged(ActionEvent.refreshSingleDeviceByIdCacheAction, productId, deviceId);
        } else {
            HomeDeviceCacheManager.INSTANCE.updateDeviceStatus(productId, deviceId, status);
            BasicInfoCacheManager.INSTANCE.updateDeviceStatus(productId, deviceId, status);
            BasicDeviceInfo info = BasicInfoCacheManager.INSTANCE.getBasicDevice(productId, deviceId);
            // multi-channel devices share the device status with every channel
            if (info != null && info.getChannelList() != null && info.getChannelList().size() > 1) {
                // With two or more channels, each non-null channel gets the device status. A
                // single-channel device keeps its channel status as it was.
                for (BasicChannelInfo ic : info.getChannelList()) {
                    if (ic != null) {
                        HomeDeviceCacheManager.INSTANCE.updateChannelStatus(productId, deviceId, ic.getChannelId(), status);
                        BasicInfoCacheManager.INSTANCE.updateChannelStatus(productId, deviceId, ic.getChannelId(), status);
                    }
                }
            }
            // Here the event is posted only when the basic cache has an entry for the device; the
            // other branches always post.
            if (info != null)
                postDeviceChanged(ActionEvent.refreshSingleDeviceByIdCacheAction, productId, deviceId);
        }
    }

    @Override
    public void queryCloudFile(String productId, String deviceId, Handler resultHandler) {
        new BusinessTask(resultHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                HomeDeviceInfo info = HomeDeviceCacheManager.INSTANCE.loadDeviceInfo(-1L, productId, deviceId);
                // Refreshes through fetchDevice by device id only; productId serves just the cache
                // read and the event.
                ProviderRouter.getDeviceManagerApi().fetchDevice(deviceId);
                postDeviceChanged(ActionEvent.refreshSingleDeviceByIdCacheAction, productId, deviceId);
                if (resultHandler != null)
                    resultHandler.obtainMessage(1, info).sendToTarget();
            }
        };
    }
}
