/*
 * Stand-in for the BLE client library the lock module bundles (its client object); called members
 * only. It drives android.bluetooth itself (BluetoothGatt: connect, service discovery, writes,
 * notifications, MTU), so it runs under Robolectric's Bluetooth shadows; a device that cannot be
 * reached is reported as a failed connect (code -1). A StandInLock put in range at an address is
 * linked to directly (while the adapter is on), without android.bluetooth.
 */
package com.mm.android.blelockmodule.Bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.mm.android.blelockmodule.Bluetooth.callback.listener.BleConnectStatusListener;
import com.mm.android.blelockmodule.Bluetooth.callback.listener.BluetoothStateListener;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleConnectResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleMtuResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleNotifyResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleUnnotifyResponse;
import com.mm.android.blelockmodule.Bluetooth.callback.response.BleWriteResponse;
import com.mm.android.blelockmodule.Bluetooth.connect.options.BleConnectOptions;
import com.mm.android.blelockmodule.Bluetooth.model.BleGattProfile;
import com.mm.android.blelockmodule.Bluetooth.utils.BluetoothHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothConnector {
    /** Status given to connect status listeners. */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAIL = -1;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private BroadcastReceiver stateReceiver;

    public BluetoothConnector(Context context) {
        this.context = context != null ? context : BluetoothInit.getContext();
    }

    /** BluetoothProfile.STATE_* of the link to mac (STATE_DISCONNECTED when there is none). */
    public synchronized int getConnectStatus(String mac) {
        Link link = links.get(mac);
        return link == null ? BluetoothProfile.STATE_DISCONNECTED : link.state;
    }

    public synchronized void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
        if (stateReceiver == null && context != null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        List<BluetoothStateListener> list;
                        synchronized (BluetoothConnector.this) {
                            list = new ArrayList<>(stateListeners);
                        }
                        for (BluetoothStateListener l : list) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            };
            context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
    }

    public synchronized void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Connects to mac and discovers its services; the response gets 0 and the services, or -1 once
     * the retries of the options are used up (adapter off, unknown address, timeout, GATT error).
     */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Link link;
        synchronized (this) {
            link = links.get(mac);
            if (link == null) {
                link = new Link(mac);
                links.put(mac, link);
            }
        }
        link.connect(options != null ? options : new BleConnectOptions.Builder().build(), response);
    }

    public void disconnect(String mac) {
        Link link;
        synchronized (this) {
            link = links.get(mac);
        }
        if (link != null) {
            link.close(true);
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        Link standIn = standInLink(mac);
        // In this stub, when a StandInLock is linked at mac, the service and characteristic
        // arguments are ignored. The write is always answered 0 before the lock's answer frames
        // are delivered. A write over real GATT instead fails when the device has no such
        // characteristic.
        if (standIn != null) {
            // the lock in range takes the packet and answers on its notify characteristic
            List<byte[]> answers = standIn.lock.receive(value);
            post(() -> response.onResponse(CODE_SUCCESS));
            for (byte[] answer : answers) {
                post(() -> standIn.notifyFromLock(answer));
            }
            return;
        }
        Link link = connectedLink(mac);
        BluetoothGattCharacteristic c = link == null ? null : link.characteristic(service, character);
        if (c == null) {
            post(() -> response.onResponse(CODE_FAIL));
            return;
        }
        link.pendingWrite = response;
        c.setValue(value);
        if (!link.gatt.writeCharacteristic(c)) {
            link.pendingWrite = null;
            post(() -> response.onResponse(CODE_FAIL));
        }
    }

    public void notifyCharacteristic(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Link standIn = standInLink(mac);
        // In this stub, a linked StandInLock accepts a subscription to any service and
        // characteristic. Only the listener kept under StandInLock.SERVICE and StandInLock.NOTIFY
        // ever gets frames, through notifyFromLock. Over real GATT, subscribing to a
        // characteristic the device lacks fails.
        if (standIn != null) {
            standIn.notifyListeners.put(key(service, character), response);
            post(() -> response.onResponse(CODE_SUCCESS));
            return;
        }
        Link link = connectedLink(mac);
        BluetoothGattCharacteristic c = link == null ? null : link.characteristic(service, character);
        if (c == null || !link.gatt.setCharacteristicNotification(c, true)) {
            post(() -> response.onResponse(CODE_FAIL));
            return;
        }
        link.notifyListeners.put(key(service, character), response);
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (d == null) {
            post(() -> response.onResponse(CODE_SUCCESS));
            return;
        }
        link.pendingDescriptor = code -> response.onResponse(code);
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(d)) {
            link.pendingDescriptor = null;
            post(() -> response.onResponse(CODE_FAIL));
        }
    }

    public void unnotifyCharacteristic(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        Link standIn = standInLink(mac);
        if (standIn != null) {
            standIn.notifyListeners.remove(key(service, character));
            post(() -> response.onResponse(CODE_SUCCESS));
            return;
        }
        Link link = connectedLink(mac);
        BluetoothGattCharacteristic c = link == null ? null : link.characteristic(service, character);
        if (c == null || !link.gatt.setCharacteristicNotification(c, false)) {
            post(() -> response.onResponse(CODE_FAIL));
            return;
        }
        link.notifyListeners.remove(key(service, character));
        BluetoothGattDescriptor d = c.getDescriptor(CLIENT_CONFIG);
        if (d == null) {
            post(() -> response.onResponse(CODE_SUCCESS));
            return;
        }
        link.pendingDescriptor = code -> response.onResponse(code);
        d.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if (!link.gatt.writeDescriptor(d)) {
            link.pendingDescriptor = null;
            post(() -> response.onResponse(CODE_FAIL));
        }
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        // In this stub, a linked StandInLock reports whatever MTU was asked for, with no range
        // check. Over real GATT, onMtuChanged reports the MTU negotiated with the device, which
        // can be lower than the request.
        if (standInLink(mac) != null) {
            post(() -> response.onResponse(CODE_SUCCESS, mtu));
            return;
        }
        Link link = connectedLink(mac);
        if (link == null) {
            post(() -> response.onResponse(CODE_FAIL, null));
            return;
        }
        link.pendingMtu = response;
        if (!link.gatt.requestMtu(mtu)) {
            link.pendingMtu = null;
            post(() -> response.onResponse(CODE_FAIL, null));
        }
    }

    private synchronized Link connectedLink(String mac) {
        Link link = links.get(mac);
        return link != null && link.gatt != null && link.state == BluetoothProfile.STATE_CONNECTED ? link : null;
    }

    /** The link to a StandInLock, when connected. */
    private synchronized Link standInLink(String mac) {
        Link link = links.get(mac);
        return link != null && link.lock != null && link.state == BluetoothProfile.STATE_CONNECTED ? link : null;
    }

    private void post(Runnable r) {
        main.post(r);
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private void tellStatus(String mac, int status) {
        List<BleConnectStatusListener> list;
        synchronized (this) {
            List<BleConnectStatusListener> l = statusListeners.get(mac);
            list = l == null ? new ArrayList<BleConnectStatusListener>() : new ArrayList<>(l);
        }
        for (BleConnectStatusListener l : list) {
            l.onConnectStatusChanged(mac, status);
        }
    }

    private interface CodeCallback {
        void onCode(int code);
    }

    /** The GATT link to one device. GATT callbacks are moved to the main thread. */
    private class Link extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        int state = BluetoothProfile.STATE_DISCONNECTED;
        BleConnectOptions options;
        BleConnectResponse connectResponse;
        int connectTries;
        int discoverTries;
        BleWriteResponse pendingWrite;
        CodeCallback pendingDescriptor;
        BleMtuResponse pendingMtu;
        /** The stand-in lock this link reaches instead of a GATT device. */
        StandInLock lock;
        final Map<String, BleNotifyResponse> notifyListeners = new HashMap<>();
        private final Runnable connectTimeout = () -> onAttemptFailed();
        private final Runnable discoverTimeout = () -> onDiscoverFailed();

        Link(String mac) {
            this.mac = mac;
        }

        BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            BluetoothGattService s = gatt.getService(service);
            return s == null ? null : s.getCharacteristic(character);
        }

        void connect(BleConnectOptions options, BleConnectResponse response) {
            this.options = options;
            this.connectResponse = response;
            connectTries = 0;
            discoverTries = 0;
            StandInLock standIn = StandInLock.at(mac);
            BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter();
            // In this stub, a StandInLock at mac links on the next main-loop turn while the
            // adapter is on. The connect and discovery timeouts and retries in options are never
            // used for it, unlike a real GATT connect, which can time out and retry.
            if (standIn != null && adapter != null && adapter.isEnabled()) {
                main.post(() -> linkStandIn(standIn));
                return;
            }
            if (state == BluetoothProfile.STATE_CONNECTED && gatt != null) {
                // Already linked: discover again so the caller gets the services.
                main.post(this::discover);
                return;
            }
            main.post(this::attempt);
        }

        private void linkStandIn(StandInLock standIn) {
            boolean wasConnected = state == BluetoothProfile.STATE_CONNECTED;
            lock = standIn;
            state = BluetoothProfile.STATE_CONNECTED;
            if (!wasConnected) {
                tellStatus(mac, STATUS_CONNECTED);
            }
            BleConnectResponse r = connectResponse;
            connectResponse = null;
            if (r != null) {
                r.onResponse(CODE_SUCCESS, new BleGattProfile(standIn.services()));
            }
        }

        void notifyFromLock(byte[] value) {
            BleNotifyResponse r = notifyListeners.get(key(StandInLock.SERVICE, StandInLock.NOTIFY));
            if (r != null) {
                r.onNotify(mac, StandInLock.SERVICE, StandInLock.NOTIFY, value);
            }
        }

        private void attempt() {
            BluetoothAdapter adapter = BluetoothHelper.getBluetoothAdapter();
            BluetoothDevice device = null;
            try {
                if (adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(mac)) {
                    device = adapter.getRemoteDevice(mac);
                }
            } catch (RuntimeException e) {
                device = null;
            }
            if (device == null) {
                finishConnect(CODE_FAIL);
                return;
            }
            state = BluetoothProfile.STATE_CONNECTING;
            try {
                gatt = device.connectGatt(context, false, this);
            } catch (RuntimeException e) {
                gatt = null;
            }
            if (gatt == null) {
                onAttemptFailed();
                return;
            }
            main.postDelayed(connectTimeout, options.getConnectTimeout());
        }

        private void onAttemptFailed() {
            main.removeCallbacks(connectTimeout);
            closeGatt();
            if (connectTries++ < options.getConnectRetry()) {
                main.post(this::attempt);
            } else {
                finishConnect(CODE_FAIL);
            }
        }

        private void discover() {
            if (gatt == null || !gatt.discoverServices()) {
                onDiscoverFailed();
                return;
            }
            main.postDelayed(discoverTimeout, options.getServiceDiscoverTimeout());
        }

        private void onDiscoverFailed() {
            main.removeCallbacks(discoverTimeout);
            if (discoverTries++ < options.getServiceDiscoverRetry() && gatt != null) {
                main.post(this::discover);
            } else {
                close(false);
                finishConnect(CODE_FAIL);
            }
        }

        private void finishConnect(int code) {
            BleConnectResponse r = connectResponse;
            connectResponse = null;
            if (r != null) {
                r.onResponse(code, code == CODE_SUCCESS ? new BleGattProfile(gatt.getServices()) : null);
            }
        }

        private void closeGatt() {
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
            state = BluetoothProfile.STATE_DISCONNECTED;
        }

        void close(boolean byCaller) {
            main.removeCallbacks(connectTimeout);
            main.removeCallbacks(discoverTimeout);
            boolean wasConnected = state == BluetoothProfile.STATE_CONNECTED;
            if (gatt != null) {
                gatt.disconnect();
            }
            closeGatt();
            lock = null;
            notifyListeners.clear();
            if (wasConnected) {
                tellStatus(mac, STATUS_DISCONNECTED);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    main.removeCallbacks(connectTimeout);
                    state = BluetoothProfile.STATE_CONNECTED;
                    tellStatus(mac, STATUS_CONNECTED);
                    discover();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (connectResponse != null && state != BluetoothProfile.STATE_CONNECTED) {
                        onAttemptFailed();
                    } else {
                        close(false);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt) {
                    return;
                }
                main.removeCallbacks(discoverTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    finishConnect(CODE_SUCCESS);
                } else {
                    onDiscoverFailed();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                BleWriteResponse r = pendingWrite;
                pendingWrite = null;
                if (r != null) {
                    r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAIL);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> {
                CodeCallback r = pendingDescriptor;
                pendingDescriptor = null;
                if (r != null) {
                    r.onCode(status == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAIL);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> {
                BleMtuResponse r = pendingMtu;
                pendingMtu = null;
                if (r != null) {
                    r.onResponse(status == BluetoothGatt.GATT_SUCCESS ? CODE_SUCCESS : CODE_FAIL, mtu);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            final byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            final UUID service = c.getService() != null ? c.getService().getUuid() : null;
            final UUID character = c.getUuid();
            main.post(() -> {
                BleNotifyResponse r = notifyListeners.get(key(service, character));
                if (r != null) {
                    r.onNotify(mac, service, character, value);
                }
            });
        }
    }
}
