/*
 * Drives a lock firmware upgrade over BLE. onNewIntent loads the device MAC and its LockBean from
 * the repository, onSubmit asks the server for the version by serial number and stores
 * upgradeInfo, and onFinish records upgrade state 2 and downloads the package. When the download
 * completes, prepareUpgrade reads the file, sends its length and checksum to the lock, and
 * receives the chunk size the lock accepts. transferNextChunk then sends one chunk at a time and
 * waits for each reply: a success moves confirmedOffset forward, and a failure resends from
 * confirmedOffset up to five times. The PasswordView methods are reused for a MAC getter, a
 * version-string reformatter, a battery query and an upgrade check.
 */
package com.mm.android.blelockmodule.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.blelockmodule.Bluetooth.channel.BleChannelUtils;
import com.mm.android.blelockmodule.Bluetooth.utils.BleHexUtils;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.contract.LockUpgradeView;
import com.mm.android.blelockmodule.contract.PasswordView;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.BaseViewHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.base.mvp.BasePresenter2;
import com.mm.android.mobilecommon.entity.ble.BleEletricInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockUpdateCheckInfo;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.progress.client.HttpClientFactory;
import com.mm.android.mobilecommon.progress.listener.impl.ProgressDispatcher;
import com.mm.android.mobilecommon.takephoto.uitl.TFileUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.io.File;
import java.io.IOException;

@Deprecated
@SuppressLint("HandlerLeak")
public class LockUpgradePresenter<T extends LockUpgradeView> extends BasePresenter2<T> implements PasswordView {

    protected String deviceMac;
    protected LockUpdateInfo upgradeInfo;
    protected LockBean lockBean;
    /**
     * When true, onReset returns at once without asking the lock.
     */
    protected boolean upgrading;
    protected String upgradePackagePath;

    /**
     * Byte count the lock has acknowledged. It is sent as the offset of each chunk and is where a
     * retry restarts.
     */
    private int confirmedOffset;
    /**
     * End of the chunk most recently sent; equal to confirmedOffset plus the chunk length while a
     * reply is pending.
     */
    private int transferOffset;
    private byte[] firmwareBytes;
    /**
     * Chunk length taken from the lock's transmission length in LockUpdateCheckInfo.
     */
    private int chunkSize;
    private int firmwareLength;
    /**
     * Consecutive failed sends of the current chunk; set back to 0 after each acknowledged chunk.
     */
    private int retryCount;
    /**
     * Handler for the chunk now in flight. Replies that reach any older handler are ignored by the
     * identity check in onMessage.
     */
    private MessageHandler chunkCallback;

    private BaseViewHandler upgradeCallback;
    private BaseViewHandler electricCallback;
    private BaseViewHandler lockCheckCallback;
    private BaseViewHandler versionCallback;

    public LockUpgradePresenter(T view) {
        super(view);
    }

    @Override
    public String getPassword() {
        // The device MAC serves as the password value.
        return deviceMac;
    }

    @Override
    public String encrypt(String str) {
        if (str !=null && !TextUtils.isEmpty(str) ) {
            str = str.toUpperCase();
            StringBuilder builder = new StringBuilder();
            String[] strs = str.split("[.]");
            if (strs.length >= 4) {
                if (!strs[0].contains("V")) {
                    return str;
                }
                if (strs[0].length() < 2) {
                    return str;
                }
                // Keeps only the last two characters of the first part, so "ABV2" gives "V2".
                String v = strs[0].substring(strs[0].length()-2, strs[0].length());
                String c = strs[1];
                String a = strs[strs.length-1];
                String r;
                if (strs.length >= 2) {
                    r = strs[strs.length-2];
                } else {
                    r = "R";
                }
                builder.append(v).append(".").append(c).append(".").append(r).append(".").append(a);
            } else {
                builder.append(str);
            }
            str = builder.toString();
            return str;
        }
        else {
            return str;
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The MAC defaults to "" when the extra is missing. With no extras at all, deviceMac
            // and lockBean keep their earlier values.
            deviceMac = bundle.getString("DEVICE_MAC", "");

            lockBean = ProviderRouter.getLockRepository().getLockByMac(deviceMac);
        }

    }

    @Override
    public void onDestroy() {
        if (versionCallback != null) {
            versionCallback.cancel();
            versionCallback = null;
        }

        if (lockCheckCallback != null) {
            lockCheckCallback.cancel();
            lockCheckCallback = null;
        }

        if (upgradeCallback != null) {
            upgradeCallback.cancel();
            upgradeCallback = null;
        }

        if (electricCallback != null) {
            electricCallback.cancel();
            electricCallback = null;
        }

        // chunkCallback is cleared but not cancelled. A pending chunk reply then fails the
        // identity check and stops the transfer loop.
        chunkCallback = null;
    }

