/*
 * Gives static audio capture and playback checks that differ only in the API id string. Both pass
 * it to reportAudioCall, which builds a request from the AUDIO data type and that id, then hands
 * it to a_2.b.a with the caller's certificate.
 */
package app.privacy

import com.bytedance.bpea.basics.BPEAException
import com.bytedance.bpea.basics.PrivacyCert
import com.bytedance.bpea.basics.c_2
import com.bytedance.bpea.entry.common.SensitiveApiDataType
import com.bytedance.bpea.entry.common.a_2
import com.bytedance.bpea.entry.common.b_2

class AudioPrivacyGuard {

    companion object {

        @JvmStatic
        @Throws(BPEAException::class)
        fun checkAudioCapture(cert: PrivacyCert) {
            reportAudioCall(cert, "102001")
        }

        @JvmStatic
        @Throws(BPEAException::class)
        fun checkAudioPlayback(cert: PrivacyCert) {
            reportAudioCall(cert, "102002")
        }

        /**
         * The data-type array always holds just AUDIO; only apiId varies between the two public
         * checks.
         */
        private fun reportAudioCall(cert: PrivacyCert, apiId: String) {
            val request = b_2.a(
                arrayOf<c_2>(SensitiveApiDataType.AUDIO),apiId
            )
            a_2.b.a(cert, request)
        }
    }
}
