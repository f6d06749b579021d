/*
 * Wraps blocking INetSDK calls that read and write device configuration and check a user's rights.
 * Each call takes a login handle from the caller and reports through mutable holder objects.
 * Readers fill a caller-supplied object in place; getNewDevConfig does this by fetching text into
 * a buffer and parsing it. The writer packs an object into a buffer before sending it. Failures
 * leave an error code in a holder field, and the task classes of both packages share one lazily
 * created instance that keeps no state besides the fixed buffer size.
 */
package com.mm.android.olddevicemodule.c.a;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.OPR_RIGHT_NEW;
import com.company.NetSDK.USER_MANAGE_INFO_NEW;
import com.mm.android.olddevicemodule.entity.AlarmChannelInfo;
import com.mm.android.olddevicemodule.entity.BooleanStateInfo;
import com.mm.android.olddevicemodule.entity.IntPairInfo;
import com.mm.android.olddevicemodule.entity.ObjectArrayInfo;
import com.mm.android.olddevicemodule.entity.ObjectResultInfo;
import com.mm.android.olddevicemodule.entity.ObjectValueInfo;
import com.mm.android.olddevicemodule.entity.StringIntInfo;
import com.mm.android.olddevicemodule.entity.StringTripleInfo;

@SuppressLint("UseValueOf")
public class ConfigManager{
    private static ConfigManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Fills value.items through GetDevConfig with a 5000 timeout, passing param.channelId and
     * param.alarmType in that order. On failure it stores realLen into value.count, which
     * ConfigReadTask then replaces with the SDK's last error.
     */
    public boolean getDevConfig(long loginId, IntPairInfo param, ObjectArrayInfo value) {
        Integer realLen = new Integer(0);
            if(INetSDK.GetDevConfig(loginId, param.channelId, param.alarmType, value.items, realLen, 5000)){
                return true;
            } else {
                value.count = realLen;
                return false;
            }
    }

    /**
     * Capacity in chars of the text buffers used by getNewDevConfig and setNewDevConfig: 30720 is
     * 30 * 1024.
     */
    private final int bufferSize = 30720;
    /**
     * Works in two steps with separate error codes. A failed fetch stores INetSDK.GetLastError()
     * in value.code. A fetch that succeeds but whose text ParseData cannot decode into value.value
     * stores -1. It returns true only when both steps succeed, so a false return always has code
     * set.
     */
    public boolean getNewDevConfig(long loginId, StringIntInfo param, ObjectValueInfo value){
        Integer error = new Integer(0);
        char[] szOutBuffer = new char[bufferSize];
            boolean ret = true;
            if(!INetSDK.GetNewDevConfig(loginId, param.name, param.value, szOutBuffer, bufferSize, error, 5000)){
                ret = false;
                value.code = INetSDK.GetLastError();
            } else if(!INetSDK.ParseData(param.name, szOutBuffer, value.value, null)){
                ret = false;
                value.code = -1;
            }
            return ret;
    }

    /**
     * Answers whether user param.first holds the right whose name contains param.second, or
     * param.second or param.third when third is non-empty. The dwID of the first matching right is
     * looked up in that user's rights array. For example, a match with dwID 5 against user rights
     * [2, 5, 9] gives enabled true. The result is returned and stored in value.enabled with code
     * 0; on query failure code holds the SDK error and enabled is not written.
     */
    public boolean queryUserRight(long loginId, StringTripleInfo param, BooleanStateInfo value){
        USER_MANAGE_INFO_NEW stUserInfo = new USER_MANAGE_INFO_NEW();
        if(INetSDK.QueryUserInfoNew(loginId, stUserInfo, 5000)){
            value.code = 0;
            // Stays -1 when no right name matches, and enabled is then true only if -1 is among
            // the user's rights.
            int ids = -1;
            int[] currectRights = null;
            int userCount = stUserInfo.userList.length;
            for (OPR_RIGHT_NEW right : stUserInfo.rightList) {
                if(TextUtils.isEmpty(param.third)) {
                    if (String.valueOf(right.name).contains(param.second)) {
                        ids = right.dwID;
                        break;
                    }
                } else {
                    if (String.valueOf(right.name).contains(param.second) || String.valueOf(right.name).contains(param.third)) {
                        ids = right.dwID;
                        break;
                    }
                }
            }
            for (int i = 0; i < userCount; i++) {
                // trim strips leading and trailing characters up to U+0020, NUL included, before
                // the exact comparison with param.first. An unknown user leaves currectRights null
                // and enabled false.
                if (new String(stUserInfo.userList[i].name).trim().equals(param.first)) {
                    currectRights = stUserInfo.userList[i].rights;
                    break;
                }
            }

            value.enabled = false;
            if (currectRights != null) {
                for (int right : currectRights) {
                    if (ids == right) {
                        value.enabled = true;
                        break;
                    }
                }
            }
            return value.enabled;
        } else {
            value.code = INetSDK.GetLastError();
            return false;
        }
    }

    /**
     * Serializes param.data under config name param.text into a bufferSize buffer with PacketData,
     * then sends it for channel param.code with a 10000 timeout. Errors come back in
     * value.channelCount: the SDK's last error when packing fails, or the error holder when
     * sending fails. channelCount is not written on success.
     */
    public boolean setNewDevConfig(long loginId, ObjectResultInfo param, AlarmChannelInfo value){
        Integer error = new Integer(0);
        Integer restart = new Integer(0);
        char[] szSetBuffer = new char[bufferSize];
        boolean ret = true;
            if(!INetSDK.PacketData(param.text, param.data,
                    szSetBuffer, bufferSize)){
                ret = false;
                value.channelCount = INetSDK.GetLastError();
            } else if(!INetSDK.SetNewDevConfig(loginId, param.text, param.code, szSetBuffer,
                    bufferSize, error, restart, 10000)) {
                ret = false;
                value.channelCount = error;
            }
        return ret;
    }
}
