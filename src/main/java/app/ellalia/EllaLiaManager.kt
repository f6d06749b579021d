/*
 * Installs a config into the EllaLiaHolder singleton and hands out the CryptoManager obtained from
 * PwdManger.
 */
package app.ellalia

import com.mm.android.lc.manager.CryptoManager
import com.mm.android.lc.manager.PwdManger

object EllaLiaManager {

    fun getPwdManager(): CryptoManager {
        return PwdManger.obtain()
    }

    fun applyConfig(ellaLiaConfig: EllaLiaConfig) {
        EllaLiaHolder.getInstance().setBizConfig(ellaLiaConfig)
    }
}
