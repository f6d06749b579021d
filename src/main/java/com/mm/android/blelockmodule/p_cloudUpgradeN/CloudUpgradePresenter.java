/*
 * Drives a firmware upgrade of a Bluetooth lock in stages: onNewIntent loads the lock by MAC,
 * checkLatestVersion fetches update info from the cloud, startUpgrade downloads the package over
 * HTTP, prepareDeviceUpgrade reads it into memory and announces its size and checksum to the
 * device, transferFileSegment sends it in device-sized chunks, and verifyDeviceUpgrade asks the
 * device for the result. Each stage starts the next from inside the previous stage's message
 * handler, and the upgradeHandler field is replaced at each stage. State shared across stages
 * lives in fields such as packagePath, fileSize, firmwareBytes, lastProgress and the transfer
 * offsets.
 */
package com.mm.android.blelockmodule.p_cloudUpgradeN;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lc.stl.exception.BusinessException;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.Bluetooth.channel.BleChannelUtils;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.BleEletricInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateCheckInfo;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.progress.listener.ProgressListener;
import com.mm.android.mobilecommon.progress.helper.ProgressHelper;
import com.mm.android.mobilecommon.progress.client.HttpClientFactory;
import com.mm.android.mobilecommon.task.BusinessTask;
import com.mm.android.mobilecommon.task.TaskExecutor;
import com.mm.android.mobilecommon.takephoto.uitl.TFileUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 云升级(固件)
 */

@SuppressLint("HandlerLeak")
public class CloudUpgradePresenter<T extends CloudUpgradeView> extends BasePresenter2<T> implements CloudUpgradeContract {

    /**
     * Filled from the launching intent; deviceMac addresses every BLE call and lockBean supplies
     * the serial number and cached battery state, so onNewIntent must run before the other
     * operations.
     */
    String deviceMac;
    LockBean lockBean;
    /**
     * Set only by a successful version check; startUpgrade reads its package URL, so
     * checkLatestVersion must succeed first.
     */
    LockUpdateInfo updateInfo;

    /**
     * Runs the download task; onDestroy cancels everything queued on it.
     */
    TaskExecutor taskExecutor = new TaskExecutor();

    public CloudUpgradePresenter(T view) {
        super(view);
    }

    @Override
    public String getDeviceMac() {
        return deviceMac;
    }

