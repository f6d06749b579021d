/*
 * Wraps a free-text description as a BleException carrying the ERROR_CODE_OTHER code.
 */
package com.mm.android.iotdeviceadd.bluetoothble.exception

class OtherException(description: String) : BleException(BleException.ERROR_CODE_OTHER, description)
