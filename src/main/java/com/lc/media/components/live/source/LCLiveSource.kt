/*
 * Carries per-stream options for live playback on top of the device identity inherited from
 * LCRealSource. Every option has a default, so a caller sets only what differs.
 */
package com.lc.media.components.live.source

/*
* 仅设备/通道等
* @did 设备id
* @pid 设备pid
* @cid 通道
* @isMainStream 主子流
* */
 class LCLiveSource : LCRealSource() {

     var protocolMode:Int=0
     var forceMts:Boolean=false//强制走mts
     var isSharedLinkMode:Boolean=false //共享链接
     var isTls:Boolean=false

     var isSkipAuth:Boolean=false
     var isThrowP2pAuthErr:Boolean=true
     var streamEntryAddr:String?=null

     var salt:String?=null

     var imageSize:Int=-1

     var streamName: String=""

     var encryptMode:Int=1

     var isSupportBoundingBox:Boolean=false

     var streamHandler:Long=0

     /**
      * Prints every field declared in this class, salt included, but none inherited from
      * LCRealSource, so the device identity and credentials do not appear.
      */
     override fun toString(): String {
         return "LCLiveSource(protocolMode=$protocolMode, forceMts=$forceMts, isSharedLinkMode=$isSharedLinkMode, isSkipAuth=$isSkipAuth, isTls=$isTls, isThrowP2pAuthErr=$isThrowP2pAuthErr, streamEntryAddr=$streamEntryAddr, salt=$salt, imageSize=$imageSize, streamName='$streamName', encryptMode=$encryptMode, isSupportBoundingBox=$isSupportBoundingBox, streamHandler=$streamHandler, playport=$playport)"
     }

     var playport:Long=0
}