    @Override
    public void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing extra yields an empty MAC rather than null; with no extras at all,
            // deviceMac and lockBean keep their previous values.
            deviceMac = bundle.getString("DEVICE_MAC", "");
            lockBean = ProviderRouter.getLockRepository().findLockByMac(deviceMac);
        }

    }


    @Override
    public void onDestroy() {
        // Cancelling every handler and nulling the fields stops late BLE or network replies from
        // reaching a destroyed view.
        taskExecutor.cancelAll();

        if (checkHandler != null) {
            checkHandler.cancel();
            checkHandler = null;
        }

        if (upgradeHandler != null) {
            upgradeHandler.cancel();
            upgradeHandler = null;
        }

        if (electricHandler != null) {
            electricHandler.cancel();
            electricHandler = null;
        }
    }

    // 查询设备当前电量信息
    @Override
    public void queryElectricInfo() {
        // The handler is built once and reused by later battery queries.
        if (electricHandler == null) {
            electricHandler = new BaseViewHandler(viewRef) {

                @Override
                protected void onViewMessage(Message msg) {
                    if (msg.what == 1) {
                        // 查询电量信息成功
                        BleEletricInfo eletricInfo = (BleEletricInfo) msg.obj;
                        // The new reading is saved both to the repository and to the in-memory
                        // lockBean, which checkBatteryLevel reads next.
                        ProviderRouter.getLockRepository().updateBatteryInfo(lockBean.getDeviceMac(), eletricInfo);
                        lockBean.setEletricInfo(eletricInfo);
                    }

                    // Runs on failure too, so the low-battery banner then reflects whatever
                    // battery state lockBean already held.
                    checkBatteryLevel();
                }

                @Override
                protected void onViewReady() {
                    viewRef.get().hideLoading();
                }

                @Override
                public void onViewDetached() {
                    viewRef.get().showLoading4();
                }
            };
        }
        ProviderRouter.getBleKeyApi().getElectricInfo(deviceMac, electricHandler);
    }

    @Override
    public void checkLatestVersion() {
        checkLockVersion();
    }

    // 电量检查
    public void checkBatteryLevel() {
        // Only the cached lockBean flag decides; lowType is passed on unchanged so the view can
        // pick its warning.
        if (lockBean.isLowBatteryModel()) {
            //电量过低
            viewRef.get().showLowBattery(lockBean.getLowType());
        } else {
            viewRef.get().hideLowBattery();
        }
    }

    MessageHandler checkHandler;

    void checkLockVersion() {
        // Each call builds a fresh handler, replacing the previous one in the field that onDestroy
        // cancels.
        checkHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {
                    //获取到数据
                    LockUpdateInfo result = (LockUpdateInfo) msg.obj;
                    if (result != null) {
                        LogUtils.log("CloudUpgrade@ getLockDevVersion -  isHasNewVersion: " + result.isHasNewVersion()
                                + " getPackageUrl: " + result.getPackageUrl());
                        updateInfo = result;
                        ProviderRouter.getLockRepository().updateLockInfo(deviceMac, updateInfo);
                        // On a usable result the view shows the info and the method returns
                        // without hiding the loading indicator; only a null result falls through
                        // to hideLoading below.
                        lockBean.setLockUpdateInfo(result);

                        viewRef.get().showUpdateInfo(result);
                        return;
                    }
                } else {
                    viewRef.get().hideLoading();
                    // msg.arg1 carries the error code that ErrorMessages maps to a string
                    // resource.
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));
                    return;
                }

                viewRef.get().hideLoading();
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        // The cloud query is keyed by the lock's serial number, not its MAC.
        ProviderRouter.getLockApi().getLockUpdateInfo(lockBean.getDeviceSN(), checkHandler);
    }

    MessageHandler upgradeHandler;
    /**
     * Last percentage pushed to the view, shared by both phases: -1 before any download progress,
     * 0 at the start of the BLE transfer.
     */
    long lastProgress;

    /**
     * Lets callers off the main thread, such as the download progress listener, update the view:
     * it does nothing once the view reference is cleared and otherwise posts to the UI thread.
     */
    void postUpgradeStatus(final BleUpgradeStatusInfo status) {
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                viewRef.get().showUpgradeStatus(status);
            }
        });

    }

    @Override
    public void startUpgrade() {
        // The scan timeout is set before the package check, so it changes even when no upgrade
        // starts.
        ProviderRouter.getLockRepository().setScanTimeout(2);

        // Without update info carrying a package URL there is nothing to download, so the call
        // only logs and returns.
        if (updateInfo == null || updateInfo.getPackageUrl() == null) {
            LogUtils.log("CloudUpgrade@ - dispatchUpgradeAction - mUpgradeInfo == null || mUpgradeInfo.getUpgradeUrl() == null");
            return;
        }
        downloadUpgradePackage();
    }

    String packagePath;

    void downloadUpgradePackage() {
        // -1 forces the first progress callback to be posted whatever its value.
        lastProgress = -1;
        upgradeHandler = new MessageHandler() {

            @Override
            public void onMessage(Message msg) {
                // Message 1 comes from the progress listener when the download finishes, with
                // fileSize already set; it jumps the bar to 100% and starts the device stage.
                // Message 2 from either network failure path ends the upgrade.
                if (msg.what == 1) {
                    viewRef.get().showUpgradeStatus(BleUpgradeStatusInfo.ofDownloading(100L));
                    prepareDeviceUpgrade();
                } else {
                    viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
                    viewRef.get().onUpgradeFailed();
                }


            }
        };

        // A captured copy keeps every network callback pointing at this download handler even
        // after prepareDeviceUpgrade reassigns upgradeHandler.
        final MessageHandler downloadHandler = upgradeHandler;
        BusinessTask downloadTask = new BusinessTask(upgradeHandler) {
            @Override
            public void doBusiness() throws BusinessException {
                try {
                    File ff = TFileUtils.createFile(viewRef.get().getHostContext(), ProviderRouter.getAppProvider().getDownloadPath());
                    // packagePath is shared: the download writes here and prepareDeviceUpgrade
                    // reads from it.
                    packagePath = ff.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                LogUtils.log("CloudUpgrade@ impDownloadCloudDevFWFile - mUpgradePackage file path: " + packagePath
                        + " getPackageUrl: " + updateInfo.getPackageUrl());

                ProgressHelper.withProgress(HttpClientFactory.getClient(), new ProgressListener() {
                    @Override
                    public void onProgress(long current, long total, boolean done) {
                        // Integer percent; for example 512 of 2048 bytes gives 25.
                        long progress = current * 100 / total;
                        if (done) {
                            // fileSize becomes the total byte count reported at completion, which
                            // the device stages use as the image length.
                            fileSize = total;
                            downloadHandler.obtainMessage(1, total).sendToTarget();
                        } else {
                            if (lastProgress < 0) {
                                lastProgress = progress;
                                postUpgradeStatus(BleUpgradeStatusInfo.ofDownloading(progress));
                            } else if (progress - lastProgress >= 1) {
                                lastProgress = progress;
                                postUpgradeStatus(BleUpgradeStatusInfo.ofDownloading(progress));
                            }
                        }


                    }
                }, packagePath).newCall(HttpClientFactory.buildGetRequest(updateInfo.getPackageUrl()))
                        .enqueue(new Callback() {

                            @Override
                            public void onFailure(Call call, final IOException e) {
                                LogUtils.log("CloudUpgrade@ enqueue - onFailure - IOException: " + e.getMessage());
                                downloadHandler.obtainMessage(2, e.getMessage()).sendToTarget();

                            }

                            @Override
                            public void onResponse(Call call, final Response response) throws IOException {
                                if (!response.isSuccessful()) {
                                    LogUtils.log("CloudUpgrade@ enqueue - onResponse - code: " + response.code());
                                    // The body is closed before reporting and the status code is
                                    // sent as text; the handler only checks what, so both failure
                                    // paths end the same way.
                                    response.close();
                                    downloadHandler.obtainMessage(2, String.valueOf(response.code())).sendToTarget();
                                    return;
                                }
                                // Writes the body to packagePath; success is signalled by the
                                // progress listener's done callback, not from here.
                                HttpClientFactory.saveFileWithOkio(response, packagePath);
                            }
                        });

            }
        };

        // The task only starts the asynchronous request; the outcome arrives later through
        // downloadHandler.
        taskExecutor.execute(downloadTask);
    }

    /**
     * 验证设备升级状态
     */
    void verifyDeviceUpgrade() {
        // Reached after the last segment is acknowledged; the device's answer to
        // queryUpgradeResult decides success (what 1) or failure.
        upgradeHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log("CloudUpgrade@ implBleDeviceUpgrade - 升级成功完成");
                    viewRef.get().onUpgradeSuccess();

                } else {

                    LogUtils.log("CloudUpgrade@ implBleDeviceUpgrade - 升级失败");
                    viewRef.get().onUpgradeFailed();
                }
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };
        ProviderRouter.getBleKeyApi().queryUpgradeResult(deviceMac, upgradeHandler);
    }

    /**
     * Whole firmware image held in memory; transferFileSegment copies slices of it.
     */
    byte[] firmwareBytes;

    long fileSize;//固件总长度

    @Override
    public String normalizeVersion(String olbString) {
        String version = olbString;
        // Null or empty input is returned unchanged.
        if (version == null || TextUtils.isEmpty(version)) {
            return version;
        }
        // Upper-casing lets a lower-case v prefix pass the contains check below.
        version = version.toUpperCase();
        StringBuilder normalizeVersionBuilder = new StringBuilder();

        String regularExpr = "\\.";

        String[] vArr = version.split(regularExpr);

        // With fewer than four dot-separated parts the upper-cased string is returned as is, e.g.
        // v1.2.3 becomes V1.2.3.
        if (vArr.length < 4) {
            normalizeVersionBuilder.append(version);
        } else {
            if (!vArr[0].contains("V")) {
                return version;
            }

            if (vArr[0].length() < 2) {
                return version;
            }

            // The last two characters of the first part, so a V10 prefix becomes 10.
            String largeNum = vArr[0].substring(vArr[0].length() - 2, vArr[0].length());
            String midNum = vArr[1];
            String oddNum = vArr[vArr.length - 1];
            String letter = "R";

            if (vArr.length >= 2) {
                letter = vArr[vArr.length - 2];
            }

            // Result is first.second.secondToLast.last; for V10.2.3.R.4 the parts V10, 2, 3, R, 4
            // give 10.2.R.4, so parts between the second and the second-to-last are dropped.
            normalizeVersionBuilder.append(largeNum).append(".")
                    .append(midNum).append(".")
                    .append(letter).append(".")
                    .append(oddNum);

        }

        return normalizeVersionBuilder.toString();
    }

    long transOffset;//传输总的偏移量
    long transmissionLength;//每次传输的大小长度
    long preTransOffset;//上一次传输的偏移量

    void prepareDeviceUpgrade() {
        //先读取升级文件
        firmwareBytes = BleLockDataUtils.readFileContentWithOkio(packagePath, fileSize);
        if (firmwareBytes == null) {
            viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
            viewRef.get().onUpgradeFailed();
            return;
        }
        // Receives the device's reply to prepareUpgrade and replaces the download handler in
        // upgradeHandler.
        upgradeHandler = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                LogUtils.log("CloudUpgrade@ implPrepareDevUpgrade - msg.what: " + msg.what);
                if (msg.what == 1) {
                    LockUpdateCheckInfo checkInfo = (LockUpdateCheckInfo) msg.obj;
                    // The device reports whether it accepts the upgrade and the segment size it
                    // wants; a failed reply or a refusal both end as failure below.
                    if (checkInfo.isHasUpgrade()) {

                        // Segment size is dictated by the device, not chosen here.
                        transmissionLength = checkInfo.getTransmissionLength();

                        transOffset = 0;
                        preTransOffset = 0;
                        segmentTryCount = 0;

                        postUpgradeStatus(BleUpgradeStatusInfo.ofUpgrading(0L));

                        // Transfer progress restarts from 0, so the first ack must reach 1% before
                        // anything is posted.
                        lastProgress = 0;

                        // Clearing the field makes transferFileSegment build its own ack handler
                        // instead of reusing this prepare handler.
                        upgradeHandler = null;

                        transferFileSegment();
                        return;
                    }

                }

                viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
                viewRef.get().onUpgradeFailed();
            }

            @Override
            protected void onViewReady() {
                viewRef.get().hideLoading();
            }

            @Override
            public void onViewDetached() {
                viewRef.get().showLoading4();
            }
        };

        // 计算固件效验值
        long checkSum = BleChannelUtils.calculateCheckSum(firmwareBytes);

        ProviderRouter.getBleKeyApi().prepareUpgrade(deviceMac, fileSize, checkSum, upgradeHandler);

    }

    int segmentTryCount;//重试次数

    /**
     * Sends one segment starting at transOffset and is called again from the ack handler, so the
     * transfer is a chain of single outstanding writes until transOffset reaches fileSize.
     */
    void transferFileSegment() {

        // Stops silently if the screen is no longer active, leaving the chain unfinished.
        if (!viewRef.get().isViewActive()) {
            return;
        }

        // transOffset is advanced before each send, so reaching fileSize here means the last
        // segment was acknowledged.
        if (transOffset >= fileSize) {
            LogUtils.log("CloudUpgrade@ implTransFile - 传输完成 ");

            postUpgradeStatus(BleUpgradeStatusInfo.ofUpgrading(100L));

            verifyDeviceUpgrade();
            return;
        }

        // The ack handler is created once per transfer and reused for every segment.
        if (upgradeHandler == null) {
            upgradeHandler = new MessageHandler() {
                @Override
                public void onMessage(Message msg) {
                    if (!viewRef.get().isViewActive()) {
                        return;
                    }
                    if (msg.what == 1) {
                        // On success preTransOffset moves up to the already-advanced transOffset,
                        // becoming the start of the next segment; with fileSize 1000 and
                        // preTransOffset 256, progress is 25.
                        segmentTryCount = 0;
                        preTransOffset = transOffset;
                        long progress = preTransOffset * 100 / fileSize;
                        if (progress - lastProgress >= 1) {
                            lastProgress = progress;
                            postUpgradeStatus(BleUpgradeStatusInfo.ofUpgrading(progress));
                        }

                        transferFileSegment();
                    } else {
                        // A failed segment is resent from preTransOffset; since the counter is
                        // checked before it is incremented, one send plus three retries are tried
                        // before the upgrade fails.
                        if (segmentTryCount >= 3) {
                            LogUtils.log("CloudUpgrade@ implTransFile - 传输重试失败: " +
                                    " transOffsetLen: " + transOffset +
                                    " preTransOffsetLen: " + preTransOffset +
                                    " tansSegmentTryCount: " + segmentTryCount +
                                    " msg.arg1: " + msg.arg1);


                            viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
                            viewRef.get().onUpgradeFailed();
                            return;
                        }

                        segmentTryCount = segmentTryCount + 1;
                        transOffset = preTransOffset;

                        transferFileSegment();
                    }
                }
            };
        }

        byte[] bytes;
        // Slicing example with fileSize 1000 and segment length 256: segments start at 0, 256, 512
        // and 768, and the last one is the 232 remaining bytes, after which transOffset is set to
        // exactly 1000.
        if ((int) (fileSize - transOffset) < transmissionLength) {
            bytes = new byte[(int) (fileSize - transOffset)];
            System.arraycopy(firmwareBytes, (int) transOffset, bytes, 0, bytes.length);
            transOffset = fileSize;
        } else {
            bytes = new byte[(int) transmissionLength];
            System.arraycopy(firmwareBytes, (int) transOffset, bytes, 0, bytes.length);
            transOffset += transmissionLength;
        }
        // preTransOffset, still the start of this segment, is sent as the write offset while
        // transOffset already points past it.
        ProviderRouter.getBleKeyApi().transferUpgradeData(deviceMac, bytes, preTransOffset, upgradeHandler);

    }

    /**
     * Created lazily by queryElectricInfo and cancelled in onDestroy.
     */
    MessageHandler electricHandler;

}
