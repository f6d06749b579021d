/*
 * Works out which password to use for a device from the local PwdCache, a CloudListManager and a
 * decoded device password, creating both helpers lazily on first use. savePassword writes to both
 * stores, while custom passwords and clearAll touch only the cache. Lookup order differs between
 * the getters. getPassword and resolvePassword try the cloud password first, while
 * getFallbackPassword and type 2 of resolveTypedPassword try the custom one first.
 */
package com.mm.android.lc.biz

import android.text.TextUtils
import app.ellalia.EllaLiaHolder
import com.mm.android.lc.manager.CloudListManager
import com.mm.android.mobilecommon.utils.StringUtils

class PwdInterManager {
    private val pwdCache by lazy {
        PwdCache()
    }

    private val cloudSecretManager by lazy {
        CloudListManager()
    }

    fun getPassword(did: String): String {
        var pwd = pwdCache.getCloudPassword(did)
        if (TextUtils.isEmpty(pwd)) {
            pwd = pwdCache.getCustomPassword(did)
        }
        return pwd!!
    }

    fun savePassword(did: String, pwd: String) {
        pwdCache.saveCloudPassword(did, pwd)
        cloudSecretManager.saveEncryptKey(did, pwd)
    }

    fun getCloudListPassword(did: String, encryptSecret: String): String {
        return cloudSecretManager.getEncryptKey(did, encryptSecret)
    }

    fun saveCustomPassword(did: String, pwd: String) {
        pwdCache.saveCustomPassword(did, pwd)
    }

    fun clearAll() {
        pwdCache.clear()
    }

    /**
     * A non-empty extraISAPI hands the whole decision to cloudSecretManager. Otherwise viewType 0
     * returns did itself, and any other value, null included, tries the cached cloud password
     * first. If that is empty, devicePassword is decoded when designatePassword is set. Without
     * designatePassword, type 1 returns the custom password even if it is empty, while other types
     * fall back to did when the custom password is empty.
     */
    fun resolvePassword(did: String, viewType: Int?, extraISAPI: String?, devicePassword: String, designatePassword: Boolean): String {
        if (TextUtils.isEmpty(extraISAPI)) {
            if (viewType != null && viewType == 0) {
                return did
            } else if (viewType != null && viewType == 1) {
                var pwd = pwdCache.getCloudPassword(did)
                if (TextUtils.isEmpty(pwd)) {
                    pwd = if (designatePassword) {
                        StringUtils.decodeRTSPAuthString(EllaLiaHolder.getInstance().getEncryptIv(), devicePassword, did)
                    } else {
                        pwdCache.getCustomPassword(did)
                    }
                }
                return pwd
            } else {
                var pwd = pwdCache.getCloudPassword(did)
                if (TextUtils.isEmpty(pwd)) {
                    if (designatePassword) {
                        pwd = StringUtils.decodeRTSPAuthString(EllaLiaHolder.getInstance().getEncryptIv(), devicePassword, did)
                    } else {
                        val custPwd = pwdCache.getCustomPassword(did)
                        if (!TextUtils.isEmpty(custPwd)) {
                            pwd = custPwd
                        } else {
                            pwd = did
                        }
                    }
                }
                return pwd
            }
        } else {
            return cloudSecretManager.getOrInitEncryptKey(did, devicePassword, designatePassword, extraISAPI!!)
        }
    }

    /**
     * The codes differ from resolvePassword: here 1 returns did, 2 returns the custom password and
     * then the cloud one, and 3 decodes devicePassword. Any other value, null included, yields an
     * empty string.
     */
    fun resolveTypedPassword(did: String, viewType: Int?, devicePassword: String): String {
        if (viewType != null && viewType == 1) {
            return did
        } else if (viewType != null && viewType == 2) {
            var custPwd = pwdCache.getCustomPassword(did)
            if (TextUtils.isEmpty(custPwd)) {
                custPwd = pwdCache.getCloudPassword(did)
            }
            return custPwd
        } else {
            if (viewType != null && viewType == 3) {
                return StringUtils.decodeRTSPAuthString(EllaLiaHolder.getInstance().getEncryptIv(), devicePassword, did)
            }
        }
        return ""
    }

    fun getFallbackPassword(did: String): String {
        var custPwd = pwdCache.getCustomPassword(did)
        if (TextUtils.isEmpty(custPwd)) {
            custPwd = pwdCache.getCloudPassword(did)
        }
        return custPwd
    }
}
