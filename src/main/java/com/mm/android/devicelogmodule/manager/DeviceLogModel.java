/*
 * Singleton that holds the parameters of the device whose logs are handled, and runs log work on a
 * TaskExecutor that it creates lazily. The with* setters feed one shared DeviceLogParams.Builder.
 * NetSdkHelper reads these parameters to log in, then caches the resulting handle back through
 * withLoginHandle. Collecting, error-log download, stopping and resetting go through
 * DeviceLogManager inside HandlerTasks. startLogTask zips and uploads an archive through
 * LogCollectTask, which stores the in-flight OkHttp Call here so that cancelUpload and release can
 * cancel it. Collect and upload outcomes reach the caller's Handler as message what 1 for success
 * or progress and what 2 for failure.
 */
package com.mm.android.devicelogmodule.manager;

import android.os.Handler;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.lc.stl.exception.BusinessException;
import com.mm.android.devicelogmodule.entity.DeviceLogParams;
import com.mm.android.mobilecommon.base.BaseProvider;
import com.mm.android.mobilecommon.base.mvp.Releasable;
import com.mm.android.mobilecommon.entity.ClientLogFileInfo;
import com.mm.android.mobilecommon.task.HandlerTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.utils.LogUtils;

import okhttp3.Call;

public class DeviceLogModel implements Releasable {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object.
     * release sets it back to null, so the next getInstance creates a fresh model.
     */
    private static volatile DeviceLogModel instance = null;
    public ClientLogFileInfo.FunctionId functionId = ClientLogFileInfo.FunctionId.OfflineDeviceLog;
    private DeviceLogManager logOperator;
    /**
     * Collects the values from every with* call. It stays null until the first with* or
     * getDeviceLogParams call, and while it is null, startCollecting, collectLogs and stopCollect
     * do nothing.
     */
    private DeviceLogParams.Builder paramsBuilder;
    public boolean isUploading = false;

    public String logFilePath;
    public boolean isDownloading = false;
    public boolean isPaused = false;

    private DeviceLogModel() {
        logOperator = new DeviceLogManager();
    }

    public static DeviceLogModel getInstance() {
        if (instance == null) {
            synchronized (DeviceLogModel.class) {
                if (instance == null) {
                    instance = new DeviceLogModel();
                }
            }
        }
        return instance;
    }

    /**
     * Upload in flight, written by LogCollectTask and cleared by cancelUpload and release. The
     * upload listeners read null as "cancelled" and drop their events.
     */
    Call call = null;

    /**
     * Volatile for the double-checked creation in getTaskExecutor. release shuts it down and nulls
     * it, so the next task gets a new executor.
     */
    private volatile TaskExecutor taskExecutor;

    private TaskExecutor getTaskExecutor() {
        if (taskExecutor == null) {
            synchronized (BaseProvider.class) {
                if (taskExecutor == null) {
                    taskExecutor = new TaskExecutor();
                }
            }
        }
        return taskExecutor;
    }

