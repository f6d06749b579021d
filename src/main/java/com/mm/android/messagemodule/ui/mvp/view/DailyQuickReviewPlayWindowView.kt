/*
 * Plays a list of encrypted pictures as a slideshow in a GifImageView, advancing every 3500 ms.
 * The loader callbacks of one shared image config drive playback: each success or error preloads
 * the next picture and posts a delayed load of it on the main-thread handler, until the last index
 * is reached or stopped is set. Each load picks a decryption key, falling back from the entered
 * password to the picture's secret, then the stored key, then the device id. A key error stops
 * play and opens a password dialog whose confirm resumes from the current index.
 */
package com.mm.android.messagemodule.ui.mvp.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lc.btl.image.impl.util.ImageConfigDsl
import com.lc.btl.image.impl.util.ImageLoaderFacade
import com.lorreno.lcsdk.LCSDK_Crypter
import com.mm.android.messagemodule.R
import com.mm.android.messagemodule.dialog.VideoEncryptInputDialog
import com.mm.android.messagemodule.entity.PicInfo
import com.mm.android.messagemodule.ui.mvp.view.security.DailyQuickReviewPlayActivity
import com.mm.android.mobilecommon.decrypt.CryptoStreamDecoder
import com.mm.android.mobilecommon.utils.LogUtils
import app.ellalia.EllaLiaManager
import pl.droidsonroids.gif.GifImageView

/**
 * The dialog reports back through this listener; context must be a DailyQuickReviewPlayActivity,
 * because showPasswordDialog casts it to that type.
 */
