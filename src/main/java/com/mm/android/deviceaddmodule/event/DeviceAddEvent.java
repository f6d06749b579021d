package com.mm.android.deviceaddmodule.event;

/**
 * What a device-add step asks of its host screen (and of the home), posted on EventBus: show or
 * hide the loading dialog, change the title bar, refresh the home's device list.
 */
public class DeviceAddEvent {
    public static final int SHOW_LOADING = 1;
    public static final int HIDE_LOADING = 2;
    public static final int REFRESH_HOME = 3;
    /** The title bar's mode changes; the data is a DeviceAddHelper.TitleMode. */
    public static final int TITLE_MODE = 4;
    /** The add flow is over: its screens close. */
    public static final int FINISH_ADD = 5;
    /** The last tip of a local (on the spot) add was confirmed. */
    public static final int FINISH_TIP = 6;
    /** A device was put on the network without binding it (Wi-Fi offline mode). */
    public static final int OFFLINE_CONFIG_SUCCESS = 7;
    /** Configuring a device's network again: its info and guide are loaded, its network steps follow. */
    public static final int DEVICE_ADDED = 8;
    /** The add-type choice was made for a device that is not on line. */
    public static final int EVENT_OFFLINE_DEVICE = 9;

    private final int action;
    private final Object data;

    public DeviceAddEvent(int action) {
        this(action, null);
    }

    public DeviceAddEvent(int action, Object data) {
        this.action = action;
        this.data = data;
    }

    public int getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}
