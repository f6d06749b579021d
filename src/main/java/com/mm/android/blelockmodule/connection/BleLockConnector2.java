/*
 * Drives one lock through a chain of asynchronous requests, where each step starts the next from
 * its reply handler: key download and login, secret key fetch, daylight-saving read and optional
 * write, time setting, work mode, battery, model, version, update-info write and update-info read.
 * Each step creates a new MessageHandler in its own field, after passing the old one to
 * BaseHandler.cancelAndClear, and cancelAll does the same for all eleven fields. The caller learns
 * of progress and errors only through notifyListener, as (lockId, errCode, msgId). start must run
 * first so that the listener and address are set. Most failures report msgId 0 and stop the chain,
 * while a full run ends with msgId 4.
 */
package com.mm.android.blelockmodule.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.blelockmodule.manager.callback.BleCipherCancelListener;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleModelInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleSummerTimeRspInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleVersionInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.helper.BleUtils;
import com.mm.android.blelockmodule.lockhelper.LockHelper;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.ble.BleEletricInfo;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockTokenInfo;
import com.mm.android.mobilecommon.entity.ble.LockUpdateInfo;
import com.mm.android.mobilecommon.utils.AppUtils;
import com.mm.android.mobilecommon.utils.CityHelper;
import com.mm.android.mobilecommon.utils.DateUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

@SuppressLint("HandlerLeak")
public class BleLockConnector2 {
    static final String TAG = "d";
    Context appContext;
    /**
     * Static flag shared by every instance; in this class it is only ever reset to false, by
     * start.
     */
    public static boolean connecting;

    /**
     * Only the application context is kept, so a connector held across requests does not pin the
     * Activity or Service that created it.
     */
    BleLockConnector2(Context context, String lockId){
        this.lockId = lockId;
        appContext = context.getApplicationContext();
    }

    String address;
    String lockId;

    /**
     * Counts connect retries for the current run; it is reset to 0 on start, on a successful
     * connect and once the retry budget is spent.
     */
    int retryCount;
    /**
     * Not read or changed by the chain itself; only setReady and isReady touch it.
     */
    boolean ready = false;
    BleCipherCancelListener listener;

    static BleLockConnector2 create(Context context, String lockId) {
        BleLockConnector2 d = new BleLockConnector2(context, lockId);
        return d;
    }

    /**
     * Resets the retry count before connecting, so each call to start gets its own single retry.
     */
    public void start(BleCipherCancelListener listener, String address) {
        this.listener = listener;
        this.address = address;
        BleLockConnector2.connecting = false;
        retryCount = 0;
        connectLock();
    }