class DailyQuickReviewPlayWindowView(
    private val context: Context,
    val picList: ArrayList<PicInfo>,
    val gifImageView: GifImageView,
    private val hideGifImageView: GifImageView
) : VideoEncryptInputDialog.PasswordInputListener {

    var mOnPlayListener: OnPlayListener? = null
    /**
     * Position in picList of the picture being shown; the delayed callbacks advance it, and
     * stopPlay leaves it in place so resumePlay continues from it.
     */
    var index: Int = 0
    private var deviceId: String? = null
    private var channelId: String? = null
    private var subChannelId: String? = null
    /**
     * When non-empty it overrides every other key source in loadCurrentPic and preLoadNextPic;
     * cancel clears it, and so does a key error in loadCurrentPic.
     */
    private var password: String? = ""
    /**
     * Nullable flag checked as != true; stopPlay and reset set it, restart and resumePlay clear
     * it, and the delayed callbacks recheck it so a stop during the 3500 ms wait cancels the step.
     */
    var stopped: Boolean? = false
    /**
     * Set to 0 by reset, 1 when stopped, 2 by restart and resumePlay, and 3 when the last picture
     * has finished loading or failed.
     */
    var status: Int? = 0
    /**
     * When false, each step reports the new index through onPageChanged; when true, no page change
     * is reported.
     */
    var autoPlay: Boolean? = false
    private var dialog: VideoEncryptInputDialog? = null

    /**
     * Main-looper handler that holds the pending advance; stopPlay and reset remove all of its
     * callbacks.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Stores the entered password and restarts loading at the current index with it before closing
     * the dialog; port and isCheck are ignored.
     */
    override fun confirm(port: Int, pwd: String, isCheck: Boolean) {
        password = pwd
        resumePlay()
        dismissDialog()
    }

    /**
     * Clears the password so later loads fall back to the secret, stored or device-id keys;
     * playback stays stopped.
     */
    override fun cancel() {
        password = ""
        dismissDialog()
    }

    /**
     * Only a visible dialog is dismissed and dropped; dismissAllowingStateLoss is used so a
     * dismissal after state save does not throw, and any IllegalStateException is only printed.
     */
    private fun dismissDialog() {
        dialog?.let {
            if (it.isVisible) {
                try {
                    dialog!!.dismissAllowingStateLoss()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                dialog = null
            }
        }
    }

    /**
     * Shared by the current load and the preload; stopPlay and reset set it to null, so the next
     * start builds a fresh one with fresh callbacks.
     */
    private var imageConfig: ImageConfigDsl? = null

    /**
     * Builds the config only while none exists; the default background is the placeholder,
     * fallback and error image, and disk caching is off. Both callbacks carry the playback loop,
     * so a picture that fails to load advances like one that loads.
     */
    fun createImageConfig() {
        if (imageConfig == null) {
            imageConfig = ImageLoaderFacade.createConfig {
                setPlaceholder(R.drawable.default_bg)
                setFallbackImage(R.drawable.default_bg)
                setErrorImage(R.drawable.default_bg)

                setCrossFadeEnabled(false)
                setDiskCacheEnabled(false)
                    .setErrorCallback { model, throwable, code ->
                        //加载失败后 或者停止播放，暂停播放
                        if (stopped != true && index < picList.size - 1) {
                            // With 3 pictures at index 0, picture 1 is preloaded now, and after
                            // 3500 ms index becomes 1 and that picture is loaded; at index 2 the
                            // else branch runs instead.
                            preLoadNextPic(index + 1)
                            handler.postDelayed({
                                if (stopped == true) {
                                    return@postDelayed
                                }
                                index++
                                loadCurrentPic(index)
                                // The clamp keeps the reported index inside picList even if index
                                // has passed its end.
                                if (autoPlay == false) {
                                    if (index >= picList.size) {
                                        index = picList.size - 1
                                    }
                                    mOnPlayListener?.onPageChanged(index)
                                }
                            }, 3500)
                        } else {
                            // Reached when stopped or at the last picture; the end is reported
                            // only when index is at or past the last position.
                            if (stopped == true) {
                                status = 1
                            }
                            if (index >= picList.size - 1) {
                                status = 3
                                mOnPlayListener?.onPlayEnd()
                            }
                        }
                    }
                    .setSuccessCallback { drawable, model ->
                        gifImageView?.setImageDrawable(drawable as Drawable)
                        LogUtils.log("MainActivity", "图片加载完成" + index)
                        //加载成功后 或者停止播放，暂停播放
                        if (stopped != true && index < picList.size - 1) {
                            preLoadNextPic(index + 1)
                            handler.postDelayed({
                                if (stopped == true) {
                                    return@postDelayed
                                }
                                index++
                                loadCurrentPic(index)
                                if (autoPlay == false) {
                                    if (index >= picList.size) {
                                        index = picList.size - 1
                                    }
                                    mOnPlayListener?.onPageChanged(index)
                                }
                            }, 3500)
                        } else {
                            // On the success path a stopped player returns before the end check,
                            // so onPlayEnd is not raised here.
                            if (stopped == true) {
                                status = 1
                                return@setSuccessCallback
                            }
                            if (index >= picList.size - 1) {
                                status = 3
                                mOnPlayListener?.onPlayEnd()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Delegates to createImageConfig, which does nothing while a config exists.
     */
    fun initImageConfig() {
        createImageConfig()
    }


    /**
     * Sets the decoding transformation for the picture at currentIndex and loads it into
     * gifImageView; it does nothing for an index past the end, a null config, or a stopped player.
     */
    fun loadCurrentPic(currentIndex: Int) {
        if (picList.size <= currentIndex) {
            return
        }

        //临时密码
        var pwd: String = if (!TextUtils.isEmpty(password)) {
            password.toString()
        } else if (!TextUtils.isEmpty(picList[currentIndex].encryptSecret)) {
            EllaLiaManager.getPwdManager().decryptPwd(
                deviceId,
                picList[currentIndex].encryptSecret!!
            )
        } else {
            ""
        }

        //永久密码
        if (TextUtils.isEmpty(pwd)) {
            pwd = EllaLiaManager.getPwdManager().readEncrypted(deviceId)
        }
        //未设置密码，则默认为原密码
        if (TextUtils.isEmpty(pwd)) {
            // The key has by now fallen back through the password, the picture's decrypted
            // encryptSecret and the stored key; deviceId must be non-null here, or the !! throws.
            pwd = deviceId!!
        }

        if (imageConfig != null && stopped != true) {
            // The decoder gets the chosen key and the device id; on either key-error code it
            // clears the password, stops play and asks the user for a new password.
            imageConfig?.setTransformation(CryptoStreamDecoder(pwd, deviceId, CryptoStreamDecoder.DecodeListener(
                onSuccess = { successKey ->
                    LogUtils.log(
                        "DailyQuickReviewPlayWindowView",
                        " loadCurrentPic  successKey onSuccess"
                    )
                },
                onError = { errorCode ->
                    LogUtils.log("", "onError$errorCode")
                    if (errorCode == LCSDK_Crypter.DECRYPT_KEY_ERROR || errorCode == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                        LogUtils.log("", "onError 用户秘钥错误")
                        password = ""
                        stopPlay()
                        showPasswordDialog()
                    }
                },
            )))

            // The success and error callbacks of imageConfig continue the slideshow after this
            // load finishes.
            gifImageView?.let {
                ImageLoaderFacade.loadImage(picList[currentIndex].picUrl, imageConfig!!, it)
            }
        }
    }


    /**
     * Chooses the key the same way as loadCurrentPic but fetches the next picture through
     * downloadImage without binding it to a view; on a key error it stops and shows the dialog but
     * leaves password unchanged.
     */
    fun preLoadNextPic(nextIndex: Int) {
        if (picList.size <= nextIndex) {
            return
        }

        //临时密码
        var pwd: String = if (!TextUtils.isEmpty(password)) {
            password.toString()
        } else if (!TextUtils.isEmpty(picList[nextIndex].encryptSecret)) {
            EllaLiaManager.getPwdManager().decryptPwd(
                deviceId,
                picList[nextIndex].encryptSecret!!
            )
        } else {
            ""
        }

        //永久密码
        if (TextUtils.isEmpty(pwd)) {
            pwd = EllaLiaManager.getPwdManager().readEncrypted(deviceId)
        }
        //未设置密码，则默认为原密码
        if (TextUtils.isEmpty(pwd)) {
            pwd = deviceId!!
        }

        // This replaces the transformation loadCurrentPic set on the same shared config, so the
        // decoder comes from whichever call ran last.
        if (imageConfig != null && stopped != true) {
            imageConfig?.setTransformation(CryptoStreamDecoder(pwd, deviceId, CryptoStreamDecoder.DecodeListener(
                onSuccess = { successKey ->
                    LogUtils.log(
                        "DailyQuickReviewPlayWindowView",
                        " preLoadNextPic  successKey onSuccess"
                    )
                },
                onError = { errorCode ->
                    LogUtils.log("", "onError$errorCode")
                    if (errorCode == LCSDK_Crypter.DECRYPT_KEY_ERROR || errorCode == LCSDK_Crypter.DECRYPT_DEVICE_KEY_ERROR) {
                        LogUtils.log("", "onError 用户秘钥错误")
                        stopPlay()
                        showPasswordDialog()
                    }
                },
            )))

            ImageLoaderFacade.downloadImage(
                context,
                picList[nextIndex].picUrl,
                imageConfig!!
            )
        }
    }


    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
    }

    fun setOnOnPlayListener(onPlayListener: OnPlayListener) {
        this.mOnPlayListener = onPlayListener
    }

    fun setSubChannelId(subChannelId: String?) {
        this.subChannelId = subChannelId
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    fun showPasswordDialog() {
        // Any existing dialog is dismissed first and then reused; the added, visible and removing
        // checks keep show from running on a dialog that is already attached.
        dialog?.dismiss()
        if (dialog == null) {
            dialog = VideoEncryptInputDialog(
                this,
                R.string.mobile_common_custom_video_encryption,
                R.string.mobile_common_input_video_password_tip
            )
        }
        if (!dialog!!.isAdded && !dialog!!.isVisible && !dialog!!.isRemoving) {
            dialog!!.show(
                (context as DailyQuickReviewPlayActivity<*>).supportFragmentManager,
                dialog!!::class.java.name
            )
        }
    }

    /**
     * Starts over from the first picture, building a new config if reset or stopPlay cleared it.
     */
    fun restart() {
        stopped = false
        status = 2
        index = 0

        createImageConfig()
        loadCurrentPic(index)
    }

    /**
     * Also rewinds index to 0, which stopPlay does not, so a later resumePlay starts from the
     * first picture.
     */
    fun reset() {
        stopped = true
        index = 0
        status = 0
        handler.removeCallbacksAndMessages(null)
        imageConfig = null
    }


    /**
     * Continues at the current index; confirm calls it after a new password is entered.
     */
    fun resumePlay() {
        stopped = false
        status = 2
        createImageConfig()
        loadCurrentPic(index)
    }

    /**
     * Cancels the pending advance and drops the config, so loadCurrentPic does nothing and later
     * loader callbacks take the stopped branch until resumePlay or restart.
     */
    fun stopPlay() {
        stopped = true
        status = 1
        handler.removeCallbacksAndMessages(null)
        imageConfig = null
    }


    /**
     * onPageChanged gets each new index when autoPlay is false; onPlayEnd fires when the last
     * picture finishes loading or fails.
     */
    interface OnPlayListener {
        fun onPlayEnd()
        fun onPageChanged(index: Int)
    }
}
