/*
 * Holds one lazily built BluetoothConnector per process, created under double-checked locking on
 * the class.
 */
package com.mm.android.blelockmodule.connection;

import android.content.Context;

import com.mm.android.blelockmodule.Bluetooth.BluetoothConnector;

public class BluetoothManager {
    private static volatile BluetoothConnector instance;
    private static Context context;

    public static BluetoothConnector getInstance(){
        if (instance == null){
            synchronized (BluetoothManager.class){//保证安全
                if (instance == null){
                    instance = new BluetoothConnector(context);
                }
            }
        }
       return instance;
    }

    /**
     * Call this before the first getInstance: the connector takes the context stored at creation,
     * and later calls do not affect it.
     */
    public static void setContext(Context context) {
        BluetoothManager.context = context;
    }
}
