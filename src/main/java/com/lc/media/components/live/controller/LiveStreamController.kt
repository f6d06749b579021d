/*
 * Starts, pauses and resumes real-time device streams by passing each request to the play window
 * that the PlayerCore base provides, and reports the current link route and encryption mode. The
 * cloud path in playRealTimeStream2 packs the encryption modes, device pid and image size into an
 * LCSDK_StreamRTParam and maps the main/sub flag to STREAM_MAIN or STREAM_SUB1. The direct-device
 * and IP paths map the same flag and pass the credentials straight on. No state is held here
 * beyond what the base class holds.
 */
package com.lc.media.components.live.controller

import com.lc.media.components.base.PlayerCore
import com.lc.media.components.base.PlayerStopControl
import com.lc.media.components.live.dev.DevPlayListener2
import com.lc.media.components.utils.i.ProxyUtils
import com.lorreno.lcsdk.LCSDK_Login
import com.lorreno.lcsdk.LCSDK_StatusCode
import com.lorreno.lcsdk.LCSDK_StreamRTParam
import com.lorreno.lcsdk.LCSDK_Talk

class LiveStreamController  : PlayerCore<DevPlayListener2>() ,PlayerStopControl{


    fun playRealTimeStream2(
        encryptMode1: Int,
        encryptMode2: Int,
        pid: String,
        did: String,
        cid: Int,
        videoStreamType: Int,
        authName: String,
        authPassword: String,
        mainStream: Boolean,
        psk: String,
        sharedVaInfo: Int,
        isSupportBoundingBox: Boolean,
        isTransAudio: Boolean,
        isRefreshToken: Boolean,
        isFromJni: Boolean,
        isReportDeviceInfo: Boolean,
        proxy: String?,
        remarks: String?
    ) {
        // The did and cid are joined into one key that names an opened stream handle.
        val streamSign = ProxyUtils.joinDidAndType(did, cid)
        // an already opened handle for this stream is reused; otherwise a new stream is started
        val canPlay = !LCSDK_Talk.isOptHandleOK(
            streamSign
        ) || getPlayWindow().playRTStreamByHandleKey(streamSign) == null
        // Because of the short-circuit, playRTStreamByHandleKey is only tried when a handle for
        // the key is open, and a null result from it falls back to a full start.
        if (canPlay) {
            val lcsdk_StreamRTParam = LCSDK_StreamRTParam()
            lcsdk_StreamRTParam.encryptMode_1 = encryptMode1
            lcsdk_StreamRTParam.encryptMode_2 = encryptMode2
            lcsdk_StreamRTParam.devicePid = pid
            lcsdk_StreamRTParam.imageSize = videoStreamType
            val mode = if (mainStream) {
                LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
            } else {
                LCSDK_StatusCode.STREAMMODE.STREAM_SUB1
            }
            // The nullable proxy text goes through ProxyUtils.parseProxy before it reaches the
            // play window.
            val mproxy = ProxyUtils.parseProxy(proxy)
            // isTransAudio is passed on as 1 or 0 rather than as a boolean.
            getPlayWindow().playRealTimeStream(
                lcsdk_StreamRTParam,
                did,
                cid,
                authName,
                authPassword,
                mode,
                psk,
                sharedVaInfo,
                isSupportBoundingBox,
                if(isTransAudio) 1 else 0,
                isRefreshToken,
                isFromJni, isReportDeviceInfo,mproxy, remarks
            )
        }
    }

    fun playDhStream(
        did: String,
        cid: Int,
        isMainStream: Boolean,
        authName: String,
        authPassword: String
    ) {
        val mode: LCSDK_StatusCode.STREAMMODE = if (isMainStream) {
            LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
        } else {
            LCSDK_StatusCode.STREAMMODE.STREAM_SUB1
        }
        getPlayWindow().playDHRTStream(did, cid, mode, authName, authPassword)
    }

    fun playIpStream(
        did: String,
        cid: Int,
        isMainStream: Boolean,
        authName: String,
        authPassword: String,
        localIP: String,
        port: Int,
        deviceNvrProtocol: Boolean
    ) {
        val mode: LCSDK_StatusCode.STREAMMODE = if (isMainStream) {
            LCSDK_StatusCode.STREAMMODE.STREAM_MAIN
        } else {
            LCSDK_StatusCode.STREAMMODE.STREAM_SUB1
        }
        getPlayWindow().playIPRTStream(
            did,
            cid,
            mode,
            authName,
            authPassword,
            localIP,
            port,
            deviceNvrProtocol
        )
    }

    /**
     * Unlike pause, this does not notify the listener before the asynchronous call.
     */
    fun continuePlay() {
        getPlayWindow().continuePlayAsync()
    }

    /**
     * The listener hears of the pause before the asynchronous pause is requested.
     */
    fun pause() {
        getListener()?.onPlayPause()
        getPlayWindow().pauseAsync()
    }

    fun playStreamByHandle(handle: Long, handlekey: Long) {
        getPlayWindow().PlayStreamByHandle(handle, handlekey)
    }


    /**
     * Stream mode 0 asks LCSDK_Login for the device's P2P link type, and any other mode yields
     * "MTS:". Types -1 and 2 both give "P2P_RELAY:", 0 gives "P2P_LOCAL:", 1 gives "P2P_P2P:" and
     * anything else gives "P2P_NULL:". For example, mode 0 with type 1 returns "P2P_P2P:".
     */
    fun getP2pLinkLabel(did:String,pid:String):String =getPlayWindow().run{
        if (getCurStreamMode() == 0) {
            when (LCSDK_Login.getInstance().getP2PLinkType(did,pid)) {
                -1 -> "P2P_RELAY:"
                0 -> "P2P_LOCAL:"
                1 -> "P2P_P2P:"
                2 -> "P2P_RELAY:"
                else -> "P2P_NULL:"
            }
        } else "MTS:"
    }

    fun setPrivateRender(dynamic: Boolean){
        getPlayWindow().setRenderPrivateData(dynamic)
    }

    fun getEncryptMode():Int{
        return getPlayWindow().getCurrentEncryptMode()
    }

}
