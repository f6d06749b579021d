package com.mm.android.robot.widget.wheelview;

/**
 * One entry of the time wheels: an hour (0-23) or a minute (0-59); values past the end wrap
 * around, so counting up from the current time covers a whole day or hour. The label has two
 * digits ("09"), the form of the "HH:mm" times the appointments carry.
 */
public class WheelItem {
    private final int hour;
    private final int minute;
    private final boolean isHour;

    public WheelItem(int hour, int minute, boolean isHour) {
        this.hour = hour;
        this.minute = minute;
        this.isHour = isHour;
    }

    public String getLabel() {
        return String.format(java.util.Locale.US, "%02d", isHour ? hour % 24 : minute % 60);
    }
}
