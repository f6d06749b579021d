/*
 * Drives a slide-out panel over the live video that pages between up to three layouts: pan-tilt
 * and zoom controls, a panorama image of the scene, and a strip of saved collection points. What
 * it knows per video window lives in realTimeCache, keyed by window id. That covers the panorama
 * URL, build state, build progress and collection points, so switching windows reuses earlier
 * results. Remote work goes through mModel and mPanoManager, and most callbacks compare the window
 * id they started with against the current or displayed window before touching views. Callers
 * construct it, call initPanoramaView with a bundle, show a layout id, and call destroy to
 * unregister from EventBus.
 */
package com.mm.android.iot_play_module.triple.plugin

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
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
import com.iot.message_play.iot_entity.IOTSetZoomFocusRequest
import com.iot.message_play.ui.Rudder
import com.lc.base.callback.TaskErrorInterceptor
import com.lc.base.util.ToastUtil
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.lib.http.bean.IOTServiceParam
import com.lc.media.components.live.LCMulLivePlugin
import com.lc.media.components.live.source.LCLiveSource
import com.lc.media.components.source.RemoteSource
import com.lc.stl.http.ApiResult
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.entity.IOTCollectionPointRequest
import com.mm.android.iot_play_module.entity.response.IOTCollectionPointResponse
import com.mm.android.iot_play_module.entity.response.IOTSetCollectionPointResponse
import com.mm.android.iot_play_module.entity.response.IOTZoomFocusResponse
import com.mm.android.iot_play_module.liveplaybackmix.CollectionPointSettingActivity
import com.mm.android.iot_play_module.liveplaybackmix.adapter.FavPointRvAdapter
import com.mm.android.iot_play_module.liveplaybackmix.dialog.CollectionPointNameDialog
import com.mm.android.iot_play_module.liveplaybackmix.entity.FavAdapterItemBean
import com.mm.android.iot_play_module.liveplaybackmix.eventbus.CollectionChangedEvent
import com.mm.android.iot_play_module.model.IotServiceController
import com.mm.android.iot_play_module.triple.LCMediaPlayActivity
import com.mm.android.playmodule.ui.HackyViewPager
import com.mm.android.iot_play_module.ui.PlaybackListener
import com.mm.android.iot_play_module.utils.WindowStateStore
import com.mm.android.lc.http.request.GetPanoScanUrlRequest
import com.mm.android.lc.http.request.PanoLocationToPtzRequest
import com.mm.android.lc.http.request.StartPanoScanRequest
import com.mm.android.lc.http.request.StopPanoScanRequest
import com.mm.android.lc.manager.PanoManager
import android.app.Dialog
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.entity.PtzReqParams
import com.mm.android.mobilecommon.entity.device.DHChannel
import com.mm.android.mobilecommon.entity.device.DHChannelExtra
import com.mm.android.mobilecommon.utils.BitmapUtils
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.VerticalSeekBar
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
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.assist.ViewScaleType
import com.nostra13.universalimageloader.core.imageaware.NonViewAware
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import app.base.DecoderImageLoader
import app.ellalia.EllaLiaManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Extends RightOutBasePopup with the panel layout and is its own pager listener. The constructor
 * arguments are kept as fields, so every page and callback reads the same player and the same
 * window cache.
 */