    @Override
    public void showPasswordInput() {
        // The battery handler is built once and reused by later calls.
        if (electricCallback == null) {
            electricCallback = new BaseViewHandler(viewRef) {
                @Override
                protected void onViewMessage(Message msg) {

                    // On success the battery info is saved for this lock; showLowBattery runs
                    // whether or not the query succeeded.
                    if (msg.what == 1) {

                        BleEletricInfo eletricInfo = (BleEletricInfo) msg.obj;

                        ProviderRouter.getLockRepository().saveElectricInfo(lockBean.getDeviceMac(), eletricInfo);
                    }
                    showLowBattery();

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
        ProviderRouter.getBleKeyApi().getElectricInfo(deviceMac, electricCallback);

    }

    @Override
    public void onSubmit() {

        queryDeviceVersion();

    }

    @Override
    public void onReset() {
        if (upgrading) {
            return;
        }

        // Asks the lock whether it can upgrade: success calls onUpgradeStart, anything else calls
        // onUpgradeFinish.
        lockCheckCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {

                    viewRef.get().onUpgradeStart();
                } else {
                    viewRef.get().onUpgradeFinish();
                }

            }

            @Override
            protected void onViewReady() {

            }

            @Override
            public void onViewDetached() {

            }
        };
        ProviderRouter.getBleKeyApi().checkDeviceUpgrade(deviceMac, lockCheckCallback);
    }

    @Override
    public void onFinish() {

        // Upgrade state 2 is stored in the repository before the package download starts.
        ProviderRouter.getLockRepository().setUpgradeState(2);

        dispatchUpgradeAction();
    }

    public void showLowBattery() {
        // A low-battery model passes its low type to setUpgradeProgress; any other lock calls
        // onUpgradeFailed.
        if (lockBean.isLowBatteryModel()) {
            viewRef.get().setUpgradeProgress(lockBean.getLowType());

        } else {
            viewRef.get().onUpgradeFailed();

        }
    }

    private void queryDeviceVersion() {
        // Looks up the version by the lock's serial number and stores the result in upgradeInfo,
        // which dispatchUpgradeAction needs. On failure, msg.arg1 is mapped to a message through
        // ErrorMessages.
        versionCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                if (msg.what == 1) {
                    LockUpdateInfo upgradeInfo = (LockUpdateInfo) msg.obj;
                    if (upgradeInfo != null) {
                        LogUtils.info("getDeviceVersion -  isHasNewVersion: " + upgradeInfo.isHasNewVersion() + " getPackageUrl: " + upgradeInfo.getPackageUrl());
                        LockUpgradePresenter.this.upgradeInfo = upgradeInfo;

                        viewRef.get().showUpdateInfo(upgradeInfo);
                    } else {
                        viewRef.get().hideLoading();
                    }
                } else {
                    viewRef.get().hideLoading();
                    viewRef.get().showMessage(ErrorMessages.getErrorResId(msg.arg1));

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
        ProviderRouter.getLockApi().getDeviceVersion(lockBean.getDeviceSN(), versionCallback);

    }

    public void dispatchUpgradeAction() {

        // A successful queryDeviceVersion must have stored a package URL first; otherwise this
        // method only logs and returns.
        if (upgradeInfo == null || upgradeInfo.getPackageUrl() == null) {

            LogUtils.debug("dispatchUpgradeAction", "mUpgradeInfo == null || mUpgradeInfo.getUpgradeUrl() == null");

            return;
        }
        downloadFirmware(upgradeInfo.getPackageUrl());
    }

    private void downloadFirmware(String url) {

        try {
            // The target file name comes from the app provider, and its path is kept for
            // prepareUpgrade to read back.
            final File file = TFileUtils.createFile(viewRef.get().getHostContext(), ProviderRouter.getAppProvider().getUpgradeFileName());
            upgradePackagePath = file.getPath();

            LogUtils.info("executeDeviceUpgrade - mUpgradePackage file path: " + upgradePackagePath);

            HttpClientFactory.downloadFile(viewRef.get().getActivity(), url, upgradePackagePath, new ProgressDispatcher(){

                @Override
                public void onUpdate(long currentBytes, long contentLength, boolean done) {
                    LogUtils.info("executeDeviceUpgrade - onUIProgress - currentBytes: " + currentBytes + " contentLength: " + contentLength + " done:" + done);
                    if(done){
                        LogUtils.info("executeDeviceUpgrade - onUIProgress - done file len: " + file.length() + " contentLength: " + contentLength);

                        // The server-reported contentLength, not the file's length on disk, is
                        // what the lock is told as the total length.
                        prepareUpgrade(contentLength);

                    }else {

                        // Download percent in long arithmetic; for example 512 of 2048 bytes gives
                        // 25.
                        viewRef.get().showUpgradeStatus(UpgradeStatusInfo.createDownStatusInfo((currentBytes * 100/contentLength)));

                    }
                }

            });
        } catch (IOException e) {
            e.printStackTrace();
            viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
            viewRef.get().onUpgradeFinish();
        }

    }

    private void prepareUpgrade(long totalLength) {



        long checkSum = 0;
        try {
            // The whole package is held in memory for chunking. A null read or an IOException ends
            // the upgrade with a failure message.
            byte[] fileBytes = BleLockDataUtils.readFileBytes(upgradePackagePath);
            firmwareBytes = fileBytes;

            if (firmwareBytes == null) {
                viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
                viewRef.get().onUpgradeFinish();
                return;
            }
            checkSum = BleChannelUtils.calculateChecksum(firmwareBytes);
        } catch (IOException e) {
            e.printStackTrace();
            viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
            viewRef.get().onUpgradeFinish();
            return;
        }

        upgradeCallback = new BaseViewHandler(viewRef) {
            @Override
            protected void onViewMessage(Message msg) {

                if (msg.what == 1) {
                    LockUpdateCheckInfo updateCheckInfo = (LockUpdateCheckInfo) msg.obj;

                    // The lock's reply says whether it accepts the upgrade and how many bytes it
                    // takes per chunk.
                    if (updateCheckInfo.isHasUpgrade()) {
                        startTransfer(updateCheckInfo.getTransmissionLength());
                    } else {
                        viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
                        viewRef.get().onUpgradeFinish();
                    }
                } else {
                    viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
                    viewRef.get().onUpgradeFinish();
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
        ProviderRouter.getBleKeyApi().startUpgrade(deviceMac, totalLength, checkSum, upgradeCallback);

    }

    /**
     * Resets all transfer counters before sending the first chunk; any exception raised while
     * starting is reported as an upgrade failure.
     */
    private void startTransfer(int singleSize) {

        try {
            firmwareLength = firmwareBytes.length;
            chunkSize = singleSize;
            transferOffset = 0;
            confirmedOffset = 0;
            retryCount = 0;
            transferNextChunk();
        } catch (Exception e) {
            e.printStackTrace();
            viewRef.get().showMessage(R.string.device_manager_upgrade_failed);
            viewRef.get().onUpgradeFinish();
        }

    }

    private void reportUpgradeProgress(int percent) {

        viewRef.get().showUpgradeStatus(UpgradeStatusInfo.createUpgradeStatusInfo(percent));
    }

    /**
     * Sends at most one chunk per call; the next chunk is sent only from the reply handler, so at
     * most one chunk is in flight.
     */
    private void transferNextChunk() {
        // Stops the loop once the view is no longer active.
        if (!viewRef.get().isViewActive()) {
            return;
        }
        // 传输完成
        if (transferOffset >= firmwareLength) {
            LogUtils.debug("transferFiles", "传输完成");

            return;
        }

        byte[] chunk;
        // The last chunk may be shorter. For example, 1000 bytes with a chunk size of 256 are sent
        // as 256-byte chunks at offsets 0, 256 and 512, then 232 bytes at offset 768, leaving
        // transferOffset at 1000.
        if (firmwareLength - transferOffset < chunkSize) {
            chunk = new byte[firmwareLength - transferOffset];
            System.arraycopy(firmwareBytes, transferOffset, chunk, 0, chunk.length);
            transferOffset = firmwareLength;
        } else {
            chunk = new byte[chunkSize];
            System.arraycopy(firmwareBytes, transferOffset, chunk, 0, chunk.length);
            transferOffset += chunkSize;
        }

        LogUtils.debug("acme", BleHexUtils.bytesToHexString(chunk) + "--------offset:" + transferOffset + "--------index:" + chunk.length + "----------end:" + confirmedOffset);

        chunkCallback = new MessageHandler() {
            @Override
            public void onMessage(Message message) {
                // Ignores replies from a replaced or cleared handler and replies that arrive after
                // the view is gone.
                if (chunkCallback != this || !viewRef.get().isViewActive()) {
                    return;
                }
                if (message.what == 1) {

                    retryCount = 0;
                    // Progress is based on acknowledged bytes; for example 512 of 1000 gives 51
                    // percent.
                    confirmedOffset = transferOffset;
                    reportUpgradeProgress(transferOffset * 100 / firmwareLength);
                    transferNextChunk();
                } else {

                    // Each failure rewinds transferOffset to confirmedOffset so the same chunk is
                    // sent again. The sixth consecutive failure reports -1 and stops the transfer.
                    if (retryCount == 5) {
                        reportUpgradeProgress(-1);
                        LogUtils.debug("acme", "升级失败");
                    } else {
                        retryCount++;
                        transferOffset = confirmedOffset;
                        transferNextChunk();
                    }
                }

            }

        };

        // confirmedOffset equals this chunk's start offset here, because it is set to
        // transferOffset after every success and transferOffset is rewound to it before every
        // retry.
        ProviderRouter.getBleKeyApi().transferUpgradeData(deviceMac, chunk, confirmedOffset, chunkCallback);

    }

}
