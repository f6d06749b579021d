/*
 * Holds an IotManager that is built, with no arguments, on first access.
 */
package com.mm.android.lc.biz.ptz

import com.lc.lib.http.bean.IotManager

class PtzInterControl {
    private val iotManager by lazy {
        IotManager()
    }
}
