/*
 * Starts adding a device from a fragment. Cloud accounts get a dialog asking them to bind an
 * email. Other users go to the device-add screen, either directly for manual adding or, for
 * scanning, after the camera permission is granted. The permission helper is bound to the fragment
 * when this object is built. The dialog's only button opens a page through the user provider.
 */
package com.mm.android.devicehomemodule.helper

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.unifiedapimodule.ProviderRouter

class DeviceAddHelper2(private val fragment: Fragment) {

	private val permissionHelper = PermissionHelper(fragment)

    fun navigateToAddDevice(activity: Activity, isScan: Boolean) {
        if (ProviderRouter.getUserProvider().isCloudAccount()) {
            showBindEmailDialog()
        } else {
            // The manual path skips the camera request, so the extra is always false here.
            if (!isScan) {
                ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity")
                    .withBoolean("device_add_is_sacn", isScan).navigation(activity)
            } else {
                permissionHelper.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    CameraPermissionCallback(isScan, activity)
                )
            }
        }
    }

    private class CameraPermissionCallback(
        private val isScan: Boolean,
        private val activity: Activity
    ) : BaseListener() {
        /**
         * Navigation happens only here, so the scan path opens the screen only after the camera is
         * granted.
         */
        override fun onGranted() {
            ARouter.getInstance().build("/DeviceAddModule/activity/DeviceAddActivity")
                .withBoolean("device_add_is_sacn", isScan).navigation(activity)
        }
    }

    private fun showBindEmailDialog() {
        val dialog = LCAlertDialog.Builder(fragment.activity)
            .setTitle(R.string.user_account_info_please_bind_email_for_normal_use)
            .setCancelable(false)
            .setRightButton(R.string.user_account_info_bind) { dialog, which, isCheck ->
                startEmailBinding(this, dialog, which, isCheck)
            }
            .build()
        // Throws if the fragment has no fragment manager at this moment.
        dialog.show(fragment.fragmentManager!!, dialog.javaClass.name)
    }

    private fun startEmailBinding(
        helper: DeviceAddHelper2,
        dialog: LCAlertDialog,
        which: Int,
        isCheck: Boolean
    ) {
        val userProvider = ProviderRouter.getUserProvider()
        // Opens the page from the fragment's current activity, with request code 3001.
        userProvider.gotoPermissionPage(helper.fragment.activity, 3001)
    }

}
