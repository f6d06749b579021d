/*
 * Extension functions that collect a Flow in the activity's lifecycleScope, handing each value to
 * success; collection is cancelled along with that scope. The loading variants show the loading
 * dialog before collection starts and dismiss it in onCompletion, which runs on normal end, on
 * error or on cancellation.
 */
package com.mm.android.iotdeviceadd.helper

import androidx.lifecycle.lifecycleScope
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.launch(
    activity: BaseViewModelActivity,
    success: (T) -> Unit = {}
): Job {
    return onEach { success(it) }.launchIn(activity.lifecycleScope)
}

fun <T> Flow<T>.launchWithLoading(
    activity: BaseViewModelActivity,
    success: (T) -> Unit = {}
): Job {
    return this.onEach { success(it) }.onStart {
        activity.showLoadingDialog()
    }.onCompletion {
        activity.dismissLoading()
    }.launchIn(activity.lifecycleScope)
}

/**
 * The block runs, and collection proceeds, only while the lifecycle is at least RESUMED; it is
 * suspended otherwise and cancelled when the scope is destroyed.
 */
fun <T> Flow<T>.launchWhenResumed(
    activity: BaseViewModelActivity,
    success: (T) -> Unit = {}
): Job {
    return activity.lifecycleScope.launchWhenResumed {
        // onStart resolves against the flow receiver, not the coroutine scope
        onStart {
            activity.showLoadingDialog()
        }.onCompletion {
            activity.dismissLoading()
        }.collect { success(it) }
    }
}
