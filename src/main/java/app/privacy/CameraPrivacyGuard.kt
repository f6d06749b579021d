/*
 * Gives static camera preview and capture checks that differ only in the API id string. Both pass
 * it to reportCameraCall, which builds a request from the CAMERA data type and that id, then hands
 * it to a_2.b.a with the caller's certificate.
 */
package app.privacy

import com.bytedance.bpea.basics.BPEAException
import com.bytedance.bpea.basics.PrivacyCert
import com.bytedance.bpea.basics.c_2
import com.bytedance.bpea.entry.common.SensitiveApiDataType
import com.bytedance.bpea.entry.common.a_2
import com.bytedance.bpea.entry.common.b_2

class CameraPrivacyGuard {

    companion object {
        @JvmStatic
        @Throws(BPEAException::class)
        fun checkCameraPreview(cert: PrivacyCert) {
            reportCameraCall(cert, "101002")
        }

        @JvmStatic
        @Throws(BPEAException::class)
        fun checkCameraCapture(cert: PrivacyCert) {
            reportCameraCall(cert, "101001")
        }

        /**
         * The data-type array always holds just CAMERA; only apiId varies between the two public
         * checks.
         */
        private fun reportCameraCall(cert: PrivacyCert, apiId: String) {
            val request = b_2.a(
                arrayOf<c_2>(SensitiveApiDataType.CAMERA), apiId
            )
            a_2.b.a(cert, request)
        }
    }
}
