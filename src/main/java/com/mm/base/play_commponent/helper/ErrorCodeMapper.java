/*
 * Turns numeric error codes into user-facing string resources and sorts codes into network or
 * device-offline errors, all through one shared instance.
 */
package com.mm.base.play_commponent.helper;

import com.mm.base.play_commponent.R;


/**
 * 错误码映射助手
 */
public final class ErrorCodeMapper {

    public static final ErrorCodeMapper INSTANCE = new ErrorCodeMapper();

    private ErrorCodeMapper() {
        // 单例模式
    }

    /**
     * 获取错误信息
     */
    public final int getErrorMessageRes(int errorCode) {
        // Codes 5004, 5005 and 5017 share the account-error text. Any code not listed, such as
        // 1009, gets the generic connect-failed text.
        switch (errorCode) {
            case 5004:
            case 5005:
                return R.string.mobile_common_bec_common_account_error;
            case 5006:
                return R.string.login_timeout;
            case 5008:
                return R.string.p2p_device_device_add_lock_tag;
            case 5009:
                return R.string.login_user_in_block_list;
            case 5017:
                return R.string.mobile_common_bec_common_account_error;
            default:
                return R.string.common_connect_failed;
        }
    }

    /**
     * 判断是否是网络错误
     */
    public final boolean isNetworkError(int errorCode) {
        // Only these five codes count as network errors; all others return false.
        return errorCode == 1009 ||
                errorCode == 3021 ||
                errorCode == 4009 ||
                errorCode == 4011 ||
                errorCode == 4012;
    }

    /**
     * 判断是否是设备离线错误
     */
    public final boolean isDeviceOfflineError(int errorCode) {
        // Only these three codes count as device-offline errors; all others return false.
        return errorCode == 1005 ||
                errorCode == 3008 ||
                errorCode == 11003;
    }
}
