/*
 * Drives the panel under a single live window, which holds up to three swipeable pages: a PTZ
 * rudder with zoom controls, a panorama image, and a list of collection points. restoreState and
 * showPanorama pick the pages and the selected tab. The inner SampleAdapter inflates each page and
 * takes the panorama-view and password-dialog callbacks. Building a panorama starts a device scan
 * and polls its progress every two seconds through messageHandler until it reaches 100; the
 * picture URL is then fetched, decrypted and shown. Build state, URLs and progress are kept per
 * window in the shared WindowStateStore, while collection points are always read and written under
 * window 0.
 */
package com.mm.android.iot_play_module.plugin

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.media.components.live.LCLivePlugin
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.IOTCollectionPointRequest
import com.mm.android.iot_play_module.entity.IOTSetZoomFocusRequest
import com.mm.android.iot_play_module.entity.response.IOTCollectionPointResponse
import com.mm.android.iot_play_module.entity.response.IOTPanoPictureUrlResponse
import com.mm.android.iot_play_module.entity.response.IOTPanoScanProgressResponse
import com.mm.android.iot_play_module.entity.response.IOTSetCollectionPointResponse
import com.mm.android.iot_play_module.liveplaybackmix.CollectionPointSettingActivity
import com.mm.android.iot_play_module.liveplaybackmix.adapter.FavPointRvAdapter
import com.mm.android.iot_play_module.liveplaybackmix.dialog.CollectionPointNameDialog
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean
import com.mm.android.iot_play_module.liveplaybackmix.eventbus.CollectionChangedEvent
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.playmodule.ui.HackyViewPager
import com.mm.android.iot_play_module.ui.PanoramaView
import com.mm.android.iot_play_module.ui.PlaybackListener
import com.iot.message_play.ui.Rudder
import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.iot_play_module.utils.WindowStateStore
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.errors.ErrorMessages
import com.mm.android.mobilecommon.utils.BitmapUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.VerticalSeekBar
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.annotation.Direction
import com.mm.base.play_commponent.base.BasePlayPlugin
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.dialog.VideoEncryptInputDialog
import com.mm.base.play_commponent.helper.DeviceImageDecoder
import com.mm.base.play_commponent.helper.EncryptedImageDecoder
import com.mm.base.play_commponent.helper.UuidUtils
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils
import com.mm.base.play_commponent.utils.MediaPlayPropertyKey.BuildPanoramaState
import com.mm.base.play_commponent.utils.PlayUtils
import app.ellalia.EllaLiaManager
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import app.base.DecoderImageLoader
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.android.iot_play_module.entity.response.IOTStartPanoScanResponse
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import com.nostra13.universalimageloader.core.imageaware.NonViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Not a View itself: it owns an inflated rootView and listens to that view's ViewPager. basePlugin
 * supplies the host fragment, the loading view, permissions and the flip-screen helper. livePlugin
 * and dataStore are public and never set here, so the owner must assign them. Most uses go through
 * ?. and skip their work while these are null.
 */
