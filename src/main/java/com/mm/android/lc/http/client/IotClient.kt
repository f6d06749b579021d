/*
 * Holds an IotManager built from the string "IotClient" on first access.
 */
package com.mm.android.lc.http.client

import com.lc.lib.http.bean.IotManager

class IotClient {
    private val iotManager: IotManager by lazy {
        IotManager("IotClient")
    }

}
