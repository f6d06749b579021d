package com.mm.android.lc.manager

/**
 * Device password store: saves, resolves and decrypts the passwords used to open devices' media
 * streams. Every method treats an empty device id as "nothing to do" and answers "".
 */
interface CryptoManager {

    fun savePwd(devId: String?, newPwd: String?)

    fun encryptPwd(devId: String?, encrType: Int?, key: String?, user: String?, isUserCloud: Boolean?): String

    fun clearAll()

    fun removePwd(devId: String?, oldPwd: String?)

    fun queryPwd(devId: String?, type: Int?, key: String?): String

    fun decryptPwd(devId: String?, encryptSecret: String): String

    fun readSecret(devId: String?): String

    fun readEncrypted(devId: String?): String
}
