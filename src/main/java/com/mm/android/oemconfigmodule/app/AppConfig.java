package com.mm.android.oemconfigmodule.app;

import com.mm.android.oemconfigmodule.base.BaseConfig;

/**
 * App settings read from oem_config_app: the app's storage root directory name and the app type.
 */
public class AppConfig extends BaseConfig {

    private String rootDirName;

    private AppType appType;

    /** Whether the app offers the device lock tool (device_lock_enable, 1 = on). */
    private boolean deviceLockEnabled;

    /** Whether the app offers resetting a device password (reset_password_enable, 1 = on). */
    private boolean resetPasswordEnabled;

    public boolean isDeviceLockEnabled() {
        return deviceLockEnabled;
    }

    public void setDeviceLockEnabled(boolean deviceLockEnabled) {
        this.deviceLockEnabled = deviceLockEnabled;
    }

    public boolean isResetPasswordEnabled() {
        return resetPasswordEnabled;
    }

    public void setResetPasswordEnabled(boolean resetPasswordEnabled) {
        this.resetPasswordEnabled = resetPasswordEnabled;
    }

    public String getRootDirName() {
        return rootDirName;
    }

    public void setRootDirName(String rootDirName) {
        this.rootDirName = rootDirName;
    }

    public AppType getAppType() {
        return appType;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    /**
     * Kind of app build, by the numeric code of the app_type element.
     */
    public enum AppType {
        BASE(0),
        OPERATOR_CUSTOM(1);

        private final int code;

        AppType(int code) {
            this.code = code;
        }

        /**
         * Returns null for a code no type has.
         */
        public static AppType getAppType(int code) {
            for (AppType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }
}
