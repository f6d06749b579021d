/*
 * Applies the password typed into the encryption dialog to a task and restarts its download. For
 * TCM devices both passwords are set; error codes 3 and 401000 set only the device password, and
 * any other case sets only the other one.
 */
package com.mm.android.iot_play_module.downloadlist

import android.text.TextUtils
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.download.bean.DownloadTask

internal class PasswordInputListener(
    private val isDeviceSupportTCM: Boolean,
    private val task: DownloadTask,
    private val fragment: DownloadFragment
) : VideoEncryptInputDialog.DialogCallback {
    override fun onPasswordConfirm(which: Int, password: String, width: Boolean) {
        if (isDeviceSupportTCM) {
            task.setDevicePassword(password)
            task.setPassword(password)
        } else if (TextUtils.equals(task.errorCode.toString(), "3") || TextUtils.equals(
                task.errorCode.toString(), "401000")) {
            task.setDevicePassword(password)
        } else {
            task.setPassword(password)
        }

        // Resetting the code to -1 before queueing means handleTaskAction no longer sees the old
        // error.
        task.errorCode = -1
        DownloadFragment.startDownloadTask(fragment, task)
        DownloadFragment.getEncryptInputDialog(fragment)!!.clearPassword()
        DownloadFragment.getEncryptInputDialog(fragment)!!.hideKeyboard()
        DownloadFragment.getEncryptInputDialog(fragment)!!.dismiss()
    }

    override fun cancel() {
        DownloadFragment.getEncryptInputDialog(fragment)!!.dismiss()
    }
}
