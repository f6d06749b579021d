/*
 * Service event that also carries a destination page: chained setters return the same instance,
 * and report sends it to EventReporter2 under the ServiceData type as V3.
 */
package com.mm.android.mobilecommon.jjevent.bean

import com.mm.android.mobilecommon.jjevent.EventReporter2

class ServiceHomeBottonAd : ServiceBaseData() {
   protected var destPage: String? =null

    override fun report() {
    EventReporter2.trackV3(EventBean.EventType.ServiceData.type, System.currentTimeMillis(), System.currentTimeMillis(), this, "V3")
    }

    fun setTimeStamp(timeStamp:Long):ServiceHomeBottonAd{
        super.setTimestamp(timeStamp)
        return this
    }

    fun setEvid(evid:String):ServiceHomeBottonAd{
        super.setEvId(evid)
        return this
    }

    fun withScId(scId: String):ServiceHomeBottonAd{
        super.setScId(scId)
        return this
    }

    /**
     * Kept only in this subclass's own field, not through a base setter.
     */
    fun withDestPage(destPage: String):ServiceHomeBottonAd{
        this.destPage = destPage
        return this
    }
}
