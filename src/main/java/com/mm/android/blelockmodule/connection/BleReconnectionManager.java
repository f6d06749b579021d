/*
 * Restores a session with a lock in two network steps. connectByAddress enables the key for the
 * MAC and asks for the key list, whose reply supplies a random value; fetchSecretKey signs the
 * serial number with that value, asks for a token and decodes it into the session key. The session
 * key string and the random bytes are saved in BleDataResolver under the MAC, where
 * BlePacketEncoder and BleLockOperator read them, and success is posted as a
 * reconnectionBleSuccess event on EventBus. The callback hears only failures, with the code from
 * msg.arg1. One process-wide instance holds the context, the current lock and both handlers.
 */
package com.mm.android.blelockmodule.connection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.errortip.ErrorTipResolver;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.utils.BleLockDataUtils;
import com.mm.android.mobilecommon.base.MessageHandler;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.entity.ble.LockTokenInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class BleReconnectionManager {
    private static BleReconnectionManager instance;
    private Context context;
    private LockBean lock;
    private MessageHandler loginCallback;
    private MessageHandler tokenCallback;

    private BleReconnectionManager(Context context) {
        init(context);
    }

    /**
     * The instance is built once, so only the Context of the first call is kept; contexts passed
     * later are ignored unless init is called.
     */
    public static BleReconnectionManager getInstance(Context context) {
        synchronized (BleReconnectionManager.class) {
            if (instance == null) {
                synchronized (BleReconnectionManager.class) {
                    if (instance == null) {
                        instance = new BleReconnectionManager(context);
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Replaces the context and resets the current lock to an empty LockBean.
     */
    public void init(Context context) {
        this.context = context;
        this.lock = new LockBean();
    }

    public void connectByAddress(String macAddress, ReconnectCallback callback) {
        // This replaces the current lock. Each reconnect keeps its own lock for the handlers below.
        final LockBean target = ProviderRouter.getLockRepository().findLockByMac(macAddress);
        this.lock = target;
        ProviderRouter.getBleKeyApi().setKeyEnabled(true, macAddress);
        loginCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LogUtils.debug("reconnectionLock", "bleTest connectLockByAddress 数据回来了！！！！！");
                    BleLoginInfo info = (BleLoginInfo) msg.obj;
                    if(info != null){
                        lock = target;
                        target.setRandom(info.getRandom());
                        // A what of 1 with no info stops here without calling the callback.
                        fetchSecretKey(macAddress,callback);
                    }
                } else {
                    if(callback != null){
                        callback.onConnectError(msg.arg1);
                    }
                    LogUtils.debug("reconnectionLock", "bleTest connectLockByAddress 返回错误信息"
                            + com.blankj.utilcode.util.StringUtils.getString(ErrorTipResolver.getErrorTip(msg.arg1)));
                }
            }
        };
        ProviderRouter.getBleKeyApi().requestKeyList(macAddress,loginCallback);
    }

    private void fetchSecretKey(String macAddress,ReconnectCallback callback) {
        // Captured so that the token reply works on this request's lock even if connectByAddress
        // changes the field in the meantime.
        final LockBean current = lock;
        String signature = BleLockDataUtils.encryptSecretKey(current.getDeviceSN(), current.getRandom());
        tokenCallback = new MessageHandler() {
            @Override
            public void onMessage(Message msg) {
                if (msg.what == 1) {
                    LockTokenInfo info = (LockTokenInfo) msg.obj;
                    LogUtils.debug("BleReconnectionManager - getSecretKey", "bleTest getSecretKey请求成功");
                    if (info != null) {
                        String secretKey = BleLockDataUtils.decodeBleSecretKey(info.getToken(), current.getDeviceSN());
                        // Saved under the MAC: the secret key as a string and the random value as
                        // a byte array, the values that BlePacketEncoder.loadKeys reads back.
                        BleDataResolver.getInstance(context).putString(macAddress, secretKey);
                        BleDataResolver.getInstance(context).putByteArray(macAddress, current.getRandom());
                        LogUtils.debug("BleReconnectionManager - getSecretKey", "bleTest getSecretKey 网络请求获取的通讯秘钥已保存");

                        LogUtils.debug("BleReconnectionManager - getSecretKey", "bleTest getSecretKey 进入获取信息状态");
                        // Status 2 on the lock and battery level 2 in the repository are set
                        // before the event is posted with the address under ble_mac_address.
                        current.setConnectStatus(2);
                        ProviderRouter.getLockRepository().setLockBatteryLevel(macAddress, 2);
                        Bundle bundle = new Bundle();
                        bundle.putString("ble_mac_address", macAddress);
                        BleUiActionEvent event = new BleUiActionEvent(BleUiActionEvent.reconnectionBleSuccess, bundle);
                        EventBus.getDefault().post(event);
                    }
                } else {
                    if(callback != null){
                        callback.onConnectError(msg.arg1);
                    }
                    LogUtils.debug("BleReconnectionManager - getSecretKey", "bleTest getLocksByHttp 返回错误信息"
                            + ErrorMessages.getErrorMessage(msg.arg1,context));
                }
            }
        };
        ProviderRouter.getLockApi().getLockToken(current.getDeviceSN(), signature, tokenCallback);
    }

    /**
     * Called only on failure of either step; success arrives only as the EventBus event.
     */
    public interface ReconnectCallback{
        void onConnectError(int code);
    }
}
