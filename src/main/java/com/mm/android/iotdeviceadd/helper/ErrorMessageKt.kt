/*
 * Uses the exception's own description, or asks the shared callbacks for a message when it is null
 * or empty.
 */
package com.mm.android.iotdeviceadd.helper

import com.lc.stl.exception.BusinessException
import com.mm.android.iotdeviceadd.IotDeviceAddCallbacks

fun BusinessException.getErrorMessage(): String = if (errorDescription.isNullOrEmpty()) IotDeviceAddCallbacks.getErrorMessage(this) else errorDescription
