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
