/*
 * Keeps per-window UI and playback state in memory, keyed by an integer window id. Every setter
 * and getter goes through createCache, which lazily creates one Bundle per window. Reading a
 * window that was never written therefore creates an empty entry and returns the Bundle defaults:
 * false, 0 or null. The companion holds the Bundle keys, and only PROPERTY_CHANNEL_ISTALKING and
 * PROPERTY_LOCKED are public. No method here removes a window's entry, so its state lasts as long
 * as the store.
 */
package com.mm.android.iot_play_module.utils

import android.os.Bundle
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean
import java.io.Serializable

class WindowStateStore {
    /**
     * Each key is written and read with a single Bundle type (boolean, int, String or
     * Serializable), so a getter never reads a value stored by a different put method.
     */
    companion object {
        private const val IS_PLAY_PIP = "IS_PLAY_PIP"
        private const val PTZ_STATE_IS_OPENED = "PTZ_STATE_IS_OPENED" // 是否展示ptz云台
        private const val GET_CHARGE_SERVICE_DETAIL_INFO = "GET_CHARGE_SERVICE_DETAIL_INFO" // 云套餐信息
        private const val FOCUS_BTN_STATE = "FOCUS_BTN_STATE" // 自动对焦
        private const val PTZ_BTN_STATE = "PTZ_BTN_STATE" // 遥控器
        private const val CHECKED_SERVICE = "CHECKED_SERVICE" // 已选云存储
        private const val BUILD_PANORAMA_STATE = "BUILD_PANORAMA_STATE" // 全景建模过程中的小视窗状态

        private const val PROPERTY_CHANNEL_ONLINE = "PROPERTY_CHANNEL_ONLINE"
        const val PROPERTY_CHANNEL_ISTALKING = "PROPERTY_CHANNEL_ISTALKING"
        private const val PROPERTY_CHANNEL_ISSTINT = "PROPERTY_CHANNEL_ISSTINT"
        private const val PROPERTY_CHANNEL_ISLOCK = "PROPERTY_CHANNEL_ISLOCK"


        private const val CHANNEL_DEVSHA = "CHANNEL_DEVSHA"
        private const val PROPERTY_RTSP_AUTH_FAILED = "PROPERTY_RTSP_AUTH_FAILED"
        private const val PROPERTY_CAN_PLAY = "PROPERTY_CAN_PLAY" // 当前可以播放
        private const val PROPERTY_STOP_BY_USER = "PROPERTY_STOP_BY_USER" // 用户主动停止
        private const val PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE = "PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE"
        private const val PROPERTY_CHANNEL_CAMERA_CLOSE = "PROPERTY_CHANNEL_CAMERA_CLOSE"
        private const val COLLECTION_POINT_INFOS = "COLLECTION_POINT_INFOS"
        private const val SOUND_STATUS = "SOUND_STATUS"
        private const val WAIT_PREVIEW = "WAIT_PREVIEW"
        private const val GET_PANORAMA_PROGRESS = "GET_PANORAMA_PROGRESS"
        private const val PANORAMA_URL = "PANORAMA_URL"
        private const val PANORAMA_HAS_LOADED = "PANORAMA_HAS_LOADED"
        private const val PANORAMA_VIEW_STATE = "PANORAMA_VIEW_STATE"
        const val PROPERTY_LOCKED = "PROPERTY_LOCKED"
    }

    /**
     * Entries are added only by createCache and are never removed, so a window id keeps its Bundle
     * for the life of the store.
     */
    private val bundles = HashMap<Int, Bundle>()
    /**
     * Returns the window's Bundle, creating and storing an empty one on first access. The !!
     * cannot fail because the entry was ensured just above.
     */
    private fun createCache(winId: Int): Bundle {
        if (bundles[winId] == null) {
            bundles[winId] = Bundle()
        }
        return bundles[winId]!!
    }


    fun setChargeServiceInfo(winId: Int, chargeServiceInfo: String) {
        createCache(winId).putString(GET_CHARGE_SERVICE_DETAIL_INFO, chargeServiceInfo)
    }

