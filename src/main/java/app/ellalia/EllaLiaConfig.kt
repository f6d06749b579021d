/*
 * Holds an encryption IV string, empty by default, set through the nested Builder, which copies
 * its value into a new instance.
 */
package app.ellalia

class EllaLiaConfig {

    var encryptIv: String = ""

    class Builder {

        private var encryptIv: String = ""

        fun setEncryptIv(encryptIv: String): Builder {
            this.encryptIv = encryptIv
            return this
        }

        fun build(): EllaLiaConfig {
            val config = EllaLiaConfig()
            config.encryptIv = encryptIv
            return config
        }
    }
}
