/*
 * Event payload whose scId is fixed to "blueConnect": chained setters fill device, cost and timing
 * fields on the same instance, and report passes it to EventReporter2 as a V3 event.
 */
package com.mm.android.mobilecommon.jjevent.bean

import com.mm.android.mobilecommon.jjevent.EventReporter2
import java.io.Serializable

class BlueConnectData : BindDeviceData(), Serializable {
    private var did: String? = null
    private var dModel: String? = null

    init {
        scId = "blueConnect"
    }

    override fun report() {
        // Both time arguments read the current time separately, so they can differ slightly.
        EventReporter2.trackV3(EventBean.EventType.BlueConnectData1.type, System.currentTimeMillis(), System.currentTimeMillis(), this, "V3")
    }

    fun withCost(cost: Long): BlueConnectData {
        this.cost = cost
        return this
    }

    fun setDModel(dModel: String): BlueConnectData {
        this.dModel = dModel
        return this
    }

    fun setDid(did: String): BlueConnectData {
        this.did = did
        return this
    }

    fun withRes(res: String): BlueConnectData {
        super.setRes(res)
        return this
    }

    fun withTimestamp(time: Long): BlueConnectData {
        super.setTimestamp(time)
        return this
    }
}