    /**
     * Passing null stores an explicit null under CHECKED_SERVICE, which replaces any earlier
     * value.
     */
    fun setCheckedService(winId: Int, serializable: Serializable?) {
        createCache(winId).putSerializable(CHECKED_SERVICE, serializable)
    }

    fun setCollectionPointInfos(winId: Int, poinitList: ArrayList<FavAdapterItemBean>) {
        createCache(winId).putSerializable(COLLECTION_POINT_INFOS, poinitList)
    }

    fun setFocusBtnState(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(FOCUS_BTN_STATE, value)
    }

    fun setPtzStateIsOpened(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PTZ_STATE_IS_OPENED, value)
    }

    fun setPanoramaHasLoaded(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PANORAMA_HAS_LOADED, value)
    }

    fun setPanoramaProgress(winId: Int, progress: Int) {
        createCache(winId).putInt(GET_PANORAMA_PROGRESS, progress)
    }

    fun setPanoramaUrl(winId: Int, url: String?) {
        createCache(winId).putString(PANORAMA_URL, url)
    }

    fun setPanoramaViewState(winId: Int, state: Int) {
        createCache(winId).putInt(PANORAMA_VIEW_STATE, state)
    }

    fun setPropertyLocked(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PROPERTY_LOCKED, value)
    }

    fun setIsPlayPip(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(IS_PLAY_PIP, value)
    }

    fun setPropertyDeviceSuperPowerSavingMode(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE, value)
    }

    fun isPropertyDeviceSuperPowerSavingMode(winId: Int): Boolean {
        // Returns false for a window that never stored this flag, because Bundle.getBoolean
        // defaults to false.
        return createCache(winId).getBoolean(PROPERTY_DEVICE_SUPER_POWER_SAVING_MODE)
    }

    fun setPtzBtnState(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PTZ_BTN_STATE, value)
    }

    fun setPropertyRtspAuthFailed(winId: Int, value: Boolean){
        createCache(winId).putBoolean(PROPERTY_RTSP_AUTH_FAILED, value)
    }

    fun setSoundStatus(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(SOUND_STATUS, value)
    }

    fun setPropertyChannelIsStint(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PROPERTY_CHANNEL_ISSTINT, value)
    }

    fun setPropertyStopByUser(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(PROPERTY_STOP_BY_USER, value)
    }

    fun setWaitPreview(winId: Int, value: Boolean) {
        createCache(winId).putBoolean(WAIT_PREVIEW, value)
    }

    /**
     * Returns null both when nothing was stored and when setBuildPanoramaState was given null.
     */
    fun getBuildPanoramaState(winId: Int): Serializable? {
        return createCache(winId).getSerializable(BUILD_PANORAMA_STATE)
    }

    @Suppress("UNCHECKED_CAST")
    fun getCollectionPointInfos(winId: Int): ArrayList<FavAdapterItemBean>? {
        // The safe cast turns a missing entry or a value of another type into null instead of
        // throwing. Element types are not checked, which is why the unchecked warning is
        // suppressed.
        return createCache(winId).getSerializable(COLLECTION_POINT_INFOS) as? ArrayList<FavAdapterItemBean>
    }

    /**
     * Returns 0 when no progress was stored, the getInt default.
     */
    fun getPanoramaProgress(winId: Int): Int {
        return createCache(winId).getInt(GET_PANORAMA_PROGRESS)
    }

    fun getPanoramaUrl(winId: Int): String {
        // Bundle.getString with a default returns that default when the key is missing or mapped
        // to null, so setPanoramaUrl(winId, null) reads back the same as never setting it.
        return createCache(winId).getString(PANORAMA_URL, "")
    }

    fun getPanoramaViewState(winId: Int): Int {
        // A stored state of 0 and a window that never set one both read as 0, so callers cannot
        // tell them apart.
        return createCache(winId).getInt(PANORAMA_VIEW_STATE)
    }

    /**
     * Reads false until setPropertyChannelCameraClose has written the flag for this window.
     */
    fun isPropertyChannelCameraClose(winId: Int): Boolean {
        return createCache(winId).getBoolean(PROPERTY_CHANNEL_CAMERA_CLOSE)
    }

    fun isPropertyCanPlay(winId: Int): Boolean {
        val bundle = createCache(winId)
        return bundle.getBoolean(PROPERTY_CAN_PLAY)
    }

    fun isChannelDevsha(winId: Int): Boolean {
        val bundle = createCache(winId)
        return bundle.getBoolean(CHANNEL_DEVSHA)
    }

    /**
     * This class has no setter that writes PROPERTY_CHANNEL_ISLOCK, so it reads the Bundle default
     * of false.
     */
    fun isPropertyChannelIsLock(winId: Int): Boolean {
        return createCache(winId).getBoolean(PROPERTY_CHANNEL_ISLOCK)
    }

    fun isPropertyChannelIsTalking(winId: Int): Boolean {
        return createCache(winId).getBoolean(PROPERTY_CHANNEL_ISTALKING)
    }

    fun isFocusBtnState(winId: Int): Boolean {
        return createCache(winId).getBoolean(FOCUS_BTN_STATE)
    }

    fun isPtzStateIsOpened(winId: Int): Boolean {
        return createCache(winId).getBoolean(PTZ_STATE_IS_OPENED)
    }

    /**
     * Reads the flag written by setPropertyLocked; PROPERTY_LOCKED is public, but the Bundles
     * themselves are private to this store.
     */
    fun isPropertyLocked(winId: Int): Boolean {
        return createCache(winId).getBoolean(PROPERTY_LOCKED)
    }

    fun isIsPlayPip(winId: Int): Boolean {
        return createCache(winId).getBoolean(IS_PLAY_PIP)
    }

    fun isPtzBtnState(winId: Int): Boolean {
        return createCache(winId).getBoolean(PTZ_BTN_STATE)
    }

    fun isPropertyRtspAuthFailed(winId: Int): Boolean{
        return createCache(winId).getBoolean(PROPERTY_RTSP_AUTH_FAILED)
    }

    /**
     * Like the other boolean getters, this gives false both for an explicit false and for a window
     * with no sound status yet.
     */
    fun isSoundStatus(winId: Int): Boolean {
        return createCache(winId).getBoolean(SOUND_STATUS)

    }

    fun isPropertyChannelIsStint(winId: Int): Boolean {
        return createCache(winId).getBoolean(PROPERTY_CHANNEL_ISSTINT)
    }

    fun isWaitPreview(winId: Int): Boolean {
        return createCache(winId).getBoolean(WAIT_PREVIEW)
    }

    /**
     * Pairs with getBuildPanoramaState; any Serializable is accepted, and the getter returns it
     * uncast.
     */
    fun setBuildPanoramaState(winId: Int, serializable: Serializable?) {
        createCache(winId).putSerializable(BUILD_PANORAMA_STATE, serializable)
    }

    fun setPropertyChannelCameraClose(
        winId: Int,
        value: Boolean
    ) {
        createCache(winId).putBoolean(PROPERTY_CHANNEL_CAMERA_CLOSE, value)
    }

    fun setPropertyCanPlay(
        winId: Int,
        value: Boolean
    ) {
        createCache(winId).putBoolean(PROPERTY_CAN_PLAY, value)
    }

    fun setChannelDevsha(
        winId: Int,
        value: Boolean
    ) {
        createCache(winId).putBoolean(CHANNEL_DEVSHA, value)
    }

    fun setPropertyChannelOnline(
        winId: Int,
        value: Boolean
    ) {
        createCache(winId).putBoolean(PROPERTY_CHANNEL_ONLINE, value)
    }

    /**
     * Overwrites any earlier talking state for the window; isPropertyChannelIsTalking reads it
     * back.
     */
    fun setPropertyChannelIsTalking(
        winId: Int,
        value: Boolean
    ) {
        createCache(winId).putBoolean(PROPERTY_CHANNEL_ISTALKING, value)
    }
}
