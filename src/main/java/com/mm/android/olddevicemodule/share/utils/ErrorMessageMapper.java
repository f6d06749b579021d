/*
 * Translates numeric error codes from device and server calls into localized user-facing messages.
 * Each code falls into a case group that picks a string resource, which is then resolved through
 * the given context. A null context returns an empty string before any lookup.
 */
package com.mm.android.olddevicemodule.share.utils;

import android.content.Context;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.LogUtils;

/**
 * 错误信息转换
 *
 */
public class ErrorMessageMapper {
    public static String getErrorMessage(int errorCode, Context context) {
        if (context == null) {
            return "";
        }
        // The 203 group keeps this starting value, because it breaks without reassigning.
        int ret = R.string.login_timeout;
        switch (errorCode) {
            case -2147483624:
                ret = R.string.playback_no_record;
                break;
            // Several messages have two codes, one large negative and one small positive, that map
            // to the same resource.
            case -2147483623:
            case -2147483136:
                ret = R.string.common_msg_no_permission;
                break;
            case -2147483548:
            case -2147483547:
            case -2147483531:
            case -2147483498:
            case 201:
            case 202:
            case 217:
            case 40001:
                ret = R.string.mobile_common_bec_common_account_error;
                break;
            case -2147483546:
            case -2147483541:
            case 203:
                // 保留默认的登录超时提示
                break;
            case -2147483545:
            case 204:
                ret = R.string.login_user_logined;
                break;
            case -2147483544:
            case 205:
                ret = R.string.device_add_lock_tag;
                break;
            case -2147483543:
            case 206:
                ret = R.string.login_user_in_block_list;
                break;
            case -2147483542:
            case 207:
                ret = R.string.login_system_busy;
                break;
            case -2147483540:
                ret = R.string.common_connect_failed;
                break;
            case -2147483538:
            case 210:
                ret = R.string.login_out_of_max_con;
                break;
            case 13009:
                ret = R.string.device_sleeping;
                break;
            case 20400:
                ret = R.string.add_devices_bind_failed;
                break;
            case 40006:
                ret = R.string.login_user_elsewher;
                break;
            case 40108:
                ret = R.string.add_devices_bind_repeat;
                break;
            case 40112:
                ret = R.string.login_user_invalid_token;
                break;
            case 40222:
                ret = R.string.add_devices_sn_not_match_code;
                break;
            case 50010:
                ret = R.string.login_user_not_activated;
                break;
            case 60002:
            case 60004:
                ret = R.string.common_msg_get_cfg_failed;
                break;
            case 60003:
                ret = R.string.login_dev_not_supported;
                break;
            case 60005:
                ret = R.string.common_msg_save_cfg_failed;
                break;
            case 60006:
                ret = R.string.common_msg_no_alarm_out;
                break;
            default:
                // -1 marks an unknown code, so the branch below falls back to the generic
                // connection-failed message.
                ret = -1;
                // Only the low 16 bits are logged, e.g. 70000 logs as 4464.
                LogUtils.log("29217", "getError(ErrorHelper.java:323)------->>errorCode=" + (errorCode & 0XFFFF));
                break;
        }
        // Unknown codes and -2147483540 both end up as common_connect_failed.
        if (ret == -1) {
            return context.getString(R.string.common_connect_failed);
        } else {
            return context.getString(ret);
        }

    }
}
