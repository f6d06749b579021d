/*
 * Process-wide holder for a list of GroupDeviceLite entries, created lazily on the first
 * getInstance call.
 */
package com.mm.android.devicehomemodule.p_group.cache;

import com.mm.android.devicehomemodule.p_group.entity.GroupDeviceLite;

import java.util.ArrayList;

public class SelectedDevices {


    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private volatile static SelectedDevices instance;

    private ArrayList<GroupDeviceLite> devices = new ArrayList<>();

    public static SelectedDevices getInstance() {
        if (null == instance) {
            synchronized (SelectedDevices.class) {
                if (null == instance) {
                    instance = new SelectedDevices();
                }
            }
        }
        return instance;
    }

    public ArrayList<GroupDeviceLite> getDevices() {
        // Returns the held list itself, so edits made by callers change the shared state.
        return devices;
    }

    public void setDevices(ArrayList<GroupDeviceLite> devices) {
        this.devices = devices;
    }
}
