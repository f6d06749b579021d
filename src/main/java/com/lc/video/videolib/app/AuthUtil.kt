/*
 * Holds a license name and an init result code in a single lazily created instance, built under
 * synchronization; checkAuth passes only after init has stored 0.
 */
package com.lc.video.videolib.app

class AuthUtil {

    fun checkAuth(): Boolean {
        return result == 0
    }

    fun init(result: Int) {
        this.result = result
    }

    private var LICENSE_NAME = ""

    fun getLicenseName(): String {
        return LICENSE_NAME
    }

    fun setLicensePath(licenseName: String) {
        LICENSE_NAME = licenseName
    }

    /**
     * Starts at -1, so checkAuth stays false until init is called with 0.
     */
    private var result = -1

    companion object {
        @JvmStatic
        val instance : AuthUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            AuthUtil()
        }
    }
}
