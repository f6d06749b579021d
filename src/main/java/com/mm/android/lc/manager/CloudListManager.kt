/*
 * Keeps a comma-separated list of candidate encryption keys for each device in PwdCache, stored
 * under the MD5 upper-hex of the device id. It returns the first cached key that LCSDK_Crypter
 * accepts against a given encrypt secret. getEncryptKey only reads the list. getOrInitEncryptKey
 * first seeds the list when it is empty, and saveEncryptKey appends a key only if it is not
 * already there.
 */
package com.mm.android.lc.manager

import android.text.TextUtils
import app.ellalia.EllaLiaHolder
import com.lorreno.lcsdk.LCSDK_Crypter
import com.mm.android.lc.biz.PwdCache
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.Md5Utils
import com.mm.android.mobilecommon.utils.StringUtils

class CloudListManager {

    private val pwdCache: PwdCache by lazy {
        PwdCache()
    }

    /**
     * Returns "" when nothing is cached for the device or when no cached key verifies; this method
     * never seeds the cache.
     */
    fun getEncryptKey(did: String, encryptSecret: String): String {
        val sDid = Md5Utils.md5UpperHex(did)
        val pwd = pwdCache.getCloudListPassword(sDid)
        if (TextUtils.isEmpty(pwd)) return ""

        val keys: MutableList<String> = ArrayList()
        keys.addAll(pwd.split(","))
        for (key in keys) {
            if (LCSDK_Crypter.verifyEncryptInfo(did, key, encryptSecret)) {
                return key
            }
        }
        return ""
    }

    fun getOrInitEncryptKey(did: String, devicePassword: String, ipcType: Boolean, encryptSecret: String): String {
        val sDid = Md5Utils.md5UpperHex(did)
        var mPwd = pwdCache.getCloudListPassword(sDid)
        //是否有密码
        if (TextUtils.isEmpty(mPwd)) {
            //使用设备密码解码出密钥
            if (ipcType) {
                // For IPC devices the key is decoded from the device password using the shared IV;
                // other devices use the device id itself as the key.
                mPwd =
                    StringUtils.decodeRTSPAuthString(EllaLiaHolder.getInstance().getEncryptIv(), devicePassword, did)
                saveEncryptKey(did, mPwd)
            } else {
                saveEncryptKey(did, did)
            }
            // The list is read again after saving so that the stored form, with its trailing
            // comma, is what gets split below.
            mPwd = pwdCache.getCloudListPassword(sDid)
        }
        val keys: MutableList<String> = ArrayList()
        keys.addAll(mPwd.split(","))
        for (key in keys) {
            val encryption =
                LCSDK_Crypter.verifyEncryptInfo(did, key, encryptSecret)
            if (encryption) {
                return key
            }
        }
        return ""
    }

    fun saveEncryptKey(did: String, key: String) {
        val sDid = Md5Utils.md5UpperHex(did)
        var keyList = pwdCache.getCloudListPassword(sDid)
        if (TextUtils.isEmpty(keyList)) {
            // Every entry ends in a comma: saving "a", then "b", then "a" again gives "a,", then
            // "a,b,", and then stays "a,b,".
            keyList = "$key,"
            LogUtils.log("DeviceDiskMMKVCache", "init , keyList updated")
        } else {
            if (!listOf(*keyList.split(",".toRegex()).toTypedArray())
                    .contains(key)) {
                keyList = "$keyList$key,"
                LogUtils.log("DeviceDiskMMKVCache", "append , keyList updated")
            }
        }
        pwdCache.saveCloudListPassword(sDid, keyList)
    }
}
