/*
 * Process-wide holder of the current EllaLiaConfig, created lazily. getEncryptIv returns the
 * stored IV, or an empty string until a config is set.
 */
package app.ellalia

class EllaLiaHolder {

    private var bizConfig: EllaLiaConfig? = null

    fun getEncryptIv(): String {
        val bizConfig = this.bizConfig
        if (bizConfig != null) {
            val encryptIv = bizConfig.encryptIv
            if (encryptIv != null) {
                return encryptIv
            }
        }
        return ""
    }

    fun setBizConfig(ellaLiaConfig: EllaLiaConfig) {
        this@EllaLiaHolder.bizConfig = ellaLiaConfig
    }

    companion object {

        private var instance: EllaLiaHolder? = null

        /**
         * The unlocked first check skips locking once the instance exists; the second check inside
         * the lock stops two threads from each creating one.
         */
        fun getInstance(): EllaLiaHolder {
            if (instance == null) {
                synchronized(EllaLiaHolder::class.java) {
                    if (instance == null) {
                        instance = EllaLiaHolder()
                    }
                }
            }

            return instance!!
        }
    }


}
