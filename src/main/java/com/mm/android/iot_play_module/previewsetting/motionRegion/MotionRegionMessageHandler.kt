/*
 * Handles messages for the encrypt dialog of a live source in the motion region editor. A message
 * with what 1 carries a Boolean in obj. When it is true, the password is applied to the fragment's
 * live source and the device key is stored. When it is false, the encrypt dialog opens. Any other
 * message is read by its arg1 error code, which either reopens the dialog or writes a mapped error
 * text into it.
 */
package com.mm.android.iot_play_module.previewsetting.motionRegion

import android.os.Message
import app.ellalia.EllaLiaManager
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.utils.PlayUtils

class MotionRegionMessageHandler(
    private val fragment: LcMotionRegionEditorFragment,
    private val isEncryptEnabled: Boolean,
    private val sourcePassword: String?,
    private val cameraId: String,
    private val source: String,
    private val index: Int
) : MessageHandler() {

    override fun onMessage(msg: Message) {
        val ctx = fragment
        if (msg.what == 1) {
            // The cast throws if a message with what 1 carries null or a non-Boolean in obj.
            val passwordState = msg.obj as Boolean
            if (passwordState) {
                // A null sourcePassword is passed on as an empty string.
                LcMotionRegionEditorFragment.invokeUpdateLiveSourceAuth(
                    ctx,
                    isEncryptEnabled,
                    sourcePassword ?: "",
                    true
                )
                // The key is stored twice, in the device manager API and in EllaLiaManager, each
                // under cameraId with source as the value.
                ProviderRouter.getDeviceManagerApi()
                    .updateDeviceKey(cameraId, source)
                EllaLiaManager.getInstance().saveDeviceKey(cameraId, source)
            } else {
                PlayUtils.showEncryptDialog(
                    ctx.activity,
                    fragment.EncryptCallback(),
                    index,
                    isEncryptEnabled,
                    true
                )
            }
        } else if (msg.arg1 == 3036) {
            // For arg1 3036 a fresh dialog is shown rather than the existing one being updated.
            PlayUtils.showEncryptDialog(
                ctx.activity,
                fragment.EncryptCallback(),
                index,
                isEncryptEnabled,
                true
            )
        } else {
            // Any other arg1 becomes a string resource through ErrorMessages, shown in the dialog
            // that is already open.
            PlayUtils.updateEncryptDialog(
                ctx.activity,
                index,
                ErrorMessages.getErrorResId(msg.arg1),
                isEncryptEnabled,
                true
            )
        }
    }
}
