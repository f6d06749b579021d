package com.mm.android.devicemodule.devicemanager.helper;

/**
 * Constants of the device manager screens.
 */
public class DeviceConstant {

    /**
     * Where a new channel cover comes from: a device snapshot, the camera or the photo album.
     */
    public enum CoverType {
        SNAPSHOT,
        PHOTOGRAPH,
        PHOTOALBUM
    }

    /**
     * How a summer time rule is given: by dates, by week days, or no summer time.
     */
    public enum SummerTimeMode {
        day,
        week,
        none
    }

    /**
     * Which sensitivity a detection setting screen edits: intrusion, line crossing, motion/human
     * PIR, or another detection.
     */
    public enum DetectionMode {
        IntrusionSensitivityMode,
        CrossLineSensitivityMode,
        MotionHuamPir,
        Other
    }

    /** Why the device password screen is open: first setting, changing, or a forgotten password. */
    public enum PasswordType {
        SettingPassword,
        ModifyPassword,
        ForgetPassword
    }

    /** Progress of an SD card format as the device reports it. */
    public enum FormatStatus {
        format,
        formating,
        formated
    }

    /** How a weekly schedule is edited: one plan for every day, workdays and weekend, or per day. */
    public enum PeriodSettingMode {
        common,
        work,
        custom
    }
}
