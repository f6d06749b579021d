/*
 * Holds one render-timing event: chained setters fill its identifier, network and cost fields.
 * report() then passes the instance itself to EventReporter2.trackV3 and clears the shared start
 * and end times, so the next measurement begins from zero.
 */
package com.mm.android.iot_play_module.triple.report

import com.mm.android.mobilecommon.jjevent.EventReporter2

import java.io.Serializable

class AndroidTIOUIData : Serializable {
    /**
     * The times live in the companion, so every instance shares one pair; fillReportData reads
     * them.
     */
    companion object {
        // 单位ms
        private var TIOUIStartTime:Long = 0
        // 单位ms
        private var TIOUIEndTime:Long = 0

        fun getTIOUIStartTime(): Long {
            return TIOUIStartTime
        }
        fun getTIOUIEndTime(): Long {
            return TIOUIEndTime
        }
        fun setTIOUIStartTime(startTime: Long) {
            TIOUIStartTime = startTime
        }
        fun setTIOUIEndTime(endTime: Long) {
            TIOUIEndTime = endTime
        }
    }
    private val logId: String = "videoLog"

    private var scId: String? = null
    private var evId: String? = null
    private var did: String? = null
    private var cid: String? = null
    private var pid: String? = null
    private var net: String? = null
    /**
     * Captured when the object is built, not when report() runs.
     */
    private val timestamp = System.currentTimeMillis().toString()
    private var ui_cost: Long = 0
    private var play_cost:Long = 0

    fun report() {
        EventReporter2.trackV3("a_three_in_one_render",System.currentTimeMillis(),System.currentTimeMillis(),this,"V3")
        // After this reset, a ui_cost computed before new times are set is 0 - 0 = 0.
        TIOUIStartTime = 0
        TIOUIEndTime = 0
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    fun setCid(cid: String?): AndroidTIOUIData {
        this.cid = cid
        return this
    }

    fun setDid(did: String?): AndroidTIOUIData {
        this.did = did
        return this
    }


    fun setEvId(evId: String?): AndroidTIOUIData {
        this.evId = evId
        return this
    }

    fun setNet(net: String?): AndroidTIOUIData {
        this.net = net
        return this
    }


    fun setPid(pid: String?): AndroidTIOUIData {
        this.pid = pid
        return this
    }

    fun setPlayCost(playCost: Long): AndroidTIOUIData {
        this.play_cost = playCost
        return this
    }

    fun setScId(scId: String?): AndroidTIOUIData {
        this.scId = scId
        return this
    }

    fun setUICost(uiCost: Long): AndroidTIOUIData {
        this.ui_cost = uiCost
        return this
    }

}
