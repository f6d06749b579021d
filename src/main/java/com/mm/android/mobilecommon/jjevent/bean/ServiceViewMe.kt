/*
 * Service event whose chained setters pass values to ServiceBaseData and return the same instance,
 * and it overrides no report method of its own.
 */
package com.mm.android.mobilecommon.jjevent.bean

class ServiceViewMe:ServiceBaseData() {
    fun setTimeStamp(timeStamp:Long):ServiceViewMe{
        super.setTimestamp(timeStamp)
        return this
    }

    fun setEvid(evid:String):ServiceViewMe{
        super.setEvId(evid)
        return this
    }

    fun withScId(scId: String):ServiceViewMe{
        super.setScId(scId)
        return this
    }

    fun withScName(scName: String):ServiceViewMe{
        super.setScName(scName)
        return this
    }

}
