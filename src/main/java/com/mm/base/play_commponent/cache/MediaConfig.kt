/*
 * Holds the stream, talk and playback capabilities of a channel and turns its coded fields into
 * yes/no checks. streamEncryModel picks the encryption mode: 1 none, 2 custom, 3 TCM. The protocol
 * lists hold codes where 0 is RTSP and 1 is HTTPS. As a data class, its equality and hashCode
 * cover every field, including the vars, so changing one alters the hash of an instance already
 * stored in a hashed collection.
 */
package com.mm.base.play_commponent.cache

import com.google.gson.internal.LinkedTreeMap
import java.io.Serializable

data class MediaConfig(
  var streamEncryModel: Int,
  val streamProtocol: List<Int>,
  val talkType: List<Int>,
  val devicePlaybackProtocol: List<Int>,
  val wssekey: String,
  var tls: Boolean,
  val streamUrl: String,
  val pullStreamModel: String,
  val maxPlaySpeed: List<Int>,
  val deviceAccount: String,
  var devicePassword: String,
  val isAnhengEncry: Boolean,
  val streamClarity: List<StreamClarity>,
  val isSupportShareLink: Boolean,
  val isNonePass: Boolean,
  val hardDecodeSupport: Boolean,
  val isSaving: Boolean,
  var vas: List<LinkedTreeMap<String, String>>?
) :Serializable{

    /**
     * 是否支持TCM
     */
    fun isSupportTCM(): Boolean {
        return streamEncryModel == 3
    }

    fun isSupportCustom(): Boolean {
        return streamEncryModel == 2
    }


    /**
     * 是否加密
     */
    fun isStreamEncrypt(): Boolean {
        // Any value other than 1 counts as encrypted, so 2, 3 and an unknown code such as 0 all
        // return true.
        return streamEncryModel != 1
    }

    /**
     * 是否支持https取流
     */
    fun isSupportLiveHttp(): Boolean {
        // An empty list gives false, as contains would; a list [0, 1] supports HTTPS live and [0]
        // does not.
        return if (streamProtocol.isNullOrEmpty()) {
            false
        } else streamProtocol.contains(HTTPS_PROTOCOL)
    }

    /**
     * 是否支持回放https
     */
    fun isSupportPlaybackHttp(): Boolean {
        return if (devicePlaybackProtocol.isNullOrEmpty()) {
            false
        } else devicePlaybackProtocol.contains(HTTPS_PROTOCOL)
    }

    /**
     * 是否支持rstp对讲
     */
    fun isSupportTalkRtsp(): Boolean {
        // A talkType of [1] alone allows HTTPS talk but not RTSP.
        return if (talkType.isNullOrEmpty()) {
            false
        } else talkType.contains(RTSP_PROTOCOL)
    }

    /**
     * 是否支持https对讲
     */
    fun isSupportTalkHttp(): Boolean {
        return if (talkType.isNullOrEmpty()) {
            false
        } else talkType.contains(HTTPS_PROTOCOL)
    }

    companion object Companion {
        private const val RTSP_PROTOCOL = 0
        private const val HTTPS_PROTOCOL = 1
    }
}
