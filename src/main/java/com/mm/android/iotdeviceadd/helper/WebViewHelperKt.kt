/*
 * Shows a WebViewDialogFragment for the URL with this activity's fragment manager, using an empty
 * tag.
 */
package com.mm.android.iotdeviceadd.helper

import androidx.fragment.app.FragmentActivity
import com.mm.android.iotdeviceadd.dialog.WebViewDialogFragment

fun FragmentActivity.showWebViewDialog(url: String?) {
    WebViewDialogFragment.Companion.newInstance(url).show(supportFragmentManager, "")
}
