package media.play.decrypt.key

import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps, per device serial, the name the picture decoder reported for a password that worked; the
 * alarm picture screens hand it back to the decoder as the decrypt key. Kept for the app's run.
 */
class DecryptKeyManager private constructor() {

    private val deviceNames = ConcurrentHashMap<String, String>()

    fun getDeviceName(deviceId: String?): String? {
        return if (deviceId == null) null else deviceNames[deviceId]
    }

    fun putDeviceName(deviceId: String, name: String) {
        deviceNames[deviceId] = name
    }

    companion object {
        private val INSTANCE = DecryptKeyManager()

        fun getInstance(): DecryptKeyManager = INSTANCE
    }
}
