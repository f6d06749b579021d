/*
 * A private function object that builds a new PermissionHelper for the activity of owner's
 * fragment each time it is invoked.
 */
package com.mm.android.kotlinlib.base_plugin

import com.mm.android.mobilecommon.common.PermissionHelper

private class PermissionHelperFactory(private val owner: BasePluginView<*, *>) :  () -> PermissionHelper {

    override fun invoke(): PermissionHelper {
        return PermissionHelper(
            BasePluginView.getFragment(owner).activity
        )
    }
}
