/*
 * Maps numeric error codes to string resource ids for user messages about login, device adding,
 * configuration and playback. Several codes share one message, and any code not listed is logged
 * and gets the connect-failed text, so callers always get a usable resource id.
 */
package com.mm.android.easy4ip.appmanager;

import com.kbvision.android.kbone.R;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ErrorCodeMapper {
    /**
     * Large negative codes and small positive codes can lead to the same message; for example, 207
     * and -2147483542 both give login_system_busy. -2147483540 maps directly to the same
     * common_connect_failed string that the fallback uses.
     */
    public static int mapErrorToResId(int errorCode) {
        int errorResId;
        switch (errorCode) {
            case -2147483548:
            case -2147483547:
            case -2147483531:
            case -2147483498: {
                errorResId = R.string.mobile_common_bec_common_account_error;
                break;
            }
            case -2147483542:
            case 207: {
                errorResId = R.string.login_system_busy;
                break;
            }
            case -2147483544:
            case 205: {
                errorResId = R.string.device_add_lock_tag;
                break;
            }
            case -2147483546:
            case -2147483541:
            case 203: {
                errorResId = R.string.login_timeout;
                break;
            }
            case -2147483545:
            case 204: {
                errorResId = R.string.login_user_logined;
                break;
            }
            case -2147483543:
            case 206: {
                errorResId = R.string.login_user_in_block_list;
                break;
            }
            case -2147483540: {
                errorResId = R.string.common_connect_failed;
                break;
            }
            case -2147483538:
            case 210: {
                errorResId = R.string.login_out_of_max_con;
                break;
            }
            case -2147483623:
            case -2147483136: {
                errorResId = R.string.common_msg_no_permission;
                break;
            }
            case -2147483624: {
                errorResId = R.string.playback_no_record;
                break;
            }
            case 201:
            case 202:
            case 217:
            case 40001: {
                errorResId = R.string.mobile_common_bec_common_account_error;
                break;
            }
            case 40006: {
                errorResId = R.string.login_user_elsewher;
                break;
            }
            case 50010: {
                errorResId = R.string.login_user_not_activated;
                break;
            }
            case 40112: {
                errorResId = R.string.login_user_invalid_token;
                break;
            }
            case 20400: {
                errorResId = R.string.add_devices_bind_failed;
                break;
            }
            case 40222: {
                errorResId = R.string.add_devices_sn_not_match_code;
                break;
            }
            case 40108: {
                errorResId = R.string.add_devices_bind_repeat;
                break;
            }
            case 60003: {
                errorResId = R.string.login_dev_not_supported;
                break;
            }
            case 60005: {
                errorResId = R.string.common_msg_save_cfg_failed;
                break;
            }
            case 60002:
            case 60004: {
                errorResId = R.string.common_msg_get_cfg_failed;
                break;
            }
            case 60006: {
                errorResId = R.string.common_msg_no_alarm_out;
                break;
            }
            // Only the low 16 bits of the unknown code are logged. For example, 99 logs 99, while
            // two codes that differ only in their high bits log the same value.
            default: {
                errorResId = -1;
                LogUtils.log("29217", "getErrorResId(ErrorHelper.java:178)------->>errorcode=" + (errorCode & 0xFFFF));
            }
        }
        // Only the default branch leaves -1, so it is replaced here and the method never returns
        // -1. An unknown code such as 99 ends as common_connect_failed.
        if (errorResId == -1) {
            errorResId = R.string.common_connect_failed;
        }
        return errorResId;
    }
}
