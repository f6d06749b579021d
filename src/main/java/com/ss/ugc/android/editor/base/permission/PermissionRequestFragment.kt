/*
 * Runs runtime permission requests through a fragment and reports each result to a callback.
 * requestPermission stores the listener under a new request code and asks the system.
 * onRequestPermissionsResult splits the permissions into granted and denied, calls the listener,
 * and drops its entry. When no requests are left pending, the fragment removes itself. The
 * lifecycle overrides pass each event on to the Sensors Data tracking helper.
 */
package com.ss.ugc.android.editor.base.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper

class PermissionRequestFragment : Fragment() {

    /**
     * Holds pending callbacks keyed by request code. A null listener is allowed, and its result is
     * then simply not reported.
     */
    private val requestActions =
            mutableMapOf<Int, ((Boolean, List<String>, List<String>) -> Unit)?>()
    private var version: Int = 0

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        val listener = requestActions[requestCode]
        val unauthorized = mutableListOf<String>()
        val authorized = mutableListOf<String>()
        var i = 0
        while (i < permissions.size) {
            // The index is advanced inside the test, so permissions[i - 1] is the entry just
            // checked. For example, results [GRANTED, DENIED] put the first permission in
            // authorized and the second in unauthorized.
            if (grantResults[i++] == PackageManager.PERMISSION_GRANTED) {
                authorized.add(permissions[i - 1])
            } else {
                unauthorized.add(permissions[i - 1])
            }
        }
        // The first argument is true only when no permission was denied.
        listener?.invoke(unauthorized.isEmpty(), authorized, unauthorized)
        requestActions.remove(requestCode)
        // After the last pending request is answered, the fragment detaches itself.
        // commitAllowingStateLoss lets this happen even after the state is saved.
        if (requestActions.isEmpty()) {
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    fun requestPermission(
            permissions: List<String>,
            listener: ((Boolean, List<String>, List<String>) -> Unit)?
    ) {
        // The post-increment hands out codes 0, 1, 2 and so on, so overlapping requests never
        // share a code.
        val code = version++
        requestActions[code] = listener
        requestPermissions(permissions.toTypedArray(), code)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