    /**
     * First step; its success reply carries the login random, which is stored as the lock token
     * before the secret key is requested.
     */
    void connectLock() {
        BaseHandler.cancelAndClear(connectCallback);
        connectCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                String symbol = "connectLockByAddress";
                if (msg.what == 1) {
                    LogUtils.log(symbol, "bleTest connectLockByAddress 锁连接成功");
                    BleLoginInfo bleLoginInfo = (BleLoginInfo) msg.obj;
                    ProviderRouter.getLockRepository().storeLockToken(lockId, bleLoginInfo.getRandom());
                    retryCount = 0;
                    fetchSecretKey();
                } else {
                    LogUtils.log(symbol, "bleTest connectLockByAddress 锁连接失败");
                    // 连接失败时重试一次
                    if (retryCount < 1) {
                        // Example: first failure, retryCount 0 is below 1, so it becomes 1 and the
                        // connect runs again; a second failure finds 1 not below 1, resets to 0
                        // and reports msg.arg1 with msgId 0.
                        retryCount++;
                        // Releases all lock connections before the retry so that the second
                        // attempt starts without the link from the first.
                        LockHelper.releaseAllLocks(appContext);
                        connectLock();
                    } else {
                        retryCount = 0;
                        notifyListener(lockId, msg.arg1, 0);
                    }
                }
            }
        };
        // The reply to downloadKeyFile is treated as the connect result, with a BleLoginInfo in
        // msg.obj on success.
        ProviderRouter.getBleKeyApi().downloadKeyFile(lockId, connectCallback);
    }

    MessageHandler connectCallback;

    public boolean isReady() {
        return ready;
    }

    /**
     * Fills the stored LockBean's LockUpdateInfo from the model reply, then hands over to
     * fetchLockVersion, which adds version fields to the same object.
     */
    void fetchLockModel() {
        BaseHandler.cancelAndClear(modelCallback);
        modelCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    BleModelInfo bleModelInfo = (BleModelInfo) msg.obj;
                    LockBean lockBean = ProviderRouter.getLockRepository().findLockByMac(lockId);
                    LockUpdateInfo  bleUpdateInfo = lockBean.getLockUpdateInfo();
                    bleUpdateInfo.setVendor(bleModelInfo.getVendor());
                    bleUpdateInfo.setSerial(bleModelInfo.getModel());
                    bleUpdateInfo.setCatalog("BluetoothLock");
                    bleUpdateInfo.setDeviceModel(bleModelInfo.getBleModel());
                    bleUpdateInfo.setLanguage(bleModelInfo.getLanguage());
                    bleUpdateInfo.setStandard(bleModelInfo.getStandard());
                    // Catalog and tag1 are fixed values and do not come from the lock's reply.
                    bleUpdateInfo.setTag1("Reserved");
                    lockBean.setLockUpdateInfo(bleUpdateInfo);
                    lockBean.setInquireCap(bleModelInfo.getInquireCap());
                    // msgId 1 tells the listener the model is known; the chain continues without
                    // waiting on the listener.
                    notifyListener(lockId, 0, 1);
                    fetchLockVersion();
                } else {
                    LogUtils.log(TAG, "bleTest getLockModel 获取锁型号失败");
                    // A failed model read reports msgId 4, the same id as the end of a full run,
                    // and stops the chain here.
                    notifyListener(lockId, 0, 4);
                }
            }
        };
        ProviderRouter.getBleKeyApi().readLockModel(lockId, modelCallback);
    }

    MessageHandler modelCallback;
    MessageHandler powerCallback;

    /**
     * The reply to unlockWithKey is read as a BleEletricInfo and saved as battery data.
     */
    void fetchPowerInfo() {
        BaseHandler.cancelAndClear(powerCallback);
        powerCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                String symbol = "BleMainHelper";
                if (msg.what == 1) {
                    LogUtils.log(symbol, "bleTest getLockPowerInfo 获取锁电量信息成功");
                    BleEletricInfo bleEletricInfo = (BleEletricInfo)msg.obj;
                    ProviderRouter.getLockRepository().updateBatteryInfo(lockId, bleEletricInfo);
                    notifyListener(lockId, 0, 2);
                } else {
                    LogUtils.log(symbol, "bleTest getLockPowerInfo 获取锁电量信失败");
                }
                // Runs after success and failure alike, so a failed battery read is only logged
                // and never stops the chain.
                fetchLockModel();
            }
        };
        ProviderRouter.getBleKeyApi().unlockWithKey(lockId, powerCallback);
    }

    MessageHandler lockUpdateCallback;

    /**
     * Last step of the chain; it queries the lock service by the address given to start, not by
     * lockId.
     */
    void fetchLockUpdateInfo() {
        BaseHandler.cancelAndClear(lockUpdateCallback);
        lockUpdateCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log(TAG, "bleTest getLockUpdateInfo 获取锁升级信息成功: " + msg.what);
                    LockUpdateInfo bleUpdateInfo = (LockUpdateInfo) msg.obj;
                    // A successful reply with no object leaves the stored update info as it is.
                    if (null != bleUpdateInfo){
                        ProviderRouter.getLockRepository().updateLockInfo(lockId, bleUpdateInfo);
                    }
                } else {
                    LogUtils.log(TAG, "bleTest getLockUpdateInfo 获取锁升级信息失败: " + msg.what);
                }

                // msgId 4 is sent whether or not the query succeeded, marking the end of the run
                // for the listener.
                notifyListener(lockId, 0, 4);
            }
        };
        ProviderRouter.getLockApi().getLockUpdateInfo(address, lockUpdateCallback);
    }

    MessageHandler versionCallback;

    /**
     * The pauseKeyTransfer reply is read as a BleVersionInfo; either outcome leads on to
     * fetchLockUpdateInfo, with a setLockUpdateInfo write in between on success.
     */
    void fetchLockVersion() {
        BaseHandler.cancelAndClear(versionCallback);
        versionCallback = new MessageHandler() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onMessage(Message msg) {
                String symbol = TAG;
                if (msg.what == 1) {
                    BleVersionInfo bleVersionInfo = (BleVersionInfo) msg.obj;
                    LockBean lockBean = ProviderRouter.getLockRepository().findLockByMac(lockId);
                    LockUpdateInfo  bleUpdateInfo = lockBean.getLockUpdateInfo();
                    bleUpdateInfo.setSWVersion(bleVersionInfo.getSwVersion());
                    bleUpdateInfo.setBuild(bleVersionInfo.getBuild());

                    LogUtils.log(symbol, "bleTest getLockVersion - 获取锁版本信息成功");
                    // Sends the LockBean whose update info now holds the model fields from
                    // fetchLockModel plus the software version and build set just above.
                    setLockUpdateInfo(lockBean);
                } else {
                    LogUtils.log(symbol, "bleTest getLockVersion 获取锁版本信息失败");
                    // 失败时跳过设置升级信息，直接获取锁升级信息
                    fetchLockUpdateInfo();
                }
            }
        };
        ProviderRouter.getBleKeyApi().pauseKeyTransfer(lockId, versionCallback);
    }

    MessageHandler workModeCallback;

    /**
     * Reads the lock's work mode, stores it and reports msgId 0 with errCode 0, then moves on to
     * the battery step.
     */
    void fetchWorkMode() {
        BaseHandler.cancelAndClear(workModeCallback);
        workModeCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                String symbol = "BleMainHelper";
                if (msg.what == 1) {
                    LogUtils.log(symbol, "bleTest getLockWorkModelInfo 获取锁工作模式成功");
                    // The reply object must be an Integer here, since it is unboxed to an int.
                    int bleWorkModel = (Integer) msg.obj;
                    ProviderRouter.getLockRepository().setLockMode(lockId, bleWorkModel);
                    notifyListener(lockId, 0, 0);
                    fetchPowerInfo();
                } else {
                    LogUtils.log(symbol, "bleTest getLockWorkModelInfo 获取锁工作模式失败");
                    // msgId 0 is also the id used for connect, key and time failures, so the
                    // listener tells them apart only by errCode.
                    notifyListener(lockId, msg.arg1, 0);
                }
            }
        };
        ProviderRouter.getBleKeyApi().readWorkMode(lockId, workModeCallback);
    }

    MessageHandler secretKeyCallback;

    /**
     * Needs the random stored by the connect step; with no random it reports errCode -1 and the
     * chain stops.
     */
    void fetchSecretKey() {
        LockBean lockBean = ProviderRouter.getLockRepository().findLockByMac(lockId);
        if(null == lockBean.getRandom()){
            notifyListener(lockId, -1, 0);
            return;
        }
        //获取加密版本密钥
        String encryptSecretKey = BleLockDataUtils.encryptSecretKey(lockBean.getDeviceSN(), lockBean.getRandom());
        BaseHandler.cancelAndClear(secretKeyCallback);
        secretKeyCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LockTokenInfo tokenInfo = (LockTokenInfo) msg.obj;
                    // The token is decoded with the same device serial that was used to build the
                    // request key.
                    String secretKey = BleLockDataUtils.decodeBleSecretKey(tokenInfo.getToken(), lockBean.getDeviceSN());
                    LogUtils.log("BleMainHelper - getSecretKey",  "bleTest getSecretKey 获取秘钥成功");
                    // The decoded key and the random are both saved under lockId for later use
                    // with this lock.
                    BleDataResolver.getInstance(appContext).putString(lockId, secretKey);
                    BleDataResolver.getInstance(appContext).putByteArray(lockId, lockBean.getRandom());
                    ProviderRouter.getLockRepository().onSecretKeySaved(lockId);
                    // The token's time string is kept in a static field so setLockTiming can use
                    // it after the daylight-saving step.
                    BleUtils.cachedText = tokenInfo.getTime();
                    fetchSummerTime(lockId);
                } else {
                    LogUtils.log("BleMainHelper - getSecretKey", "bleTest getSecretKey 获取秘钥失败");
                    notifyListener(lockId, msg.arg1, 0);
                }
            }
        };
        // The request goes to the lock service by device serial, not lockId.
        ProviderRouter.getLockApi().getLockToken(lockBean.getDeviceSN(), encryptSecretKey, secretKeyCallback);
    }

    MessageHandler summerTimeRspCallback;

    /**
     * The lockId parameter shadows the field; the failure branch uses the field explicitly.
     */
    void fetchSummerTime(String lockId) {
        BaseHandler.cancelAndClear(summerTimeRspCallback);
        summerTimeRspCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                String symbol = TAG;
                if (msg.what == 1) {
                    final BleSummerTimeRspInfo msgObj = (BleSummerTimeRspInfo) msg.obj;
                    LogUtils.log(symbol, "bleTest - bleSummerTimeRspInfo — 获取蓝牙夏令时成功: " + msgObj.toString());
                    // The area id from the lock is cached at once and is also the id used to look
                    // up the city.
                    final int cityId = BleUtils.cachedCount = msgObj.areaId;
                    CityHelper.City city = BleUtils.findCityById(appContext, cityId);
                    // The daylight-saving rules are written only if the lock has it enabled, an
                    // update is due, the city is known and the city has start and end times; if
                    // not, the timing step still runs.
                    if (msgObj.isEnable() && msgObj.isUpdateDue(false) && city != null) {
                        // 是否自动更新夏令时
                        boolean hasStartEndTime = city.hasStartEndTime();
                        LogUtils.log(symbol, "bleTest: " + (hasStartEndTime ? "自动更新夏令时" : "不自动更新夏令时"));
                        if (hasStartEndTime){
                            // The DST start and end strings are parsed here, and the timing step
                            // follows from setSummerTimeConfig's handler.
                            setSummerTimeConfig(lockId, city.timeZoneIndex, msgObj.enable, city.areaId, AppUtils.parseTime(city.dstStart), AppUtils.parseTime(city.dstEnd), city.getTimeZoneFloat());
                            return;
                        }
                    }
                    LogUtils.log(symbol, "bleTest 自动更新条件不满足 - setLockTiming: " + ((city != null) ? "设置校时" : "cityInfo != null 不设置校时"));
                    // With no matching city, timing is skipped and the chain goes on with the work
                    // mode.
                    if (city != null){
                        setLockTiming(lockId, BleUtils.cachedText, city.getTimeZoneFloat());
                    } else {
                        fetchWorkMode();
                    }
                } else {
                    LogUtils.log(symbol, "bleTest bleSummerTimeRspInfo 获取夏令时失败");
                    notifyListener(BleLockConnector2.this.lockId, msg.arg1, 0);
                }
            }
        };
        ProviderRouter.getBleKeyApi().readSummerTime(lockId, summerTimeRspCallback);
    }

    MessageHandler timingCallback;
    /**
     * Every status goes through here; with no listener, progress is dropped and the chain still
     * runs.
     */
    void notifyListener(String lockId, int errCode, int msgId) {
        if(null != listener){
            listener.onStatusChanged(lockId, errCode, msgId);
        }
    }

    /**
     * Changes only the ready flag; it starts or stops no request.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * The time comes from the token time (ISO UTC millis, divided by 1000) or, if that is empty,
     * from the phone clock in seconds; both are UTC seconds already and are sent as they are.
     */
    void setLockTiming(String lockId, String text, float zoneTimeFloat) {
        BaseHandler.cancelAndClear(timingCallback);
        timingCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log(TAG, "bleTest 设置校时成功");
                    fetchWorkMode();
                } else {
                    LogUtils.log(TAG, "bleTest 设置校时失败：" + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                    notifyListener(BleLockConnector2.this.lockId, msg.arg1, 0);
                }
            }
        };
        // Integer division truncates, so a parsed value of 5,999 ms is sent as 5 s, the same way
        // the clock-based branch drops its milliseconds.
        long time;
        if (TextUtils.isEmpty(text)){
            time = (System.currentTimeMillis()/1000);
        } else {
            time = (DateUtils.parseUtcIsoMillis(text) / 1000);
        }
        // The time is sent with setKeyExpireTime, and a success reply leads to fetchWorkMode.
        ProviderRouter.getBleKeyApi().setKeyExpireTime(lockId, time, timingCallback);
    }

    MessageHandler setUpdateInfoCallback;

    /**
     * Writes the built update info for this lock to the lock service and moves on to
     * fetchLockUpdateInfo whether or not the write succeeded.
     */
    void setLockUpdateInfo(final LockBean lockBean) {
        BaseHandler.cancelAndClear(setUpdateInfoCallback);
        setUpdateInfoCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.log(TAG, "bleTest setLockUpdateInfo 设置锁升级信息成功");
                } else {
                    LogUtils.log(TAG, "bleTest setLockUpdateInfo 设置锁升级信息失败");

                }
                fetchLockUpdateInfo();
            }
        };
        ProviderRouter.getLockApi().setLockUpdateInfo(lockBean, setUpdateInfoCallback);
    }

    MessageHandler summerTimeCallback;

    /**
     * areaId is stored in cachedCount only after the lock accepts the rules. Timing is sent in
     * both cases.
     */
    void setSummerTimeConfig(final String lockId, final int timeZoneIndex, final int enable, final int areaId, final long beginTime, final long endTime, float zoneTimeFloat) {
        BaseHandler.cancelAndClear(summerTimeCallback);
        summerTimeCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                String symbol = TAG;
                LogUtils.log(symbol, "bleTest getLockUpdateInfo msg.what: " + msg.what);
                if (msg.what == 1) {
                    BleUtils.cachedCount = areaId;
                    LogUtils.log(symbol, "bleTest 设置夏令时成功");
                } else {
                    LogUtils.log(symbol, "bleTest 设置夏令时失败");
                }
                // Runs after success and failure alike, using the token time cached in
                // fetchSecretKey.
                setLockTiming(lockId, BleUtils.cachedText, zoneTimeFloat);
            }
        };
        // beginTime and endTime are the parsed DST bounds from the city, and timeZoneIndex is the
        // city's zone index.
        ProviderRouter.getBleKeyApi().setKeyPolicy(lockId, timeZoneIndex, enable, areaId, beginTime, endTime, summerTimeCallback);
    }

    /**
     * Cancels the pending handlers of all eleven steps; the listener and stored data are left as
     * they are.
     */
    public void cancelAll() {
        BaseHandler.cancelAndClear(connectCallback);
        BaseHandler.cancelAndClear(secretKeyCallback);
        BaseHandler.cancelAndClear(powerCallback);
        BaseHandler.cancelAndClear(lockUpdateCallback);
        BaseHandler.cancelAndClear(workModeCallback);
        BaseHandler.cancelAndClear(versionCallback);
        BaseHandler.cancelAndClear(modelCallback);
        BaseHandler.cancelAndClear(setUpdateInfoCallback);
        BaseHandler.cancelAndClear(timingCallback);
        BaseHandler.cancelAndClear(summerTimeRspCallback);
        BaseHandler.cancelAndClear(summerTimeCallback);

    }

    /**
     * Sets the listener to null whatever listener is passed in, after which notifyListener
     * delivers nothing.
     */
    public void removeListener(BleCipherCancelListener cancelListener) {
        this.listener = null;
    }
}