@SuppressLint("HandlerLeak")
class PanoramaView(basePlugin: BasePlayPlugin<*, *>, group: ViewGroup,
                   videoView: LCMulLivePlugin,
                   realTimeCache: WindowStateStore) : RightOutBasePopup(basePlugin, R.layout.triple_play_panorama_view_fragment), ViewPager.OnPageChangeListener {

    /**
     * Pager whose pages come from mResourceLayout through SampleAdapter. It is locked in initView,
     * and switchPage changes its page in code.
     */
    private lateinit var mViewPager: HackyViewPager
    /**
     * The panorama widget inside the panorama page. It is a different class with the same simple
     * name, so it is written fully qualified. It is null until that page is instantiated, and its
     * winID decides which window's results it accepts.
     */
    internal var mPanoramaView: com.mm.android.iot_play_module.triple.ui.PanoramaView? = null
    /**
     * The three bottom tabs. updateTabVisibility sets their visibility from the layout mode, and
     * updateTabState sets their look from the selected page.
     */
    private lateinit var mPTZControllerRl: RelativeLayout
    private lateinit var mPanoViewRl: RelativeLayout
    private lateinit var mCollectionViewRl: RelativeLayout
    /**
     * Views of the collection-point page. They stay null until SampleAdapter inflates that page,
     * so every use goes through a safe call.
     */
    private var mCruiseLayout: RelativeLayout? = null
    private var mFavRecycler: RecyclerView? = null
    private var mFavAddView: ImageView? = null
    private var mFavMoreView: ImageView? = null
    private var mFavEmptyText: TextView? = null
    private var mLoadingBar: ProgressBar? = null
    /**
     * Belongs to the control page and is assigned when that page is inflated; initPanoramaView and
     * refreshControlState use it only if it already exists.
     */
    private var collectionButton: ImageView? = null
    private var zoomLayout: LinearLayout? = null

    internal val plugin: BasePlayPlugin<*, *> = basePlugin
    /** 直播控件 **/
    private val videoPlugin: LCMulLivePlugin = videoView

    /** 实时度缓存 **/
    internal val realTimeCache: WindowStateStore = realTimeCache

    /**
     * Created on first use; destroy calls cancelAll on it, which creates it there if nothing used
     * it before.
     */
    internal val mModel by lazy { IotServiceController("PanoramaView") }
    /**
     * Sends panorama scan start, stop, URL lookup and location-to-PTZ requests. Several of these
     * calls pass empty callbacks, so their replies are not acted on.
     */
    private val mPanoManager by lazy { PanoManager() }

    /**
     * Created once by setupFavList and reused afterwards; its item click turns the camera to the
     * tapped point.
     */
    private var mFavAdapter: FavPointRvAdapter? = null
    /**
     * Built in initView. Besides feeding the pager, it is passed to the panorama widget as its
     * listener, serves as the password dialog's callback, and holds the rudder and zoom views.
     */
    internal var mSampleAdapter: SampleAdapter? = null

    internal var mListener: PanoramaListener? = null

    /**
     * Filled from the bundle in initPanoramaView. Until then the panel acts as if only PTZ were
     * supported and no window (-1) were selected.
     */
    private var mSupportPanoramaMode: Boolean = false
    private var mSupportCollectPoint: Boolean = false
    private var mCruiseSupport: Boolean = false
    private var mSelectWinID: Int = -1

    /**
     * Holds a layout id, not a pager index: the page to open, set from the bundle or by show, and
     * read by titleRes.
     */
    private var mPanoramaViewState: Int = 0
    /** 最后一次打开全景视图的时间 **/
    private var mLastShowTime: Long = 0

    /**
     * Set by initLayoutMode: 1 when neither panorama nor collection points are supported, 2 when
     * exactly one is, 3 when both are.
     */
    private var mLayoutMode: Int = 0
    /**
     * Ordered layout ids of the pager pages. Its size is the adapter count, and a pager position
     * indexes into it; for example, mode 3 gives PTZ at 0, panorama at 1 and collection points at
     * 2.
     */
    private val mResourceLayout: ArrayList<Int> = ArrayList()

    /** 1：输入密钥后构建全景，0：输入密钥后加载全景 **/
    private var mPanoMode = 1

    /**
     * True while the user drags the pager; tab taps are ignored during that time.
     */
    private var mPageScrolling = false

    /**
     * Keeps loaded panorama images in the memory and disk caches and leaves them unscaled.
     */
    private val mDisplayImageOptions: DisplayImageOptions = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.NONE)
            .build()

    /** 视频加密密码输入框 **/
    private var mEncryptDialog: VideoEncryptInputDialog? = null
    /** 页面加载对话框 **/
    private var mProgressDialog: Dialog? = null

    val rootView: View = contentView

    /**
     * initView must run first because it wires the pager and tabs. Registering with EventBus here
     * is why destroy must be called to unregister.
     */
    init {
        initView(rootView)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * Null once the hosting fragment is detached; most methods check it before showing dialogs or
     * toasts.
     */
    internal fun getOwnerActivity(): FragmentActivity? {
        return plugin.getFragment().activity
    }

    /**
     * Binds the pager and the three tabs. Each tab ignores rapid repeat taps and taps made during
     * a drag, then calls switchPage with its own layout id. Close dismisses the panel and then
     * tells the listener.
     */
    private fun initView(view: View) {
        LogUtils.d("PanoramaView", "initView: ")
        mViewPager = view.findViewById(R.id.pager)
        // Three offscreen pages keep every page alive, since there are at most three. The views
        // that instantiateItem stores in fields therefore stay in use while another page is
        // showing.
        mViewPager.offscreenPageLimit = 3
        mSampleAdapter = SampleAdapter()
        mViewPager.adapter = mSampleAdapter
        val closeView = view.findViewById<ImageView>(R.id.iv_pano_view_close)
        mPTZControllerRl = view.findViewById(R.id.ll_ptz_controller)
        mPanoViewRl = view.findViewById(R.id.ll_pano_view)
        mCollectionViewRl = view.findViewById(R.id.ll_collection_view)
        mPTZControllerRl.setOnClickListener {
            if (ViewUtils2.isFastClick()) return@setOnClickListener
            if (mPageScrolling) return@setOnClickListener
            switchPage(R.layout.triple_play_ptz_icon_layout, mSupportPanoramaMode, mSupportCollectPoint)
        }
        // Looks the panorama tab up again through rootView, which is the same view that was passed
        // in as view.
        rootView.findViewById<RelativeLayout>(R.id.ll_pano_view).setOnClickListener {
            if (ViewUtils2.isFastClick()) return@setOnClickListener
            if (mPageScrolling) return@setOnClickListener
            switchPage(R.layout.triple_play_panorama_layout, mSupportPanoramaMode, mSupportCollectPoint)
        }
        mCollectionViewRl.setOnClickListener {
            if (ViewUtils2.isFastClick()) return@setOnClickListener
            if (mPageScrolling) return@setOnClickListener
            switchPage(R.layout.triple_play_fav_point_layout, mSupportPanoramaMode, mSupportCollectPoint)
        }
        closeView.setOnClickListener {
            dismiss()
            mListener?.onClose()
        }
        mViewPager.addOnPageChangeListener(this)
        mViewPager.setLocked(true)
    }

    /**
     * Fills the collection page for the current window, in one of three cases. A non-empty cached
     * list is shown at once. A null cache with a known channel is fetched from the service. An
     * empty cached list, or an unknown channel, shows the empty text. Fetched results are dropped
     * if the user switched windows meanwhile, so a late reply does not overwrite another window's
     * list.
     */
    private fun updateFavPointInfos() {
        LogUtils.d("PanoramaView", "updateFavPointInfos")
        val selectWinID = videoPlugin.getCurrentWindow()
        LogUtils.d("PanoramaView", "updateFavPointInfos selectWinID == $selectWinID")
        val favPointInfos = realTimeCache.getCollectionPointInfos(selectWinID)
        val channelInfo = getChannel(selectWinID)
        if (favPointInfos != null && favPointInfos.size > 0) {
            LogUtils.d("PanoramaView", "updateFavPointInfos   favPointInfos != null && favPointInfos.size() > 0")
            setEnabledWithAlpha(mFavMoreView, true)
            mFavEmptyText?.visibility = View.GONE
            mFavRecycler?.visibility = View.VISIBLE
            mFavRecycler?.let { setupFavList(it, favPointInfos) }
        } else {
            LogUtils.d("PanoramaView", "updateFavPointInfos   favPointInfos == null || favPointInfos.size() == 0")
            // Only a null cache triggers a fetch. An empty list, as stored by showEmptyFavPoints
            // or a delete event, is not fetched again.
            if (channelInfo != null && favPointInfos == null) {
                LogUtils.d("PanoramaView", "updateFavPointInfos   channelInfo != null && favPointInfos == null")
                // Both buttons are disabled while the request runs; in either callback the add
                // button gets back its enabled state from isPlaying.
                setEnabledWithAlpha(mFavMoreView, false)
                setEnabledWithAlpha(mFavAddView, false)
                mLoadingBar?.visibility = View.VISIBLE
                mModel.getCollectionPoints(channelInfo, object : TaskErrorInterceptor<IOTCollectionPointResponse>() {
                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        mLoadingBar?.visibility = View.GONE
                        setEnabledWithAlpha(mFavAddView, isPlaying())
                        // Views change only if the same window is still selected and a result
                        // object came back.
                        if (selectWinID == videoPlugin.getCurrentWindow() && result != null) {
                            setEnabledWithAlpha(mFavMoreView, false)
                            mFavEmptyText?.visibility = View.VISIBLE
                            mFavRecycler?.visibility = View.GONE
                        }
                        return true
                    }

                    override fun onSuccess(result: ApiResult<IOTCollectionPointResponse>?) {
                        super.onSuccess(result)
                        mLoadingBar?.visibility = View.GONE
                        setEnabledWithAlpha(mFavAddView, isPlaying())
                        if (selectWinID == videoPlugin.getCurrentWindow() && result != null) {
                            val favPoints = convertFavPoints(result.data?.collection, channelInfo.did)
                            if (favPoints.size > 0) {
                                // At most six points are kept: eight returned points, for example,
                                // become the first six. addFavPoint refuses new points at the same
                                // limit.
                                if (favPoints.size > 6) {
                                    val temp = ArrayList<FavAdapterItemBean>()
                                    for (i in 0 until 6) {
                                        temp.add(favPoints[i])
                                    }
                                    favPoints.clear()
                                    favPoints.addAll(temp)
                                }
                                setEnabledWithAlpha(mFavMoreView, true)
                                mFavEmptyText?.visibility = View.GONE
                                mFavRecycler?.visibility = View.VISIBLE
                                LogUtils.d("PanoramaView", "updateFavPointInfos  success favPoints.size == " + favPoints.size)
                                // Stores the fetched list so that the next visit to this page
                                // takes the cached path.
                                realTimeCache.setCollectionPointInfos(selectWinID, favPoints)
                                mFavRecycler?.let { setupFavList(it, favPoints) }
                            } else {
                                showEmptyFavPoints(selectWinID)
                            }
                        }
                    }
                })
            } else {
                LogUtils.d("PanoramaView", "updateFavPointInfos   channelInfo == null || favPointInfos != null")
                setEnabledWithAlpha(mFavMoreView, false)
                setEnabledWithAlpha(mFavAddView, isPlaying())
                mFavEmptyText?.visibility = View.VISIBLE
                mFavRecycler?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the zoom bar only for channels that isVideoMonitorSupported accepts. It then shows the
     * stored zoom at once and asks the device for a fresh value.
     */
    private fun updatePtzSeekBarFor() {
        if (MediaPlayFuncSupportUtils.isVideoMonitorSupported(getChannel(mSelectWinID))) {
            zoomLayout?.visibility = View.VISIBLE
            updateZoomProgress()
            requestZoomFocus()
        } else {
            zoomLayout?.visibility = View.GONE
        }
    }

    /**
     * Builds the cache key from the window's play source: did, cid as text, and pid. It returns
     * null when the window has no source or the cache has no such channel.
     */
    internal fun getChannel(winID: Int): LCMediaChannel? {
        val liveSource: RemoteSource? = videoPlugin.getPlaySource(winID)
        liveSource?.let {
            return ChannelCache.getChannel(UuidUtils.buildUuid(it.did, it.cid.toString(), it.pid))
        }
        return null
    }

    /**
     * Empty string when the channel is unknown.
     */
    private fun getChannelUuid(winID: Int): String {
        return getChannel(winID)?.uuid ?: ""
    }

    /**
     * Locks on this instance. The reply is not read here; after a success, updateZoomProgress
     * reads the zoom value again through PlayUtils.
     */
    @Synchronized
    private fun requestZoomFocus() {
        val channel = getChannel(mSelectWinID)
        if (channel != null) {
            val param = IOTServiceParam.Builder(channel.did, channel.pid)
                    .channelId(channel.channelNo.toString()).service("GetZoomFocus").builder()
            mModel.doZoomFocus(param, object : TaskErrorInterceptor<IOTZoomFocusResponse>() {
                override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
                    super.onSuccess(result)
                    updateZoomProgress()
                }
            })
        }
    }

    /**
     * True when the cache holds a non-empty URL for the window. An empty URL, which
     * loadCachedPanoramaUrl may store, counts as none.
     */
    internal fun hasPanoramaUrl(winID: Int): Boolean {
        return !TextUtils.isEmpty(realTimeCache.getPanoramaUrl(winID))
    }

    /**
     * 填充收藏点列表
     *
     * @param recyclerView 收藏列表RecyclerView
     * @param list         收藏点列表
     */
    private fun setupFavList(recyclerView: RecyclerView?, list: ArrayList<FavAdapterItemBean>) {
        // Does nothing until the pager adapter exists. On every call the shared adapter is
        // attached to the given RecyclerView, and setItems replaces its content with list.
        if (mSampleAdapter != null) {
            setEnabledWithAlpha(mFavMoreView, true)
            if (mFavAdapter == null) {
                val adapter = FavPointRvAdapter()
                mFavAdapter = adapter
                adapter.setOnItemClickListener { view, name, position -> onFavItemClick(view, name, position) }
            }
            recyclerView?.adapter = mFavAdapter
            mFavAdapter?.setItems(list)
        }
    }

    /**
     * Asks the device to turn to the named point of the current window, with the plugin's loading
     * view shown. Both callbacks call plugin.release. Only on success is the tapped item marked
     * selected; on failure a toast asks the user to retry.
     */
    private fun onFavItemClick(view: View, name: String, position: Int) {
        val channel = getChannel(videoPlugin.getCurrentWindow())
        if (channel != null) {
            plugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
            mModel.turnCollection(channel, name, object : TaskErrorInterceptor<Void>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    plugin.release()
                    val activity = getOwnerActivity()
                    if (activity != null) {
                        Toast.makeText(activity, R.string.device_common_operate_fail_try_again, Toast.LENGTH_LONG).show()
                    }
                    return true
                }

                override fun onSuccess(result: ApiResult<Void>?) {
                    super.onSuccess(result)
                    plugin.release()
                    selectFav(mFavAdapter, position)
                }
            })
        }
    }

    /**
     * Copies the stored URL for this channel and user into the window cache, using the same key
     * that savePanoramaUrl writes: channel uuid, then "PANORAMA_URL", then user id. When nothing
     * is stored, an empty string replaces whatever URL was cached.
     */
    private fun loadCachedPanoramaUrl(winID: Int) {
        if (getOwnerActivity() == null) return
        val key = getChannelUuid(winID) + "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId()
        val activity = getOwnerActivity()!!
        val url = DataStore.getInstance(activity.applicationContext).getStringWithDefault(key, "")
        realTimeCache.setPanoramaUrl(winID, url)
    }

    /**
     * Rebuilds the page list. Mode 1 has only PTZ. Mode 2 has PTZ plus panorama when panorama is
     * supported, otherwise PTZ plus collection points. Mode 3 has all three. Any other mode leaves
     * the list empty.
     */
    private fun initResourceLayout(layoutMode: Int, supportPanorama: Boolean, supportCollection: Boolean) {
        mResourceLayout.clear()
        when (layoutMode) {
            1 -> mResourceLayout.add(R.layout.triple_play_ptz_icon_layout)
            2 -> {
                mResourceLayout.add(R.layout.triple_play_ptz_icon_layout)
                if (supportPanorama) {
                    mResourceLayout.add(R.layout.triple_play_panorama_layout)
                } else if (supportCollection) {
                    mResourceLayout.add(R.layout.triple_play_fav_point_layout)
                }
            }
            3 -> {
                mResourceLayout.add(R.layout.triple_play_ptz_icon_layout)
                mResourceLayout.add(R.layout.triple_play_panorama_layout)
                mResourceLayout.add(R.layout.triple_play_fav_point_layout)
            }
        }
    }

    /**
     * True only when the current window's play state equals the string "PLAYING". Buttons use it
     * to enable PTZ, zoom and adding points.
     */
    private fun isPlaying(): Boolean {
        return videoPlugin.getPlayState(videoPlugin.getCurrentWindow()) == "PLAYING"
    }

    /**
     * 加载全景图片
     *
     * @param winID       窗口ID
     * @param panoramaUrl 全景图片地址
     * @param secret      用户输入的密钥
     */
    internal fun loadPanorama(winID: Int, panoramaUrl: String?, secret: String?) {
        // Decodes the encrypted panorama image at panoramaUrl for winID. The key is the user's
        // secret when given; otherwise it is the stored password for the device, and failing that
        // the device id. Each callback updates the cache for winID, but most touch the widget only
        // while it still shows that window.
        LogUtils.d("PanoramaView", "loadPanorama: winID == $winID panoramaUrl == $panoramaUrl")
        // With no URL there is nothing to load. In load-after-key mode the password dialog for
        // this window closes, and the widget asks the user to build a panorama first.
        if (TextUtils.isEmpty(panoramaUrl)) {
            if (mPanoMode == 0) {
                closeEncryptDialog(winID)
            }
            mPanoramaView?.showBuildFirst()
            return
        }
        val channel = getChannel(winID)
        val did = channel?.did
        var decryptKey: String?
        if (TextUtils.isEmpty(secret)) {
            val channelInfo = getChannel(winID)
            decryptKey = EllaLiaManager.getPwdManager().queryPwd(did,
                    channelInfo?.mediaConfig?.streamEncryModel, channelInfo?.mediaConfig?.devicePassword)
            if (TextUtils.isEmpty(decryptKey)) {
                decryptKey = did
            }
        } else {
            decryptKey = secret
        }
        // The decode target is the widget's full panorama size, or 0 by 0 while the widget does
        // not exist.
        val width = mPanoramaView?.panoramaImageWidth ?: 0
        val height = mPanoramaView?.panoramaImageHeight ?: 0
        DecoderImageLoader.displayImage(panoramaUrl,
                NonViewAware(panoramaUrl, ImageSize(width, height), ViewScaleType.CROP), mDisplayImageOptions,
                object : ImageLoadingListener {
                    // Shows the loading state only on a widget that still shows winID and has
                    // nothing loaded yet.
                    override fun onLoadingStarted(s: String?, view: View?) {
                        val panoramaView = mPanoramaView
                        if (panoramaView != null && winID == panoramaView.winID && panoramaView.isNotLoaded()) {
                            panoramaView.showLoadingState()
                        }
                    }

                    // A failure while the state is KeyError is not reported, so the key-error
                    // display is not replaced by a general failure.
                    override fun onLoadingFailed(s: String?, view: View?, failReason: FailReason?) {
                        realTimeCache.setPanoramaHasLoaded(winID, false)
                        val panoramaView = mPanoramaView
                        if (panoramaView != null && winID == panoramaView.winID
                                && realTimeCache.getBuildPanoramaState(winID) != BuildPanoramaState.KeyError) {
                            if (mPanoMode == 0) {
                                closeEncryptDialog(winID)
                            }
                            processLoadPanoramaFailed(winID, false)
                            LogUtils.d("PanoramaView", "onLoadingFailed: ")
                        }
                    }

                    // Stores the URL and the loaded flag for any window. The bitmap reaches the
                    // widget only when that window is shown and no new build is running, and only
                    // then is the state set to Success.
                    override fun onLoadingComplete(s: String?, view: View?, bitmap: Bitmap?) {
                        realTimeCache.setPanoramaUrl(winID, panoramaUrl!!)
                        realTimeCache.setPanoramaHasLoaded(winID, true)
                        if (mPanoMode == 0) {
                            closeEncryptDialog(winID)
                        }
                        val panoramaView = mPanoramaView
                        if (panoramaView != null && winID == panoramaView.winID
                                && realTimeCache.getBuildPanoramaState(winID) != BuildPanoramaState.Building) {
                            panoramaView.onLoadingComplete(bitmap)
                            realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.Success)
                        }
                    }

                    override fun onLoadingCancelled(s: String?, view: View?) {
                        realTimeCache.setPanoramaHasLoaded(winID, false)
                    }
                }, DeviceImageDecoder(EncryptedImageDecoder.identity(decryptKey), did,
                object : EncryptedImageDecoder.DecodeCallback {
                    // Moves the view work to the UI thread. The dialog shows a password error only
                    // for a user-typed secret on the same window. Code 2 is stored as KeyError and
                    // code 6 as deviceKeyError; any other code leaves the state unchanged.
                    override fun onError(code: Int) {
                        realTimeCache.setPanoramaHasLoaded(winID, false)
                        LogUtils.d("PanoramaView", "onError$code")
                        if (getOwnerActivity() == null) return
                        val isCustom = !TextUtils.isEmpty(secret)
                        getOwnerActivity()?.runOnUiThread {
                            val dialog = mEncryptDialog
                            if (dialog != null && dialog.isVisible && winID == dialog.playType && isCustom) {
                                dialog.showErrorMessage(R.string.device_manager_password_error)
                            }
                            val panoramaView = mPanoramaView
                            if (panoramaView != null && panoramaView.winID == winID) {
                                processLoadPanoramaFailed(winID, true)
                                if (code == 2) {
                                    realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.KeyError)
                                } else if (code == 6) {
                                    realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.deviceKeyError)
                                }
                            }
                        }
                    }

                    // Passes the working key to checkDevicePassword before switching to the UI
                    // thread. On the UI thread it unlocks the widget, and passes the key to the
                    // listener's onSetKeySuccess only when the user typed a secret.
                    override fun onSuccess(successKey: String) {
                        LogUtils.d("PanoramaView", "onSuccess")
                        mModel.checkDevicePassword(getChannel(winID), successKey, true)
                        if (getOwnerActivity() == null) return
                        getOwnerActivity()?.runOnUiThread {
                            if (mPanoMode == 0) {
                                closeEncryptDialog(winID)
                            }
                            mPanoramaView!!.hideLockedState()
                            if (!TextUtils.isEmpty(secret)) {
                                mListener?.onSetKeySuccess(winID, successKey)
                            }
                        }
                    }
                }))
    }

    /**
     * 构建全景失败处理
     *
     * @param winID       窗口ID
     * @param hasPanorama 是否有全景图片
     */
    internal fun processBuildPanoramaFailed(winID: Int, hasPanorama: Boolean) {
        // Marks the window's build as Failed in the cache even when another window is shown. The
        // widget shows the not-built state only for its own window, and hasPanorama tells it
        // whether an older image exists.
        LogUtils.d("PanoramaView", "processBuildPanoramaFailed: winID = $winID ;hasPanorama = $hasPanorama")
        realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.Failed)
        mPanoramaView?.let {
            if (it.winID == winID) {
                it.showNotBuiltState(hasPanorama)
            }
        }
    }

    /**
     * Clears the window's build state to null rather than Stopped, then tells the widget if it
     * shows that window.
     */
    private fun processBuildPanoramaStopped(winID: Int, hasPanorama: Boolean) {
        realTimeCache.setBuildPanoramaState(winID, null)
        mPanoramaView?.let {
            if (it.winID == winID) {
                it.onBuildingStopped(hasPanorama)
            }
        }
    }

    /**
     * 加载全景失败处理
     *
     * @param winID      窗口ID
     * @param isKeyError 是否密钥错误
     */
    private fun processLoadPanoramaFailed(winID: Int, isKeyError: Boolean) {
        // Changes only the widget, not the cache; isKeyError tells it whether the failure came
        // from a wrong key.
        LogUtils.d("PanoramaView", "processLoadPanoramaFailed: winID = $winID ;keyError = $isKeyError")
        mPanoramaView?.let {
            if (it.winID == winID) {
                it.onLoadingFailed(isKeyError)
            }
        }
    }

    /**
     * 处理构建中断回调
     */
    private fun onBuildStoppedCallback(winID: Int) {
        // Sets Stopped and tells the widget, if it shows this window, whether an older panorama
        // URL exists. It then turns the orientation listener back on, which onRecordStopped turned
        // off before asking the user.
        realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.Stopped)
        mPanoramaView?.let {
            if (winID == it.winID) {
                it.onBuildingStopped(hasPanoramaUrl(winID))
            }
        }
        plugin.getFlipScreenHelper()?.enableOrientationListener()
    }

    /**
     * Refreshes whichever page is current, then updates the tabs and sends the page's layout id to
     * the listener. It does nothing while the current item lies beyond the page list, for example
     * before initPanoramaView has filled it.
     */
    private fun updatePageState() {
        if (mResourceLayout.size > mViewPager.currentItem) {
            val layoutId = mResourceLayout[mViewPager.currentItem]
            // Every page other than the panorama page also closes an open password dialog.
            if (layoutId == R.layout.triple_play_panorama_layout) {
                mPanoramaView?.toggleDisplay(false, mSelectWinID)
            } else {
                dismissEncryptDialog()
                if (layoutId == R.layout.triple_play_fav_point_layout) {
                    updateFavPointInfos()
                    updateCruiseLayout(getChannel(mSelectWinID))
                } else if (layoutId == R.layout.triple_play_ptz_icon_layout) {
                    // The rudder is enabled only while playing. It uses four-way mode when
                    // supportsFourPTZ accepts the channel's function config, and eight-way mode
                    // otherwise.
                    mSampleAdapter?.rudder?.setRudderEnabled(isPlaying())
                    val rudder = mSampleAdapter?.rudder
                    if (rudder != null) {
                        val channel = getChannel(videoPlugin.getCurrentWindow())
                        rudder.setDirectionMode(if (MediaPlayFuncSupportUtils.supportsFourPTZ(channel?.functionsConfig))
                            "MODE_FOUR" else "MODE_EIGHT")
                    }
                }
            }
            updateTabState(layoutId)
            mListener?.onPageSelected(layoutId)
        }
    }

    /**
     * Persists the URL under the per-channel, per-user key that loadCachedPanoramaUrl reads. It
     * does nothing once the activity is gone.
     */
    internal fun savePanoramaUrl(winID: Int, url: String?) {
        if (getOwnerActivity() == null) return
        val key = getChannelUuid(winID) + "PANORAMA_URL" + ProviderRouter.getUserProvider().getUserId()
        val activity = getOwnerActivity()!!
        DataStore.getInstance(activity.applicationContext).putString(key, url)
    }

    /**
     * Derives the mode from the two flags; for example, panorama true and collection points false
     * gives 2.
     */
    private fun initLayoutMode(supportPanorama: Boolean, supportCollection: Boolean) {
        if (supportPanorama && supportCollection) {
            mLayoutMode = 3
        } else if (!supportPanorama && !supportCollection) {
            mLayoutMode = 1
        } else {
            mLayoutMode = 2
        }
    }

    /**
     * Shows the tabs for the mode, then moves the pager to the position of layoutId in
     * mResourceLayout. notifyDataSetChanged runs first so the pager has the current page count.
     * indexOf gives -1 when the layout is not a page, for example the collection page in mode 2
     * with panorama, and that -1 is passed on as it is.
     */
    private fun switchPage(layoutId: Int, supportPanorama: Boolean, supportCollection: Boolean) {
        updateTabVisibility(mLayoutMode, supportPanorama, supportCollection)
        val index = mResourceLayout.indexOf(layoutId)
        mSampleAdapter?.notifyDataSetChanged()
        mViewPager.currentItem = index
    }

    /**
     * Marks the tab of layoutId as selected, and dims the others and greys their text. The first
     * branch covers the collection page when collection points are the only extra page.
     */
    private fun updateTabState(layoutId: Int) {
        val favLayout = R.layout.triple_play_fav_point_layout
        if (layoutId == favLayout && !mSupportPanoramaMode && mSupportCollectPoint) {
            val unselected = R.drawable.play_module_pano_view_bottom_divider_unselected
            mPTZControllerRl.setBackgroundResource(unselected)
            UIUtils.setDimmed(mPTZControllerRl, true)
            setTabTextColor(mPTZControllerRl, true)
            mPanoViewRl.setBackgroundResource(unselected)
            UIUtils.setDimmed(mPanoViewRl, true)
            setTabTextColor(mPanoViewRl, true)
            mCollectionViewRl.setBackgroundResource(R.drawable.play_module_pano_view_bottom_divider_selected)
            UIUtils.setDimmed(mCollectionViewRl, false)
            setTabTextColor(mCollectionViewRl, false)
        } else {
            val ptzLayout = R.layout.triple_play_ptz_icon_layout
            mPTZControllerRl.setBackgroundResource(if (layoutId == ptzLayout)
                R.drawable.play_module_pano_view_bottom_divider_selected
            else
                R.drawable.play_module_pano_view_bottom_divider_unselected)
            UIUtils.setDimmed(mPTZControllerRl, layoutId != ptzLayout)
            setTabTextColor(mPTZControllerRl, layoutId != ptzLayout)
            val panoLayout = R.layout.triple_play_panorama_layout
            mPanoViewRl.setBackgroundResource(if (layoutId == panoLayout)
                R.drawable.play_module_pano_view_bottom_divider_selected
            else
                R.drawable.play_module_pano_view_bottom_divider_unselected)
            UIUtils.setDimmed(mPanoViewRl, layoutId != panoLayout)
            setTabTextColor(mPanoViewRl, layoutId != panoLayout)
            mCollectionViewRl.setBackgroundResource(if (layoutId == favLayout)
                R.drawable.play_module_pano_view_bottom_divider_selected
            else
                R.drawable.play_module_pano_view_bottom_divider_unselected)
            UIUtils.setDimmed(mCollectionViewRl, layoutId != favLayout)
            setTabTextColor(mCollectionViewRl, layoutId != favLayout)
        }
    }

    /**
     * A position of -1 skips the scroll but is still passed on as the selected position.
     */
    private fun selectFav(adapter: FavPointRvAdapter?, position: Int) {
        if (position != -1) {
            mFavRecycler?.scrollToPosition(position)
        }
        adapter?.setSelectedPosition(position)
        adapter?.notifyDataSetChanged()
    }

    /**
     * Colours only a TextView that is the tab's first child: c51 when unselected, c10 when
     * selected.
     */
    private fun setTabTextColor(group: ViewGroup, unselected: Boolean) {
        val childAt = group.getChildAt(0)
        if (childAt is TextView) {
            childAt.setTextColor(childAt.resources.getColor(if (unselected) R.color.c51 else R.color.c10))
        }
    }

    /**
     * 添加收藏点
     */
    private fun addFavPoint() {
        // Adds a point for the current window, refusing when six are already cached. It snaps the
        // current frame to a temporary file in the app cache, encodes it as base64 and opens the
        // name dialog. A failed snap opens the dialog with an empty image, and a failed decode
        // opens it with null.
        if (ViewUtils2.isFastClick()) return
        val winID = videoPlugin.getCurrentWindow()
        val favPointInfos = realTimeCache.getCollectionPointInfos(winID)
        if (favPointInfos != null && favPointInfos.size >= 6) {
            val activity = getOwnerActivity()
            if (activity != null) {
                Toast.makeText(activity, R.string.play_module_media_play_collection_max, Toast.LENGTH_LONG).show()
            }
            return
        }
        val imgUrl: String = ProviderRouter.getAppProvider().getCachePath() + "temp_fav_point.jpg"
        val mResult = videoPlugin.snapPic(imgUrl, winID, false)
        if (mResult) {
            var base64: String? = null
            val mBitmap = BitmapUtils.decodeFile(imgUrl)
            if (mBitmap != null) {
                base64 = BitmapUtils.toBase64(mBitmap, 30L)
            } else {
                LogUtils.d("", "mBitmap == null")
            }
            showFavNameDialog(mFavRecycler, mFavAdapter, base64)
        } else {
            showFavNameDialog(mFavRecycler, mFavAdapter, "")
        }
    }

    /**
     * Cruise settings are INVISIBLE, so they keep their space, when unsupported. When supported,
     * they are dimmed and disabled if the channel is unknown or shared.
     */
    private fun updateCruiseLayout(channel: LCMediaChannel?) {
        val layout = mCruiseLayout
        if (layout != null) {
            layout.visibility = if (mCruiseSupport) View.VISIBLE else View.INVISIBLE
            if (mCruiseSupport) {
                val enabled = channel != null && !channel.rulesConfig.isShare()
                layout.isEnabled = enabled
                layout.alpha = if (enabled) 1.0f else 0.3f
            }
        }
    }

    /**
     * Null views are skipped; a disabled view gets alpha 0.3, the dim value used across the panel.
     */
    private fun setEnabledWithAlpha(view: View?, enabled: Boolean) {
        if (view == null) return
        view.isEnabled = enabled
        view.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * The visibility codes are View constants: 0 is VISIBLE, 8 is GONE. In mode 2 the second
     * visible tab is panorama or collection points, the same page that initResourceLayout chose,
     * and the other tab is gone.
     */
    private fun updateTabVisibility(layoutMode: Int, supportPanorama: Boolean, supportCollection: Boolean) {
        updateCruiseLayout(getChannel(mSelectWinID))
        when (layoutMode) {
            1 -> {
                mPanoramaView?.visibility = View.GONE
                ViewUtils2.setVisibilities(arrayOf(mPTZControllerRl, mPanoViewRl, mCollectionViewRl), intArrayOf(0, 8, 8))
            }
            2 -> {
                val showPanorama = supportPanorama && !supportCollection
                mPanoramaView?.visibility = if (showPanorama) View.VISIBLE else View.GONE
                ViewUtils2.setVisibilities(arrayOf(mPTZControllerRl,
                        if (showPanorama) mPanoViewRl else mCollectionViewRl,
                        if (showPanorama) mCollectionViewRl else mPanoViewRl), intArrayOf(0, 0, 8))
            }
            3 -> {
                mPanoramaView?.visibility = View.VISIBLE
                ViewUtils2.setVisibilities(arrayOf(mPTZControllerRl, mPanoViewRl, mCollectionViewRl), intArrayOf(0, 0, 0))
            }
        }
    }

    /**
     * Maps each service entry's Name and PicUrl to an adapter item tagged with did. A null or
     * empty list gives an empty, mutable list, which callers may trim.
     */
    private fun convertFavPoints(list: List<IOTCollectionPointResponse.IOTCollectionPointInfo>?,
                                 did: String?): ArrayList<FavAdapterItemBean> {
        val result = ArrayList<FavAdapterItemBean>()
        if (list != null && !list.isEmpty()) {
            for (info in list) {
                result.add(FavAdapterItemBean(info.Name, info.PicUrl, did))
            }
        }
        return result
    }

    /**
     * Maps the stored zoom of the channel onto the 0 to 100 seek bar: 0.35 becomes 35, and because
     * toInt drops the fraction, 0.357 also becomes 35.
     */
    private fun updateZoomProgress() {
        val channel = getChannel(mSelectWinID)
        if (channel != null && mSampleAdapter != null) {
            val zoom = PlayUtils.getChannelZoomFocus(channel.did, channel.channelNo)
            mSampleAdapter?.zoomSeekBar?.progress = (zoom * 100).toInt()
        }
    }

    /**
     * Only a visible dialog is dismissed, and its reference is dropped so the next use creates a
     * fresh one. An IllegalStateException from the dismiss is caught and printed.
     */
    private fun dismissEncryptDialog() {
        val dialog = mEncryptDialog
        if (dialog != null && dialog.isVisible) {
            try {
                dialog.dismissAllowingStateLoss()
            } catch (stateLoss: IllegalStateException) {
                stateLoss.printStackTrace()
            }
            mEncryptDialog = null
        }
    }

    /**
     * Acts only on the dialog of winID. It clears the typed password first and, unlike
     * dismissEncryptDialog, keeps the reference for reuse.
     */
    private fun closeEncryptDialog(winID: Int) {
        val dialog = mEncryptDialog
        if (dialog != null && dialog.isVisible && dialog.playType == winID) {
            dialog.clearPassword()
            try {
                dialog.dismiss()
            } catch (stateLoss: IllegalStateException) {
                stateLoss.printStackTrace()
            }
        }
    }

    /**
     * Stores an empty list, not null, so updateFavPointInfos will not fetch again for this window.
     */
    private fun showEmptyFavPoints(winID: Int) {
        LogUtils.d("PanoramaView", "updateFavPointInfos  error favPoints.size == 0")
        realTimeCache.setCollectionPointInfos(winID, ArrayList())
        setEnabledWithAlpha(mFavMoreView, false)
        mFavEmptyText?.visibility = View.VISIBLE
        mFavRecycler?.visibility = View.GONE
    }

    /**
     * 展示收藏点命名对话框
     *
     * @param recyclerView 收藏列表RecyclerView
     * @param adapter      收藏列表Adapter
     * @param base64Image  Base64图片
     */
    private fun showFavNameDialog(recyclerView: RecyclerView?, adapter: FavPointRvAdapter?, base64Image: String?) {
        // The dialog cannot be cancelled. Its confirm click delivers the typed name in the view's
        // tag, which handleFavNameConfirmed reads together with the image captured here.
        if (getOwnerActivity() != null) {
            val dialog = CollectionPointNameDialog()
            dialog.isCancelable = false
            dialog.show(getOwnerActivity()!!.supportFragmentManager, PanoramaView::class.java.name)
            dialog.setConfirmClickListener { view ->
                handleFavNameConfirmed(base64Image, dialog, adapter, recyclerView, view)
            }
        }
    }

    /**
     * 处理收藏点命名确认事件
     *
     * @param base64Image  Base64图片
     * @param dialog       收藏点命名对话框
     * @param adapter      收藏列表Adapter
     * @param recyclerView 收藏列表RecyclerView
     * @param view         确认按钮
     */
    private fun handleFavNameConfirmed(base64Image: String?,
                                       dialog: CollectionPointNameDialog,
                                       adapter: FavPointRvAdapter?,
                                       recyclerView: RecyclerView?, view: View) {
        val name = view.tag as String
        // An empty name is refused with a toast before any duplicate check or request.
        if (TextUtils.isEmpty(name)) {
            val activity = getOwnerActivity()
            if (activity != null) {
                Toast.makeText(activity, R.string.play_module_media_play_collection_name_not_null,
                        Toast.LENGTH_LONG).show()
            }
            return
        }
        if (videoPlugin == null) return
        val selectWinId = videoPlugin.getCurrentWindow()
        if (videoPlugin.getPlaySource(selectWinId) == null) return
        // A name already in the cached list is refused; names are compared exactly.
        val favPointInfos = realTimeCache.getCollectionPointInfos(selectWinId)
        if (favPointInfos != null && favPointInfos.size > 0) {
            for (temp in favPointInfos) {
                if (name == temp.name) {
                    val activity = getOwnerActivity()
                    if (activity != null) {
                        Toast.makeText(activity, R.string.play_module_media_play_collection_name_exist,
                                Toast.LENGTH_LONG).show()
                    }
                    return
                }
            }
        }
        // Both the page's progress bar and the plugin's loading view are shown, and both request
        // callbacks hide them again.
        mLoadingBar?.visibility = View.VISIBLE
        plugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
        val request = IOTCollectionPointRequest(view.tag as String, base64Image ?: "")
        val channel = getChannel(selectWinId)
        if (channel != null) {
            mModel.setCollectionPoints(channel, request, object : TaskErrorInterceptor<IOTSetCollectionPointResponse>() {
                override fun onFailure(result: ApiResult<*>?): Boolean {
                    if (videoPlugin == null) return true
                    mLoadingBar?.visibility = View.GONE
                    plugin.release()
                    // A failure for a window that is no longer current only hides the loading
                    // views, with no toast.
                    if (selectWinId != videoPlugin.getCurrentWindow()) return true
                    val activity = getOwnerActivity()
                    if (activity != null) {
                        Toast.makeText(activity, R.string.add_device_bind_failed, Toast.LENGTH_LONG).show()
                    }
                    return true
                }

                // A reply for a window that is no longer current only hides the loading views.
                // Otherwise the new point is appended unless its name is already cached, the list
                // is stored back, and the last item is selected; that is the new point whenever it
                // was appended.
                override fun onSuccess(result: ApiResult<IOTSetCollectionPointResponse>?) {
                    super.onSuccess(result)
                    if (videoPlugin == null) return
                    mLoadingBar?.visibility = View.GONE
                    plugin.release()
                    if (selectWinId == videoPlugin.getCurrentWindow() && result != null) {
                        val picUrl = result.data?.PicUrl
                        LogUtils.d("PanoramaView", picUrl)
                        var points = realTimeCache.getCollectionPointInfos(selectWinId)
                        if (dialog.isVisible) {
                            dialog.dismiss()
                        }
                        setEnabledWithAlpha(mFavMoreView, true)
                        if (points == null) {
                            points = ArrayList()
                        }
                        var isExist = false
                        if (points.size > 0) {
                            for (temp in points) {
                                if (name == temp.name) {
                                    isExist = true
                                }
                            }
                        }
                        if (!isExist) {
                            points.add(FavAdapterItemBean(name, picUrl, getChannel(selectWinId)?.did))
                        }
                        realTimeCache.setCollectionPointInfos(selectWinId, points)
                        // 8 is View.GONE.
                        ViewUtils2.setVisibility(mFavEmptyText, 8)
                        mFavRecycler?.visibility = View.VISIBLE
                        if (mFavRecycler != null) {
                            if (adapter == null) {
                                setupFavList(recyclerView, points)
                                selectFav(mFavAdapter, points.size - 1)
                            } else {
                                adapter.setItems(points)
                                selectFav(adapter, points.size - 1)
                            }
                        }
                        // Posted so that it runs after the list update. It walks three parents up
                        // from the add button and scrolls only if that view is a ScrollView.
                        mFavAddView?.post {
                            // 新增收藏点后滚动回顶部
                            val parent = mFavAddView!!.parent.parent.parent
                            (parent as? ScrollView)?.fullScroll(View.FOCUS_UP)
                        }
                    }
                }
            })
        }
    }

    /**
     * 停止构建全景图片
     *
     * @param winID 窗口ID
     */
    fun stopBuildPanorma(winID: Int) {
        // Stops a running scan for winID. For the current window, a successful stop request runs
        // onBuildStoppedCallback, which also runs once straight away without waiting for the
        // reply. For any other window the request goes out with empty callbacks, and only the
        // cache is set to Stopped.
        if (getOwnerActivity() == null) return
        val currentWindow = videoPlugin.getCurrentWindow()
        // The build state checked is the given window's. If that window is not building, nothing
        // is stopped.
        if (realTimeCache.getBuildPanoramaState(winID) != BuildPanoramaState.Building) {
            return
        }
        if (currentWindow == winID) {
            val channel = getChannel(winID)
            if (channel != null) {
                val request = StopPanoScanRequest.StopPanoScanRequestBuilder(channel.did, channel.channelNo, channel.pid).build()
                mPanoManager.stopPanoScan(request, {
                    onBuildStoppedCallback(winID)
                }, {
                })
            }
            onBuildStoppedCallback(winID)
        } else {
            val channel = getChannel(winID)
            if (channel != null) {
                val request = StopPanoScanRequest.StopPanoScanRequestBuilder(channel.did, channel.channelNo, channel.pid).build()
                mPanoManager.stopPanoScan(request, {
                }, {
                })
            }
            realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.Stopped)
        }
    }

    /**
     * Handles the collection button on the control page. Any non-null cached list, empty or not,
     * goes straight to addFavPoint, because a size is never below 0. Only a null cache is fetched
     * first, with the same six-point limit, and addFavPoint runs after that only if the reply is
     * for the window that is still current.
     */
    fun getFavPointInfos() {
        LogUtils.d("PanoramaView", "getFavPointInfos")
        val selectWinID = videoPlugin.getCurrentWindow()
        LogUtils.d("PanoramaView", "getFavPointInfos selectWinID == $selectWinID")
        val favPointInfos = realTimeCache.getCollectionPointInfos(selectWinID)
        val channelInfo = getChannel(selectWinID)
        if (favPointInfos != null && favPointInfos.size >= 0) {
            addFavPoint()
        } else {
            LogUtils.d("PanoramaView", "getFavPointInfos   favPointInfos == null || favPointInfos.size() == 0")
            if (channelInfo != null && favPointInfos == null) {
                LogUtils.d("PanoramaView", "getFavPointInfos   channelInfo != null && favPointInfos == null")
                plugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
                mModel.getCollectionPoints(channelInfo, object : TaskErrorInterceptor<IOTCollectionPointResponse>() {
                    override fun onFailure(result: ApiResult<*>?): Boolean {
                        if (videoPlugin == null) return true
                        plugin.release()
                        if (selectWinID != videoPlugin.getCurrentWindow()) return true
                        val activity = getOwnerActivity()
                        if (activity != null) {
                            Toast.makeText(activity, R.string.device_common_operate_fail_try_again, Toast.LENGTH_LONG).show()
                        }
                        return true
                    }

                    override fun onSuccess(result: ApiResult<IOTCollectionPointResponse>?) {
                        super.onSuccess(result)
                        if (videoPlugin == null) return
                        // The loading view is released before the response is checked against the
                        // current window.
                        plugin.release()
                        if (selectWinID == videoPlugin.getCurrentWindow() && result != null) {
                            val favPoints = convertFavPoints(result.data?.collection, channelInfo.did)
                            if (favPoints.size > 0) {
                                if (favPoints.size > 6) {
                                    val temp = ArrayList<FavAdapterItemBean>()
                                    for (i in 0 until 6) {
                                        temp.add(favPoints[i])
                                    }
                                    favPoints.clear()
                                    favPoints.addAll(temp)
                                }
                                LogUtils.d("PanoramaView", "updateFavPointInfos  success favPoints.size == " + favPoints.size)
                                realTimeCache.setCollectionPointInfos(selectWinID, favPoints)
                            }
                            addFavPoint()
                        }
                    }
                })
            }
        }
    }

    /**
     * Reads the options bundle; a missing key keeps the earlier value. Mode 1 dismisses the panel
     * at once. Otherwise it builds the page list, updates the zoom bar, refreshes the pager and
     * selects the page named by PANORAMA_VIEW_STATE, which must hold a layout id.
     */
    fun initPanoramaView(bundle: Bundle) {
        if (bundle.containsKey("SELECTED_WINID")) {
            mSelectWinID = bundle.getInt("SELECTED_WINID")
        }
        if (bundle.containsKey("PANORAMA_SUPPORT")) {
            mSupportPanoramaMode = bundle.getBoolean("PANORAMA_SUPPORT")
        }
        if (bundle.containsKey("COLLECTION_POINT_SUPPORT")) {
            mSupportCollectPoint = bundle.getBoolean("COLLECTION_POINT_SUPPORT")
            // The button exists only after the control page is inflated; instantiateItem sets the
            // same visibility there.
            collectionButton?.visibility = if (mSupportCollectPoint) View.VISIBLE else View.GONE
        }
        if (bundle.containsKey("TIMED_CRUISE_SUPPORT")) {
            mCruiseSupport = bundle.getBoolean("TIMED_CRUISE_SUPPORT")
        }
        if (bundle.containsKey("PANORAMA_VIEW_STATE")) {
            mPanoramaViewState = bundle.getInt("PANORAMA_VIEW_STATE")
            LogUtils.d("panoramaView", "initPanoramaView----22:$mPanoramaViewState")
        }
        initLayoutMode(mSupportPanoramaMode, mSupportCollectPoint)
        val layoutMode = mLayoutMode
        if (layoutMode == 1) {
            dismiss()
            return
        }
        initResourceLayout(layoutMode, mSupportPanoramaMode, mSupportCollectPoint)
        updatePtzSeekBarFor()
        mSampleAdapter?.notifyDataSetChanged()
        switchPage(mPanoramaViewState, mSupportPanoramaMode, mSupportCollectPoint)
        updatePageState()
    }

    /**
     * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. The panel hides in landscape and shows
     * in any other case, including a null configuration.
     */
    fun onConfigurationChanged(configuration: Configuration?) {
        if (configuration != null && configuration.orientation == 2) {
            rootView.visibility = View.GONE
        } else {
            rootView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns -1 for any layout id outside the three pages, including the initial 0.
     */
    override val titleRes: Int get() {
        val state = mPanoramaViewState
        return when (state) {
            R.layout.triple_play_ptz_icon_layout -> R.string.play_module_btn_ptz_tip
            R.layout.triple_play_panorama_layout -> R.string.play_live_feature_panorama
            R.layout.triple_play_fav_point_layout -> R.string.play_module_video_collection_title
            else -> -1
        }
    }

    /**
     * Undoes what init set up: the EventBus registration and pending model requests. It also
     * closes the progress dialog if one is held.
     */
    fun destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mModel.cancelAll()
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    /**
     * Hides the content before the popup itself goes away.
     */
    override fun onBeforeDismiss() {
        rootView.visibility = View.GONE
    }

    /**
     * Delivered on the main thread. It replaces the current window's cached list with the event's
     * list, and switches the empty text, list and more button on the list's size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCollection(event: CollectionChangedEvent) {
        val list = event.favItems
        realTimeCache.setCollectionPointInfos(videoPlugin.getCurrentWindow(), list)
        mFavEmptyText?.visibility = if (list.size == 0) View.VISIBLE else View.GONE
        mFavRecycler?.visibility = if (list.size != 0) View.VISIBLE else View.GONE
        mFavMoreView?.let { setEnabledWithAlpha(it, list.size != 0) }
        mFavAdapter?.setItems(list)
    }

    /**
     * ViewPager reports 1 while dragging, 2 while settling and 0 when idle. The page content
     * refreshes when settling starts, when the pager already reports the target as its current
     * item. The flag that blocks tab taps is set only while dragging.
     */
    override fun onPageScrollStateChanged(state: Int) {
        LogUtils.d("pageChanged", "onPageScrollStateChanged: state = $state mViewPager.getCurrentItem()" + mViewPager.currentItem)
        if (state == 2) {
            mPageScrolling = false
            updatePageState()
        }
        if (state == 0) {
            mPageScrolling = false
        } else if (state == 1) {
            mPageScrolling = true
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        LogUtils.d("pageChanged", "onPageScrolled: position = $position positionOffset = $positionOffset")
    }

    /**
     * Clearing the flag here also unblocks tabs if the pager reports a selection without settling.
     */
    override fun onPageSelected(position: Int) {
        mPageScrolling = false
        LogUtils.d("pageChanged", "onPageSelected: position = $position")
    }

    /**
     * Sends operation 1 for zoom in and 2 for zoom out, each with a step of 0.1; the seek bar
     * sends operation 0 with its absolute value instead.
     */
    fun zoomAdjust(zoomIn: Boolean) {
        adjustZoomFocus(if (zoomIn) 1 else 2, 0.1)
    }

    fun setListeners(onPageSelectedListener: PanoramaListener) {
        mListener = onPageSelectedListener
    }

    /**
     * Tells the listener first, then sends Move, or Stop when isStop, with the converted direction
     * and duration. It targets mSelectWinID from the bundle, while zoom and collection calls use
     * the player's current window. Only the elapsed time of a successful send is logged.
     */
    fun controlPTZ(direction: Direction?, duration: PtzReqParams.Duration, isStop: Boolean) {
        mListener?.onPtzControl(direction, duration, isStop)
        val operation = PtzReqParams.Operation.Move
        val params = PtzReqParams(if (isStop) PtzReqParams.Operation.Stop else operation, PlayUtils.convertDirection(direction))
        params.setDuration(duration)
        LogUtils.d("controlPTZ", "stop:$isStop  em:$params")
        val channel = getChannel(mSelectWinID)
        if (channel != null) {
            val currentTimeMillis = System.currentTimeMillis()
            mModel.sendPtzMove(channel, params, object : TaskErrorInterceptor<Void>() {
                override fun onSuccess(result: ApiResult<Void>?) {
                    super.onSuccess(result)
                    LogUtils.d("controlPTZ", "cost:" + (System.currentTimeMillis() - currentTimeMillis))
                }
            })
        }
    }

    /**
     * Targets the current window's channel and does nothing when that channel is unknown. After a
     * success the seek bar shows the updated zoom.
     */
    fun adjustZoomFocus(operation: Int, step: Double) {
        val channel = getChannel(videoPlugin.getCurrentWindow())
        if (channel != null) {
            val request = IOTSetZoomFocusRequest(operation, step)
            val param = IOTServiceParam.Builder(channel.did, channel.pid)
                    .channelId(channel.channelNo.toString()).inputData(request).service("SetZoomFocus").builder()
            mModel.doZoomFocusRequest(param, object : TaskErrorInterceptor<IOTZoomFocusResponse>() {
                override fun onSuccess(result: ApiResult<IOTZoomFocusResponse>?) {
                    super.onSuccess(result)
                    updateZoomProgress()
                }
            })
        }
    }

    /**
     * Records the time and the layout, makes the panel visible, selects and refreshes that page,
     * and then calls show3.
     */
    fun show(layoutId: Int) {
        mLastShowTime = System.currentTimeMillis()
        mPanoramaViewState = layoutId
        rootView.visibility = View.VISIBLE
        LogUtils.d("panoramaView", "show----22:$mPanoramaViewState")
        switchPage(mPanoramaViewState, mSupportPanoramaMode, mSupportCollectPoint)
        updatePageState()
        show3()
    }

    /**
     * Makes every control that sends commands to the device follow isPlaying; 0.3 alpha marks the
     * disabled ones.
     */
    fun refreshControlState() {
        val enabled = isPlaying()
        val adapter = mSampleAdapter
        if (adapter != null) {
            adapter.rudder?.setRudderEnabled(enabled)
            adapter.zoomSeekBar?.isEnabled = enabled
            adapter.zoomReduceButton?.let {
                it.isEnabled = enabled
                it.alpha = if (enabled) 1.0f else 0.3f
            }
            adapter.zoomAddButton?.let {
                it.isEnabled = enabled
                it.alpha = if (enabled) 1.0f else 0.3f
            }
        }
        mFavAddView?.let {
            it.isEnabled = enabled
            it.alpha = if (!enabled) 0.3f else 1.0f
        }
        setEnabledWithAlpha(collectionButton, enabled)
    }

    /**
     * 退出前若有窗口正在构建全景，弹框确认是否取消构建
     *
     * @return 是否弹出了确认框
     */
    fun exit(): Boolean {
        // Checks every window up to the frame count. If any is building, it asks the user;
        // cancelling sends a stop request for each collected window without waiting for replies,
        // and then tells the listener. Returns true when the dialog was shown and false otherwise,
        // including when the activity is gone.
        if (getOwnerActivity() == null) return false
        val count = videoPlugin.getFrameCount()
        var sources = ArrayList<LCLiveSource>()
        for (i in 0 until count) {
            // Every window found building is collected, so each of their scans is stopped.
            if (realTimeCache.getBuildPanoramaState(i) != BuildPanoramaState.Building) {
                continue
            }
            val source = videoPlugin.getPlaySource(i)
            if (source != null) {
                sources.add(source)
            }
        }
        if (sources.size > 0) {
            val builder = LCAlertDialog.Builder(getOwnerActivity())
            builder.setTitle(R.string.play_module_media_play_cancel_build_image_title)
                    .setLeftButton(R.string.play_module_media_play_continue_build) { _, _, _ ->
                    }
                    .setRightButton(R.string.play_module_media_play_cancel_build) { _, _, _ ->
                        for (source in sources) {
                            // Looks up the channel from the source the same way getChannel does,
                            // since the loop already holds the sources.
                            val channel: LCMediaChannel? = ChannelCache.getChannel(
                                    UuidUtils.buildUuid(source.did, source.cid.toString(), source.pid))
                            if (channel != null) {
                                val request = StopPanoScanRequest.StopPanoScanRequestBuilder(channel.did, channel.channelNo, channel.pid).build()
                                mPanoManager.stopPanoScan(request, {
                                }, {
                                })
                            }
                        }
                        mListener?.onBuildCancelled()
                    }
            builder.build().show(getOwnerActivity()!!.supportFragmentManager, "mForegroundDialog")
            return true
        }
        return false
    }

    interface PanoramaListener {
        fun onBuildCancelled()

        fun onClose()

        /**
         * 云台控制
         *
         * @param direction 方向
         * @param step      步长
         * @param isStop    是否停止
         */
        fun onPtzControl(direction: Direction?, step: PtzReqParams.Duration, isStop: Boolean)

        /**
         * 视图滚动到某一页
         *
         * @param position 页面布局ID
         */
        fun onPageSelected(position: Int)

        /**
         * 设置密钥成功
         *
         * @param selectedWinID 选中的窗口ID
         */
        fun onSetKeySuccess(selectedWinID: Int, secret: String)
    }

    /**
     * Builds the pages from mResourceLayout. It is also the panorama widget's listener and the
     * password dialog's callback, so it handles page creation, panorama build and load, and
     * collection settings. As an inner class it reads and writes the panel's fields directly.
     */
    inner class SampleAdapter : PagerAdapter(), PlaybackListener, VideoEncryptInputDialog.DialogCallback {

        /**
         * Created on the first instantiateItem from the application context.
         */
        private var mInflater: LayoutInflater? = null

        private var ptzContainerView: ViewGroup? = null
        private var panoContainerView: ViewGroup? = null
        private var favContainerView: ViewGroup? = null

        /**
         * 云台控制对象
         */
        var rudder: Rudder? = null
            private set
        /**
         * Assigned by instantiateItem for the control page; the panel reads them to enable
         * controls and to show the zoom value.
         */
        var zoomSeekBar: VerticalSeekBar? = null
            private set
        var zoomAddButton: ImageButton? = null
            private set
        var zoomReduceButton: ImageButton? = null
            private set

        /**
         * 当前控制方向
         */
        var direction: Direction? = null

        /**
         * 点击事件监听
         */
        private val onClickListener = View.OnClickListener { view ->
            when (view.id) {
                // The more button opens the collection settings for the current window's source
                // and its cached list; openFavSettings does nothing when that list is null or
                // empty.
                R.id.tv_fav_more -> {
                    if (ViewUtils2.isFastClick()) return@OnClickListener
                    if (videoPlugin == null) return@OnClickListener
                    /**
                     * 收藏点设置
                     */
                    val source = videoPlugin.getPlaySource(videoPlugin.getCurrentWindow())
                    if (source != null) {
                        val selectedWinId = videoPlugin.getCurrentWindow()
                        val favPointInfos = realTimeCache.getCollectionPointInfos(selectedWinId)
                        openFavSettings(source.did!!, source.cid, source.pid, favPointInfos)
                    }
                }
                // Cruise settings do nothing for an unknown or shared channel. Without a pid it
                // routes to the cruise screen with request code 257. With a pid it shows a
                // progress dialog when the host is LCMediaPlayActivity and runs an action built
                // from pid and did; both callbacks hide the dialog again.
                R.id.tv_fav_setting -> {
                    if (ViewUtils2.isFastClick()) return@OnClickListener
                    if (videoPlugin == null) return@OnClickListener
                    val channel = getChannel(videoPlugin.getCurrentWindow())
                    if (channel == null || channel.rulesConfig.isShare()) {
                        return@OnClickListener
                    }
                    if (TextUtils.isEmpty(channel.pid)) {
                        val bundle = Bundle()
                        bundle.putString("device_id", channel.did)
                        bundle.putString("channel_id", channel.channelNo.toString())
                        bundle.putInt("request_code", 257)
                        ARouter.getInstance().build("/DHDeviceModule/activity/SmartCruiseActivity")
                                .with(bundle)
                                .navigation(getOwnerActivity(), bundle.getInt("request_code"))
                    } else {
                        if (getOwnerActivity() is LCMediaPlayActivity) {
                            (getOwnerActivity() as LCMediaPlayActivity).showProgressDialogWithLayout(R.layout.iot_play_module_common_progressdialog_layout)
                        }
                        val url = "lc://common/startModule?mk=" + channel.pid + "&mn=" + channel.pid +
                                "-common&ext={\"pageTag\":\"SmartPatrol\",\"did\":\"" + channel.did + "\",\"pid\":\"" +
                                channel.pid + "\"}"
                        ActionHelper.doAction(getOwnerActivity(), url, object : Callback<Any?> {
                            override fun onFail(code: String, message: String) {
                                if (getOwnerActivity() is LCMediaPlayActivity) {
                                    (getOwnerActivity() as LCMediaPlayActivity).dismissProgressDialog()
                                    ToastUtil.showToast(R.string.device_manager_load_failed)
                                }
                            }

                            override fun onSuccess(result: Any?) {
                                if (getOwnerActivity() is LCMediaPlayActivity) {
                                    (getOwnerActivity() as LCMediaPlayActivity).dismissProgressDialog()
                                }
                            }
                        })
                    }
                }
            }
        }

        /**
         * 获取全景URL
         *
         * @param winID  窗口ID
         * @param isShow 是否展示加载失败
         */
        private fun loadPanoramaURL(winID: Int, isShow: Boolean) {
            // Asks the server for the window's panorama URL. A non-empty URL is cached, persisted
            // and loaded. An empty URL or a failed request shows the load failure only when isShow
            // is true. First, the widget shows its loading state if it shows winID and has nothing
            // loaded.
            val panoramaView = mPanoramaView
            if (panoramaView != null && winID == panoramaView.winID && panoramaView.isNotLoaded()) {
                panoramaView.onLoadingStarted()
            }
            val channel = getChannel(winID)
            if (channel != null) {
                val request = GetPanoScanUrlRequest.GetPanoScanUrlRequestBuilder(channel.did, channel.channelNo, channel.pid).build()
                mPanoManager.requestPanoScanUrl(request,
                        { response ->
                            val url = response.data?.Url
                            if (!TextUtils.isEmpty(url)) {
                                realTimeCache.setPanoramaUrl(winID, url!!)
                                savePanoramaUrl(winID, url)
                                loadPanorama(winID, url, null)
                            } else if (isShow) {
                                processLoadPanoramaFailed(winID, false)
                            }
                        },
                        {
                            if (isShow) {
                                processLoadPanoramaFailed(winID, false)
                            }
                        }
                )
            }
        }

        /**
         * 准备构建全景，需要密钥时先弹出密钥输入框
         *
         * @param winID 窗口ID
         */
        private fun prepareBuildPanorama(winID: Int) {
            // Needs both a source and a media config. The password dialog opens in build mode only
            // when the window is not playing, TCM is unsupported, and either custom keys are
            // unsupported or the stored password equals the device id. In every other case the
            // build starts at once with the stored password.
            val channel = getChannel(winID)
            val source: RemoteSource? = videoPlugin.getPlaySource(winID)
            if (source != null && channel?.mediaConfig != null) {
                val supportCustom = channel.mediaConfig!!.isSupportCustom()
                val pwd = EllaLiaManager.getPwdManager().queryPwd(channel.did,
                        channel.mediaConfig!!.streamEncryModel, channel.mediaConfig!!.devicePassword)
                val supportTCM = channel.mediaConfig!!.isSupportTCM()
                if (videoPlugin.getPlayState(winID) != "PLAYING"
                        && (!supportCustom || source.did == pwd) && !supportTCM) {
                    // supportTCM is false inside this branch, so titleId and contentId always take
                    // the second strings.
                    if (mEncryptDialog == null) {
                        val titleId = if (supportTCM) R.string.play_module_dev_rtsp_auth_password_title
                        else R.string.mobile_common_custom_video_encryption
                        val contentId = if (supportTCM) R.string.play_module_dev_rtsp_auth_password_content
                        else R.string.mobile_common_input_video_password_tip
                        mEncryptDialog = VideoEncryptInputDialog(this, titleId, contentId, winID)
                    }
                    val dialog = mEncryptDialog!!
                    // A dialog that is already added, visible or being removed is not shown a
                    // second time.
                    if (!dialog.isAdded && !dialog.isVisible && !dialog.isRemoving) {
                        dialog.playType = winID
                        val activity = getOwnerActivity()
                        if (activity != null) {
                            mEncryptDialog!!.show(activity.supportFragmentManager, mEncryptDialog!!.javaClass.name)
                        }
                    }
                    mPanoMode = 1
                } else {
                    startBuildingPanorama(winID, pwd)
                    val panoramaView = mPanoramaView
                    if (panoramaView != null && winID == panoramaView.winID) {
                        panoramaView.onBuildingStarted()
                    }
                }
            }
        }

        /**
         * 展示密码输入对话框
         *
         * @param winID 窗口ID
         */
        internal fun showPasswordInputDialog(winID: Int) {
            // Dismisses any current dialog, then reuses it or creates one with the
            // custom-encryption texts and shows it for winID in build mode. The activity must
            // exist here.
            mEncryptDialog?.dismiss()
            if (mEncryptDialog == null) {
                mEncryptDialog = VideoEncryptInputDialog(this, R.string.mobile_common_custom_video_encryption,
                        R.string.mobile_common_input_video_password_tip, winID)
            }
            val dialog = mEncryptDialog!!
            if (!dialog.isAdded && !dialog.isVisible && !dialog.isRemoving) {
                dialog.playType = winID
                dialog.show(getOwnerActivity()!!.supportFragmentManager, dialog.javaClass.name)
            }
            mPanoMode = 1
        }

        /**
         * 开始生成全景图片
         *
         * @param winID  窗口ID
         * @param secret 密钥
         */
        private fun startBuildingPanorama(winID: Int, secret: String?) {
            // Sets Building before the request, so the rest of the panel treats the scan as
            // running at once. The key sent is getRtspAuthPassword of secret and did. Progress,
            // result, errors and the final URL go to the handler objects, each of which is given
            // this panel and winID.
            LogUtils.d("PanoramaView", "startBuildingPanorama")
            val channel = getChannel(winID)
            if (channel != null) {
                realTimeCache.setBuildPanoramaState(winID, BuildPanoramaState.Building)
                val request = StartPanoScanRequest.StartPanoScanRequestBuilder(channel.did, channel.channelNo, channel.pid)
                        .withSecretKey(PlayUtils.getRtspAuthPassword(secret, channel.did))
                        .build()
                mPanoManager.startPanoScan(
                        request,
                        {
                        },
                        PanoramaBuildSuccessHandler(this@PanoramaView, winID, secret),
                        PanoramaBuildResultHandler(this@PanoramaView, winID, this),
                        PanoramaBuildProgressHandler(this@PanoramaView, winID),
                        PanoramaBuildErrorHandler(this@PanoramaView, winID),
                        PanoramaBuildUrlHandler(this@PanoramaView, winID),
                        PanoramaBuildUrlErrorHandler(this@PanoramaView, winID)
                )
            }
        }

        /**
         * Fetches the URL with failures shown to the user.
         */
        private fun reloadPanoramaURL(winID: Int) {
            loadPanoramaURL(winID, true)
        }

        /**
         * Returns the given view, or inflates layoutId with no parent when it is null. mInflater
         * must already be set, as instantiateItem does.
         */
        private fun inflateOrReuse(view: View?, layoutId: Int): View {
            return view ?: mInflater!!.inflate(layoutId, null)
        }

        /**
         * 打开收藏点设置
         *
         * @param sn        sn
         * @param index     通道号
         * @param productId 产品ID
         * @param list      列表
         */
        private fun openFavSettings(sn: String, index: Int, productId: String?, list: ArrayList<FavAdapterItemBean>?) {
            // Starts the settings activity for a result with request code 256, passing the list,
            // serial, channel index and product id. An empty or null list opens nothing.
            if (list != null && list.size != 0) {
                val activity = getOwnerActivity()
                if (activity != null) {
                    val intent = Intent()
                    intent.setClass(activity, CollectionPointSettingActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("fav_point_list", list)
                    bundle.putString("DEVICE_SNCODE", sn)
                    bundle.putInt("CHANNEL_INDEX", index)
                    bundle.putString("productId", productId)
                    intent.putExtras(bundle)
                    activity.startActivityForResult(intent, 256)
                }
            }
        }

        /**
         * 全景图是否需要翻转
         */
        private fun hasPanoOrder(): Boolean {
            // True only when the channel lists the PanoOrder property and its extra reports the
            // Reverse overturn status, compared ignoring case. onPtzChanged then mirrors taps
            // horizontally.
            val channel: LCMediaChannel = getChannel(videoPlugin.getCurrentWindow()) ?: return false
            val channelExtra: DHChannelExtra? = ProviderRouter.getDeviceManagerApi()
                    .getChannelExtra(channel.did, channel.channelNo.toString())
            return channel.channelRefs.hasProperty("PanoOrder") && channelExtra != null
                    && DHChannel.OverturnStatus.Reverse.name.equals(channelExtra.overturnStatus, ignoreCase = true)
        }

        /**
         * Decides what the panorama page does for the current window. A cached URL with a key
         * error opens the password dialog in load mode. A cached URL not marked Failed is loaded.
         * Anything else, including a Failed state, goes to prepareBuildPanorama.
         */
        override fun onBufferingStarted() {
            if (getOwnerActivity() != null && mPanoramaView != null) {
                val winID = videoPlugin.getCurrentWindow()
                if (hasPanoramaUrl(winID) && winID == mPanoramaView!!.winID) {
                    val state = realTimeCache.getBuildPanoramaState(winID)
                    if (state == BuildPanoramaState.KeyError
                            || realTimeCache.getBuildPanoramaState(winID) == BuildPanoramaState.deviceKeyError) {
                        if (mEncryptDialog == null) {
                            // This expression is true only for deviceKeyError; for KeyError the
                            // left test is true, so the negated whole is false.
                            val isDeviceKeyError = !(realTimeCache.getBuildPanoramaState(winID) == BuildPanoramaState.KeyError
                                    || realTimeCache.getBuildPanoramaState(winID) != BuildPanoramaState.deviceKeyError)
                            val titleId = if (isDeviceKeyError) R.string.play_module_dev_rtsp_auth_password_title
                            else R.string.mobile_common_custom_video_encryption
                            val contentId = if (isDeviceKeyError) R.string.play_module_dev_rtsp_auth_password_content
                            else R.string.mobile_common_input_video_password_tip
                            mEncryptDialog = VideoEncryptInputDialog(this, titleId, contentId, winID)
                        }
                        val dialog = mEncryptDialog!!
                        if (!dialog.isAdded && !dialog.isVisible && !dialog.isRemoving) {
                            dialog.playType = winID
                            dialog.show(getOwnerActivity()!!.supportFragmentManager, dialog.javaClass.name)
                        }
                        mPanoMode = 0
                        return
                    }
                }
                if (hasPanoramaUrl(winID) && winID == mPanoramaView!!.winID
                        && realTimeCache.getBuildPanoramaState(winID) != BuildPanoramaState.Failed) {
                    loadPanorama(winID, realTimeCache.getPanoramaUrl(winID), null)
                    return
                }
                prepareBuildPanorama(winID)
            }
        }

        /**
         * Mode 1 closes the dialog and starts a build with the typed key. Mode 0 keeps the dialog
         * open with progress and retries the cached URL with the key; loadPanorama's callbacks
         * close it.
         */
        override fun onPasswordConfirm(winID: Int, secret: String?, isCustom: Boolean) {
            if (mPanoMode == 1) {
                mEncryptDialog?.dismiss()
                startBuildingPanorama(winID, secret)
                mPanoramaView?.let {
                    if (winID == it.winID) {
                        it.onBuildingStarted()
                    }
                }
            } else if (mPanoMode == 0) {
                mEncryptDialog?.showProgress()
                loadPanorama(winID, realTimeCache.getPanoramaUrl(winID), secret)
            }
        }

        /**
         * Nothing to do when no dialog was ever created.
         */
        override fun cancel() {
            if (mEncryptDialog == null) return
            mEncryptDialog?.dismiss()
        }

        /**
         * Turns a tap on the shown image into panorama pixel coordinates for the device. With a
         * display of 1000 wide and a panorama of 4000 wide, x = 250 gives 1000, or 3000 when
         * hasPanoOrder mirrors it as 1000 - 250. y is scaled the same way by the height ratio.
         */
        override fun onPtzChanged(offsetX: Float, x: Float, y: Float) {
            if (videoPlugin.getPlaySource(videoPlugin.getCurrentWindow()) == null) return
            val panoramaView = mPanoramaView ?: return
            val displayImageWidth = panoramaView.displayImageWidth
            val displayImageHeight = panoramaView.displayImageHeight
            val locationY = (y * panoramaView.panoramaImageHeight / displayImageHeight).toInt()
            val width: Float
            val scaledX: Float
            if (hasPanoOrder()) {
                width = displayImageWidth.toFloat()
                scaledX = (width - x) * panoramaView.panoramaImageWidth
            } else {
                scaledX = x * panoramaView.panoramaImageWidth
                width = displayImageWidth.toFloat()
            }
            val locationX = (scaledX / width).toInt()
            val channel = getChannel(videoPlugin.getCurrentWindow())
            // An unknown channel sends empty ids and channel 0; the reply is ignored.
            mPanoManager.requestPanoLocationToPtz(
                    PanoLocationToPtzRequest.PanoLocationToPtzRequestBuilder(channel?.did ?: "", channel?.channelNo ?: 0, channel?.pid ?: "")
                            .withPano(locationX, locationY).build(),
                    {
                    },
                    {
                    }
            )
        }

        /**
         * Pages are added as plain views in instantiateItem, so removal is a plain removeView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Requests the current window's URL again, with failures shown to the user.
         */
        override fun onPlayCompleted() {
            if (mPanoramaView == null) return
            reloadPanoramaURL(videoPlugin.getCurrentWindow())
        }

        /**
         * The page count follows mResourceLayout, which is why notifyDataSetChanged follows each
         * rebuild.
         */
        override fun getCount(): Int {
            return mResourceLayout.size
        }

        /**
         * Inflates the page for the layout id at position, stores its views in the panel's fields,
         * wires listeners and adds the page to the container. The returned view is also the key
         * object, which isViewFromObject matches by identity.
         */
        @TargetApi(16)
        override fun instantiateItem(container: ViewGroup, position: Int): View {
            LogUtils.d("PanoramaView", "test ---- instantiateItem: position = $position")
            if (mInflater == null) {
                // Uses the inflater system service of the application context.
                mInflater = container.context.applicationContext.getSystemService("layout_inflater") as LayoutInflater
            }
            val layoutId = mResourceLayout[position]
            var view: View? = null
            if (layoutId == R.layout.triple_play_ptz_icon_layout) {
                view = inflateOrReuse(ptzContainerView, layoutId)
                rudder = view.findViewById(R.id.rudder)
                zoomSeekBar = view.findViewById(R.id.zoom_seek_bar)
                zoomLayout = view.findViewById(R.id.zoom_seek_bar_ll)
                zoomAddButton = view.findViewById(R.id.zoom_add)
                zoomReduceButton = view.findViewById(R.id.zoom_reduce)
                val collectionBtn = view.findViewById<ImageView>(R.id.collection_btn)
                collectionButton = collectionBtn
                setEnabledWithAlpha(collectionButton, isPlaying())
                collectionBtn.visibility = if (!mSupportCollectPoint) View.GONE else View.VISIBLE
                collectionBtn.setOnClickListener {
                    // Without storage permission a tap only requests it, and the grant callback is
                    // empty, so the user must tap again.
                    if (plugin.getPermissionHelper().isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        getFavPointInfos()
                    } else {
                        plugin.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", object : BaseListener() {
                            override fun onPermissionGranted() {
                            }
                        })
                    }
                }
                rudder?.setRudderEnabled(isPlaying())
                rudder?.setRudderListener(FlipDirectionListener(this@PanoramaView, this))
                val channel = getChannel(mSelectWinID)
                rudder!!.setDirectionMode(if (MediaPlayFuncSupportUtils.supportsFourPTZ(channel?.functionsConfig))
                    "MODE_FOUR" else "MODE_EIGHT")
                updatePtzSeekBarFor()
                val enabled = isPlaying()
                // mSampleAdapter is this adapter, so these lines set the same buttons as the
                // fields just assigned.
                mSampleAdapter?.zoomReduceButton?.isEnabled = enabled
                mSampleAdapter?.zoomReduceButton?.alpha = if (enabled) 1.0f else 0.3f
                mSampleAdapter?.zoomAddButton?.isEnabled = enabled
                mSampleAdapter?.zoomAddButton?.alpha = if (!enabled) 0.3f else 1.0f
                zoomAddButton?.setOnClickListener { zoomAdjust(true) }
                zoomReduceButton?.setOnClickListener { zoomAdjust(false) }
                zoomSeekBar?.isEnabled = enabled
                zoomSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    // Sends only the final position when the drag ends, as operation 0 with
                    // progress / 100.0; for example, 35 is sent as 0.35.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        seekBar?.let { adjustZoomFocus(0, it.progress / 100.0) }
                    }
                })
            } else if (layoutId == R.layout.triple_play_panorama_layout) {
                view = inflateOrReuse(panoContainerView, layoutId)
                mPanoramaView = view.findViewById(R.id.panorama_view)
                // The widget reports taps, buffering and build actions back through this adapter.
                mPanoramaView!!.setPanoramaListener(this)
                val screenWidth = view.resources.displayMetrics.widthPixels
                mPanoramaView!!.setScreenWidth(screenWidth)
                // Refreshes straight away, because the page may already be the current one when it
                // is created.
                updatePageState()
            } else if (layoutId == R.layout.triple_play_fav_point_layout) {
                view = inflateOrReuse(favContainerView, layoutId)
                val favAddView = view.findViewById<ImageView>(R.id.tv_fav_add)
                val favMoreView = view.findViewById<ImageView>(R.id.tv_fav_more)
                val favSetView = view.findViewById<TextView>(R.id.tv_fav_setting)
                val cruiseLayout = view.findViewById<RelativeLayout>(R.id.rl_timed_cruise_setting)
                mLoadingBar = view.findViewById(R.id.pb_fav_loading)
                mFavEmptyText = view.findViewById(R.id.tv_fav_none)
                mFavRecycler = view.findViewById(R.id.rv_fav_point_list)
                mCruiseLayout = cruiseLayout
                mFavMoreView = favMoreView
                mFavAddView = favAddView

                val channel = getChannel(mSelectWinID)
                updateCruiseLayout(getChannel(mSelectWinID))
                // The cruise setting click is wired only when cruise is supported and the channel
                // is known and not shared.
                if (mCruiseSupport && channel != null && !channel.rulesConfig.isShare()) {
                    favSetView.setOnClickListener(mSampleAdapter?.onClickListener)
                }
                val linearLayoutManager = LinearLayoutManager(getOwnerActivity())
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                mFavRecycler?.layoutManager = linearLayoutManager
                val layoutParams = mFavRecycler?.layoutParams
                val deviceWidth = view.resources.displayMetrics.widthPixels
                if (layoutParams != null) {
                    // The height is set in integer steps from the screen width: for 1080, 1080 * 2
                    // / 5 = 432, then 432 * 9 / 16 = 243.
                    layoutParams.height = deviceWidth * 2 / 5 * 9 / 16
                }
                mFavRecycler?.layoutParams = layoutParams
                favAddView.setOnClickListener {
                    // Permission is checked first; when it is missing, the tap requests it and
                    // ends.
                    if (plugin?.getPermissionHelper()?.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE") != true) {
                        plugin?.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", object : BaseListener() {
                            override fun onPermissionGranted() {
                            }
                        })
                        return@setOnClickListener
                    }
                    if (ViewUtils2.isFastClick()) return@setOnClickListener
                    if (videoPlugin == null) return@setOnClickListener
                    val selectWinID = videoPlugin.getCurrentWindow()
                    val favPointInfos = realTimeCache.getCollectionPointInfos(selectWinID)
                    // Refuses a seventh point, the same six-point limit as elsewhere.
                    if (favPointInfos != null && favPointInfos.size >= 6) {
                        val activity = getOwnerActivity()
                        if (activity != null) {
                            Toast.makeText(activity, R.string.play_module_media_play_collection_max, Toast.LENGTH_LONG).show()
                        }
                        return@setOnClickListener
                    }
                    val imgUrl: String = ProviderRouter.getAppProvider().getCachePath() + "temp_fav_point.jpg"
                    if (videoPlugin.snapPic(imgUrl, mSelectWinID, false)) {
                        var base64: String? = null
                        val mBitmap = BitmapUtils.decodeFile(imgUrl)
                        if (mBitmap != null) {
                            base64 = BitmapUtils.toBase64(mBitmap, 30L)
                        } else {
                            LogUtils.d("", "mBitmap == null")
                        }
                        showFavNameDialog(mFavRecycler, mFavAdapter, base64)
                    } else {
                        showFavNameDialog(mFavRecycler, mFavAdapter, "")
                    }
                }
                favMoreView.setOnClickListener(mSampleAdapter?.onClickListener)

                // Fills the new page straight away from the cache or the service.
                updateFavPointInfos()
            }
            container.addView(view)
            return view!!
        }

        /**
         * Runs when the panorama page comes up for winID. It loads the persisted URL and points
         * the widget at winID. Then it shows build progress when Building, the not-built state
         * when Failed, or the image when a URL exists; otherwise it fetches the URL.
         */
        override fun onSpeedChanged(winID: Int) {
            if (mPanoramaView == null) return
            LogUtils.d("PanoramaView", "onPanoramaLayoutShown:winID ==  $winID")
            loadCachedPanoramaUrl(winID)
            val panoramaUrl = realTimeCache.getPanoramaUrl(winID)
            mPanoramaView!!.winID = winID
            if (realTimeCache.getBuildPanoramaState(winID) == BuildPanoramaState.Building) {
                mPanoramaView!!.onBuildingProgressUpdated(realTimeCache.getPanoramaProgress(winID))
            } else if (realTimeCache.getBuildPanoramaState(winID) == BuildPanoramaState.Failed) {
                mPanoramaView!!.showNotBuiltState(hasPanoramaUrl(winID))
            } else if (hasPanoramaUrl(winID)) {
                loadPanorama(winID, panoramaUrl, null)
            } else {
                reloadPanoramaURL(winID)
            }
        }

        /**
         * Starts building a panorama for the current window, with the orientation listener turned
         * off first. A running build asks whether to stop it. An existing panorama asks whether to
         * reset, which stops any scan, marks Stopped and prepares a new build. Otherwise the build
         * is prepared at once.
         */
        override fun onRecordStopped() {
            if (getOwnerActivity() == null) return
            val selectWinId = videoPlugin.getCurrentWindow()
            plugin.getFlipScreenHelper()?.disableOrientationListener()
            if (realTimeCache.getBuildPanoramaState(selectWinId) == BuildPanoramaState.Building) {
                val builder = LCAlertDialog.Builder(getOwnerActivity())
                plugin.getFlipScreenHelper()?.disableOrientationListener()
                builder.setTitle(R.string.play_module_media_play_cancel_build_image_title)
                        .setLeftButton(R.string.play_module_media_play_continue_build) { _, _, _ ->
                            plugin.getFlipScreenHelper()?.enableOrientationListener()
                        }
                        .setRightButton(R.string.play_module_media_play_cancel_build) { _, _, _ ->
                            stopBuildPanorma(selectWinId)
                        }
                builder.build().show(getOwnerActivity()!!.supportFragmentManager, "mForegroundDialog")
            } else if (hasPanoramaUrl(selectWinId)) {
                val builder = LCAlertDialog.Builder(getOwnerActivity())
                plugin.getFlipScreenHelper()?.disableOrientationListener()
                builder.setTitle(R.string.play_module_media_play_reset_panorama_alert_dialog_title)
                        .setMessage(R.string.play_module_media_play_reset_panorama_tips)
                        .setLeftButton(R.string.common_cancel) { _, _, _ ->
                            plugin.getFlipScreenHelper()?.enableOrientationListener()
                        }
                        .setRightButton(R.string.play_panorama_reset) { _, _, _ ->
                            val channel = getChannel(selectWinId)
                            if (channel != null) {
                                plugin.showLoadingView(R.layout.iot_play_module_common_progressdialog_layout)
                                val request = StopPanoScanRequest.StopPanoScanRequestBuilder(channel.did, channel.channelNo, channel.pid).build()
                                mPanoManager.stopPanoScan(request, {
                                    plugin.release()
                                    realTimeCache.setBuildPanoramaState(selectWinId, BuildPanoramaState.Stopped)
                                    prepareBuildPanorama(selectWinId)
                                }, {
                                    plugin.release()
                                    // On a failed stop the cache keeps its state and the
                                    // orientation listener is turned back on.
                                    plugin.getFlipScreenHelper()?.enableOrientationListener()
                                })
                            }
                        }
                builder.build().show(getOwnerActivity()!!.supportFragmentManager, "mForegroundDialog")
            } else {
                prepareBuildPanorama(selectWinId)
            }
        }

        /**
         * No action is taken for these playback events on the panorama page.
         */
        override fun onRecordStarted() {
        }

        override fun onPlayError() {
        }

        /**
         * Pages are matched by identity, because instantiateItem returns the page view itself.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun onPlayStopped() {
        }

        override fun onPlayStarted() {
        }
    }

    companion object
}
