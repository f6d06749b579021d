package com.mm.android.unifiedapimodule.ble;

import android.os.Handler;

import com.mm.android.mobilecommon.base.IProvider;
import com.mm.android.mobilecommon.entity.ble.LockBean;

/**
 * 锁设备相关的API接口
 */
public interface LockApi extends IProvider {

    /**
     * Results come back through the given Handler as messages, not as return values, so callers
     * must read the outcome from that Handler.
     */
    void scanLocks(Handler handler);

    void connectLock(LockBean lock, Handler handler);

    void renameLock(String id, String newName, Handler handler);

    void addLockWithCode(String id, String code, String name, Handler handler);

    void removeLock(String id, Handler handler);

    void refreshLockStatus(String id, Handler handler);

    void changeLockPassword(String id, String password, Handler handler);

    /**
     * All eight values go to registration as given; none is checked or defaulted at this layer.
     */
    void registerLockDevice(String id, String name, String type, String password, String serialNumber, String infoType, String code, Handler handler);

    void openLockSession(String id, Handler handler);

    void setLockOwner(String id, String newName, Handler handler);

    void disconnectLock(String id, Handler handler);

    /** Asks the cloud for the lock's firmware update info; replies through the handler. */
    void getLockUpdateInfo(String lockId, Handler handler);

    /** Asks the cloud for the lock's access token for the encrypted secret key; replies through the handler. */
    void getLockToken(String deviceSn, String encryptedSecretKey, Handler handler);

    /** Reports the lock's firmware update state to the cloud; replies through the handler. */
    void setLockUpdateInfo(LockBean lock, Handler handler);
}
