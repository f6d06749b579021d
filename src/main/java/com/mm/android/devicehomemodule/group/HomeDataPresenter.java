/*
 * Backs the home screen: family, group-list, family-update and weather loads run as HandlerTasks
 * on a lazily created TaskExecutor, while device status, info, recent devices and snapshots go
 * straight to the push config provider with the caller's handler. Small per-account settings
 * (default group, dialog flag, list style, guide flag) live in DataStore under keys ending in "_"
 * plus the current user id. release clears the device cache and shuts the executor down, and a
 * later load creates a fresh executor. Each background task posts message 1 to the handler passed
 * in.
 */
package com.mm.android.devicehomemodule.group;

import android.content.Context;
import android.os.Handler;

import app.base.common.context.AppContextHolder;
import com.lc.lib.helper.HomeListHelper;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicedatamodule.helper.DeviceDataModuleHelper;
import com.mm.android.devicehomemodule.entity.FamilyWeatherInfo;
import com.mm.android.devicehomemodule.guide.GuideKeys;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.entity.family.UseFamilityInfo;
import com.mm.android.mobilecommon.entity.things.GroupListPageInfo;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.ArrayList;
import java.util.List;

public class HomeDataPresenter implements HomeDataView {
    private GroupRemoteApi groupApi = new GroupRemoteApi();
    /**
     * volatile so the double-checked creation in getExecutor publishes a fully built executor to
     * other threads.
     */
    private volatile TaskExecutor executor;

    /**
     * Both are read once when the presenter is constructed and reused by every settings method.
     */
    Context context = AppContextHolder.getContext();
    DataStore cache = DataStore.getInstance(context);

    /**清空设备缓存*/
    public void clearSession() {
        ProviderRouter.getDeviceManagerApi().clearAll();
    }

    public TaskExecutor getExecutor() {
        // The first check skips the lock once an executor exists; the second, under the class
        // lock, stops two threads that both saw null from creating two executors.
        if (executor == null) {
            synchronized (HomeDataPresenter.class) {
                if (executor == null) {
                    executor = new TaskExecutor();
                }
            }
        }
        return executor;
    }

    /**获取设备状态*/
    @Override
    public void loadDeviceStatus(List<String> deviceIds, Handler handler) {
        // The device ids and handler go straight to the push config provider as push tags; nothing
        // runs on this class's executor.
        ProviderRouter.getPushConfigProvider().setPushTags(deviceIds, handler);
    }

    /**获取设备信息*/
    @Override
    public void loadDeviceInfo(String deviceId, int  channelId, Handler handler) {
        ProviderRouter.getPushConfigProvider().bindPushAlias(deviceId, channelId, handler);
    }

    /**清空设备缓存，关闭线程池*/
    @Override
    public void release() {
        // The cache is cleared first; the executor is then shut down and nulled so getExecutor
        // builds a new one if loads continue after release.
        clearSession();
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    /**加载最近设备*/
    @Override
    public void loadRecentDevices(Handler handler) {
        ProviderRouter.getPushConfigProvider().queryPushConfig(handler);
    }

    /**获取设备截图*/
    @Override
    public void loadDeviceSnapshot(int type, String deviceId, Handler handler) {
        ProviderRouter.getPushConfigProvider().requestPushSwitch(type, deviceId, handler);
    }

    /**获取默认群组id*/
    @Override
    public long getDefaultGroupId() {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        // Keyed per account, so user 42 reads "default_group_42"; with nothing stored it returns
        // INVALID_ID.
        return cache.getLongWithDefault("default_group_" + accountId, DeviceDataModuleHelper.INVALID_ID);
    }

    /**标记需要显示提醒弹窗*/
    @Override
    public void enableShowDialog() {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        cache.putBoolean("need_show_dialog_" + accountId, true);
    }

    /**加载家庭列表*/
    @Override
    public void loadFamilies(Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                UseFamilityInfo info = groupApi.getUserFamilies(20000);
                List families = new ArrayList<>();
                if (info != null && info.getFamilies() != null) {
                    families.addAll(info.getFamilies());
                }
                // The message carries the UseFamilityInfo as returned, and handler must be
                // non-null because it is used directly.
                handler.obtainMessage(1, info).sendToTarget();
            }
        };

        getExecutor().submit(task);
    }

    /**加载群组列表*/
    @Override
    public void loadGroupList(Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // Same single-page load as GroupTaskPresenter.loadGroupList, here run on the
                // executor; the group cache is updated only when a list comes back.
                GroupListPageInfo pageInfo = groupApi.getGroupListPage(DeviceDataModuleHelper.DEFAULT_BUFFER_SIZE,
                        20000);
                List<DHGroup> list = new ArrayList<>();
                if (pageInfo != null && pageInfo.getGroupList() != null) {
                    list.addAll(pageInfo.getGroupList());
                    ProviderRouter.getDeviceManagerApi().updateGroups(list);
                }
                handler.obtainMessage(1, pageInfo).sendToTarget();
            }
        };
        getExecutor().submit(task);
    }

    /**更新家庭信息*/
    public void updateFamily(String familyId, String familyName, String address, String latitude, String longitude, String latitudeDelta, String longitudeDelta, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean success = groupApi.updateUserFamily(familyId, familyName, address, latitude, longitude,
                        latitudeDelta, longitudeDelta, 20000);
                // success is true whenever this line is reached, since updateUserFamily returns
                // true or throws.
                handler.obtainMessage(1, success).sendToTarget();
            }
        };

        getExecutor().submit(task);
    }

    /**设置默认群组id*/
    @Override
    public void setDefaultGroupId(long groupId) {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        // Writes the key getDefaultGroupId reads, so the value is kept per account.
        cache.putLong("default_group_" + accountId, groupId);
    }

    /**获取天气信息*/
    @Override
    public void loadFamilyWeather(String familyId, String timezoneOffset, Handler handler) {
        HandlerTask task = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                FamilyWeatherInfo info = groupApi.getFamilyWeather(familyId, timezoneOffset,
                        20000);
                // info is never null here, since getFamilyWeather throws instead of returning
                // null.
                handler.obtainMessage(1, info).sendToTarget();
            }
        };

        getExecutor().submit(task);
    }

    /**是否需要显示提醒弹窗*/
    @Override
    public boolean isNeedShowDialog() {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        return cache.getBoolean("need_show_dialog_" + accountId);
    }

    /**设置列表模式*/
    @Override
    public void setHomeListStyle(int style) {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        // The key is devListModeKey, "_" and the user id, so each account keeps its own list mode.
        cache.putInt(HomeListHelper.devListModeKey + "_" + accountId, style);
    }

    /**标记引导已显示*/
    @Override
    public void setGuideShown() {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        // Writes the flag isGuideShown reads, under the same per-account key.
        cache.putBoolean(GuideKeys.familyNotShowDialogKey + "_" + accountId, true);
    }

    /**引导是否已显示*/
    @Override
    public boolean isGuideShown() {
        long accountId = ProviderRouter.getUserProvider().getUserId();
        return cache.getBoolean(GuideKeys.familyNotShowDialogKey + "_" + accountId);
    }

}
