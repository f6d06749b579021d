/*
 * Stores three kinds of password strings in the KvStore named "pwdManger". Each entry is keyed by
 * the given id plus a fixed suffix, so one id can hold a cloud, a cloud-list and a custom password
 * side by side. Example: did "abc" keeps its cloud password under "abcKEY_CLOUD_PWD".
 */
package com.mm.android.lc.biz

import com.lc.btl.util.KvStore

class PwdCache {
    private val mmkv = KvStore.getInstance("pwdManger")

    /**
     * Wipes the whole store, so all three kinds for every id are removed at once.
     */
    fun clear() {
        mmkv.clearAll()
    }
    fun getCloudPassword(did:String): String {
        val key = did + KEY_CLOUD_PWD
        return mmkv.getString(key)
    }

    fun saveCloudPassword(did:String,pwd:String) {
        val key = did + KEY_CLOUD_PWD
        mmkv.putString(key,pwd)
    }

    fun getCloudListPassword(key:String): String {
        val k = key + KEY_CLOUD_LIST_PWD
        return mmkv.getString(k)
    }

    fun saveCloudListPassword(key:String,pwd:String) {
        val k = key + KEY_CLOUD_LIST_PWD
        mmkv.putString(k,pwd)
    }

    fun getCustomPassword(did:String): String {
        val key = did + KEY_CUSTOM_PWD
        return mmkv.getString(key)
    }

    fun saveCustomPassword(did:String,pwd:String)  {
        val key = did + KEY_CUSTOM_PWD
        mmkv.putString(key,pwd)
    }

    companion object {
        private const val KEY_CLOUD_PWD = "KEY_CLOUD_PWD"
        private const val KEY_CLOUD_LIST_PWD = "KEY_CLOUD_LIST_PWD"
        private const val KEY_CUSTOM_PWD = "KEY_CUSTOM_PWD"
    }

}
