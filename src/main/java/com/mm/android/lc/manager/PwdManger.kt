/*
 * Stores and looks up device passwords through a single shared instance that checks its string
 * arguments before handing each call to a PwdInterManager. Reads return an empty string and writes
 * do nothing when a required id or value is null or empty. The helper is created only on first
 * use, and obtain() creates the instance at most once even when threads race.
 */
package com.mm.android.lc.manager

import android.text.TextUtils
import com.mm.android.lc.biz.PwdInterManager

class PwdManger : CryptoManager {

    companion object {

        /**
         * Double-checked locking: the outer null test skips the lock once the instance exists, and
         * the inner test stops a second thread that was waiting on the lock from creating another
         * instance.
         */
        fun obtain(): CryptoManager {
            if (mCryptoManager == null) {
                synchronized(CryptoManager::class.java) {
                    if (mCryptoManager == null) {
                        mCryptoManager = PwdManger()
                    }
                }
            }
            return mCryptoManager!!
        }

        /**
         * Volatile so that a thread passing the unlocked null test sees the fully published
         * instance.
         */
        @Volatile
        private var mCryptoManager: CryptoManager? = null
    }

    /**
     * Kotlin's default lazy is synchronized, so the helper is built once on the first password
     * call.
     */
    private val mPwdInterManager: PwdInterManager by lazy {
        PwdInterManager()
    }

    override fun savePwd(devId: String?, newPwd: String?) {
        //本地保存设备密码
        if(!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(newPwd))
            mPwdInterManager.savePassword(devId!!, newPwd!!)
    }

    override fun encryptPwd(devId: String?, encrType: Int?, key: String?, user: String?, isUserCloud: Boolean?): String {
        return if(!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(user))
             // A null isUserCloud is passed on as false, while encrType and key are passed through
             // unchecked and may be null.
             mPwdInterManager.resolvePassword(devId!!, encrType, key, user!!, isUserCloud?:false)
        else ""
    }

    override fun clearAll() {
        mPwdInterManager.clearAll()
    }

    override fun removePwd(devId: String?, oldPwd: String?) {
        if(!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(oldPwd))

            mPwdInterManager.saveCustomPassword(devId!!, oldPwd!!)
    }

    override fun queryPwd(devId: String?, type: Int?, key: String?): String {
        return if(!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(key))
            mPwdInterManager.resolveTypedPassword(devId!!, type, key!!)
        else ""
    }

    override fun decryptPwd(devId: String?, encryptSecret: String): String {
        return if(TextUtils.isEmpty(devId))
            ""
        else mPwdInterManager.getCloudListPassword(devId!!, encryptSecret)
    }

    override fun readSecret(devId: String?): String {
        return if(TextUtils.isEmpty(devId)) "" else mPwdInterManager.getFallbackPassword(devId!!)
    }

    override fun readEncrypted(devId: String?): String {
        return if(TextUtils.isEmpty(devId)) "" else mPwdInterManager.getPassword(devId!!)
    }
}
