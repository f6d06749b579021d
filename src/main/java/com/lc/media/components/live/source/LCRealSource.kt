package com.lc.media.components.live.source

import com.lc.media.components.source.RemoteSource

/*
* 仅设备/通道等
* @did 设备id
* @pid 设备pid
* @cid 通道
* @isMainStream 主子流
* */
open class LCRealSource :RemoteSource(){
    var authName: String?=null
    var authPassword: String?=null
    var isMainStream:Boolean=true

    // always built from pid, did and cid; a value set here is not read back
    var sourceKey:String=""
        get() = "$pid$$did$$cid"

    /**
     * Apart from the same instance, only an LCLiveSource can compare equal, even when this object
     * is some other LCRealSource; hashCode follows sourceKey to match.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this===other->true
            other==null->false
            other!is LCLiveSource->false
            else->sourceKey==other.sourceKey
        }
    }

    override fun hashCode(): Int {
        return sourceKey.hashCode()
    }
}
