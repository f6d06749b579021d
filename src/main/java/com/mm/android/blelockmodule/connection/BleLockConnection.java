/*
 * Keeps one BLE connection to a lock at a fixed MAC address through the BluetoothManager
 * singleton. connect or authenticate stores a listener and starts a connect; 200 ms after a good
 * link it subscribes to notifications on characteristic fff2. Only a successful subscription
 * reports onConnectSuccess and asks for an MTU of 185. Commands are written to characteristic
 * fff1, and each one queues a timeout message on the handler whose what is the command number; a
 * notification decoded by BleDataResolver cancels the message with the matching number and passes
 * the data to the listener from the latest sendCommand. Link loss, Bluetooth switching off and
 * explicit calls all end in disconnect, and every call to the connect listener also clears it, so
 * it hears success or failure at most once.
 */
package com.mm.android.blelockmodule.connection;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.blelockmodule.Bluetooth.callback.listener.BleConnectStatusListener;
import com.mm.android.blelockmodule.Bluetooth.callback.listener.BluetoothStateListener;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleCommandResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleConnectResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleMtuResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleNotifyResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleUnnotifyResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleWriteResponse;
import com.mm.android.blelockmodule.Bluetooth.connect.options.BleConnectOptions;
import com.mm.android.blelockmodule.Bluetooth.model.BleGattProfile;
import com.mm.android.blelockmodule.event.BleUiActionEvent;
import com.mm.android.blelockmodule.manager.callback.BleConnectListener;
import com.mm.android.blelockmodule.manager.callback.BleLockProtocol;
import com.mm.android.blelockmodule.manager.callback.BleResponseListener;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class BleLockConnection implements BleLockProtocol {

    private static final String LOG_TAG = "e";

    /**
     * Runs both the delayed notify steps and the per-command timeout messages, whose what field is
     * the command number.
     */
    private Handler handler;
    private Context context;
    private String macAddress;
    private boolean autoConnect = false;
    /**
     * Built on the first connect and reused by every later connect of this object.
     */
    BleConnectOptions connectOptions;

    private BleConnectListener callback;
    private BleResponseListener notifyListener;
    /**
     * True once the notify subscription succeeds; cleared on each connect, disconnect, failed
     * subscription, successful unsubscribe and link loss.
     */
    private boolean notifyEnabled;
    /**
     * Action of the latest connect, handed back in onConnectFailed when the notify retries run
     * out.
     */
    private int connectAction;

    /**
     * Set by a successful connect response and cleared by the first status 32 event, so that event
     * is handled only once per link.
     */
    private AtomicBoolean connected = new AtomicBoolean(false);

    private BleLockConnection(Context context, String macAddress) {
        this.macAddress = macAddress;
        this.context = context;
        // The no-argument Handler constructor binds to the Looper of the calling thread, so create
        // must run on a thread that has one.
        handler = new ConnectionHandler(this);
    }

    /**
     * Each call gives a new connection with its own handler, listeners and state.
     */
    static BleLockProtocol create(Context context, String macAddress) {
        return new BleLockConnection(context, macAddress);
    }

    @Override
    public void connect(BleConnectListener callback, int action) {
        this.callback = callback;
        connect(action);
    }

    /**
     * Same path as connect: the listener is stored and a new connect attempt starts with the given
     * action.
     */
    @Override
    public void authenticate(BleConnectListener callback, int action) {
        this.callback = callback;
        connect(action);
    }

    @Override
    public boolean isConnected() {
        // Reads the status twice; a status of 1 or 2 counts as connected.
        return BluetoothManager.getInstance().getConnectStatus(macAddress) == 1
                || BluetoothManager.getInstance().getConnectStatus(macAddress) == 2;
    }

    @Override
    public void setNotifyEnabled(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    private void connect(final int action) {
        LogUtils.debug(LOG_TAG, "bleTest connect 要连接的蓝牙地址======" + macAddress);
        notifyEnabled = false;
        connectAction = action;
        // Options: 2 connect retries with a 5000 ms timeout, and 1 service discovery retry with a
        // 10000 ms timeout.
        if (connectOptions == null) {
            connectOptions = new BleConnectOptions.Builder()
                    .setConnectRetry(2)
                    .setConnectTimeout(5000)
                    .setServiceDiscoverTimeout(10000)
                    .setServiceDiscoverRetry(1)
                    .build();
        }
        // Registered before the connect call so that link changes and Bluetooth switching off
        // during the attempt reach this object.
        BluetoothManager.getInstance().registerConnectStatusListener(macAddress, connectStatusListener);
        BluetoothManager.getInstance().registerBluetoothStateListener(bluetoothStateListener);
        BluetoothManager.getInstance().connect(macAddress, connectOptions, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                LogUtils.debug(LOG_TAG, "bleTest ClientManager.getClient().connect onResponse: "
                        + (code == 0 ? "蓝牙连接成功" : "蓝牙连接失败")
                        + " mIsNotifyEnable: " + notifyEnabled);
                if(code == 0){
                    connected.set(true);
                    // Notify is subscribed 200 ms after the connect response, on the handler's
                    // thread, and only while notifyEnabled is false.
                    if(!notifyEnabled){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enableNotify();
                            }
                        }, 200);
                    }
                }else{
                  // A failed connect is torn down first, then reported with this attempt's action,
                  // and the listener is dropped so it cannot fire again.
                  disconnect(macAddress);
                    if(callback != null){
                        callback.onConnectFailed(macAddress, action);
                        callback = null;
                    }
                }
            }
        });
    }

    @Override
    public void disconnect(String macAddress) {
        LogUtils.debug(LOG_TAG, "bleTest 主动断开蓝牙 macAddress======" + macAddress);
        // Battery level 0 is written to the lock repository on every disconnect, whether called
        // directly or after link loss or Bluetooth switching off.
        ProviderRouter.getLockRepository().setLockBatteryLevel(macAddress, 0);
        disableNotify();
        BluetoothManager.getInstance().disconnect(macAddress);
        notifyEnabled = false;
    }

    /**
     * Only one response listener is held, so a response or timeout for an earlier command goes to
     * the listener of the latest call.
     */
    @Override
    public void sendCommand(int cmd, byte[] value, BleResponseListener callback) {
        this.notifyListener = callback;
        BluetoothManager.getInstance().write(macAddress, UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), value, writeListener);
        // Timeout message for the command; removed when its response arrives
        if(cmd == 1010){
            // Example: cmd 1010 times out after 1 s; cmds 1, 2, 2010, 2011 and 2016 after 10 s;
            // any other after 8 s. If no notification with that command number arrives first,
            // ConnectionHandler calls onError(mac, cmd).
            handler.sendMessageDelayed(handler.obtainMessage(cmd), 1000L);
        }else if(cmd == 1 || cmd == 2 || cmd == 2010
                || cmd == 2016 || cmd == 2011){
            handler.sendMessageDelayed(handler.obtainMessage(cmd), 10000L);
        }else{
            handler.sendMessageDelayed(handler.obtainMessage(cmd), 8000L);
        }
    }

    /**
     * Holds the connection weakly so queued timeout messages do not keep it reachable; a timeout
     * that fires after it is collected, or while no listener is set, is dropped.
     */
    private static class ConnectionHandler extends Handler {
        private final WeakReference<BleLockConnection> connectionRef;

        private ConnectionHandler(BleLockConnection connection) {
            this.connectionRef = new WeakReference<>(connection);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int cmdType = msg.what;
            if(connectionRef.get() != null && connectionRef.get().notifyListener != null){
                connectionRef.get().notifyListener.onError(connectionRef.get().macAddress, cmdType);
            }
        }
    }

    /**
     * Subscribes to service fff0, characteristic fff2; the result arrives in
     * notifyResponseListener.onResponse and data frames in its onNotify.
     */
    public void enableNotify() {
        BluetoothManager.getInstance().notifyCharacteristic(macAddress, UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), notifyResponseListener);
    }

    public void disableNotify() {
        BluetoothManager.getInstance().unnotifyCharacteristic(macAddress, UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"), disableNotifyListener);
    }

    private final BleConnectStatusListener connectStatusListener = new BleConnectStatusListener() {

        @Override
        public void onConnectStatusChanged(String macAddress, int status) {
            LogUtils.debug(LOG_TAG, "bleTest onConnectStatusChanged mac: " + macAddress + " status: " + status
                    + " mIsDeviceConnect: " + connected.get());
            if (TextUtils.equals(macAddress, BleLockConnection.this.macAddress)) {
                // Only status 32 for this lock's address is acted on, and only while connected is
                // true. The listener then unregisters itself, so only a later connect registers it
                // again.
                if (status == 32) {
                    if(connected.get()){
                        connected.set(false);
                        notifyEnabled = false;
                        BluetoothManager.getInstance().unregisterConnectStatusListener(macAddress, connectStatusListener);
                        disconnect(macAddress);
                        onBluetoothOff(macAddress);
                    }
                }
            }
        }
    };

    private final BluetoothStateListener bluetoothStateListener = new BluetoothStateListener() {

        @Override
        public void onBluetoothStateChanged(boolean openOrClosed) {
            LogUtils.debug(LOG_TAG, "bleTest onBluetoothStateChanged openOrClosed: " + openOrClosed);
            // On Bluetooth switching off the listener removes itself before tearing down;
            // switching on is only logged.
            if (!openOrClosed){
                BluetoothManager.getInstance().unregisterBluetoothStateListener(bluetoothStateListener);
                disconnect(macAddress);
                onBluetoothOff(macAddress);
            }
        }
    };

    private final BleMtuResponse mtuListener = new BleMtuResponse() {

        @Override
        public void onResponse(int code, Integer mtu) {
            LogUtils.info("BleMtuResponse onResponse - code: " + code);
        }
    };

    private final BleCommandResponse commandListener = new BleCommandResponse() {
    };

    private final BleWriteResponse writeListener = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            // A failed write is only logged; the command's timeout message still fires later
            // unless a matching response cancels it.
            if (code != 0) {
                LogUtils.debug(LOG_TAG, "bleTest 数据发送失败回调");
            }
        }
    };

    private final BleUnnotifyResponse disableNotifyListener = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int code) {
            LogUtils.debug(LOG_TAG, "bleTest 取消通知监听的回调 onResponse  code======" + code);
            // Only code 0 clears notifyEnabled; a failed unsubscribe leaves the flag as it was.
            if(code == 0){
                notifyEnabled = false;
            }
        }
    };

    /**
     * Counts failed notify subscriptions in a row; reset to 0 on success or after giving up.
     */
    int retryCount = 0;
    private final BleNotifyResponse notifyResponseListener = new BleNotifyResponse() {
        @Override
        public void onNotify(String macAddress, final UUID service, UUID character, byte[] value) {
            byte[] originData = BleDataResolver.getInstance(context).resolveFrame(macAddress, value);
            // When resolveFrame returns null, nothing is delivered and no timeout is cancelled.
            if(originData != null){
                int cmdType = BleDataResolver.getInstance(context).parseErrorCode(originData);
                if(notifyListener != null){
                    notifyListener.onDataReceived(macAddress, originData, cmdType);
                }
                // Cancels the pending timeout whose what equals the command number parsed from the
                // frame; a timeout with a different number still fires.
                handler.removeMessages(cmdType);
            }
        }

        @Override
        public void onResponse(int code) {
            LogUtils.debug(LOG_TAG, "bleTest BleNotifyResponse onResponse 通知监听的回调  code: " + code + " retryCount: " + retryCount);
            if(code == 0){
                notifyEnabled = true;
                retryCount = 0;
                if(callback != null){
                    callback.onConnectSuccess(macAddress);
                    callback = null;
                }
                // The MTU result is only logged by mtuListener.
                BluetoothManager.getInstance().requestMtu(macAddress, 185, mtuListener);
            }else{
                notifyEnabled = false;
                // Up to 3 retries, 400 ms apart, with the count raised after enableNotify is
                // issued in the delayed run. Example, if each reply comes after its run ends:
                // failures seen at counts 0, 1 and 2 each schedule a retry, and the fourth, seen
                // at 3, disconnects and reports onConnectFailed with connectAction.
                if(retryCount < 3){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enableNotify();
                            retryCount ++;
                        }
                    }, 400);
                }else{
                    retryCount = 0;
                    disconnect(macAddress);
                    if(callback != null){
                        callback.onConnectFailed(macAddress, connectAction);
                        callback = null;
                    }
                }
            }
        }
    };

    /**
     * Picks a reaction by the simple class name of the top activity. On BleLockAddActivity with a
     * pending listener, only onConnectFailed with action 1 is sent. Otherwise battery level 0 is
     * stored; LockMainNActivity and BleLockDetailActivity get a reconnect event with the address
     * under ble_mac_address, BleCloudUpgradeActivity gets a quit event, and other pages get none.
     */
    void onBluetoothOff(String macAddress){
        String pageName = com.blankj.utilcode.util.ActivityUtils.getTopActivity().getClass().getSimpleName();
        LogUtils.debug(LOG_TAG, "bleTest implBleStateOff 当前所在页面: " + pageName);
        if(pageName.equals("BleLockAddActivity")){
            if(callback != null){
                callback.onConnectFailed(macAddress, 1);
                callback = null;
                return;
            }
        }
        ProviderRouter.getLockRepository().setLockBatteryLevel(macAddress, 0);
        if(pageName.equals("LockMainNActivity") || pageName.equals("BleLockDetailActivity")){
            Bundle bundle = new Bundle();
            bundle.putString("ble_mac_address", macAddress);
            EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.reconnectionBleMainPage, bundle));
        }else if(pageName.equals("BleCloudUpgradeActivity")){
            EventBus.getDefault().post(new BleUiActionEvent(BleUiActionEvent.quitCloudUpgrade));
        }
    }
}