class PanoramaSinglePlayView(
    private val basePlugin: BasePlayPlugin<*, *>,
    container: ViewGroup?
) : ViewPager.OnPageChangeListener {

    /**
     * favMoreView, favAddView, favRecyclerView, favNoneText and timedCruiseLayout are found only
     * when the collection page is instantiated. collectionButton and zoomSeekBarLayout are found
     * only when the PTZ page is. All of them stay null until the pager creates those pages.
     */
    private var favMoreView: ImageView? = null
    private var favAddView: ImageView? = null
    private var collectionButton: ImageView? = null
    private var zoomSeekBarLayout: LinearLayout? = null
    private var favAdapter: FavPointRvAdapter? = null
    private var encryptDialog: VideoEncryptInputDialog? = null
    private var listener: PlayPageListener? = null
    /**
     * The three support flags are written only by restoreState. They decide panoramaMode, which
     * tabs exist, and whether the collection button and the timed-cruise row show.
     */
    private var panoramaSupported = false
    private var collectionPointSupported = false
    private var timedCruiseSupported = false
    /**
     * Holds a page layout resource id, not a small state code: restoreState and showPanorama pass
     * it straight to switchLayoutPage as the target layout.
     */
    private var panoramaViewState = 0
    var livePlugin: LCLivePlugin? = null
    var dataStore: WindowStateStore? = null
    private var lastShowTime = 0L
    /**
     * 1, 2 or 3, set by computeLayoutMode. It chooses the tab list in setBottomTabs and the
     * visibility rules in updateLayoutVisibility. It stays 0 until restoreState runs, and 0
     * matches no branch in either method.
     */
    private var panoramaMode = 0
    /**
     * The pager adapter. Its rudder and zoomSeekBar are also read from outside it, and
     * setupFavAdapter does nothing while this field is null.
     */
    private var adapter: SampleAdapter? = null
    /**
     * True while the user drags the pager (scroll state 1). Tab clicks are ignored meanwhile, so a
     * tap cannot fight a swipe.
     */
    private var pageDragging = false
    private lateinit var viewPager: HackyViewPager
    private lateinit var ptzControllerLayout: RelativeLayout
    private lateinit var panoViewLayout: RelativeLayout
    private lateinit var collectionViewLayout: RelativeLayout
    /**
     * Set when the panorama page is instantiated. Callbacks compare its winID with their own
     * window id before touching it, so replies meant for another window only update dataStore.
     */
    private var panoramaView: PanoramaView? = null
    private var favRecyclerView: RecyclerView? = null
    private lateinit var favLoading: ProgressBar
    private var favNoneText: TextView? = null
    private var timedCruiseLayout: RelativeLayout? = null

    /**
     * Created on first use. Every device request in this class goes through this controller:
     * panorama scan, zoom, PTZ, collection points and flip state.
     */
    private val model: IotServiceController by lazy { IotServiceController("PanoramaSinglePlayView") }
    /**
     * Stays -1 until restoreState supplies SELECTED_WINID; refreshCurrentPage passes it to the
     * panorama view.
     */
    private var selectedWinId = -1
    /**
     * Page layouts in pager order. getCount, instantiateItem and switchLayoutPage all index into
     * this list, so setBottomTabs must rebuild it before notifyDataSetChanged is called.
     */
    private val resourceLayouts = ArrayList<Int>()

    // 0: the password dialog was opened to load a stored panorama, 1: to build a new one
    private var loadMode = 1
    /**
     * Panoramas are cached in memory and on disk and decoded without scaling.
     */
    private val displayImageOptions = DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .imageScaleType(ImageScaleType.NONE)
        .build()

    // Message 3 polls the progress of a panorama that is being built
    private val messageHandler: Handler = object : Handler() {
        // A missing or non-String obj drops the message. A build started with a null password is
        // therefore never polled.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 3) {
                val password = msg.obj as? String
                if (password != null) {
                    queryBuildingPanoramaProgress(msg.arg1, password)
                }
            }
        }
    }

    /**
     * Inflated through the host activity in init, with container used only for layout params; the
     * caller adds it to its own hierarchy. Its attach state drives EventBus registration.
     */
    val rootView: View

    /**
     * Requires the plugin's fragment to be attached, because the activity is dereferenced with !!
     * before any view exists.
     */
    init {
        val activity: FragmentActivity? = hostActivity
        rootView = activity!!.layoutInflater.inflate(
            R.layout.iot_play_module_panorama_prelist_view_layout,
            container, false
        )
        initViews(rootView)
        // Registration is guarded because the attach listener below may register again, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Detaching unregisters, so a removed panel stops receiving CollectionChangedEvent;
        // attaching again re-registers.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!EventBus.getDefault().isRegistered(this@PanoramaSinglePlayView)) {
                    EventBus.getDefault().register(this@PanoramaSinglePlayView)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@PanoramaSinglePlayView)) {
                    EventBus.getDefault().unregister(this@PanoramaSinglePlayView)
                }
            }
        })
    }

    /**
     * Null once the fragment is detached, which is why callbacks check it before showing toasts or
     * dialogs.
     */
    private val hostActivity: FragmentActivity?
        get() = basePlugin.getFragment().activity

    /**
     * Looks up the channel cache by a uuid built from the live source's did, cid and pid. It is
     * null when no source is set or the cache has no entry. It is recomputed on every read, so it
     * follows source changes.
     */
    private val currentChannel: LCMediaChannel?
        get() {
            val source = livePlugin?.source ?: return null
            val uuid: String = UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid)
            return ChannelCache.getChannel(uuid)
        }

    /**
     * Builds the pager's page list for a layout mode. Mode 1 has only PTZ. Mode 2 has PTZ plus
     * panorama if supported, otherwise PTZ plus collection. Mode 3 has all three. For example,
     * mode 2 with hasPanorama false and hasCollection true gives [PTZ, collection]. Any other mode
     * leaves the list empty.
     */
    private fun setBottomTabs(mode: Int, hasPanorama: Boolean, hasCollection: Boolean) {
        resourceLayouts.clear()
        when (mode) {
            1 -> resourceLayouts.add(R.layout.iot_play_module_ptz_icon_layout)
            2 -> {
                resourceLayouts.add(R.layout.iot_play_module_ptz_icon_layout)
                if (hasPanorama) {
                    resourceLayouts.add(R.layout.iot_play_module_panorama_layout)
                } else if (hasCollection) {
                    resourceLayouts.add(R.layout.iot_play_module_fav_point_layout)
                }
            }
            3 -> {
                resourceLayouts.add(R.layout.iot_play_module_ptz_icon_layout)
                resourceLayouts.add(R.layout.iot_play_module_panorama_layout)
                resourceLayouts.add(R.layout.iot_play_module_fav_point_layout)
            }
        }
    }

    /**
     * Binds the pager and the three bottom tabs. This must run before any switchLayoutPage call,
     * since viewPager and the tab layouts are lateinit.
     */
    private fun initViews(root: View) {
        LogUtils.d("PanoramaView", "initView: ")
        viewPager = root.findViewById(R.id.pager)
        // With three pages at most, a limit of 3 keeps every page alive. Fields found in
        // instantiateItem, such as panoramaView, therefore keep pointing at live pages while the
        // user swipes.
        viewPager.setOffscreenPageLimit(3)
        adapter = SampleAdapter()
        viewPager.setAdapter(adapter)
        val closeView: ImageView = root.findViewById(R.id.iv_pano_view_close)
        ptzControllerLayout = root.findViewById(R.id.ll_ptz_controller)
        panoViewLayout = root.findViewById(R.id.ll_pano_view)
        collectionViewLayout = root.findViewById(R.id.ll_collection_view)

        // Each tab jumps to its page using the current support flags. A tap is ignored when
        // isFastClick() is true or while a drag is in progress.
        ptzControllerLayout.setOnClickListener {
            if (ViewUtils2.isFastClick()) {
                return@setOnClickListener
            }
            if (pageDragging) {
                return@setOnClickListener
            }
            switchLayoutPage(R.layout.iot_play_module_ptz_icon_layout, panoramaSupported, collectionPointSupported)
        }

        // Looked up again through rootView; it is the same ll_pano_view as panoViewLayout.
        rootView.findViewById<RelativeLayout>(R.id.ll_pano_view).setOnClickListener {
            if (ViewUtils2.isFastClick()) {
                return@setOnClickListener
            }
            if (pageDragging) {
                return@setOnClickListener
            }
            switchLayoutPage(R.layout.iot_play_module_panorama_layout, panoramaSupported, collectionPointSupported)
        }

        collectionViewLayout.setOnClickListener {
            if (ViewUtils2.isFastClick()) {
                return@setOnClickListener
            }
            if (pageDragging) {
                return@setOnClickListener
            }
            switchLayoutPage(R.layout.iot_play_module_fav_point_layout, panoramaSupported, collectionPointSupported)
        }

        // Closing hides the panel first and then lets the owner react.
        closeView.setOnClickListener {
            hidePanorama()
            listener?.onCloseRequested()
        }

        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Restores flags from a Bundle, keeping the current value for any missing key, then rebuilds
     * the pager. Order matters: computeLayoutMode must come before setBottomTabs. The tab list
     * must be filled before notifyDataSetChanged and switchLayoutPage look pages up in it.
     */
    fun restoreState(bundle: Bundle) {
        if (bundle.containsKey("SELECTED_WINID")) {
            selectedWinId = bundle.getInt("SELECTED_WINID")
        }
        if (bundle.containsKey("PANORAMA_SUPPORT")) {
            panoramaSupported = bundle.getBoolean("PANORAMA_SUPPORT")
        }
        if (bundle.containsKey("COLLECTION_POINT_SUPPORT")) {
            collectionPointSupported = bundle.getBoolean("COLLECTION_POINT_SUPPORT")
            // collectionButton is null until the PTZ page exists; instantiateItem applies the same
            // visibility rule when it creates the button.
            collectionButton?.visibility =
                if (collectionPointSupported) View.VISIBLE else View.GONE
        }
        if (bundle.containsKey("TIMED_CRUISE_SUPPORT")) {
            timedCruiseSupported = bundle.getBoolean("TIMED_CRUISE_SUPPORT")
        }
        if (bundle.containsKey("PANORAMA_VIEW_STATE")) {
            panoramaViewState = bundle.getInt("PANORAMA_VIEW_STATE")
            LogUtils.d("panoramaView", "initPanoramaView----22:$panoramaViewState")
        }
        computeLayoutMode(panoramaSupported, collectionPointSupported)
        setBottomTabs(panoramaMode, panoramaSupported, collectionPointSupported)
        updateFavVisibility()
        adapter?.notifyDataSetChanged()
        // PANORAMA_VIEW_STATE is used as the target layout id. If it is not one of the current
        // tabs, indexOf inside switchLayoutPage yields -1.
        switchLayoutPage(panoramaViewState, panoramaSupported, collectionPointSupported)
        // Runs the refresh for the page now shown and reports the selected layout to the listener.
        refreshCurrentPage()
    }

    fun setListeners(onPageSelectedListener: PlayPageListener) {
        listener = onPageSelectedListener
    }

    /**
     * Compares against the play state string, so any other state counts as not playing, and so
     * does a null plugin. The result gates the rudder, the zoom controls, the collection button
     * and adding collection points.
     */
    private fun isLivePlaying(): Boolean {
        return "PLAYING" == livePlugin?.getPlayState()
    }

    /**
     * Downloads and decrypts a stored panorama for winId and hands the bitmap to panoramaView. The
     * key is the given password if any, else the password manager's stored key for the device,
     * else the device id. Results go to dataStore for winId even when the panorama page shows
     * another window. UI changes apply only when panoramaView.winID matches.
     */
    private fun loadPanoramaImage(winId: Int, panoramaUrl: String?, password: String?) {
        LogUtils.d("PanoramaView", "loadPanorama: winID == $winId panoramaUrl == $panoramaUrl")
        // No URL means nothing was built yet. A password dialog opened in loadMode 0 is closed,
        // and the view prompts the user to build first.
        if (TextUtils.isEmpty(panoramaUrl)) {
            if (loadMode == 0) {
                dismissEncryptDialog(winId)
            }
            panoramaView?.showBuildPanoramaFirst()
            return
        }
        val did = currentChannel?.did
        // An empty password means nothing was typed. For example, with password null and no stored
        // key, the device id becomes the decryption key.
        var decryptKey: String?
        if (TextUtils.isEmpty(password)) {
            val channel = currentChannel
            decryptKey = EllaLiaManager.getPwdManager().queryPwd(
                did,
                channel?.mediaConfig?.streamEncryModel,
                channel?.mediaConfig?.devicePassword
            )
            if (TextUtils.isEmpty(decryptKey)) {
                decryptKey = did
            }
        } else {
            decryptKey = password
        }
        LogUtils.d("PanoramaView", "loadPanorama: decrypt key ready")
        // The target size comes from the panorama view, or 0 by 0 when there is no view.
        val imageWidth = panoramaView?.panoramaImageWidth ?: 0
        val imageHeight = panoramaView?.panoramaImageHeight ?: 0
        val loadingListener: ImageLoadingListener = object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
                val pv = panoramaView
                // The loading indicator is shown only while the view reports no panorama loaded,
                // so an image already on screen stays visible during a reload.
                if (pv != null && winId == pv.winID && pv.isPanoramaNotLoaded()) {
                    pv.showLoadingState()
                }
            }

            // Clears the loaded flag. For the shown window, it closes a loadMode 0 dialog and
            // shows the download failure, except when the window's state is KeyError.
            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {
                dataStore?.setPanoramaHasLoaded(winId, false)
                val pv = panoramaView
                if (pv != null && winId == pv.winID) {
                    if (dataStore?.getBuildPanoramaState(winId) != BuildPanoramaState.KeyError) {
                        if (loadMode == 0) {
                            dismissEncryptDialog(winId)
                        }
                        processLoadPanoramaFailed(winId, false)
                        LogUtils.d("PanoramaView", "onLoadingFailed: ")
                    }
                }
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
                dataStore?.setPanoramaHasLoaded(winId, false)
            }

            // The URL is saved and marked loaded even when display is skipped. While a build is
            // running the old image is not swapped in. A successful display sets the state to
            // Success.
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                dataStore?.setPanoramaUrl(winId, panoramaUrl!!)
                dataStore?.setPanoramaHasLoaded(winId, true)
                if (loadMode == 0) {
                    dismissEncryptDialog(winId)
                }
                val pv = panoramaView
                if (pv != null && winId == pv.winID) {
                    if (dataStore?.getBuildPanoramaState(winId) != BuildPanoramaState.Building) {
                        pv.onLoadingPanoramaComplete(loadedImage)
                        dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Success)
                    }
                }
            }
        }
        // The decoder reports either the key that worked or an error code. Its callbacks post UI
        // work with runOnUiThread and return early once the activity is gone.
        val decoder =
            DeviceImageDecoder(
                EncryptedImageDecoder.identity(decryptKey),
                did,
                object : EncryptedImageDecoder.DecodeCallback {
                    // The working key goes to checkDevicePassword before any UI work, even when
                    // the activity is gone.
                    override fun onSuccess(successKey: String) {
                        LogUtils.d("PanoramaView", "onSuccess")
                        model.checkDevicePassword(currentChannel, successKey, true)
                        if (hostActivity == null) {
                            return
                        }
                        hostActivity?.runOnUiThread {
                            if (loadMode == 0) {
                                dismissEncryptDialog(winId)
                            }
                            panoramaView!!.onBuildingPanoramaCompleted()
                            // onBuildSuccess fires only when a password was typed, so the owner
                            // learns manually entered keys; stored or fallback keys are not
                            // reported.
                            if (!TextUtils.isEmpty(password)) {
                                listener?.onBuildSuccess(winId, successKey)
                            }
                        }
                    }

                    // On a key failure the loaded flag is cleared. The dialog for this window
                    // shows a password error only if the user typed the password, and the state
                    // records which key failed.
                    override fun onError(code: Int) {
                        dataStore?.setPanoramaHasLoaded(winId, false)
                        LogUtils.d("PanoramaView", "onError$code")
                        if (hostActivity == null) {
                            return
                        }
                        val manualPassword = !TextUtils.isEmpty(password)
                        hostActivity?.runOnUiThread {
                            val dialog = encryptDialog
                            if (dialog != null && dialog.isVisible
                                && winId == dialog.playType && manualPassword
                            ) {
                                dialog.showErrorMessage(R.string.device_manager_password_error)
                            }
                            val pv = panoramaView
                            if (pv != null && pv.winID == winId) {
                                processLoadPanoramaFailed(winId, true)
                                // Decoder code 2 marks KeyError and code 6 marks deviceKeyError.
                                // onPlayCompleted later reads these to reopen the password dialog
                                // with the matching title. Any other code leaves the state
                                // unchanged.
                                if (code == 2) {
                                    dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.KeyError)
                                } else if (code == 6) {
                                    dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.deviceKeyError)
                                }
                            }
                        }
                    }
                })
        // NonViewAware means the loader binds no ImageView; the bitmap reaches the screen only
        // through onLoadingComplete.
        DecoderImageLoader.displayImage(
            panoramaUrl,
            NonViewAware(panoramaUrl, ImageSize(imageWidth, imageHeight), ViewScaleType.CROP),
            displayImageOptions,
            loadingListener,
            decoder
        )
    }

    /**
     * Marks the build as started in the view when it has no panorama yet, then asks the device for
     * the picture URL.
     */
    private fun requestPanoramaUrl(winId: Int, manualRefresh: Boolean) {
        panoramaView?.let { pv ->
            if (winId == pv.winID && pv.isPanoramaNotLoaded()) {
                pv.onBuildingPanoramaStarted()
            }
        }
        val channel = currentChannel
        if (channel != null) {
            getPanoramaPictureFromModel(channel, winId, manualRefresh)
        }
    }

    /**
     * Fetches the panorama URL; a non-empty URL is stored in dataStore and preferences and then
     * loaded. manualRefresh changes only the empty and failure cases. A manual refresh clears the
     * state. An automatic one records Failed, with a hint of whether an old panorama is cached.
     */
    private fun getPanoramaPictureFromModel(
        channel: LCMediaChannel,
        winId: Int,
        manualRefresh: Boolean
    ) {
        model.getPanoPictureUrl(channel, object : TaskErrorInterceptor<IOTPanoPictureUrlResponse?>() {
            override fun onSuccess(result: ApiResult<IOTPanoPictureUrlResponse?>?) {
                super.onSuccess(result)
                // A null result or a missing Url counts as empty.
                val url = result?.data?.Url ?: ""
                if (!TextUtils.isEmpty(url)) {
                    dataStore?.setPanoramaUrl(winId, url)
                    savePanoramaUrlPref(winId, url)
                    loadPanoramaImage(winId, url, null)
                } else if (manualRefresh) {
                    clearPanoramaState(winId, false)
                } else {
                    processBuildPanoramaFailed(winId, hasPanoramaCache(winId))
                }
            }

            // For a manual refresh, code 16004 clears the state without the error view and without
            // a toast. Every other failure shows the server's error message as a toast.
            override fun onFailure(result: ApiResult<*>?): Boolean {
                if (manualRefresh) {
                    clearPanoramaState(winId, result?.code != 16004)
                } else {
                    processBuildPanoramaFailed(winId, hasPanoramaCache(winId))
                }
                if (!manualRefresh || result?.code != 16004) {
                    val activity = hostActivity
                    if (activity != null) {
                        val errMsg = ErrorMessages.getErrorMessage(result?.code ?: 0, hostActivity)
                        Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show()
                    }
                }
                return true
            }
        })
    }

    /**
     * Records Failed for winId. hasPanorama tells the view whether a cached panorama can still be
     * offered. onSpeedChanged reads Failed to show this view again instead of reloading.
     */
    private fun processBuildPanoramaFailed(winId: Int, hasPanorama: Boolean) {
        LogUtils.d("PanoramaView", "processBuildPanoramaFailed: winID = $winId ;hasPanorama = $hasPanorama")
        dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Failed)
        panoramaView?.let { pv ->
            if (pv.winID == winId) {
                pv.showPanoramaFailed(hasPanorama)
            }
        }
    }

    /**
     * Resets the build state to null. onSpeedChanged and onPlayCompleted then treat the window as
     * never built unless a URL is cached.
     */
    private fun clearPanoramaState(winId: Int, showError: Boolean) {
        dataStore?.setBuildPanoramaState(winId, null)
        panoramaView?.let { pv ->
            if (pv.winID == winId) {
                pv.showPanoramaFailed(showError)
            }
        }
    }

    /**
     * Only updates the view; keyError tells it whether the failure came from decryption rather
     * than download.
     */
    private fun processLoadPanoramaFailed(winId: Int, keyError: Boolean) {
        LogUtils.d("PanoramaView", "processLoadPanoramaFailed: winID = $winId ;keyError = $keyError")
        panoramaView?.let { pv ->
            if (pv.winID == winId) {
                pv.onLoadingPanoramaFailed(keyError)
            }
        }
    }

    /**
     * Marks the build Stopped. When the panorama page shows winId, it updates the view and removes
     * the pending progress poll, so no further query runs. The orientation listener, disabled when
     * the build dialog appeared, is enabled again in every case.
     */
    private fun processBuildStopped(winId: Int) {
        dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Stopped)
        panoramaView?.let { pv ->
            if (winId == pv.winID) {
                pv.onBuildingPanoramaStopped(hasPanoramaCache(winId))
                if (messageHandler.hasMessages(3)) {
                    messageHandler.removeMessages(3)
                }
            }
        }
        basePlugin.getFlipScreenHelper()?.enableOrientationListener()
    }

    /**
     * Runs one poll of the scan progress. Each reply from 0 to 99 schedules the next poll through
     * sendProgressQuery. Polling continues until a reply of 100 or -1, a failure, or
     * processBuildStopped removing the message.
     */
    private fun queryBuildingPanoramaProgress(winId: Int, password: String) {
        LogUtils.d("PanoramaView", "queryBuildingPanoramaProgress: winID = $winId")
        // Without a live source or cached channel, this poll ends and nothing is rescheduled.
        if (livePlugin?.source == null) {
            return
        }
        val channel = currentChannel ?: return
        model.getPanoScanProgress(channel, object : TaskErrorInterceptor<IOTPanoScanProgressResponse?>() {
            // A failed poll ends the build as Stopped and reruns onSpeedChanged to redraw the
            // window from dataStore.
            override fun onFailure(result: ApiResult<*>?): Boolean {
                dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Stopped)
                adapter?.onSpeedChanged(winId)
                val activity = hostActivity
                if (activity != null) {
                    Toast.makeText(activity, R.string.play_module_media_play_image_build_failed, Toast.LENGTH_LONG).show()
                }
                return super.onFailure(result)
            }

            override fun onSuccess(result: ApiResult<IOTPanoScanProgressResponse?>?) {
                super.onSuccess(result)
                val percent: Int = result?.data?.Percent ?: 0
                // Percent values from 0 to 99 mean the scan is still running, so another poll is
                // queued. 100 means the scan is done and -1 means it stopped. Any other value
                // neither re-polls nor changes state, so the polling ends silently.
                if (percent in 0..99) {
                    dataStore?.setPanoramaProgress(winId, percent)
                    if (panoramaView?.winID == winId) {
                        panoramaView?.setProgress(percent)
                    }
                    sendProgressQuery(winId, password)
                } else if (percent == 100) {
                    // On completion, the password is confirmed and reported to the listener, then
                    // the URL is fetched. The state is set to Success before requestPanoramaUrl.
                    // Otherwise onLoadingComplete would see Building and skip displaying the new
                    // image.
                    model.checkDevicePassword(currentChannel, password, true)
                    listener?.onBuildSuccess(winId, password)
                    dataStore?.setPanoramaProgress(winId, percent)
                    dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Success)
                    requestPanoramaUrl(winId, false)
                    if (panoramaView?.winID == winId) {
                        panoramaView?.onBuildingPanoramaCompleted()
                        panoramaView?.showLoadingState()
                    }
                } else if (percent == -1) {
                    // -1 means the device stopped the scan; it is handled like a failed poll.
                    dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Stopped)
                    adapter?.onSpeedChanged(winId)
                    val activity = hostActivity
                    if (activity != null) {
                        Toast.makeText(activity, R.string.play_module_media_play_image_build_failed, Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Runs the refresh for the page the pager currently shows, then syncs the tab backgrounds and
     * tells the listener. Any page other than the panorama page closes a visible password dialog.
     */
    private fun refreshCurrentPage() {
        // Guards against a current item beyond the tab list, for example right after the list
        // shrinks.
        if (resourceLayouts.size > viewPager.currentItem) {
            val layout = resourceLayouts[viewPager.currentItem]
            if (layout == R.layout.iot_play_module_panorama_layout) {
                panoramaView?.setPanoramaVisible(false, selectedWinId)
            } else {
                dismissEncryptDialogIfVisible()
                if (layout == R.layout.iot_play_module_fav_point_layout) {
                    updateFavPointInfos()
                    updateTimedCruiseVisibility(currentChannel)
                } else if (layout == R.layout.iot_play_module_ptz_icon_layout) {
                    // The rudder's enabled state follows live playback each time the PTZ page
                    // becomes current. Four-direction mode is applied when the channel's functions
                    // support four-direction PTZ.
                    adapter?.rudder?.setRudderEnabled(isLivePlaying())
                    if (MediaPlayFuncSupportUtils.supportsFourPTZ(currentChannel?.functionsConfig)) {
                        adapter?.rudder?.setDirectionMode("MODE_FOUR")
                    }
                }
            }
            updateTabSelection(layout)
            listener?.onPageSelected(layout)
        }
    }

    /**
     * Persists the URL under the key channel uuid + PANORAMA_URL + user id; for example, uuid abc
     * and user 7 give abcPANORAMA_URL7. restorePanoramaUrl builds the same key.
     */
    private fun savePanoramaUrlPref(winId: Int, panoramaUrl: String) {
        if (hostActivity == null) {
            return
        }
        val key = getChannelKeyPrefix(winId) + "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId()
        PlayUtils.savePanoramaUrl(hostActivity!!.applicationContext, key, panoramaUrl)
    }

    /**
     * Queues message 3 two seconds ahead, with winId in arg1 and the password in obj;
     * handleMessage turns it back into queryBuildingPanoramaProgress.
     */
    private fun sendProgressQuery(winId: Int, password: String?) {
        val message = Message.obtain()
        message.what = 3
        message.arg1 = winId
        message.obj = password
        messageHandler.sendMessageDelayed(message, 2000L)
    }

    /**
     * Both features on gives 3, neither gives 1, and exactly one gives 2.
     */
    private fun computeLayoutMode(panoramaEnabled: Boolean, collectionEnabled: Boolean) {
        panoramaMode = if (panoramaEnabled && collectionEnabled) {
            3
        } else if (!panoramaEnabled && !collectionEnabled) {
            1
        } else {
            2
        }
    }

    /**
     * Updates tab visibility, then moves the pager to the page whose layout is targetLayout.
     * notifyDataSetChanged runs before the move, so the pager knows the current page count.
     */
    private fun switchLayoutPage(targetLayout: Int, panoEnabled: Boolean, favEnabled: Boolean) {
        updateLayoutVisibility(panoramaMode, panoEnabled, favEnabled)
        // indexOf gives -1 when targetLayout is not among the current tabs.
        val targetIndex = resourceLayouts.indexOf(targetLayout)
        adapter?.notifyDataSetChanged()
        viewPager.currentItem = targetIndex
    }

    /**
     * The tab matching layout gets the selected background, selected text colour and is not
     * clickable. The other tabs get the unselected look and stay clickable.
     */
    private fun updateTabSelection(layout: Int) {
        val favLayout = R.layout.iot_play_module_fav_point_layout
        if (layout == favLayout && !panoramaSupported && collectionPointSupported) {
            val unselected = R.drawable.play_module_pano_view_bottom_divider_unselected
            ptzControllerLayout.setBackgroundResource(unselected)
            ptzControllerLayout?.isClickable = true
            setTabTextColor(ptzControllerLayout, true)
            panoViewLayout.setBackgroundResource(unselected)
            panoViewLayout?.isClickable = true
            setTabTextColor(panoViewLayout, true)
            collectionViewLayout.setBackgroundResource(R.drawable.play_module_pano_view_bottom_divider_selected)
            collectionViewLayout?.isClickable = false
            setTabTextColor(collectionViewLayout, false)
        } else {
            val ptzLayout = R.layout.iot_play_module_ptz_icon_layout
            ptzControllerLayout.setBackgroundResource(
                if (layout == ptzLayout) R.drawable.play_module_pano_view_bottom_divider_selected
                else R.drawable.play_module_pano_view_bottom_divider_unselected
            )
            ptzControllerLayout?.isClickable = layout != ptzLayout
            setTabTextColor(ptzControllerLayout, layout != ptzLayout)
            val panoLayout = R.layout.iot_play_module_panorama_layout
            panoViewLayout.setBackgroundResource(
                if (layout == panoLayout) R.drawable.play_module_pano_view_bottom_divider_selected
                else R.drawable.play_module_pano_view_bottom_divider_unselected
            )
            panoViewLayout?.isClickable = layout != panoLayout
            setTabTextColor(panoViewLayout, layout != panoLayout)
            collectionViewLayout.setBackgroundResource(
                if (layout == favLayout) R.drawable.play_module_pano_view_bottom_divider_selected
                else R.drawable.play_module_pano_view_bottom_divider_unselected
            )
            collectionViewLayout?.isClickable = layout != favLayout
            setTabTextColor(collectionViewLayout, layout != favLayout)
        }
    }

    /**
     * A position of -1 clears the selection without scrolling. The whole list is rebound so the
     * highlight redraws.
     */
    private fun scrollToFavPoint(adapter: FavPointRvAdapter?, position: Int) {
        if (position != -1) {
            favRecyclerView?.scrollToPosition(position)
        }
        adapter?.setSelectedPosition(position)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only the tab's first child is recoloured, and only if it is a TextView: c51 when unselected,
     * c10 when selected.
     */
    private fun setTabTextColor(group: ViewGroup, unselected: Boolean) {
        val childAt = group.getChildAt(0)
        if (childAt is TextView) {
            childAt.setTextColor(childAt.resources.getColor(if (unselected) R.color.c51 else R.color.c10))
        }
    }

    /**
     * Shows the tabs for panoMode and locks paging when there is only one page. In mode 2 the
     * array order swaps which of the panorama and collection tabs shows. With panorama enabled and
     * collection disabled the panorama tab is visible; in any other mode 2 case the collection tab
     * is.
     */
    private fun updateLayoutVisibility(panoMode: Int, panoEnabled: Boolean, favEnabled: Boolean) {
        updateTimedCruiseVisibility(currentChannel)
        when (panoMode) {
            1 -> {
                viewPager.setLocked(true)
                panoramaView?.visibility = View.GONE
                ViewUtils2.setVisibilities(
                    arrayOf(ptzControllerLayout, panoViewLayout, collectionViewLayout),
                    intArrayOf(View.VISIBLE, View.GONE, View.GONE)
                )
            }
            2 -> {
                viewPager.setLocked(false)
                val showPano = panoEnabled && !favEnabled
                panoramaView?.visibility = if (showPano) View.VISIBLE else View.GONE
                ViewUtils2.setVisibilities(
                    arrayOf(
                        ptzControllerLayout,
                        if (showPano) panoViewLayout else collectionViewLayout,
                        if (showPano) collectionViewLayout else panoViewLayout
                    ),
                    intArrayOf(View.VISIBLE, View.VISIBLE, View.GONE)
                )
            }
            3 -> {
                viewPager.setLocked(false)
                panoramaView?.visibility = View.VISIBLE
                ViewUtils2.setVisibilities(
                    arrayOf(ptzControllerLayout, panoViewLayout, collectionViewLayout),
                    intArrayOf(View.VISIBLE, View.VISIBLE, View.VISIBLE)
                )
            }
        }
    }

    /**
     * Timed cruise uses INVISIBLE rather than GONE, so it keeps its space when unsupported. When
     * supported, it is disabled and set to alpha 0.3 if there is no channel or the channel is
     * shared.
     */
    private fun updateTimedCruiseVisibility(channelInfo: LCMediaChannel?) {
        timedCruiseLayout?.let { layout ->
            layout.visibility = if (timedCruiseSupported) View.VISIBLE else View.INVISIBLE
            if (timedCruiseSupported) {
                val enabled = channelInfo != null && channelInfo.rulesConfig?.isShare() != true
                layout.isEnabled = enabled
                layout.alpha = if (enabled) 1.0f else 0.3f
            }
        }
    }

    /**
     * Checks the six-point limit, snapshots the live picture to a temporary file, and opens the
     * naming dialog with that picture as Base64. A failed snapshot still opens the dialog with an
     * empty image. An undecodable file opens it with a null image.
     */
    private fun addCollectionPoint() {
        if (ViewUtils2.isFastClick()) {
            return
        }
        val favPointInfos = dataStore?.getCollectionPointInfos(0)
        if (favPointInfos != null && favPointInfos.size >= 6) {
            val activity = hostActivity
            if (activity != null) {
                Toast.makeText(activity, R.string.play_module_media_play_collection_max, Toast.LENGTH_LONG).show()
            }
            return
        }
        // Every snapshot overwrites the same temporary file.
        val pictureFileName = ProviderRouter.getAppProvider().imageDirPath + "temp_fav_point.jpg"
        if (livePlugin!!.snapPicture(pictureFileName, false)) {
            var img64Image: String? = null
            val bitmap = BitmapUtils.decodeFile(pictureFileName)
            if (bitmap != null) {
                img64Image = BitmapUtils.toBase64(bitmap, 30L)
            } else {
                LogUtils.d("", "mBitmap == null")
            }
            showCollectionNameDialog(favRecyclerView, favAdapter, img64Image)
        } else {
            showCollectionNameDialog(favRecyclerView, favAdapter, "")
        }
    }

    private fun setEnabledWithAlpha(v: View?, enabled: Boolean) {
        if (v == null) {
            return
        }
        v.isEnabled = enabled
        v.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * Builds a SetZoomFocus service call for the current channel. adjustZoom uses zoomType 1 to
     * zoom in and 2 to zoom out, with a 0.1 step. The seek bar uses type 3 with an absolute value
     * from its progress divided by 100.
     */
    private fun sendZoomFocus(zoomType: Int, value: Double) {
        val channel = currentChannel ?: return
        val zoomFocusRequest = IOTSetZoomFocusRequest(zoomType, value)
        val param = IOTServiceParam.Builder(channel.did, channel.pid)
            .channelId(channel.channelNo.toString())
            .inputData(zoomFocusRequest)
            .service("SetZoomFocus")
            .builder()
        // The callback stores the returned zoom and resyncs the seek bar. On failure, the bar is
        // reset to the saved value.
        model.doZoomFocus(param, zoomFocusCallback(channel, param))
    }

    /**
     * 变焦值请求回调：成功时保存变焦值，若仍是当前通道则同步变焦 SeekBar；失败时刷新 SeekBar。
     */
    private fun zoomFocusCallback(channel: LCMediaChannel, param: IOTServiceParam) =
        object : TaskErrorInterceptor<IOTZoomFocusResponse>() {
            override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
                super.onSuccess(result)
                val data = result?.data ?: return
                PlayUtils.saveChannelZoomFocus(channel.did, channel.channelNo, data.ZoomFocus.toFloat())
                val currentDid = currentChannel?.did
                val checkChannel = currentChannel
                // The reply may arrive after the user switched channels. The bar is updated only
                // when the request's device, compared ignoring case, and its channel still match
                // the current channel.
                if (adapter != null && !TextUtils.isEmpty(currentDid) && checkChannel != null
                    && param.deviceId.equals(currentDid, ignoreCase = true)
                    && param.channelId == checkChannel.channelNo.toString()
                ) {
                    // Zoom is a fraction; for example, 0.37 becomes progress 37.
                    adapter?.zoomSeekBar?.progress = (data.ZoomFocus * 100).toInt()
                }
            }

            override fun onFailure(result: ApiResult<*>?): Boolean {
                updateZoomSeekBar()
                return true
            }
        }

    /**
     * Restores the seek bar from the per-channel zoom that earlier replies saved.
     */
    private fun updateZoomSeekBar() {
        val channel = currentChannel
        if (channel != null && adapter != null) {
            val zoomFocus = PlayUtils.getChannelZoomFocus(channel.did, channel.channelNo)
            adapter?.zoomSeekBar?.progress = (zoomFocus * 100).toInt()
        }
    }

    /**
     * Maps each server point to an adapter item tagged with did; null or empty input gives an
     * empty list.
     */
    private fun toFavItems(
        list: List<IOTCollectionPointResponse.IOTCollectionPointInfo>?,
        did: String?
    ): ArrayList<FavAdapterItemBean> {
        val items = ArrayList<FavAdapterItemBean>()
        if (list != null && list.isNotEmpty()) {
            for (info in list) {
                items.add(FavAdapterItemBean(info.Name, info.PicUrl, did))
            }
        }
        return items
    }

    /**
     * Stores an empty list so later reads see an empty cache instead of null. updateFavPointInfos
     * then shows the empty state without fetching again.
     */
    private fun showFavPointsEmpty(winId: Int) {
        LogUtils.d("PanoramaView", "updateFavPointInfos  error favPoints.size == 0")
        dataStore?.setCollectionPointInfos(winId, ArrayList())
        setEnabledWithAlpha(favMoreView, false)
        favNoneText?.visibility = View.VISIBLE
        favRecyclerView?.visibility = View.GONE
    }

    /**
     * Clears the reference after dismissing, so the next prompt builds a fresh dialog. An
     * IllegalStateException is only printed, and the reference is still cleared.
     */
    private fun dismissEncryptDialogIfVisible() {
        if (encryptDialog != null && encryptDialog!!.isVisible) {
            try {
                encryptDialog!!.dismissAllowingStateLoss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
            encryptDialog = null
        }
    }

    /**
     * Shows the non-cancelable naming dialog and, on confirm, validates the name and saves a new
     * point. Inside this method, adapter is the FavPointRvAdapter parameter, not the pager adapter
     * field. This listener does not dismiss the dialog after a validation toast.
     */
    private fun showCollectionNameDialog(
        recyclerView: RecyclerView?,
        adapter: FavPointRvAdapter?,
        img64Image: String?
    ) {
        if (hostActivity == null) {
            return
        }
        val dialog = CollectionPointNameDialog()
        dialog.setCancelable(false)
        dialog.show(hostActivity!!.supportFragmentManager, PanoramaSinglePlayView::class.java.name)
        dialog.setConfirmClickListener { clickedView ->
            val name = clickedView.tag as String
            // The entered name comes from the clicked view's tag; an empty name shows a toast and
            // returns.
            if (TextUtils.isEmpty(name)) {
                val activity = hostActivity
                if (activity != null) {
                    Toast.makeText(
                        activity,
                        R.string.play_module_media_play_collection_name_not_null,
                        Toast.LENGTH_LONG
                    ).show()
                }
                return@setConfirmClickListener
            }
            val plugin = livePlugin ?: return@setConfirmClickListener
            if (plugin.source == null) {
                return@setConfirmClickListener
            }
            // Names must be unique among the cached points; the comparison is exact and
            // case-sensitive.
            val infos = dataStore?.getCollectionPointInfos(0)
            if (infos != null && infos.size > 0) {
                for (item in infos) {
                    if (name == item.name) {
                        val activity = hostActivity
                        if (activity != null) {
                            Toast.makeText(
                                activity,
                                R.string.play_module_media_play_collection_name_exist,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return@setConfirmClickListener
                    }
                }
            }
            // Both the page's progress bar and the plugin loading view are shown. Each reply below
            // hides favLoading and calls basePlugin.onPlayEnd().
            favLoading.visibility = View.VISIBLE
            basePlugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
            val pointName = clickedView.tag as String
            val content = img64Image ?: ""
            val requestBody = IOTCollectionPointRequest(pointName, content)
            val channel = currentChannel
            if (channel != null) {
                model.setCollectionPoints(
                    channel, requestBody,
                    object : TaskErrorInterceptor<IOTSetCollectionPointResponse?>() {
                        override fun onSuccess(result: ApiResult<IOTSetCollectionPointResponse?>?) {
                            super.onSuccess(result)
                            // Replies are dropped while livePlugin is null, and the loading
                            // indicators then stay as they are.
                            if (livePlugin == null) return
                            ViewUtils2.setVisibility(favLoading, View.GONE)
                            basePlugin.onPlayEnd()
                            if (result == null) return
                            val picture = result.data?.PicUrl
                            LogUtils.d("PanoramaView", picture)
                            // The point is appended only if its name is not already cached, so a
                            // repeated reply adds no duplicate. The list is stored back under
                            // window 0.
                            var infos2 = dataStore?.getCollectionPointInfos(0)
                            if (dialog.isVisible) dialog.dismiss()
                            setEnabledWithAlpha(favMoreView, true)
                            if (infos2 == null) infos2 = ArrayList()
                            var exists = false
                            if (infos2.size > 0) {
                                for (item in infos2) {
                                    if (name == item.name) {
                                        exists = true
                                    }
                                }
                            }
                            if (!exists) {
                                infos2.add(FavAdapterItemBean(name, picture, currentChannel?.did))
                            }
                            dataStore?.setCollectionPointInfos(0, infos2)
                            ViewUtils2.setVisibility(favNoneText, View.GONE)
                            favRecyclerView?.visibility = View.VISIBLE
                            // With no list adapter yet, setupFavAdapter creates one. Either way,
                            // the new last item is selected and scrolled to.
                            if (adapter == null) {
                                setupFavAdapter(recyclerView, infos2)
                                scrollToFavPoint(favAdapter, infos2.size - 1)
                            } else {
                                adapter.setItems(infos2)
                                scrollToFavPoint(adapter, infos2.size - 1)
                            }
                            // Posted so the scroll runs after the list has laid out its new items.
                            favAddView?.post {
                                // The fav page sits in a ScrollView three levels above the add button
                                val parent = favAddView!!.parent.parent.parent
                                (parent as? ScrollView)?.fullScroll(View.FOCUS_UP)
                            }
                        }

                        override fun onFailure(result: ApiResult<*>?): Boolean {
                            if (livePlugin == null) return true
                            ViewUtils2.setVisibility(favLoading, View.GONE)
                            basePlugin.onPlayEnd()
                            val activity = hostActivity
                            if (activity != null) {
                                Toast.makeText(
                                    activity,
                                    R.string.add_device_bind_failed,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            return true
                        }
                    })
            }
        }
    }

    /**
     * Closes the password dialog only when it is showing for winId, clearing the typed password
     * first so a later prompt starts empty. Unlike dismissEncryptDialogIfVisible, it keeps the
     * dialog instance for reuse.
     */
    private fun dismissEncryptDialog(winId: Int) {
        if (encryptDialog != null && encryptDialog!!.isVisible
            && encryptDialog!!.playType == winId
        ) {
            encryptDialog!!.clearPassword()
            try {
                encryptDialog!!.dismiss()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the image flip state only when the channel extra has no status or None. A true reply
     * stores Reverse; anything else stores Normal. isPanoOrderReversed reads this status to mirror
     * panorama taps.
     */
    private fun queryOverturnStatusIfNeeded(winId: Int) {
        val channel = currentChannel ?: return
        val extra = ProviderRouter.getDeviceManagerApi().getChannelExtra(channel.did, channel.channelNo.toString())
        if (extra != null) {
            val overturnStatus: String? = extra.overturnStatus
            if (overturnStatus.isNullOrEmpty()
                || DHChannel.OverturnStatus.None.name == extra.overturnStatus
            ) {
                model.getViewFlipState(channel, object : TaskErrorInterceptor<Boolean>() {
                    override fun onSuccess(result: ApiResult<Boolean>?) {
                        super.onSuccess(result)
                        LogUtils.log("110664----", result?.data.toString())
                        ProviderRouter.getDeviceManagerApi().updateChannelOverturnStatus(
                            channel.did,
                            channel.channelNo.toString(),
                            if (java.lang.Boolean.TRUE == result?.data) DHChannel.OverturnStatus.Reverse.name else DHChannel.OverturnStatus.Normal.name
                        )
                    }
                })
            }
        }
    }

    /**
     * The prefix is the current channel's uuid, or empty when there is no channel; winId does not
     * enter the key.
     */
    private fun getChannelKeyPrefix(winId: Int): String {
        return currentChannel?.uuid ?: ""
    }

    /**
     * Fills the collection page from the window 0 cache. A non-empty cache is shown directly. A
     * null cache with a known channel triggers a fetch, with the add and more buttons disabled
     * meanwhile. An empty cache, or no channel, shows the empty text.
     */
    private fun updateFavPointInfos() {
        LogUtils.d("PanoramaView", "updateFavPointInfos")
        LogUtils.d("PanoramaView", "updateFavPointInfos selectWinID == 0")
        val favPointInfos = dataStore?.getCollectionPointInfos(0)
        val channelInfo = currentChannel
        if (favPointInfos != null && favPointInfos.size > 0) {
            LogUtils.d("PanoramaView", "updateFavPointInfos   favPointInfos != null && favPointInfos.size() > 0")
            setEnabledWithAlpha(favMoreView, true)
            favNoneText?.visibility = View.GONE
            favRecyclerView?.visibility = View.VISIBLE
            setupFavAdapter(favRecyclerView, favPointInfos)
        } else {
            LogUtils.d("PanoramaView", "updateFavPointInfos   favPointInfos == null || favPointInfos.size() == 0")
            if (channelInfo != null && favPointInfos == null) {
                LogUtils.d("PanoramaView", "updateFavPointInfos   channelInfo != null && favPointInfos == null")
                setEnabledWithAlpha(favMoreView, false)
                setEnabledWithAlpha(favAddView, false)
                ViewUtils2.setVisibility(favLoading, View.VISIBLE)
                model.getCollectionPoints(channelInfo, object : TaskErrorInterceptor<IOTCollectionPointResponse?>() {
                    override fun onSuccess(result: ApiResult<IOTCollectionPointResponse?>?) {
                        super.onSuccess(result)
                        ViewUtils2.setVisibility(favLoading, View.GONE)
                        // The add button is re-enabled only while live video plays, since adding a
                        // point takes a snapshot of the stream.
                        setEnabledWithAlpha(favAddView, isLivePlaying())
                        if (result == null) {
                            return
                        }
                        val items = toFavItems(result.data?.collection, channelInfo.did)
                        if (items.size > 0) {
                            // Only the first six collection points are kept
                            if (items.size > 6) {
                                val firstItems = ArrayList<FavAdapterItemBean>()
                                // For example, eight points from the server keep only indices 0 to
                                // 5.
                                for (index in 0 until 6) {
                                    firstItems.add(items[index])
                                }
                                items.clear()
                                items.addAll(firstItems)
                            }
                            setEnabledWithAlpha(favMoreView, true)
                            favNoneText?.visibility = View.GONE
                            favRecyclerView?.visibility = View.VISIBLE
                            LogUtils.d("PanoramaView", "updateFavPointInfos  success favPoints.size == " + items.size)
                            dataStore?.setCollectionPointInfos(0, items)
                            setupFavAdapter(favRecyclerView, items)
                        } else {
                            showFavPointsEmpty(0)
                        }
                    }

                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        ViewUtils2.setVisibility(favLoading, View.GONE)
                        setEnabledWithAlpha(favAddView, isLivePlaying())
                        if (result == null) {
                            return true
                        }
                        showFavPointsEmpty(0)
                        return true
                    }
                })
            } else {
                LogUtils.d("PanoramaView", "updateFavPointInfos   channelInfo == null || favPointInfos != null")
                setEnabledWithAlpha(favMoreView, false)
                setEnabledWithAlpha(favAddView, isLivePlaying())
                favNoneText?.visibility = View.VISIBLE
                favRecyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point for the PTZ page's collection button, making sure the cache exists before adding
     * a point. Any non-null cache, even an empty one, goes straight to addCollectionPoint. A null
     * cache is fetched first, stored when non-empty, and then addCollectionPoint runs.
     */
    private fun loadFavPointInfos() {
        LogUtils.d("PanoramaView", "getFavPointInfos")
        LogUtils.d("PanoramaView", "getFavPointInfos selectWinID == 0")
        val favPointInfos = dataStore?.getCollectionPointInfos(0)
        val channelInfo = currentChannel
        if (favPointInfos != null && favPointInfos.size >= 0) {
            addCollectionPoint()
        } else {
            LogUtils.d("PanoramaView", "getFavPointInfos   favPointInfos == null || favPointInfos.size() == 0")
            // With the cache null and no channel, nothing happens.
            if (channelInfo != null && favPointInfos == null) {
                LogUtils.d("PanoramaView", "getFavPointInfos   channelInfo != null && favPointInfos == null")
                basePlugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
                model.getCollectionPoints(channelInfo, object : TaskErrorInterceptor<IOTCollectionPointResponse?>() {
                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        if (livePlugin == null) {
                            return true
                        }
                        basePlugin.onPlayEnd()
                        val activity = hostActivity
                        if (activity != null) {
                            Toast.makeText(activity, R.string.device_common_operate_fail_try_again, Toast.LENGTH_LONG).show()
                        }
                        return true
                    }

                    override fun onSuccess(result: ApiResult<IOTCollectionPointResponse?>?) {
                        super.onSuccess(result)
                        if (livePlugin == null) {
                            return
                        }
                        if (result == null) {
                            return
                        }
                        basePlugin.onPlayEnd()
                        val items = toFavItems(result.data?.collection, channelInfo.did)
                        if (items.size > 0) {
                            // Only the first six collection points are kept
                            if (items.size > 6) {
                                val firstItems = ArrayList<FavAdapterItemBean>()
                                for (index in 0 until 6) {
                                    firstItems.add(items[index])
                                }
                                items.clear()
                                items.addAll(firstItems)
                            }
                            LogUtils.d("PanoramaView", "updateFavPointInfos  success favPoints.size == " + items.size)
                            dataStore?.setCollectionPointInfos(0, items)
                        }
                        // Also runs for an empty reply. Nothing is stored then, so the limit check
                        // in addCollectionPoint sees no list.
                        addCollectionPoint()
                    }
                })
            }
        }
    }

    /**
     * Shows the zoom bar only for channels that support zoom focus. It first shows the saved
     * value, then asks the device for the live one.
     */
    private fun updateFavVisibility() {
        if (currentChannel?.channelRefs?.supportsZoomFocus() == true) {
            zoomSeekBarLayout?.visibility = View.VISIBLE
            updateZoomSeekBar()
            loadZoomFocus()
        } else {
            zoomSeekBarLayout?.visibility = View.GONE
        }
    }

    /**
     * Synchronized on this instance. The request itself is asynchronous, so only the building and
     * sending of it is serialised.
     */
    @Synchronized
    private fun loadZoomFocus() {
        val channel = currentChannel ?: return
        val param = IOTServiceParam.Builder(channel.did, channel.pid)
            .channelId(channel.channelNo.toString())
            .service("GetZoomFocus")
            .builder()
        model.doZoomFocusRequest(param, zoomFocusCallback(channel, param))
    }

    /**
     * A window counts as having a panorama when dataStore holds a non-empty URL for it.
     * restorePanoramaUrl can overwrite that URL with an empty string.
     */
    private fun hasPanoramaCache(winId: Int): Boolean {
        return !TextUtils.isEmpty(dataStore?.getPanoramaUrl(winId))
    }

    /**
     * Creates the list adapter once and then binds and refreshes the items. Its item click turns
     * the camera to the named point and selects that item on success. Returns early while the
     * pager adapter is null.
     */
    private fun setupFavAdapter(recyclerView: RecyclerView?, items: ArrayList<FavAdapterItemBean>) {
        if (adapter == null) {
            return
        }
        setEnabledWithAlpha(favMoreView, true)
        if (favAdapter == null) {
            favAdapter = FavPointRvAdapter()
            favAdapter!!.setOnItemClickListener { _, name, position ->
                val channel = currentChannel
                if (channel != null) {
                    basePlugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
                    model.turnCollection(channel, name, object : TaskErrorInterceptor<Void?>() {
                        override fun onFailure(result: ApiResult<*>?): Boolean {
                            basePlugin.onPlayEnd()
                            val activity = hostActivity
                            if (activity != null) {
                                Toast.makeText(activity, R.string.device_common_operate_fail_try_again, Toast.LENGTH_LONG).show()
                            }
                            return true
                        }

                        override fun onSuccess(result: ApiResult<Void?>?) {
                            super.onSuccess(result)
                            basePlugin.onPlayEnd()
                            scrollToFavPoint(favAdapter, position)
                        }
                    })
                }
            }
        }
        recyclerView?.adapter = favAdapter
        favAdapter?.setItems(items)
    }

    /**
     * Copies the saved URL for this channel and user into dataStore. It writes an empty string
     * when nothing is saved, so the preference replaces any URL held in memory.
     */
    private fun restorePanoramaUrl(winId: Int) {
        if (hostActivity == null) {
            return
        }
        val key = getChannelKeyPrefix(winId) + "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId()
        val panoramaUrl = DataStore.getInstance(hostActivity!!.applicationContext).getStringWithDefault(key, "")
        dataStore?.setPanoramaUrl(winId, panoramaUrl)
    }

    /**
     * Moves the seek bar by 10 at once and sends a relative step of 0.1, type 1 to zoom in and 2
     * to zoom out. The reply later sets the bar to the device's value.
     */
    fun adjustZoom(zoomIn: Boolean) {
        if (adapter != null && adapter?.zoomSeekBar != null) {
            adapter!!.zoomSeekBar!!.progress =
                adapter!!.zoomSeekBar!!.progress + (if (zoomIn) 10 else -10)
        }
        sendZoomFocus(if (zoomIn) 1 else 2, 0.1)
    }

    /**
     * Forwards the PTZ event to the listener, then sends a Move or Stop for the converted
     * direction. On success, the time from call to reply is reported, using the channel current
     * when the reply arrives.
     */
    fun controlPtz(direction: Direction?, duration: PtzReqParams.Duration, stop: Boolean) {
        listener?.onPtzControl(direction, duration, stop)
        // The operation is Stop or Move from the stop flag.
        val ptzReqParams = PtzReqParams(
            if (stop) PtzReqParams.Operation.Stop else PtzReqParams.Operation.Move,
            PlayUtils.convertDirection(direction)
        )
        ptzReqParams.setDuration(duration)
        LogUtils.d("controlPTZ", "stop:$stop  em:$ptzReqParams")
        val channel = currentChannel
        if (channel != null) {
            // Captured before sending, so the reported time covers the full round trip.
            val clickTime = System.currentTimeMillis()
            model.sendPtzMove(
                channel,
                ptzReqParams,
                object : TaskErrorInterceptor<Void?>() {
                    override fun onSuccess(result: ApiResult<Void?>?) {
                        super.onSuccess(result)
                        LogUtils.d("PanoramaView", "controlPtzAsync onSuccess")
                        val channelInfo = currentChannel ?: return
                        PlayEventLogger.reportPtzControl(
                            "success",
                            channelInfo,
                            "scReal",
                            "ptzControl",
                            "videoLog",
                            ProviderRouter.getUserProvider().accountId,
                            (System.currentTimeMillis() - clickTime).toString()
                        )
                    }

                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        LogUtils.d("PanoramaView", "controlPtzAsync onFailure")
                        return super.onFailure(result)
                    }
                })
        }
    }

    /**
     * viewState must be a page layout id. Shows the panel, moves to that page and refreshes it;
     * restoreState must already have built the tab list.
     */
    fun showPanorama(viewState: Int) {
        lastShowTime = System.currentTimeMillis()
        panoramaViewState = viewState
        rootView.visibility = View.VISIBLE
        LogUtils.d("panoramaView", "show----22:$panoramaViewState")
        switchLayoutPage(panoramaViewState, panoramaSupported, collectionPointSupported)
        refreshCurrentPage()
    }

    fun hidePanorama() {
        rootView.visibility = View.GONE
    }

    /**
     * Stops a running scan, returning early unless the activity exists and window 0 is Building.
     * For window 0, the stop reaches the UI at once and again when the device confirms. For other
     * windows, only the stored state becomes Stopped.
     */
    fun cancelBuild(winId: Int) {
        if (hostActivity == null) return
        if (dataStore?.getBuildPanoramaState(0) != BuildPanoramaState.Building) return

        if (winId == 0) {
            val channelInfo = currentChannel
            if (channelInfo != null) {
                model.stopPanoScan(
                    channelInfo,
                    object : TaskErrorInterceptor<Void?>() {
                        override fun onSuccess(result: ApiResult<Void?>?) {
                            super.onSuccess(result)
                            processBuildStopped(winId)
                        }
                    })
            }
            // Applied immediately, so the UI leaves the building state even if the stop request
            // fails.
            processBuildStopped(winId)
        } else {
            val channelInfo = currentChannel
            if (channelInfo != null) {
                model.stopPanoScan(channelInfo, object : TaskErrorInterceptor<Void?>() {})
            }
            dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Stopped)
        }
    }

    /**
     * Replaces the cached list with the event's list on the main thread and toggles the empty
     * text, list and more button to match. An empty list then counts as a valid cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCollection(event: CollectionChangedEvent) {
        val list = event.favItems
        dataStore?.setCollectionPointInfos(0, list)
        favNoneText?.visibility = if (list.size == 0) View.VISIBLE else View.GONE
        favRecyclerView?.visibility = if (list.size != 0) View.VISIBLE else View.GONE
        favMoreView?.let {
            setEnabledWithAlpha(it, list.size != 0)
        }
        favAdapter?.setItems(list)
    }

    /**
     * ViewPager states are 0 idle, 1 dragging and 2 settling. The page refresh runs when settling
     * begins, so tabs and page state update as the pager snaps into place.
     */
    override fun onPageScrollStateChanged(state: Int) {
        LogUtils.d("pageChanged", "onPageScrollStateChanged: state = $state mViewPager.getCurrentItem()${viewPager.currentItem}")
        if (state == 2) {
            pageDragging = false
            refreshCurrentPage()
        }
        if (state == 0) {
            pageDragging = false
        } else if (state == 1) {
            pageDragging = true
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        LogUtils.d("pageChanged", "onPageScrolled: position = $position positionOffset = $positionOffset")
    }

    /**
     * Clearing the flag here lets tab clicks work again as soon as a page is chosen.
     */
    override fun onPageSelected(position: Int) {
        pageDragging = false
        LogUtils.d("pageChanged", "onPageSelected: position = $position")
    }

    /**
     * Callbacks to the owner; onBuildSuccess passes the key that built the panorama or that was
     * typed to decrypt it.
     */
    interface PlayPageListener {
        fun onCloseRequested()
        fun onPtzControl(direction: Direction?, duration: PtzReqParams.Duration, stop: Boolean)
        fun onPageSelected(layout: Int)
        fun onBuildSuccess(winId: Int, link: String)
    }

    /**
     * Builds the pages from resourceLayouts and also serves as the panorama view's
     * PlaybackListener and the password dialog's callback. Several PlaybackListener methods drive
     * the panorama: onBufferingStarted asks to build or rebuild, onSpeedChanged redraws a window,
     * onPlayCompleted loads a panorama or asks for a key, and onPtzChanged aims the camera.
     */
    inner class SampleAdapter : PagerAdapter(), PlaybackListener, VideoEncryptInputDialog.DialogCallback {

        private var layoutInflater: LayoutInflater? = null
        private var ptzContainer: ViewGroup? = null
        private var panoramaContainer: ViewGroup? = null
        private var favContainer: ViewGroup? = null
        /**
         * Found in the PTZ page; refreshCurrentPage re-enables it from outside this class, hence
         * the public getter.
         */
        var rudder: Rudder? = null
            private set
        var zoomSeekBar: VerticalSeekBar? = null
            private set
        private var zoomAddButton: ImageButton? = null
        private var zoomReduceButton: ImageButton? = null
        /**
         * The last direction sent as a long move, or null after a stop. onDirectionChanged uses it
         * to send a Stop for the same direction when the rudder reports no direction.
         */
        var direction: Direction? = null

        /**
         * Shared by the more and timed-cruise buttons. More opens collection settings with the
         * cached list. Timed cruise does nothing for shared channels; otherwise it routes to the
         * cruise screen with request code 0x101 (257).
         */
        private val favClickListener = View.OnClickListener { view ->
            if (view.id == R.id.tv_fav_more) {
                if (ViewUtils2.isFastClick()) {
                    return@OnClickListener
                }
                if (livePlugin == null) return@OnClickListener
                val source = livePlugin?.source
                if (source != null) {
                    val favPointInfos = dataStore?.getCollectionPointInfos(0)
                    openCollectionSettings(source.did!!, source.cid, source.pid, favPointInfos)
                }
            } else if (view.id == R.id.tv_fav_setting) {
                if (ViewUtils2.isFastClick()) {
                    return@OnClickListener
                }
                if (livePlugin == null) return@OnClickListener
                val channelInfo = currentChannel
                if (channelInfo == null || channelInfo.rulesConfig?.isShare() == true) return@OnClickListener
                val bundle = Bundle()
                bundle.putString("device_id", channelInfo.did)
                bundle.putString("channel_id", channelInfo.channelNo.toString())
                bundle.putInt("request_code", 0x101)
                ARouter.getInstance().build("/DHDeviceModule/activity/SmartCruiseActivity")
                    .with(bundle)
                    .navigation(hostActivity, bundle.getInt("request_code"))
            }
        }

        /**
         * Decides whether building needs a typed password. The password dialog opens in loadMode 1
         * when playback is stopped, TCM is off, and there is either no custom encryption or a
         * stored key equal to the device id. Otherwise the build starts at once with the stored
         * key. Nothing happens without a source or media config.
         */
        private fun promptEncryptAndLoad(winId: Int) {
            val channelInfo = currentChannel
            val source = livePlugin?.source
            if (source != null && channelInfo != null && channelInfo.mediaConfig != null) {
                val cfg = channelInfo.mediaConfig!!
                val isSupportCustom = cfg.isSupportCustom()
                val streamKey = EllaLiaManager.getPwdManager().queryPwd(
                    channelInfo.did,
                    cfg.streamEncryModel,
                    cfg.devicePassword
                )
                val isSupportTCM = cfg.isSupportTCM()
                if ("PLAYING" != livePlugin?.getPlayState()
                    && (!isSupportCustom || source.did == streamKey) && !isSupportTCM
                ) {
                    // The dialog is created once and reused; later prompts only update playType.
                    if (encryptDialog == null) {
                        val titleRes = if (isSupportTCM) R.string.play_module_dev_rtsp_auth_password_title
                        else R.string.mobile_common_custom_video_encryption
                        val hintRes = if (isSupportTCM) R.string.play_module_dev_rtsp_auth_password_content
                        else R.string.mobile_common_input_video_password_tip
                        encryptDialog = VideoEncryptInputDialog(this, titleRes, hintRes, winId)
                    }
                    // Showing is skipped while the dialog is already added, visible or being
                    // removed, which prevents a double show.
                    if (!encryptDialog!!.isAdded && !encryptDialog!!.isVisible && !encryptDialog!!.isRemoving) {
                        encryptDialog!!.playType = winId
                        val activity = hostActivity
                        if (activity != null) {
                            encryptDialog!!.show(activity.supportFragmentManager, encryptDialog!!.javaClass.name)
                        }
                    }
                    loadMode = 1
                } else {
                    startBuildingPanorama(winId, streamKey)
                    panoramaView?.let { pv ->
                        if (winId == pv.winID) {
                            pv.onLoadingPanoramaStart()
                        }
                    }
                }
            }
        }

        /**
         * Used when the device rejects the key with code 3020. Dismisses any open dialog, then
         * shows it again in loadMode 1 for winId. An existing dialog keeps its original title.
         */
        private fun showEncryptDialog(winId: Int) {
            encryptDialog?.dismiss()
            if (encryptDialog == null) {
                encryptDialog = VideoEncryptInputDialog(
                    this,
                    R.string.mobile_common_custom_video_encryption,
                    R.string.mobile_common_input_video_password_tip, winId
                )
            }
            if (!encryptDialog!!.isAdded && !encryptDialog!!.isVisible && !encryptDialog!!.isRemoving) {
                encryptDialog!!.playType = winId
                encryptDialog!!.show(hostActivity!!.supportFragmentManager, encryptDialog!!.javaClass.name)
            }
            loadMode = 1
        }

        /**
         * Marks winId as Building, then starts the scan with the password encrypted using the
         * server secret key and the device id. Success starts the two-second progress polling with
         * the plain password. Any failure ends as Stopped and redraws the window.
         */
        private fun startBuildingPanorama(winId: Int, password: String?) {
            LogUtils.d("PanoramaView", "startBuildingPanorama")
            val channel = currentChannel
            if (channel != null) {
                dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Building)
                model.startPanoScan(
                    channel,
                    StringUtils.encrypt(ServerConfigManager.getInstance().getSecretKey(), password, channel.did),
                    object : TaskErrorInterceptor<IOTStartPanoScanResponse>() {
                        override fun onSuccess(result: ApiResult<IOTStartPanoScanResponse>?) {
                            super.onSuccess(result)
                            sendProgressQuery(winId, password)
                        }

                        override fun onFailure(result: ApiResult<*>?): Boolean {
                            // Code 3020 asks for a new key: TCM devices get a toast, all others
                            // get the password dialog.
                            if (result != null && result.code == 3020) {
                                if (currentChannel?.mediaConfig?.isSupportTCM() == true) {
                                    hostActivity?.let {
                                        Toast.makeText(it, R.string.play_module_media_play_generate_key_error, Toast.LENGTH_LONG).show()
                                    }
                                } else {
                                    showEncryptDialog(winId)
                                }
                            } else {
                                hostActivity?.let {
                                    Toast.makeText(it, R.string.play_module_media_play_image_build_failed, Toast.LENGTH_LONG).show()
                                }
                            }
                            // Every failure ends with the state Stopped and the window shown
                            // again, so the UI never stays in a building state.
                            dataStore?.setBuildPanoramaState(winId, BuildPanoramaState.Stopped)
                            onSpeedChanged(winId)
                            return super.onFailure(result)
                        }
                    }
                )
            }
        }

        /**
         * A manual refresh of the URL. An empty reply or code 16004 clears the state quietly
         * instead of marking it Failed.
         */
        private fun refreshPanoramaWindow(winId: Int) {
            requestPanoramaRefresh(winId, true)
        }

        /**
         * Inflates res when no view is given, without attaching it to a parent; instantiateItem
         * adds it to the pager.
         */
        private fun inflateView(view: View?, res: Int): View {
            var contentView = view
            if (contentView == null) {
                contentView = layoutInflater!!.inflate(res, null)
            }
            return contentView!!
        }

        /**
         * Does nothing for an empty list. Otherwise starts the settings screen for a result with
         * request code 0x100 (256), passing the list and the device identifiers.
         */
        private fun openCollectionSettings(
            deviceSnCode: String,
            channelIndex: Int,
            productId: String?,
            favPointInfos: ArrayList<FavAdapterItemBean>?
        ) {
            if (favPointInfos == null || favPointInfos.size == 0) return
            val activity = hostActivity ?: return
            val intent = Intent()
            intent.setClass(activity, CollectionPointSettingActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("fav_point_list", favPointInfos)
            bundle.putString("DEVICE_SNCODE", deviceSnCode)
            bundle.putInt("CHANNEL_INDEX", channelIndex)
            bundle.putString("productId", productId)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 0x100)
        }

        /**
         * True only when the channel declares PanoOrder and its stored flip status is Reverse,
         * ignoring case. onPtzChanged then mirrors the x position.
         */
        private fun isPanoOrderReversed(): Boolean {
            val channel = currentChannel ?: return false
            val extra = ProviderRouter.getDeviceManagerApi()
                .getChannelExtra(channel.did, channel.channelNo.toString())
            return channel.channelRefs.hasProperty("PanoOrder")
                    && extra != null
                    && DHChannel.OverturnStatus.Reverse.name.equals(extra.overturnStatus, true)
        }

        /**
         * Same flow as requestPanoramaUrl followed by getPanoramaPictureFromModel, run from inside
         * the adapter.
         */
        private fun requestPanoramaRefresh(winId: Int, manualRefresh: Boolean) {
            panoramaView?.let { pv ->
                if (winId == pv.winID && pv.isPanoramaNotLoaded()) {
                    pv.onBuildingPanoramaStarted()
                }
            }
            val channel = currentChannel
            if (channel != null) {
                model.getPanoPictureUrl(channel, object : TaskErrorInterceptor<IOTPanoPictureUrlResponse?>() {
                    override fun onSuccess(result: ApiResult<IOTPanoPictureUrlResponse?>?) {
                        super.onSuccess(result)
                        val url = result?.data?.Url ?: ""
                        if (!TextUtils.isEmpty(url)) {
                            dataStore?.setPanoramaUrl(winId, url)
                            savePanoramaUrlPref(winId, url)
                            loadPanoramaImage(winId, url, null)
                        } else if (manualRefresh) {
                            clearPanoramaState(winId, false)
                        } else {
                            processBuildPanoramaFailed(winId, hasPanoramaCache(winId))
                        }
                    }

                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        if (manualRefresh) {
                            clearPanoramaState(winId, result?.code != 16004)
                        } else {
                            processBuildPanoramaFailed(winId, hasPanoramaCache(winId))
                        }
                        if (!manualRefresh || result?.code != 16004) {
                            val activity = hostActivity
                            if (activity != null) {
                                val errMsg = ErrorMessages.getErrorMessage(result?.code ?: 0, hostActivity)
                                Toast.makeText(activity, errMsg, Toast.LENGTH_LONG).show()
                            }
                        }
                        return true
                    }
                })
            }
        }

        /**
         * Decides what to do for window 0 when the panorama view asks. A cached URL with a key
         * error reopens the password dialog in loadMode 0, titled for a device key when the state
         * is deviceKeyError. A cached URL not marked Failed is reloaded. Anything else goes to
         * promptEncryptAndLoad to build.
         */
        override fun onPlayCompleted() {
            if (hostActivity == null || panoramaView == null) {
                return
            }
            if (hasPanoramaCache(0) && panoramaView!!.winID == 0) {
                if (dataStore?.getBuildPanoramaState(0) == BuildPanoramaState.KeyError
                    || dataStore?.getBuildPanoramaState(0) == BuildPanoramaState.deviceKeyError
                ) {
                    if (encryptDialog == null) {
                        val deviceKeyError = dataStore?.getBuildPanoramaState(0) != BuildPanoramaState.KeyError
                                && dataStore?.getBuildPanoramaState(0) == BuildPanoramaState.deviceKeyError
                        val titleRes = if (deviceKeyError) R.string.play_module_dev_rtsp_auth_password_title
                        else R.string.mobile_common_custom_video_encryption
                        val hintRes = if (deviceKeyError) R.string.play_module_dev_rtsp_auth_password_content
                        else R.string.mobile_common_input_video_password_tip
                        encryptDialog = VideoEncryptInputDialog(this, titleRes, hintRes, 0)
                    }
                    if (!encryptDialog!!.isAdded && !encryptDialog!!.isVisible && !encryptDialog!!.isRemoving) {
                        encryptDialog!!.playType = 0
                        encryptDialog!!.show(hostActivity!!.supportFragmentManager, encryptDialog!!.javaClass.name)
                    }
                    // loadMode 0 makes onPasswordConfirm decrypt the stored panorama instead of
                    // starting a build.
                    loadMode = 0
                    return
                }
            }
            if (hasPanoramaCache(0) && panoramaView!!.winID == 0
                && dataStore?.getBuildPanoramaState(0) != BuildPanoramaState.Failed
            ) {
                loadPanoramaImage(0, dataStore?.getPanoramaUrl(0), null)
                return
            }
            promptEncryptAndLoad(0)
        }

        /**
         * Routes the typed password by loadMode. Mode 1 closes the dialog and starts a build. Mode
         * 0 keeps the dialog open with progress while the stored image is decrypted;
         * loadPanoramaImage then closes it on success or shows an error for a wrong key.
         */
        override fun onPasswordConfirm(winId: Int, password: String?, remember: Boolean) {
            if (loadMode == 1) {
                encryptDialog?.dismiss()
                startBuildingPanorama(winId, password)
                panoramaView?.let { pv ->
                    if (winId == pv.winID) {
                        pv.onLoadingPanoramaStart()
                    }
                }
            } else if (loadMode == 0) {
                encryptDialog?.showProgress()
                loadPanoramaImage(winId, dataStore?.getPanoramaUrl(winId), password)
            }
        }

        override fun cancel() {
            if (encryptDialog == null) {
                return
            }
            encryptDialog?.dismiss()
        }

        /**
         * Converts a tap on the displayed panorama into full panorama coordinates and asks the
         * device to turn there. For example, display width 500, panorama width 2000 and horizontal
         * 100 give x 400. When the order is reversed, x is (500 - 100) * 2000 / 500 = 1600. y
         * scales the same way, without mirroring.
         */
        override fun onPtzChanged(direction: Float, horizontal: Float, vertical: Float) {
            if (livePlugin?.source == null) return
            val pv = panoramaView ?: return
            val displayWidth = pv.displayImageWidth
            val displayHeight = pv.displayImageHeight
            val realY = (vertical * pv.panoramaImageHeight / displayHeight).toInt()
            val realX = if (isPanoOrderReversed()) {
                ((displayWidth.toFloat() - horizontal) * pv.panoramaImageWidth / displayWidth.toFloat()).toInt()
            } else {
                (horizontal * pv.panoramaImageWidth / displayWidth.toFloat()).toInt()
            }
            // The reply is ignored in both outcomes.
            model.panoLocationToPtz(currentChannel, realX, realY, object : TaskErrorInterceptor<Void?>() {})
        }

        /**
         * Removes the page view; the outer fields keep pointing at its children until the page is
         * instantiated again.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Treated as a request for a manual refresh of window 0's picture URL.
         */
        override fun onPlayError() {
            if (panoramaView == null) return
            refreshPanoramaWindow(0)
        }

        override fun getCount(): Int {
            return resourceLayouts.size
        }

        /**
         * Creates the page at position from resourceLayouts, wires its controls, and stores the
         * views it finds in the outer fields. The inflater comes from the application context and
         * is created on first use.
         */
        @TargetApi(16)
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            LogUtils.d("PanoramaView", "test ---- instantiateItem: position = $position")
            if (layoutInflater == null) {
                layoutInflater = container.context.applicationContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            }
            val layout = resourceLayouts[position]
            var contentView: View? = null
            if (layout == R.layout.iot_play_module_ptz_icon_layout) {
                contentView = inflateView(ptzContainer, layout)
                rudder = contentView.findViewById(R.id.rudder)
                zoomSeekBar = contentView.findViewById(R.id.zoom_seek_bar)
                zoomSeekBarLayout = contentView.findViewById(R.id.zoom_seek_bar_ll)
                zoomAddButton = contentView.findViewById(R.id.zoom_add)
                zoomReduceButton = contentView.findViewById(R.id.zoom_reduce)
                val collectionBtn: ImageView = contentView.findViewById(R.id.collection_btn)
                collectionButton = collectionBtn
                setEnabledWithAlpha(collectionButton, isLivePlaying())
                collectionBtn.visibility =
                    if (!collectionPointSupported) View.GONE else View.VISIBLE
                // Without storage permission, the tap only requests it. The grant callback is
                // empty, so the user must tap again to add a point.
                collectionBtn.setOnClickListener {
                    if (basePlugin.getPermissionHelper()
                            .isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")
                    ) {
                        loadFavPointInfos()
                    } else {
                        basePlugin.requestPermission(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            object : BaseListener() {
                                override fun onPermissionGranted() {}
                            }
                        )
                    }
                }
                rudder?.setRudderEnabled(isLivePlaying())
                rudder?.setRudderListener(object : Rudder.RudderListener {
                    // Dragging the rudder must not swipe pages or rotate the screen, so both are
                    // frozen until it is released.
                    override fun onRudderPressed() {
                        basePlugin.getFlipScreenHelper()?.disableOrientationListener()
                        viewPager.setLocked(true)
                    }

                    override fun onRudderReleased() {
                        basePlugin.getFlipScreenHelper()?.enableOrientationListener()
                        viewPager.setLocked(false)
                    }

                    // A press sends a short move; holding and releasing are handled by
                    // onDirectionChanged.
                    override fun onDirectionStart(direction: Direction) {
                        controlPtz(direction, PtzReqParams.Duration.Short, false)
                    }

                    override fun onDirectionChanged(direction: Direction?) {
                        LogUtils.log("PanoramaView", "direction == $direction")
                        // No direction after one was held sends Stop for the held direction, and a
                        // new direction sends a long move. Repeats of the same direction send
                        // nothing.
                        if (direction == null && this@SampleAdapter.direction != null) {
                            controlPtz(this@SampleAdapter.direction, PtzReqParams.Duration.Short, true)
                            this@SampleAdapter.direction = null
                        } else if (direction != this@SampleAdapter.direction) {
                            this@SampleAdapter.direction = direction
                            controlPtz(direction, PtzReqParams.Duration.Long, false)
                        }
                    }
                })
                if (MediaPlayFuncSupportUtils.supportsFourPTZ(currentChannel?.functionsConfig)) {
                    adapter?.rudder?.setDirectionMode("MODE_FOUR")
                }
                // Zoom controls are enabled only during live playback; both buttons call
                // adjustZoom.
                updateFavVisibility()

                val playing = isLivePlaying()
                adapter?.zoomReduceButton?.isEnabled = playing
                adapter?.zoomReduceButton?.alpha = if (playing) 1.0f else 0.3f
                adapter?.zoomAddButton?.isEnabled = playing
                adapter?.zoomAddButton?.alpha = if (!playing) 0.3f else 1.0f
                zoomAddButton?.setOnClickListener {
                    adjustZoom(true)
                }
                zoomReduceButton?.setOnClickListener {
                    adjustZoom(false)
                }
                zoomSeekBar?.isEnabled = playing
                zoomSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                    // Sent only on release, one request per gesture; progress 45 sends 0.45.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        sendZoomFocus(3, (seekBar?.progress ?: 0) / 100.0)
                    }
                })
            } else if (layout == R.layout.iot_play_module_panorama_layout) {
                // The panorama view reports taps and build requests back to this adapter.
                contentView = inflateView(panoramaContainer, layout)
                panoramaView = contentView.findViewById(R.id.panorama_view)
                panoramaView!!.setPanoramaListener(this)
                val screenWidth = contentView.resources.displayMetrics.widthPixels
                panoramaView!!.setScreenWidth(screenWidth)
            } else if (layout == R.layout.iot_play_module_fav_point_layout) {
                contentView = inflateView(favContainer, layout)
                val favAdd: ImageView = contentView.findViewById(R.id.tv_fav_add)
                val favMore: ImageView = contentView.findViewById(R.id.tv_fav_more)
                val favSetting: TextView = contentView.findViewById(R.id.tv_fav_setting)
                val timedCruiseRl: RelativeLayout = contentView.findViewById(R.id.rl_timed_cruise_setting)
                favLoading = contentView.findViewById(R.id.pb_fav_loading)
                favNoneText = contentView.findViewById(R.id.tv_fav_none)
                favRecyclerView = contentView.findViewById(R.id.rv_fav_point_list)
                timedCruiseLayout = timedCruiseRl
                favMoreView = favMore
                favAddView = favAdd
                val channel = currentChannel
                updateTimedCruiseVisibility(currentChannel)
                // The timed-cruise click is wired only if the feature is supported and the channel
                // is not shared when the page is created. Later channel changes do not rewire it.
                if (timedCruiseSupported && channel != null && channel.rulesConfig?.isShare() != true) {
                    favSetting.setOnClickListener(adapter?.favClickListener)
                }

                val layoutManager = LinearLayoutManager(hostActivity)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                favRecyclerView?.layoutManager = layoutManager

                val layoutParams = favRecyclerView?.layoutParams
                val screenWidth = contentView.resources.displayMetrics.widthPixels
                // Height of a 16:9 thumbnail two fifths of the screen wide, computed in integer
                // steps. A width of 1080 gives 1080*2/5 = 432, then *9 = 3888, then /16 = 243 px.
                layoutParams?.height = screenWidth * 2 / 5 * 9 / 16
                favRecyclerView?.layoutParams = layoutParams

                // Same checks as addCollectionPoint, in the order permission, fast-click guard,
                // live plugin, then the six-point limit. Unlike the PTZ button, it skips the cache
                // fetch done by loadFavPointInfos.
                favAdd.setOnClickListener {
                    val granted = basePlugin.getPermissionHelper()
                        ?.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")
                    if (granted != true) {
                        basePlugin.requestPermission(
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            object : BaseListener() {
                                override fun onPermissionGranted() {}
                            }
                        )
                        return@setOnClickListener
                    }
                    if (ViewUtils2.isFastClick()) {
                        return@setOnClickListener
                    }
                    if (livePlugin == null) {
                        return@setOnClickListener
                    }
                    val favPointInfos = dataStore?.getCollectionPointInfos(0)
                    if (favPointInfos != null && favPointInfos.size >= 6) {
                        val activity = hostActivity
                        if (activity != null) {
                            Toast.makeText(
                                activity, R.string.play_module_media_play_collection_max,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        return@setOnClickListener
                    }
                    val pictureFileName = ProviderRouter.getAppProvider().imageDirPath + "temp_fav_point.jpg"
                    if (livePlugin?.snapPicture(pictureFileName, false) == true) {
                        var img64Image: String? = null
                        val bitmap = BitmapUtils.decodeFile(pictureFileName)
                        if (bitmap != null) {
                            img64Image = BitmapUtils.toBase64(bitmap, 30L)
                        } else {
                            LogUtils.d("", "mBitmap == null")
                        }
                        showCollectionNameDialog(favRecyclerView, favAdapter, img64Image)
                    } else {
                        showCollectionNameDialog(favRecyclerView, favAdapter, "")
                    }
                }

                favMore.setOnClickListener(adapter?.favClickListener)
            }
            // Each page is added to the container and returned as its own key, matching
            // isViewFromObject.
            container.addView(contentView)
            return contentView!!
        }

        /**
         * Redraws window winId on the panorama page from dataStore, after refreshing its flip
         * status and saved URL. It shows progress while Building and the failed view when Failed.
         * Otherwise it decrypts a cached URL, or fetches the URL with a manual refresh.
         */
        override fun onSpeedChanged(winId: Int) {
            if (panoramaView == null) return
            queryOverturnStatusIfNeeded(winId)
            LogUtils.d("PanoramaView", "onPanoramaLayoutShown:winID ==  $winId")
            restorePanoramaUrl(winId)
            val panoUrl = dataStore?.getPanoramaUrl(winId)
            panoramaView!!.winID = winId
            if (dataStore?.getBuildPanoramaState(winId) == BuildPanoramaState.Building) {
                panoramaView!!.onUpdateBuildingPanoramaProgress(
                    dataStore?.getPanoramaProgress(winId) ?: 0
                )
            } else if (dataStore?.getBuildPanoramaState(winId) == BuildPanoramaState.Failed) {
                panoramaView!!.showPanoramaFailed(hasPanoramaCache(winId))
            } else if (hasPanoramaCache(winId)) {
                loadPanoramaImage(winId, panoUrl, null)
            } else {
                refreshPanoramaWindow(winId)
            }
        }

        /**
         * Handles a build request for window 0 with orientation changes frozen. A running build
         * asks whether to continue or cancel. An existing panorama asks whether to reset, stopping
         * any scan before rebuilding. Otherwise the build prompt starts directly. Continue and
         * Cancel re-enable orientation, cancelBuild through processBuildStopped.
         */
        override fun onBufferingStarted() {
            if (hostActivity == null) {
                return
            }
            basePlugin.getFlipScreenHelper()?.disableOrientationListener()
            if (dataStore?.getBuildPanoramaState(0) == BuildPanoramaState.Building) {
                val builder = LCAlertDialog.Builder(hostActivity)
                basePlugin.getFlipScreenHelper()?.disableOrientationListener()
                builder.setTitle(R.string.play_module_media_play_cancel_build_image_title)
                    .setLeftButton(R.string.play_module_media_play_continue_build) { _, _, _ ->
                        basePlugin.getFlipScreenHelper()?.enableOrientationListener()
                    }
                    .setRightButton(R.string.play_module_media_play_cancel_build) { _, _, _ ->
                        cancelBuild(0)
                    }
                builder.build().show(hostActivity!!.supportFragmentManager, "mForegroundDialog")
            } else if (hasPanoramaCache(0)) {
                val builder = LCAlertDialog.Builder(hostActivity)
                basePlugin.getFlipScreenHelper()?.disableOrientationListener()
                builder.setTitle(R.string.play_module_media_play_reset_panorama_alert_dialog_title)
                    .setMessage(R.string.play_module_media_play_reset_panorama_tips)
                    .setLeftButton(R.string.common_cancel) { _, _, _ ->
                        basePlugin.getFlipScreenHelper()?.enableOrientationListener()
                    }
                    .setRightButton(R.string.play_panorama_reset) { _, _, _ ->
                        val channel = currentChannel
                        if (channel != null) {
                            basePlugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
                            // The rebuild prompt starts only after the device acknowledges the
                            // stop.
                            model.stopPanoScan(channel, object : TaskErrorInterceptor<Void?>() {
                                override fun onSuccess(result: ApiResult<Void?>?) {
                                    super.onSuccess(result)
                                    basePlugin.onPlayEnd()
                                    promptEncryptAndLoad(0)
                                    basePlugin.getFlipScreenHelper()?.enableOrientationListener()
                                }
                            })
                        }
                    }
                builder.build().show(hostActivity!!.supportFragmentManager, "mForegroundDialog")
            } else {
                promptEncryptAndLoad(0)
            }
        }

        override fun onPlayStarted() {}

        override fun onPlayStopped() {}

        /**
         * Pages are their own keys, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun onRecordStarted() {}

        override fun onRecordStopped() {}
    }

    companion object
}
