package com.mm.android.unifiedapimodule.ble;

import android.os.Handler;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;

/**
 * Key相关的API接口
 */
public interface BleKeyApi extends IProvider {

    /**
     * Each request reports back through the Handler it is given rather than by return value.
     */
    void requestKeyList(String deviceId, Handler responseHandler);

    void cancelKeyRequest(String keyId, Handler handler);

    void addKey(String deviceId, BleKeyInfo keyInfo, Handler responseHandler);

    void transferKey(String deviceId, String processKeyId, Handler processHandler);

    /**
     * The key data travels as a byte array next to a numeric key id, unlike the String ids used
     * elsewhere in this interface.
     */
    void sendEncryptedKey(String deviceId, byte[] keyData, long keyId, Handler responseHandler);

    void downloadKeyFile(String keyId, Handler handler);

    /**
     * No Handler is taken, so the caller gets no completion or failure signal.
     */
    void bindKeyOwner(String keyId, String lockId);

    void getKeyDetail(String keyId, Handler handler);

    void updateKey(String id, BleKeyInfo bleKeyInfo, Handler handler);

    void uploadKeyData(String id, byte[] data, Handler handler);

    void confirmKey(String keyId, Handler handler);

    /**
     * No Handler is taken here either; the flag comes first and the key id second, the reverse of
     * most methods here.
     */
    void setKeyEnabled(boolean enabled, String keyId);

    void syncKeys(String lockId, Handler handler);

    void activateKey(String keyId, Handler handler);

    void deleteKey(String keyId, Handler handler);

    void renameKey(String keyId, String name, Handler handler);

    void replaceKey(String deviceId, BleKeyInfo newKey, Handler handler);

    void unlockWithKey(String deviceId, Handler responseHandler);

    void shareKey(String keyId, Handler handler);

    void exportKey(String fileName, String path, Handler handler);

    void importKey(String filePath, Handler handler);

    void resetKeys(String deviceId, Handler handler);

    void revokeKey(String keyId, Handler handler);

    void lockKeyByType(String deviceId, int keyStatus, Handler handler);

    void enableKeyLog(String keyId, int keyLogRecord, Handler handler);

    void setKeyFrequency(String keyId, int accessFrequencyLimit, Handler handler);

    void setKeyCount(String keyId, int allowedUsageLimit, Handler handler);

    void setKeyTimeout(String keyId, int overtimeProtection, Handler handler);

    void clearKeyData(String lockId, Handler taskHandler);

    void setKeyPeriod(String deviceId, int initYear, int initMonth, Handler responseHandler);

    void clearKeyCache(String deviceId);

    void setKeyValidity(String deviceId, int timeMode, int timeId, Handler requestHandler);

    void setKeyRepeat(String keyId, int timeStrategy, int timeId, Handler handler);

    void setKeyPriority(String deviceId, int priority, Handler callback);

    void setKeySchedule(String keyId, int dayIndex, int startHour, int endHour, Handler handler);

    void querySchedule(String keyStateInfo, Handler handler);

    void setKeyQuota(String keyIdentifier, int maxUsageCount, int timeCounter, Handler callback);

    void setKeyWindow(String keyStrategyId, int dayIndex, int endTime, Handler callback);

    void setKeyParameters(String keyId, int firstValue, int secondValue, Handler handler);

    /**
     * The last two values are longs while the first three are ints; keep this order when calling,
     * since the compiler cannot catch swapped ints.
     */
    void setKeyPolicy(String keyId, int paramCount, int scheduleParamCount, int timeEnableSwitch, long validObjTimes, long count, Handler handler);

    void setKeyExpireTime(String keyId, long newTime, Handler handler);

    void setKeyLevel(String keyId, int keyLevel, Handler handler);

    void setKeyRetryCount(String deviceId, int maxRetryCount, Handler handler);

    /**
     * Pass min before max; the interface does not check that min is not greater than max.
     */
    void setKeyRange(String keyId, long min, long max, Handler handler);

    void verifyKey(String keyId, Handler handler);

    void pauseKeyTransfer(String keyId, Handler handler);

    void suspendKey(String keyId, Handler handler);

    void disableKey(String keyId, Handler handler);

    void readKeyStatus(String keyId, Handler handler);

    /**
     * The only synchronous check in this interface; every other key query answers through a
     * Handler.
     */
    boolean isKeyValid(String keyId);

    void queryKeyStatus(String deviceId, Handler handler);

    /** Drops the BLE connection to the lock; the flag says whether to reconnect afterwards. */
    void disconnect(boolean reconnect, String lockId);

    /** Forgets the lock's connection entirely (after unbinding). */
    void removeConnection(String lockId);

    /** Reads the lock's work mode over BLE; replies through the handler. */
    void readWorkMode(String lockId, Handler handler);

    /** Reads the lock's model (type, model, module, vendor, language, abilities); replies with a BleModelInfo. */
    void readLockModel(String lockId, Handler handler);

