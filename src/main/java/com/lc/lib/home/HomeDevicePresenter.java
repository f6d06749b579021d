/*
 * Presenter for the home device list that runs device work off the UI thread and reports back
 * through Android Handler messages. Cache reads and writes go through
 * HomeDeviceCacheManager.INSTANCE, and remote calls go through HomeDeviceApi and IotManager. The
 * current user, label and family are read from ProviderRouter on every call. Background methods
 * wrap their work in a BusinessTask and queue it on one lazily created TaskExecutor per presenter,
 * posting success as message what=1, and release() shuts that executor down. Synchronous getters
 * read the cache or preferences on the caller's thread.
 */
package com.lc.lib.home;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lc.base.callback.TaskErrorInterceptor;
import com.lc.btl.lf.bean.DataInfo;
import com.lc.device.model.DeviceLite;
import com.lc.lib.cache.HomeDeviceCacheManager;
import com.lc.lib.constract.DeviceMode;
import com.lc.lib.entity.HomeDeviceInfo;
import com.lc.lib.entity.api.BasicInfoQueryResponse;
import com.lc.lib.helper.HomeListHelper;
import com.lc.lib.http.bean.IOTPropSetParam;
import com.lc.lib.http.bean.IotManager;
import com.lc.stl.exception.BusinessException;
import com.lc.stl.http.ApiResult;
import com.mm.android.mobilecommon.base.callback.ToastErrorInterceptor;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.api.GetModelInfo;
import com.mm.android.mobilecommon.entity.family.FamilityInfo;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeDevicePresenter implements Releasable {
    /**
     * Application context from AppContextHolder, used here only to open the preferences store.
     */
    Context context;

    /**
     * DataStore holding the per-user list display mode read by getDeviceMode.
     */
    final DataStore preferences;

    public HomeDevicePresenter() {
        context = AppContextHolder.getContext();
        preferences = DataStore.getInstance(context);

    }

    private HomeDeviceApi deviceApi = new HomeDeviceApi();

    private IotManager iotManager = new IotManager();

    public void setDeviceProperties(final String deviceId, final String productId, final HashMap<String, Integer> properties, final Handler h) {
        HomeDeviceInfo deviceInfo = HomeDeviceCacheManager.INSTANCE.getHomeDeviceInfo(productId, deviceId);
        // Without cached info for the device nothing is sent and the handler gets no message.
        if(deviceInfo == null)
            return;
        IOTPropSetParam.Builder builder = new IOTPropSetParam.Builder(deviceId, productId);
        IOTPropSetParam param = builder.builder();
        param.setProperties(properties);
        // The group control flag comes from the cached device info, not from the caller: "1" means
        // group control, and anything else, including null, sends "0".
        final boolean isGroupControl = "1".equalsIgnoreCase(deviceInfo.getGroupControlFlg());
        if (!isGroupControl) {
            param.setGroupControlFlg("0");
        } else {
            param.setGroupControlFlg("1");
        }
        // Success posts what=1 with the group control flag as obj; failure posts what=2 with the
        // result code in arg1.
        ToastErrorInterceptor<Object> dispatcher = new ToastErrorInterceptor<Object>() {
            @Override
            public void onSuccess(ApiResult<Object> result) {
                super.onSuccess(result);
                h.obtainMessage(1, isGroupControl).sendToTarget();
            }

            @Override
            public boolean onFailure(ApiResult result) {

                h.obtainMessage(2,result.getCode(),0).sendToTarget();

                return true;
            }
        };

        dispatcher.setErrorToast(false);
        // Sent through a new IotManager instance rather than the iotManager field, with the
        // callbacks above as its result path.
        new IotManager().setPropertiesByRefs(param, dispatcher);

    }



    public void closeCamera(String productId, String deviceId, String channelId, boolean isCamera, TaskErrorInterceptor<Void> dispatcher) {
        // Builds a single-property request on the given channel that sets closeCamera to isCamera
        // and asks for the local cache to be synced; results go to the caller's dispatcher.
        IOTPropSetParam param = new IOTPropSetParam.Builder(deviceId,productId).
                channelId(channelId).
                addProperty(HomeDeviceInfo.HomeDeviceProperty.closeCamera.name(),isCamera).
                setSyncLocalCache(true).
                builder();
        iotManager.setProperties(param,dispatcher).execute(2);
    }




    public void loadDeviceLites(final String familyId ,final long groupId, final Handler handler){

        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                // Runs on the executor thread; the list from the cache manager is posted as obj of
                // what=1.
                List<DeviceLite> list = HomeDeviceCacheManager.INSTANCE.queryDeviceLites(familyId,groupId);

                handler.obtainMessage(1,list).sendToTarget();
            }
        };

        getExecutor().execute(task);

    }

    public List<HomeDeviceInfo> getHomeDeviceList(long groupId){

        FamilityInfo mFamilityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        // Without a current family the cache is asked with an empty family id.
        String familyId = mFamilityInfo == null ? "" : mFamilityInfo.getFamilyId();

        return HomeDeviceCacheManager.INSTANCE.buildHomeDeviceList(groupId,familyId);
    }

    public List<DataInfo> getDataInfoList(long groupId, boolean forceRefresh) throws BusinessException{
        // Runs on the caller's thread; exceptions from the device manager pass straight through.
        return ProviderRouter.getDeviceManagerApi().loadDataInfos(groupId,forceRefresh);
    }

    public int getDeviceMode() {

        long userId = ProviderRouter.getUserProvider().getUserId();

        // The key is scoped per user, e.g. userId 42 reads devListModeKey + "_42".
        int deviceMode = preferences.getInt(HomeListHelper.devListModeKey+"_"+userId);

        // Only an explicit SMALL value is kept; any other stored or default value maps to LARGE.
        if(deviceMode != DeviceMode.SMALL_DEVICE.getDeviceModeType()){
            deviceMode = DeviceMode.LARGE_DEVICE.getDeviceModeType();
        }
        return deviceMode;
    }


    public List<DeviceLite> getDeviceLiteList(long groupId){

        FamilityInfo mFamilityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        String familyId = mFamilityInfo == null ? "" : mFamilityInfo.getFamilyId();

        return HomeDeviceCacheManager.INSTANCE.getDeviceLites(groupId,familyId);
    }

    public void refreshDeviceList(final long groupId,final Handler handler){

        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                List<DeviceLite> result = new ArrayList<>();

                // Missing user info counts as label 0, and any label other than 1 refreshes with
                // an empty family id even when a family is set.
                long userLabel = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 :
                        ProviderRouter.getUserProvider().getUserInfo().getLabel();

                FamilityInfo mFamilityInfo = ProviderRouter.getUserProvider().getFamilyInfo();


                if(userLabel == 1 && mFamilityInfo!=null){                        // 如果有家庭，按家庭刷新设备
                    HomeDeviceCacheManager.INSTANCE.queryDeviceLites(mFamilityInfo.getFamilyId(), groupId);
                }else{
                    HomeDeviceCacheManager.INSTANCE.queryDeviceLites("", groupId);
                }

                // Posted only after the cache query has returned, as the completion signal.
                handler.obtainMessage(1,result).sendToTarget();

            }
        };

        getExecutor().execute(task);


    }


    public BasicInfoQueryResponse getBasicInfoCache(long groupId, boolean forceRefresh){

        FamilityInfo mFamilityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
        String familyId = mFamilityInfo == null?"":mFamilityInfo.getFamilyId();

         // forceRefresh is passed through unchanged, and familyId falls back to "" as in the other
         // getters.
         return HomeDeviceCacheManager.INSTANCE.loadBasicInfoList(groupId, forceRefresh, familyId);
    }

    /**
     * volatile lets the double-checked null test in getExecutor see a fully built executor from
     * any thread.
     */
    private volatile TaskExecutor taskExecutor;

    public TaskExecutor getExecutor() {
        if (taskExecutor == null) {
            // Locks on the class, so concurrent first calls across all presenters take turns, but
            // each presenter still gets its own executor.
            synchronized (HomeDevicePresenter.class) {
                if (taskExecutor == null) {
                    taskExecutor = new TaskExecutor();
                }
            }
        }

        return taskExecutor;
    }

    /** Stops this presenter's task thread once its queued tasks are done. */
    @Override
    public void release() {
        // If no task was ever queued there is no executor to stop.
        if (taskExecutor != null) {
            taskExecutor.shutdown();
        }
    }

    public void loadModelInfo(final String productId , final String md5, final Handler handler){

        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                // getModelInfo throws BusinessException(9) when the response has no body, so the
                // next line runs only with a response present; its data goes out as obj of what=1.
                GetModelInfo.Response response = deviceApi.getModelInfo(productId,"",40000);


                handler.obtainMessage(1,response.data).sendToTarget();
            }
        };

        getExecutor().execute(task);


    }

    public void updateGroupDevices(final long groupId, final List<String> devices, final Handler handler){

        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {

                FamilityInfo mFamilityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
                String familyId = mFamilityInfo == null ?"":ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
                // Saves the device order for the group under the current family, or under ""
                // without one; the handler then gets a bare what=1.
                HomeDeviceCacheManager.INSTANCE.saveDeviceSortKeys(groupId,devices,familyId);
                handler.obtainMessage(1).sendToTarget();
            }
        };

        getExecutor().execute(task);
    }

    public void updateDeviceGroup(final String newFamilyId, final long groupId, final List<String> devices,final Handler handler){

        BusinessTask task = new BusinessTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                long userLabel = ProviderRouter.getUserProvider().getUserInfo() == null ? 0 :
                        ProviderRouter.getUserProvider().getUserInfo().getLabel();
                String familyId = "";
                // Only label-1 users keep a family id: newFamilyId wins when non-empty, otherwise
                // the current family is used; e.g. label 0 with newFamilyId "f2" still saves under
                // "".
                if(userLabel == 1) {
                    if (TextUtils.isEmpty(newFamilyId)) {
                        familyId = ProviderRouter.getUserProvider().getFamilyInfo() == null ? "" :
                                ProviderRouter.getUserProvider().getFamilyInfo().getFamilyId();
                    }else{
                        familyId = newFamilyId;
                    }
                }

                HomeDeviceCacheManager.INSTANCE.saveDeviceSortKeys(groupId,devices,familyId);
                handler.obtainMessage(1).sendToTarget();
            }
        };

        getExecutor().execute(task);


    }



    public void changePassword(final String deviceId, final  String userName, final String oldPassword, final String newPassword,final Handler handler ){
        BusinessTask task = new BusinessTask(handler){
            @Override
            public void doBusiness() throws BusinessException{

                // modifyPassword returns true or throws, so on any normal return the stored
                // password is updated and then clearDeviceData runs for the same device.
                boolean result = deviceApi.modifyPassword(deviceId,userName,oldPassword,newPassword,40000);
                if(result){ // 如果成功，更新本地密码
                    ProviderRouter.getDeviceManagerApi().updateDevicePassword(deviceId,newPassword);
                    ProviderRouter.getDeviceManagerApi().clearDeviceData(deviceId);
                }

                // Posts what=1 with the Boolean result as obj.
                handler.obtainMessage(1,result).sendToTarget();

            }

        };

        getExecutor().execute(task);

    }


}