    /**
     * Each with* method adds values to the shared builder and returns a new snapshot, so a value
     * set earlier, such as an IP from withIp, is still present in later snapshots.
     */
    public DeviceLogParams withSerialNo(String serialNo) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.serialNo(serialNo);
        return paramsBuilder.build();
    }

    public DeviceLogParams withIp(String ip) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.deviceIp(ip);
        return paramsBuilder.build();
    }

    public DeviceLogParams withDeviceName(String name) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.deviceName(name);
        return paramsBuilder.build();
    }


    /**
     * trim() removes leading and trailing characters at or below U+0020, including '\0', so any
     * zero bytes at the ends of the SDK byte arrays are kept out of the strings.
     */
    public DeviceLogParams withNetInfo(DEVICE_NET_INFO_EX netInfo) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.serialNo(new String(netInfo.szSerialNo).trim());
        paramsBuilder.initStatus(netInfo.byInitStatus);
        paramsBuilder.mac(new String(netInfo.szMac).trim());
        paramsBuilder.deviceIp(new String(netInfo.szIP).trim());
        // A zero or negative port from the network info leaves whatever port the builder already
        // held.
        if (netInfo.nPort > 0) {
            paramsBuilder.devicePort(netInfo.nPort);
        }
        paramsBuilder.pwdResetWay(netInfo.byPwdResetWay);
        paramsBuilder.initStatus(netInfo.byInitStatus);
        return paramsBuilder.build();
    }

    /**
     * Every caller passes the device password that was entered, set at init or handed in by the
     * opener ("device_pwd_param"), so it is kept as the device password.
     */
    public DeviceLogParams withUserName(String userName) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.devicePassword(userName);
        return paramsBuilder.build();
    }

    /**
     * Every caller passes the security code of the device label (scanned, or "sc_code_param"), so
     * it is kept as the SC code.
     */
    public DeviceLogParams withDevicePassword(String password) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.scCode(password);
        return paramsBuilder.build();
    }

    /**
     * NetSdkHelper treats a nonzero handle stored here as an existing login and skips logging in
     * again.
     */
    public DeviceLogParams withLoginHandle(long loginAccessHandle) {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
        }
        paramsBuilder.loginSuccessHandle(loginAccessHandle);
        return paramsBuilder.build();
    }

    /**
     * 压缩日志文件后上传到服务器 1. 压缩日志文件 2，上传文件
     */
    public void startLogTask(ClientLogFileInfo.FunctionId functionId, String serialNo, String filePath, Handler handler) {
        // The task zips the log directory if needed and uploads the archive; its outcome arrives
        // on the handler.
        LogCollectTask task = new LogCollectTask(this, handler, functionId, filePath, serialNo);
        getTaskExecutor().execute(task);
    }

    /**
     * 开始采集日志
     *
     * @param handler 回调
     */
    public void startCollecting(Handler handler) {
        // Without parameters or a manager, no task runs and the handler gets no message.
        if (paramsBuilder != null && logOperator != null) {
            HandlerTask collectingTask = new HandlerTask(handler) {
                @Override
                public void doBusiness() throws BusinessException {
                    // what 1 when DeviceLogManager reports that collecting started, what 2
                    // otherwise; a null handler just drops the result.
                    if (logOperator.startCollecting()) {
                        if (getHandler() != null) {
                            getHandler().obtainMessage(1).sendToTarget();
                        }
                    } else {
                        if (getHandler() != null) {
                            getHandler().obtainMessage(2).sendToTarget();
                        }
                    }
                }
            };
            getTaskExecutor().execute(collectingTask);

        }
    }

    /**
     * 错误日志采集
     *
     * @param handler 回调
     */
    public void collectLogs(Handler handler) {
        HandlerTask collectTask = new HandlerTask(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                if (paramsBuilder == null) {
                    return;
                }

                // Progress is sent as what 1 with a percentage, and failure as what 2 with the
                // error number as obj.
                logOperator.downloadErrorLogs(new CollectProgressCallback() {
                    @Override
                    public void onProgress(long offset, long readSize, long totalSize, boolean finish) {
                        if (getHandler() != null) {
                            // readSize * 100 is computed as a long before dividing; for example,
                            // 300 of 1200 bytes gives 30000 / 1200 = 25.
                            getHandler().obtainMessage(1, Integer.valueOf((int) (readSize * 100 / totalSize))).sendToTarget();
                        }
                    }

                    @Override
                    public void onFailed(int errorNo) {
                        if (getHandler() != null) {
                            getHandler().obtainMessage(2, Integer.valueOf(errorNo)).sendToTarget();
                        }
                    }

                });

            }
        };
        getTaskExecutor().execute(collectTask);
    }


    /**
     * Always returns a snapshot, creating an empty builder first if none exists, so callers such
     * as NetSdkHelper never get null.
     */
    public DeviceLogParams getDeviceLogParams() {
        if (paramsBuilder == null) {
            paramsBuilder = new DeviceLogParams.Builder();
            LogUtils.debug("29217", "getDeviceLogParamsCache(DeviceLogModel.java:166)------->>" + paramsBuilder.build());
        }
        return paramsBuilder.build();
    }

    public void stopCollect() {
        if (paramsBuilder != null && logOperator != null) {

            // Built with a null handler, so stopping reports nothing back.
            HandlerTask stopTask = new HandlerTask(null) {
                @Override
                public void doBusiness() throws BusinessException {
                    logOperator.stopCollecting();
                }
            };
            getTaskExecutor().execute(stopTask);
        }
    }

    //重置日志状态
    public void resetLogState() {
        // Unlike stopCollect, this runs whether or not any parameters were set.
        HandlerTask resetTask = new HandlerTask(null) {
            @Override
            public void doBusiness() throws BusinessException {
                logOperator.cancelDownload();
            }
        };
        getTaskExecutor().execute(resetTask);
    }

    //取消上传
    public void cancelUpload() {
        // Nulling after cancel makes UploadProgressListener and UploadCallback ignore any
        // callbacks that are still on their way.
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    @Override
    public void release() {
        // Shuts the executor down first, then aborts collection, cancels any upload, and clears
        // the parameters and the singleton.
        if (taskExecutor != null) {
            taskExecutor.shutdown();
            taskExecutor = null;
        }
        if (logOperator != null) {
            logOperator.abortCollecting();
            logOperator = null;
        }
        if (call != null) {
            call.cancel();
            call = null;
        }
        // With instance cleared, the next getInstance builds a new model with a new
        // DeviceLogManager; code still holding this reference keeps the released object.
        if (instance != null) {
            paramsBuilder = null;
            instance = null;
        }
        logFilePath = null;

    }
}