    /** Reads the lock's summer time setting over BLE; replies through the handler. */
    void readSummerTime(String lockId, Handler handler);

    /** Reads the lock's prompt volume; replies with the level (an Integer) through the handler. */
    void getVolume(String lockId, Handler handler);

    /** Reads the volume levels the lock offers; replies with a List of Integer levels. */
    void getVolumeLevels(String lockId, Handler handler);

    /** Sets the lock's prompt volume to one of its levels. */
    void setVolume(String lockId, int volume, Handler handler);

    /** Reads the auto-close state and close time; replies with a BleLockAutoCloseInfo. */
    void queryAutoCloseInfo(String lockId, Handler handler);

    /** Reads the close times (seconds) the lock offers; replies with a List of Integer times. */
    void queryAutoCloseState(String lockId, Handler handler);

    /** Switches auto close on (1) or off (0) with the close time in seconds. */
    void setAutoClose(String lockId, int state, int closeTime, Handler handler);

    /** Reads how many unlock records the lock holds; replies with a BleRecordCountInfo. */
    void getUseRecordCount(String lockId, Handler handler);

    /** Reads count unlock records from the offset on; replies with a BleUseRecordInfo. */
    void getUseRecords(String lockId, int offset, int count, Handler handler);

    /** Reads the lock's battery levels; replies with a BleEletricInfo. */
    void getElectricInfo(String lockId, Handler handler);

    /** Announces a firmware image (length and check value); replies with a LockUpdateCheckInfo. */
    void prepareUpgrade(String lockId, long fileSize, long checkSum, Handler handler);

    /** Sends one piece of the firmware image from the given offset; replies when the lock has it. */
    void transferUpgradeData(String lockId, byte[] data, long offset, Handler handler);

    /** Asks the lock whether the whole image arrived intact and is installed. */
    void queryUpgradeResult(String lockId, Handler handler);

    /** Reads how many alarm records the lock holds (two filter bytes, 0xFF for all); replies with a BleRecordCountInfo. */
    void queryAlarmCount(String lockId, int type, int event, Handler handler);

    /** Reads count alarm records from the offset on; replies with a BleAlarmInfo. */
    void queryAlarmRecords(String lockId, int offset, int count, Handler handler);

    /** Reads how many user operation records the lock holds (kind 1); replies with a BleRecordCountInfo. */
    void getRecordCount(String lockId, int kind, Handler handler);

    /** Reads count user operation records from the offset on; replies with a List of BleUserSlotInfo. */
    void getRecordList(String lockId, int offset, int count, Handler handler);

    /** Sets the lock's work mode (0 normal, 1 always open, 2 do not disturb). */
    void changeWorkModel(String lockId, int mode, Handler handler);

    /** Ends the administrator session the setting pages opened (mode 2). */
    void quitPowerModel(String lockId, int mode, Handler handler);

    /** Sets a new administrator password on the lock. */
    void commitLockPassword(String lockId, String password, Handler handler);

    /** Reads the infrared face detection switch (settings object 8); replies with 1 on, 2 off. */
    void queryLockFunction(String lockId, Handler handler);

    /** Switches infrared face detection on (1) or off (2). */
    void setLockFunction(String lockId, int mode, Handler handler);

    /** Reads the kinds of key the lock takes (bit mask: 0x01 card, 0x02 password, 0x04 fingerprint, 0x10 face). */
    void getOpenDoorType(String lockId, Handler handler);

    /** Reads how many keys of one kind the lock holds; replies with a BleUserCountByAuthType. */
    void getUserSumCount(String lockId, int authType, Handler handler);

    /** Reads count keys of one kind from the offset on; replies with a BleKeyGroupInfo. */
    void getUserInfoByAuthType(String lockId, int authType, int offset, int count, Handler handler);

    /** Adds a password key (its MD5 digest); replies with the new key's number. */
    void addPasswordKey(String lockId, String password, Handler handler);

    /** Adds the card held to the lock; replies with the new key's number. */
    void addCardKey(String lockId, Handler handler);

    /** Adds the fingerprint taken by the lock; replies with a BleTimeoutInfo carrying the key's number. */
    void addFingerprintKey(String lockId, Handler handler);

    /** Adds the face taken by the lock; replies with a BleAuthInfo carrying the key's number. */
    void addFaceKey(String lockId, Handler handler);

    /** Drops the key of that kind being added (one not saved yet). */
    void deleteKeys(String lockId, int authType, Handler handler);

    /** Saves a key just added with its name and validity. */
    void setDevKeysAsync(String lockId, BleKeyInfo keyInfo, Handler handler);

    /** Renames a saved key. */
    void updateUserInfo(String lockId, BleKeyInfo keyInfo, Handler handler);

    /** Changes a saved key's validity. */
    void updateUserKeys(String lockId, BleKeyInfo keyInfo, Handler handler);

    /** Deletes a saved key (its kind and number). */
    void deleteUser(String lockId, int authType, int number, Handler handler);
}
