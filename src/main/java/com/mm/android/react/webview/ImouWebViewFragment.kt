package com.mm.android.react.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.R as CommonR
import com.mm.android.mobilecommon.base.ActivityStack
import com.mm.android.mobilecommon.base.BaseListener
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.base.ThreadPool
import com.mm.android.mobilecommon.common.PermissionHelper
import com.mm.android.mobilecommon.dialog.BottomMenuDialog
import com.mm.android.mobilecommon.entity.ChannelRequest
import com.mm.android.mobilecommon.entity.ClientLogFileInfo
import com.mm.android.mobilecommon.entity.DeviceLabelInfo
import com.mm.android.mobilecommon.entity.ShareCodeFunctionBean
import com.mm.android.mobilecommon.entity.webview.JumpBrowserBean
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.mm.android.mobilecommon.eventbus.event.ChannelBeanEvent
import com.mm.android.mobilecommon.eventbus.event.DefaultEvent
import com.mm.android.mobilecommon.eventbus.event.StringHolder
import com.mm.android.mobilecommon.utils.FileUtils2
import com.mm.android.mobilecommon.jjevent.EventReporter2
import com.mm.android.mobilecommon.jjevent.bean.EventBean
import com.mm.android.mobilecommon.jsbridge.BridgeResponse
import com.mm.android.mobilecommon.jsbridge.BridgeWebView
import com.mm.android.mobilecommon.jsbridge.BridgeWebViewClient
import com.mm.android.mobilecommon.qrscan.ImagePathResolver
import com.mm.android.mobilecommon.takephoto.app.TakePhotoFragment
import com.mm.android.mobilecommon.takephoto.model.CropOptions
import com.mm.android.mobilecommon.takephoto.model.TResult
import com.mm.android.mobilecommon.takephoto.uitl.TImageFiles
import com.zalrerix.base_library.utils.BitmapUtils
import com.mm.android.mobilecommon.utils.EventPoster
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.webview.CommonWebViewActivity
import com.mm.android.mobilecommon.webview.WebTitleView
import com.mm.android.mobilecommon.widget.CommonMenu4Lc
import com.mm.android.oemconfigmodule.server.ServerConfigManager
import com.mm.android.react.R
import com.mm.android.react.entity.report.AndroidJSBridgeData
import com.mm.android.react.momo.MomoAppChecker
import com.mm.android.unifiedapimodule.ProviderRouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst
import java.io.File
import java.net.URISyntaxException
import java.util.ArrayList
import kotlin.concurrent.thread

/**
 * Subclasses TakePhotoFragment so the camera and album results arrive through the overridden
 * takeSuccess, takeCancel and takeFail callbacks below.
 */
open class ImouWebViewFragment : TakePhotoFragment() {
    /**
     * 进度条
     */
    private var progressBar: ProgressBar? = null
    /**
     * The layout supplies only this container; the BridgeWebView itself is built in code and added
     * to it at full size.
     */
    private var webViewContainer: FrameLayout? = null
    /**
     * Offline panel shown when the screen opens without a validated network, and hidden again by
     * onPageFinished once the network is back.
     */
    private var noNetLayout: ConstraintLayout? = null

    /**
     * 文件回调
     */
    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null

    /**
     * 当前链接
     */
    private var currentUrl: String? = null

    /**
     * Host of the address this screen was opened with: only its pages get the sign-in data and
     * run native actions through the bridge
     */
    private var openedHost: String? = null
    /**
     * Built in onViewCreated from the web view; onResume and the contact-pick result read it, so
     * reading it before onViewCreated throws because it is lateinit.
     */
    private lateinit var jsBridgeHelper: WebviewNotifier
    /**
     * Created lazily by obtainPermissionHelper and shared by the geolocation prompt, the file
     * chooser and the camera menu item.
     */
    private var permissionHelper: PermissionHelper? = null

    /**
     * 是否裁剪头像
     */
    private var cropEnabled = false

    /**
     * 是否支持文件选择
     */
    private var allowFile = false
    /**
     * The response handle from the most recent doProtocolExecute call; takeSuccess sends the
     * picked image to it as JSON, so a later call replaces the target of earlier ones.
     */
    private var jsCallback: BridgeResponse? = null
    private var productId: String? = null
    /**
     * Filled by initData from DEVICE_SNCODE or, failing that, device_id; the offline-log action
     * does nothing while it is empty.
     */
    private var deviceId: String? = null
    private var shareId: String? = null
    private var shareFrom: String? = null
    private var deviceModel: String? = null
    private var scanShareCode: String? = null
    private var channelIndex: String? = null
    private var devCatalog: String? = null
    private var isDeviceBluetooth = false
    /**
     * Set in onDestroy so that handler messages arriving after teardown are ignored instead of
     * opening screens.
     */
    private var destroyed = false
    private var webView: BridgeWebView? = null
    private lateinit var webTitleView: WebTitleView
    /**
     * The noticeNative method id that finishes the hosting activity.
     */
    private val closeWebViewAction = "closeWebView"
    private val gson: Gson = Gson()
    /**
     * Non-empty only when the caller passed a title; while it is set, page titles never replace it
     * in the title bar.
     */
    private var title: String = ""

    /**
     * Order matters: the title view must exist before initData (which can set its title and help
     * button), and the web view must exist before setupWebView configures it and registers
     * handlers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val v: View = inflater.inflate(
            R.layout.common_fragment_webview, group, false
        )
        webViewContainer = v.findViewById(R.id.webView)
        webTitleView = v.findViewById(R.id.title_view)
        progressBar = webTitleView.progressBar
        // A new web view is built per view creation with the activity as context and never comes
        // from the layout.
        webView = BridgeWebView(activity, null)
        webViewContainer?.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        noNetLayout = v.findViewById(R.id.cl_no_net_connection)
        // The offline panel is decided once here; its refresh button only reloads when the network
        // has become available meanwhile, and onPageFinished hides the panel afterwards.
        if (!isNetworkAvailable) {
            val button_refresh = v.findViewById<TextView>(R.id.btn_refresh)
            noNetLayout?.setVisibility(View.VISIBLE)
            webTitleView.setTitleCenterVisible(false)
            // A tap while still offline does nothing, so the panel stays until a reload succeeds.
            button_refresh?.setOnClickListener(View.OnClickListener {
                if (isNetworkAvailable) {
                    webView?.reload()
                }
            })
        }
        // Reads the arguments first so the title and help button are set before the listeners and
        // WebView are set up.
        initData()
        setupTitleListener()
        setupProgressBar()
        setupWebView()
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Answers whether the active network can be used; throws a cast error if the fragment has no
     * activity, since the nullable result is cast to a non-null type.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectMgr = (activity
                ?.application
                ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            // From API 23 the active network must carry the VALIDATED capability, so a connection
            // that has not passed the system's connectivity check counts as unavailable; older
            // devices only check isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities =
                    connectMgr.getNetworkCapabilities(connectMgr.activeNetwork)
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    return true
                }
            } else {
                val netInfo = connectMgr.activeNetworkInfo
                if (netInfo != null && netInfo.isConnected) {
                    return true
                }
            }
            return false
        }

    /**
     * Maps the title bar's button ids: 0 is back, 1 is help, 2 is close.
     */
    private fun setupTitleListener() {
        webTitleView.setTitleListener(object : WebTitleView.OnTitleBarListener {
            override fun onTitleBarClicked(viewId: Int) {
                when (viewId) {
                    // Back walks the page history first and only closes the screen when there is
                    // nothing left to go back to.
                    0 -> if (canGoBackInWebView()) {
                        if (webView != null) {
                            webView!!.goBack()
                        }
                    } else {
                        closeWebView()
                    }

                    // Help opens HELP_URL from the arguments in a separate CommonWebViewActivity
                    // that does not follow the page title; without that argument the tap does
                    // nothing.
                    1 -> {
                        val bundle: Bundle? = arguments
                        if (bundle != null) {
                            val helpUrl = bundle.getString("HELP_URL")
                            if (helpUrl != null) {
                                val intent = Intent()
                                intent.putExtra("url", helpUrl)
                                intent.putExtra("isTitleFollowHTML", false)
                                intent.setClass(
                                    requireActivity(), CommonWebViewActivity::class.java
                                )
                                startActivity(intent)
                            }
                        }
                    }

                    2 -> closeWebView()
                }
            }
        })
    }

    /**
     * The maximum of 100 matches the 0–100 range that onProgressChanged reports.
     */
    private fun setupProgressBar() {
        if (progressBar != null) {
            progressBar!!.max = 100
            progressBar!!.progressDrawable = progressBar!!.resources
                .getDrawable(R.drawable.color_progressbar)
        }
    }

    /**
     * Configures the web view, installs the page and chrome clients and the download listener,
     * then registers the bridge handlers; does nothing if the view was not created.
     */
    private fun setupWebView() {
        val bridgeWebView = webView
        if (bridgeWebView != null) {
            // Appends the application name to the existing user agent so pages can tell they run
            // inside the app; for example "Mozilla/5.0 … Mobile" becomes "Mozilla/5.0 … Mobile
            // <app name>".
            bridgeWebView.settings.userAgentString =
                bridgeWebView.settings.userAgentString + " " + this.getString(CommonR.string.application_name)
            bridgeWebView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            bridgeWebView.settings.setSupportZoom(false)
            bridgeWebView.settings.builtInZoomControls = true
            bridgeWebView.settings.useWideViewPort = true
            bridgeWebView.settings.setSupportMultipleWindows(false)
            bridgeWebView.settings.loadWithOverviewMode = true
            // Pages are always fetched from the network rather than the HTTP cache.
            bridgeWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            bridgeWebView.settings.allowFileAccess = true
            bridgeWebView.settings.javaScriptCanOpenWindowsAutomatically = true
            bridgeWebView.settings.domStorageEnabled = true
            bridgeWebView.settings.savePassword = false
            bridgeWebView.settings.javaScriptEnabled = true
            bridgeWebView.settings.setGeolocationEnabled(true)
            bridgeWebView.settings.setGeolocationDatabasePath(bridgeWebView.context.getDir("geolocation", 0).path)
            bridgeWebView.settings.pluginState = WebSettings.PluginState.ON_DEMAND
            // Cookie syncing is set up before the first load so cookies set by earlier pages are
            // written through.
            CookieSyncManager.createInstance(activity)
            CookieSyncManager.getInstance().sync()
            bridgeWebView.webViewClient = object : BridgeWebViewClient(bridgeWebView, bridgeWebView.context) {
                override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                // Records the address and hides the second right-hand title button;
                // updateBackButton shows it again once loading reaches 100 and history allows
                // going back.
                override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
                    currentUrl = url
                    webTitleView.setTitleRight2LlVisiable(false)

                    super.onPageStarted(view, url, bitmap)
                }

                // Returns true when the URL was handled natively and the WebView must not load it;
                // every other URL goes to the bridge client.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.startsWith("intent://")) {
                        if (activity == null) {
                            return true
                        }
                        var intent: Intent? = null
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                            // Adding BROWSABLE and clearing component and selector means the URL
                            // cannot name a specific activity, so only activities that accept
                            // browsable intents can match.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // from API 30 on package visibility limits activity queries, so the launch is attempted directly
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }

                            } else {
                                // Before API 30 the launch happens only if some activity resolves
                                // the intent, so a missing target is silently skipped.
                                var resolves: MutableList<ResolveInfo>? = null
                                if (activity != null) {
                                    val packageManager = activity!!.packageManager
                                    if (packageManager != null) {
                                        resolves =
                                            packageManager.queryIntentActivities(intent, 0)
                                    }
                                }
                                if (resolves != null && resolves.size > 0) {
                                    startActivity(intent)
                                }
                            }
                            // The intent URL is consumed even when nothing was launched, so the
                            // WebView never tries to load it as a page.
                            return true
                        } catch (e: URISyntaxException) {
                            e.printStackTrace()
                        }
                    } else if (url.startsWith("momo://")) {
                        val isInstalled =
                            MomoAppChecker.isMomoInstalled(bridgeWebView.context)
                        if (isInstalled) {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(intent)
                        } else {
                            showToast(CommonR.string.momopay_not_install)
                        }
                        return true
                    } else if (shouldInterceptUrl(url)) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                // Lets the base client decide on the error and then logs the failing URL and the
                // primary error code.
                override fun onReceivedSslError(
                    webView: WebView,
                    sslErrorHandler: SslErrorHandler,
                    sslError: SslError
                ) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError)
                    LogUtils.debug(
                        "29217",
                        "onReceivedSslError(BaseWebFragment.java:593)------->>Url=" + sslError.url + "    error=" + sslError.primaryError
                    )
                }

                // Uses the document title only when no title came from the arguments and it is not
                // a bare address starting with "http".
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (TextUtils.isEmpty(title)) {
                        val pageTitle = view.title
                        if (pageTitle != null && !pageTitle.startsWith("http")) {
                            setTitleText(pageTitle)
                        }
                    }
                    // A finished load while online hides the offline panel and brings back the
                    // centre title hidden at creation.
                    if (isNetworkAvailable) {
                        if (noNetLayout != null) {
                            noNetLayout!!.visibility = View.GONE
                        }
                        webTitleView.setTitleCenterVisible(true)
                    }
                }
            }
            // Chrome client: geolocation permission, progress display, page title and file
            // chooser.
            bridgeWebView.webChromeClient = object : WebChromeClient() {
                // Asks for coarse location at run time and answers the page's request from the
                // result; if no helper is obtained the callback is not invoked here.
                override fun onGeolocationPermissionsShowPrompt(
                    origin: String,
                    callback: GeolocationPermissions.Callback
                ) {
                    val defPermissionHelper = obtainPermissionHelper()
                    defPermissionHelper?.requestPermissions(
                        arrayOf("android.permission.ACCESS_COARSE_LOCATION"),
                        object : BaseListener() {
                            override fun onGranted() {
                                // The second argument grants the origin and the third keeps the
                                // decision, so the same origin is not prompted again while the
                                // WebView keeps it.
                                callback.invoke(origin, true, true)
                            }

                            override fun onDenied(): Boolean {
                                callback.invoke(origin, false, false)
                                return true
                            }
                        })
                    super.onGeolocationPermissionsShowPrompt(origin, callback)
                }

                // Mirrors load progress on the bar; at 100 the bar drops back to 0 and the close
                // button is refreshed, so a finished page shows an empty bar.
                override fun onProgressChanged(webView: WebView, newProgress: Int) {
                    super.onProgressChanged(webView, newProgress)
                    if (progressBar != null) {
                        progressBar!!.progress = newProgress
                    }
                    if (newProgress == 100) {
                        if (progressBar != null) {
                            progressBar!!.progress = 0
                        }
                        updateBackButton()
                    }
                }

                // Same title rule as onPageFinished; also refreshes currentUrl from the view,
                // which can differ from the address passed to onPageStarted after redirects.
                override fun onReceivedTitle(webView: WebView, pageTitle: String) {
                    super.onReceivedTitle(webView, pageTitle)
                    if (TextUtils.isEmpty(title) && !pageTitle.startsWith("http")) {
                        setTitleText(pageTitle)
                    }
                    currentUrl = bridgeWebView.url
                }

                // Answers every request itself by returning true, so the WebView waits for
                // filePathCallback to be called exactly once.
                @SuppressLint("NewApi")
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri?>?>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    if (fileChooserParams.acceptTypes != null && fileChooserParams.acceptTypes.size != 0) {
                        this@ImouWebViewFragment.filePathCallback = filePathCallback
                        if (fileChooserParams.acceptTypes.get(0) == "image/*") {
                            showPhotoMenu()
                        } else {
                            openFileChooser(fileChooserParams.acceptTypes.get(0))
                        }
                        return true
                    } else {
                        // With no accept types the request is answered at once with null, which
                        // the page sees as a cancelled selection.
                        clearFilePathCallback()
                        return true
                    }
                }
            }
            // Downloads are not handled in the app; the URL is handed to whatever activity can
            // view it.
            bridgeWebView.setDownloadListener(DownloadListener { url, _, _, _, _ ->
                if (!TextUtils.isEmpty(url)) {
                    val uri = Uri.parse(url)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            })
            // Handlers are registered last, after the clients are in place.
            registerJsHandlers(bridgeWebView)
        }
    }

    /**
     * 页面可返回时显示关闭按钮
     */
    private fun updateBackButton() {
        // Re-evaluated at the end of each load and reset at each page start.
        webTitleView.setTitleRight2LlVisiable(webView != null && webView!!.canGoBack())
    }

    /**
     * 设置标题
     */
    private fun setTitleText(title: String?) {
        // Empty titles are ignored, so the previous title stays shown.
        if (!TextUtils.isEmpty(title)) {
            webTitleView.setTitleCenter(title)
        }
    }

    /**
     * Everything is read only when a "url" argument exists; without it no field is filled, and
     * onViewCreated then fails on the missing address.
     */
    private fun initData() {
        val bundle: Bundle? = arguments
        if (bundle == null) {
            return
        }
        if (bundle.containsKey("url")) {
            currentUrl = StringUtils.formatUrl(bundle.getString("url"))
            // The host of the starting address is fixed here and later compared by isOnOpenedHost;
            // navigating elsewhere does not change it.
            openedHost = Uri.parse(currentUrl).host
            LogUtils.debug("29217", "initData(ImouWebViewFragment.kt:156)------->>$currentUrl")
            if (bundle.containsKey("title")) {
                title = bundle.getString("title", "")
                setTitleText(title)
            }
            // Device fields are read only when a device id (either key) and CHANNEL_INDEX are both
            // present; with the index missing, all device fields stay null.
            if ((bundle.containsKey("DEVICE_SNCODE") || bundle.containsKey("device_id")) && bundle.containsKey(
                    "CHANNEL_INDEX"
                )
            ) {
                deviceId = bundle.getString("DEVICE_SNCODE")
                // DEVICE_SNCODE wins; device_id is only the fallback when the first is missing or
                // empty.
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = bundle.getString("device_id")
                }
                deviceModel = bundle.getString("DEVICE_MODEL")
                shareId = bundle.getString("DEVICE_SHARE_ID")
                scanShareCode = bundle.getString("Scan_SHARE_CODE_STR")
                shareFrom = bundle.getString("SHARE_FROM")
                channelIndex = bundle.getString("CHANNEL_INDEX")
                devCatalog = bundle.getString("devCatalog")
                isDeviceBluetooth = bundle.getBoolean("isDeviceBluetooth")
            }
            if (bundle.containsKey("product_id")) {
                productId = bundle.getString("product_id")
            }

            //是否裁剪头像
            if (bundle.containsKey("CROP")) {
                cropEnabled = bundle.getBoolean("CROP")
            }
            //是否支持选择文件
            if (bundle.containsKey("ALLOW_FILE")) {
                allowFile = bundle.getBoolean("ALLOW_FILE")
            }
            //是否支持帮助按钮
            if (bundle.getBoolean("HELP", false)) {
                webTitleView.setTitleRight1LlVisiable(true)
            }
        }
    }

    /**
     * Cancelling a photo answers the pending chooser with null so the page can open the chooser
     * again.
     */
    override fun takeCancel() {
        super.takeCancel()
        //取消时重置文件路径回调
        clearFilePathCallback()
    }

    /**
     * Delivers a photo to two places: the pending file chooser (as a file URI) and the last
     * doProtocolExecute caller (as base64 JSON).
     */
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        Log.e("225650", result.toString())
        val image = result.image
        val photoPath: String
        // The compressed copy is preferred when the picker produced one.
        if (image.isCompressed) {
            photoPath = image.compressPath
        } else {
            photoPath = image.originalPath
        }
        // 通知WebView刷新
        // 通知JS执行
        handleChosenFilePath(photoPath)
        LogUtils.info("225650", "doProtocolExecute:takeSuccess$photoPath")
        var imgJson = ""
        // Reads the file bytes as base64; if that yields nothing the file is decoded to a bitmap
        // and encoded instead, and if both fail no JSON is sent.
        var base64Content = TImageFiles.encodeBase64(photoPath)
        if (TextUtils.isEmpty(base64Content)) {
            val bitmap = TImageFiles.decodeBitmap(photoPath)
            base64Content = BitmapUtils.bitmapToBase64(bitmap)
        }
        if (TextUtils.isEmpty(base64Content)) {
            return
        }
        imgJson = WebViewJson.buildImageResult(
            base64Content, TImageFiles.getImageType(photoPath)
        )
        // The JSON is logged on a separate thread so the large base64 string is written off the
        // main thread.
        thread {
            LogUtils.info("ImouWebViewFragment", "doProtocolExecute:takeSuccess$imgJson")
        }
        // Without an earlier doProtocolExecute call there is no receiver and the JSON is dropped.
        if (jsCallback != null) {
            jsCallback!!.send(imgJson)
        }
    }

    /**
     * A failed capture cancels the pending chooser like a cancel does.
     */
    override fun takeFail(result: TResult, msg: String) {
        super.takeFail(result, msg)
        clearFilePathCallback()
    }

    /**
     * 回调处理结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Both request codes are local to this fragment; other codes fall to the empty else
        // branch.
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Any result other than OK with data cancels the pending chooser.
            FILECHOOSER_RESULTCODE -> if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.dataString
                var results: Array<Uri?>? = null
                val dataString = intent.dataString
                // A single returned URI goes through handleChosenUri, which resolves it to a file
                // path first.
                if (intent.data != null) {
                    val uri = intent.data
                    handleChosenUri(uri!!)
                } else if (!TextUtils.isEmpty(dataString) || intent.clipData != null) {
                    if (!TextUtils.isEmpty(dataString)) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                    // Clip items are used only when the data string is empty, so a data string
                    // always wins.
                    if (TextUtils.isEmpty(dataString) && intent.clipData != null) {
                        val clipData = intent.clipData
                        results = arrayOfNulls(clipData!!.itemCount)
                        for (i in 0 until clipData.itemCount) {
                            val item = clipData.getItemAt(i)
                            results[i] = item.uri
                        }
                    }
                    // The callback is cleared after use because the WebView accepts only one
                    // answer per request.
                    if (filePathCallback != null) {
                        filePathCallback!!.onReceiveValue(results)
                    }
                    filePathCallback = null
                }
            } else {
                clearFilePathCallback()
            }

            // A picked contact is turned into phone numbers and sent to the page.
            TELECHOOSER_RESULTCODE -> if (resultCode == Activity.RESULT_OK && intent != null) {
                handleContactPick(intent)
            }

            else -> {}
        }
    }

    /**
     * 处理联系人列表
     */
    private fun handleContactPick(intent: Intent) {
        // The contact id stays empty if the first query fails, and the phone query then finds no
        // rows, so the page receives an empty result array.
        var id = ""
        if (activity == null) {
            return
        }
        // The resolver is taken up front because the activity is checked for null only once at the
        // start.
        val cr = requireActivity().contentResolver
        val data = intent.data
        try {
            //查询指定ContentProvider返回的数据(Cursor类型)
            @Suppress("DEPRECATION") val cursor =
                requireActivity().managedQuery(data, null, null, null, null)
            // An empty cursor ends the method without notifying the page.
            if (cursor == null || cursor.count == 0) {
                return
            } else {
                cursor.moveToFirst()
                // Only the first row of the picked contact is read, which gives the contact's _ID.
                id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Collects every phone row of the contact, in cursor order.
        val list: MutableList<String> = ArrayList()
        try {
            // A null cursor ends the method without notifying the page.
            val cursor = cr.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                "contact_id = ?",
                arrayOf(id),
                null
            ) ?: return
            cursor.use {
                while (cursor.moveToNext()) {
                    val phone = cursor.getString(
                        cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    )
                    var formatNumber = StringBuilder()
                    // Keeps only the characters '0'–'9' (codes 48–57), dropping spaces, dashes,
                    // brackets and '+'.
                    for (i in 0 until phone.length) {
                        if (phone[i].code >= 48 && phone[i].code <= 57) {
                            formatNumber.append(phone[i])
                        }
                    }
                    // Longer numbers keep only their last 11 digits, e.g. "+86 138 0013 8000"
                    // gives "8613800138000", which becomes "13800138000".
                    if (formatNumber.length > 11) {
                        formatNumber = StringBuilder(
                            formatNumber.substring(
                                formatNumber.length - 11,
                                formatNumber.length
                            )
                        )
                    }
                    list.add(formatNumber.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var phoneFromContact = ""
        // Builds {"result":[{"phone":"…"},…]}, one object per collected number.
        val result = JSONObject()
        try {
            val array = JSONArray()
            for (number in list) {
                val phoneEntry = JSONObject().put("phone", number)
                array.put(phoneEntry)
            }
            result.put("result", array)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        phoneFromContact = result.toString()
        // The JSON goes to the page through the notifier created in onViewCreated.
        jsBridgeHelper.noticePhoneResult(phoneFromContact)
    }

    /**
     * Resolves a content URI to a file path; an unresolved path or a non-file cancels the chooser,
     * while a file is answered with its share URI.
     */
    private fun handleChosenUri(uri: Uri) {
        val picturePath = ImagePathResolver.getPath(activity, uri)
        if (picturePath == null) {
            clearFilePathCallback()
            return
        }
        val file = File(picturePath)
        if (file.isFile) {
            // With no pending chooser the file is ignored and nothing is cleared.
            if (filePathCallback == null) {
                return
            }
            val uris = arrayOf<Uri?>(FileUtils2.getShareUri(context, file))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Use setResult API for Lollipop+
                if (filePathCallback != null) {
                    filePathCallback!!.onReceiveValue(uris)
                }
            }
            filePathCallback = null
        } else {
            clearFilePathCallback()
        }
    }

    /**
     * Like handleChosenUri but starts from a path on disk produced by the photo taker.
     */
    private fun handleChosenFilePath(filePath: String) {
        var filePath = filePath
        // A path containing "/easy4ip" is rebased onto the external storage root, e.g.
        // "/a/b/easy4ip/img/1.jpg" becomes "<external root>/easy4ip/img/1.jpg"; if that fails the
        // original path is kept.
        if (filePath.contains("/easy4ip")) {
            try {
                val storagePath = Environment.getExternalStorageDirectory().toString()
                val newPath = storagePath + filePath.substring(filePath.indexOf("/easy4ip"))
                filePath = newPath
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val file = File(filePath)
        if (file.isFile) {
            if (filePathCallback == null) {
                return
            }
            val uris = arrayOf<Uri?>(FileUtils2.getShareUri(context, file))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Use setResult API for Lollipop+
                if (filePathCallback != null) {
                    filePathCallback!!.onReceiveValue(uris)
                }
            }
            filePathCallback = null
        } else {
            clearFilePathCallback()
        }
    }

    /**
     * 清除文件路径缓存
     */
    private fun clearFilePathCallback() {
        // Null tells the WebView the chooser was cancelled; doing nothing when no callback is
        // pending makes repeated calls harmless.
        if (filePathCallback != null) {
            filePathCallback!!.onReceiveValue(null)
            filePathCallback = null
        }
    }

    //打开文件选择器
    private fun openFileChooser(type: String) {
        // Storage permission is requested first; grant opens the system picker limited to openable
        // content of the given type.
        val permissionHelper = obtainPermissionHelper()
        permissionHelper?.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : BaseListener() {
            override fun onGranted() {
                // The result comes back in onActivityResult under FILECHOOSER_RESULTCODE.
                val i = Intent(Intent.ACTION_GET_CONTENT)
                i.addCategory(Intent.CATEGORY_OPENABLE)
                i.setType(type)
                startActivityForResult(
                    Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE
                )
            }

            // Cancelling or denying the permission answers the chooser with null so the page is
            // not left waiting.
            override fun onCancel() {
                clearFilePathCallback()
                super.onCancel()
            }

            override fun onDenied(): Boolean {
                clearFilePathCallback()
                return super.onDenied()
            }
        })
    }

    /**
     * 获取权限帮助类
     */
    private fun obtainPermissionHelper(): PermissionHelper? {
        // One helper per fragment instance, created on first use.
        if (permissionHelper == null) {
            permissionHelper = PermissionHelper(this)
        }
        return permissionHelper
    }

    /**
     * Pauses the page and its JavaScript timers while the fragment is not visible.
     */
    override fun onPause() {
        super.onPause()
        if (webView != null) {
            webView!!.onPause()
            // pauseTimers is process-wide, so it also stops timers of any other WebView in the app
            // until resumeTimers runs.
            webView!!.pauseTimers()
        }
    }

    /**
     * Resumes the page and timers, then tells the page through the notifier that the screen is
     * visible again.
     */
    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
            webView!!.resumeTimers()
        }
        jsBridgeHelper.noticeResume()
    }

    private fun shouldInterceptUrl(url: String): Boolean {
        LogUtils.debug("306862", "reload : $url")

        if (TextUtils.isEmpty(url)) {
            return false
        }

        // The provider's answer is the authorization address; when it is empty the built-in
        // address below is used instead.
        val configredUrl =
            ProviderRouter.getWebViewUrlProvider().getFirmwareTag() // the provider answers the Login-with-Amazon URL here ("" when none)

        var browserUrl =
            if (TextUtils.isEmpty(configredUrl)) "https://www.amazon.com/ap/oa?client_id=YOUR_CLIENT_ID&scope=alexa::skills:account_linking&response_type=code&state=0&redirect_uri=https://app.cloud.example/alexa/redirect?app=sampleapp" else configredUrl

        // The redirect prefix comes from that address's redirect_uri parameter, with a fixed
        // fallback when the parameter is missing.
        var redirect_uri = Uri.parse(browserUrl).getQueryParameter("redirect_uri")
        if (TextUtils.isEmpty(redirect_uri)) {
            redirect_uri = "https://app.cloud.example/alexa/redirect?app=sampleapp"
        }

        LogUtils.debug("306862", redirect_uri)
        // A page navigating to the redirect prefix hands its "code" query parameter to the binding
        // screen instead of loading it.
        if (url.startsWith(redirect_uri!!)) {
            val code = Uri.parse(url).getQueryParameter("code")

            ARouter.getInstance().build("/MineModule/activity/AlexaBindingActivity").withString("code", code)
                .withBoolean("isFromLwa", true).navigation(activity)


            return true
        } else if (url.startsWith("imoulife://rn/vas/jump")) {
            // Each value is read from a fresh parse of the same URL.
            val moduleKey = Uri.parse(url).getQueryParameter("moduleKey")
            val moduleName = Uri.parse(url).getQueryParameter("moduleName")
            val extendParam = Uri.parse(url).getQueryParameter("extendParam")

            val queryParameterNames = Uri.parse(url).getQueryParameterNames()
            // extendParam must be a JSON object; when it parses to null nothing is dispatched, yet
            // the URL is still consumed below.
            val bodyParameterDic = JSON.parseObject(extendParam)
            if (bodyParameterDic != null) {
                for (key in queryParameterNames) {
                    // Copies every other query parameter into that object, including moduleKey,
                    // moduleName and extendParam, e.g.
                    // "?moduleKey=a&moduleName=b&extendParam={"x":1}&from=h5" gives
                    // {"x":1,"moduleKey":"a","moduleName":"b","extendParam":"{\"x\":1}","from":"h5"}.
                    if (key != "mk" && key != "mn" && key != "debug" && key != "unpack" && key != "ext") {
                        bodyParameterDic[key] = Uri.parse(url).getQueryParameter(key)
                    }
                }
                // The progress dialog is dismissed in both callbacks, so it stays up until the
                // action reports success or failure.
                showProgressDialog(R.layout.common_progress_dialog_layout);
                // The module key, name and merged object are URI-encoded into the query of a
                // startModule action, with debug false and unpack true.
                ActionHelper.doAction(
                    activity,
                    "imou://common/startModule?mk=${Uri.encode(moduleKey)}&mn=${Uri.encode(moduleName)}&debug=false&unpack=true&ext=${Uri.encode(bodyParameterDic.toString())}",
                    object : Callback<Any?> {
                        override fun onFail(errorCode: String, msg: String) {
                            dismissProgressDialog()
                        }

                        override fun onSuccess(result: Any?) {
                            dismissProgressDialog()
                        }
                    })
            }

            return true
        }
        return false
    }

    /**
     * False when there is no web view.
     */
    private fun canGoBackInWebView(): Boolean {
        return webView != null && webView!!.canGoBack()
    }

    private fun showPhotoMenu() {
        val buttonKeyList = ArrayList<CommonMenu4Lc?>()

        val fromPhoto = CommonMenu4Lc()
        fromPhoto.setStringId(CommonR.string.device_manager_from_photograph)
        fromPhoto.setColorId(CommonR.color.c40)
        fromPhoto.setDrawId(CommonR.drawable.greyline_btn)
        fromPhoto.textSize = getResources().getDimensionPixelSize(CommonR.dimen.text_size_large)
        buttonKeyList.add(fromPhoto)

        val fromAlbum = CommonMenu4Lc()
        fromAlbum.setStringId(CommonR.string.user_account_info_select_from_album)
        fromAlbum.setColorId(CommonR.color.c40)
        fromAlbum.setDrawId(CommonR.drawable.greyline_btn)
        fromAlbum.textSize = getResources().getDimensionPixelSize(CommonR.dimen.text_size_large)
        buttonKeyList.add(fromAlbum)

        val selectFile = CommonMenu4Lc()
        selectFile.setStringId(CommonR.string.device_setting_feedback_select_file)
        selectFile.setColorId(CommonR.color.c40)
        selectFile.setDrawId(CommonR.drawable.greyline_btn)
        selectFile.textSize = getResources().getDimensionPixelSize(CommonR.dimen.text_size_large)
        // The file item is offered only when ALLOW_FILE was true in the arguments.
        if (allowFile) {
            buttonKeyList.add(selectFile)
        }

        val cancel = CommonMenu4Lc()
        cancel.setStringId(CommonR.string.common_cancel)
        cancel.setColorId(CommonR.color.c40)
        cancel.textSize = getResources().getDimensionPixelSize(CommonR.dimen.text_size_large)
        cancel.setMargins(0, getResources().getDimensionPixelSize(CommonR.dimen.dp_10), 0, 0)
        cancel.setDrawId(CommonR.drawable.greyline_btn)

        buttonKeyList.add(cancel)

        val bottomMenuDialog = BottomMenuDialog()
        bottomMenuDialog.setOnClickListener(object : BottomMenuDialog.OnMenuItemClickListener {
            // Cropped results are square, output 200 by 200.
            val cropOptions: CropOptions = CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).create()
            override fun onItemClick(bottomMenuItem: CommonMenu4Lc) {
                // Items are matched by their string resource id, so each id must be unique within
                // the menu.
                if (bottomMenuItem.getStringId() == CommonR.string.device_manager_from_photograph) {
                    val defPermissionHelper = obtainPermissionHelper()
                    defPermissionHelper?.requestPermissions(arrayOf(Manifest.permission.CAMERA), object : BaseListener() {
                        override fun onGranted() {
                            // CROP decides whether camera and album results are cropped first;
                            // both store under the app's image directory.
                            if (cropEnabled) {
                                getTakePhoto().takeCropPhoto(
                                    ProviderRouter.getAppProvider().getImageDirPath(),
                                    cropOptions
                                )
                            } else {
                                getTakePhoto().takePhoto(ProviderRouter.getAppProvider().getImageDirPath())
                            }
                        }
                    })
                } else if (bottomMenuItem.getStringId() == CommonR.string.user_account_info_select_from_album) {
                    if (cropEnabled) {
                        getTakePhoto().pickCropPhoto(ProviderRouter.getAppProvider().getImageDirPath(), cropOptions)
                    } else {
                        getTakePhoto().pickPhoto()
                    }
                } else if (bottomMenuItem.getStringId() == CommonR.string.common_cancel) {
                    // Cancel answers the chooser with null.
                    clearFilePathCallback()
                } else if (bottomMenuItem.getStringId() == CommonR.string.device_setting_feedback_select_file) {
                    // The file item opens the system picker for any type.
                    openFileChooser("*/*")
                }
            }
        })

        val bundle = Bundle()
        bundle.putSerializable("BUTTON_KEY_LIST", buttonKeyList)
        bottomMenuDialog.setArguments(bundle)
        // Touching outside does not dismiss this menu, so it stays until an item is chosen.
        bottomMenuDialog.setCanceledOnTouchOutside(false)
        bottomMenuDialog.show(
            requireFragmentManager().beginTransaction(),
            BottomMenuDialog::class.java.simpleName
        )
    }

    /**
     * Cancels the pending chooser, clears cookies and history, destroys the web view, then marks
     * the fragment destroyed and drops queued handler messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearFilePathCallback()
        clearCookies()
        if (webView != null) {
            webView!!.clearHistory()
            webView!!.destroy()
        }
        destroyed = true
        // Removing queued messages stops a device-label result from opening the upload screen
        // after teardown.
        if (handler != null) {
            handler!!.cancel()
            handler!!.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Does nothing when detached from an activity.
     */
    fun clearCookies() {
        if (activity == null) {
            return
        }
        CookieSyncManager.createInstance(activity)
        // CookieManager is shared by all WebViews in the process, so this removes their cookies
        // too, including sign-in cookies.
        CookieManager.getInstance().removeAllCookie()
    }

    /**
     * Back goes through page history first and reports it consumed; otherwise the screen closes
     * and the base result is returned.
     */
    override fun onBackPressed(): Boolean {
        if (canGoBackInWebView()) {
            if (webView != null) {
                webView!!.goBack()
            }
            return true
        } else {
            closeWebView()
        }
        return super.onBackPressed()
    }

    /**
     * Binds each bridge method name to a static handler that receives this fragment, so handlers
     * read and write the fragment's fields directly.
     */
    private fun registerJsHandlers(bridgeWebView: BridgeWebView) {
        val fragment = this
        bridgeWebView.registerHandler("noticeNative") { params, bridgeResponse ->
            handleNoticeNative(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("getCloudLoginInfo") { params, bridgeResponse ->
            handleGetCloudLoginInfo(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("getClientInfo") { params, bridgeResponse ->
            handleGetClientInfo(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("shareDeviceSupportPhone") { params, bridgeResponse ->
            handleShareDeviceSupportPhone(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("doProtocolExecute") { params, bridgeResponse ->
            handleDoProtocolExecute(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("getOauthInfo") { params, bridgeResponse ->
            handleGetOauthInfo(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("getOauthInfoWithEntryUrl") { params, bridgeResponse ->
            handleGetOauthInfoWithEntryUrl(
                fragment, params, bridgeResponse
            )
        }
        bridgeWebView.registerHandler("exitH5Container") { params, bridgeResponse ->
            handleExitH5Container(
                fragment, params, bridgeResponse
            )
        }
    }

    /**
     * Removes three of the registered names when the page is closed through closeWebView.
     */
    private fun unregisterJsHandlers(bridgeWebView: BridgeWebView) {
        bridgeWebView.unregisterHandler("noticeNative")
        bridgeWebView.unregisterHandler("getCloudLoginInfo")
        bridgeWebView.unregisterHandler("doProtocolExecute")
    }

    /**
     * Reports each bridge call with the page address, method and arguments, tagged with the
     * current time and user id.
     */
    private fun reportJsBridgeEvent(url: String, method: String, args: String) {
        val androidJSBridgeData = AndroidJSBridgeData()
        androidJSBridgeData.timestamp = System.currentTimeMillis()
        androidJSBridgeData.userId = ProviderRouter.getUserProvider().getUserId()

        androidJSBridgeData.a_js_bridge_h5_args = args
        androidJSBridgeData.a_js_bridge_h5_method = method
        androidJSBridgeData.a_js_bridge_h5_url = url
        EventReporter2.trackEncodedV3(
            EventBean.EventType.AndroidJSBridgeData.type,
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            androidJSBridgeData.toString(),
            "V3"
        )
    }

    /**
     * Blanks the page, detaches three handlers and clears cache, find matches, form data and
     * history before finishing the activity with RESULT_OK.
     */
    private fun closeWebView() {
        if (webView != null) {
            // Loading about:blank first stops scripts on the old page from running while the
            // screen closes.
            webView!!.loadUrl("about:blank")
            SensorsDataAutoTrackHelper.loadUrl2(
                webView, "about:blank"
            )
            unregisterJsHandlers(webView!!)
            webView!!.stopLoading()
            webView!!.clearCache(true)
            webView!!.clearMatches()
            webView!!.clearFormData()
            webView!!.clearHistory()
        }
        if (activity == null) {
            return
        }
        // Skipped when the fragment is detached, so only the web view cleanup happens then.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Receives the device-label lookup from fetchDeviceLabelInfo on the main thread and opens the
     * device-log upload screen.
     */
    private var handler: MessageHandler? = object : MessageHandler() {
        override fun onMessage(msg: Message) {
            // Ignores messages delivered after onDestroy.
            if (destroyed) return

            dismissProgressDialog()

            // Message 1 carries a DeviceLabelInfo whose code is encrypted with the server IV and
            // the device id; message 2 (lookup failure) and any empty encryption result give an
            // empty code.
            val code = if (msg.what == 1) {
                val info = msg.obj as DeviceLabelInfo
                val strsaclingCode = StringUtils.encrypt(
                    ServerConfigManager.getInstance().getEncryptIv(), info.code, info.deviceId
                )
                if (TextUtils.isEmpty(strsaclingCode)) {
                    ""
                } else {
                    strsaclingCode
                }
            } else {
                ""
            }
            // The cached device password, if any, is encrypted the same way; no cached device or
            // an empty password gives an empty value.
            val deviceCache =
                ProviderRouter.getDeviceManagerApi().getDevice(deviceId)
            val pwd = if (deviceCache != null && !TextUtils.isEmpty(
                    deviceCache.devicePassword
                )
            ) {
                StringUtils.encrypt(
                    ServerConfigManager.getInstance().getEncryptIv(),
                    deviceCache.devicePassword, deviceCache.deviceId
                )
            } else {
                ""
            }

            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            bundle.putString("sc_code_param", code)
            bundle.putString("device_pwd_param", pwd)
            bundle.putSerializable(
                "COLLECT_DEVICE_LOG_FUNCTION_ID",
                ClientLogFileInfo.FunctionId.OfflineDeviceLog
            )
            // The upload screen is opened even when both code and password are empty, marked as an
            // offline device log.
            ARouter.getInstance()
                .build("/DeviceLogModule/activity/UploadDeviceLogActivity")
                .with(bundle).navigation(activity)
        }
    }

    /**
     * 退出登录并关闭页面。
     */
    private fun logoutAndExit() {
        // closeWebView already finishes the activity; the toast event is posted afterwards.
        closeWebView()
        requireActivity().finish()
        EventPoster.postToast(2027)
    }

    /**
     * 申请成功后，关闭当前页面并发送事件。
     */
    private fun finishAfterApplySuccess() {
        // Finishes first and then posts a DefaultEvent; a posting failure is only logged.
        val defaultEventHandler: EventBus
        requireActivity().finish()
        try {
            defaultEventHandler = EventBus.getDefault()
            defaultEventHandler.post(DefaultEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析JS传过来的参数: 方法ID和动作参数
     */
    private fun parseActionParam(params: String): Array<String>? {
        // Expects {"action":…, "param":…}; missing keys yield optString's default rather than an
        // error, and only text that is not a JSON object gives null.
        try {
            val json = JSONObject(params)
            val act = json.optString("action")
            val para = json.optString("param")
            return arrayOf(act, para)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * True when the page shown now is on the host that the app opened this screen with.
     */
    private fun isOnOpenedHost(): Boolean {
        val host = Uri.parse(webView?.url ?: return false).host
        return host != null && host.equals(openedHost, ignoreCase = true)
    }

    /**
     * currentUrl must have been set by initData from the "url" argument, since the non-null
     * assertion below throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before the first load so the notifier exists when the page starts calling back.
        jsBridgeHelper = WebviewNotifier.create(webView)
        if (webView != null) {
            webView!!.loadUrl(currentUrl!!)
            SensorsDataAutoTrackHelper.loadUrl2(
                webView, currentUrl!!
            )
        }
        // The cache interceptor is given the same address and the user agent extended in
        // setupWebView.
        WebViewCacheInterceptorInst.getInstance().loadUrl(currentUrl, webView?.settings?.userAgentString)
    }

    companion object {
        private const val TAG = "ImouWebViewFragment"

        /**
         * 文件选择器回调状态码(请求返回码)
         */
        private const val FILECHOOSER_RESULTCODE = 29296
        /**
         * Request code for a contact pick, handled in onActivityResult.
         */
        private const val TELECHOOSER_RESULTCODE = 29297
        /**
         * Answers with the client information JSON; this handler does not check the page host.
         */
        private fun handleGetClientInfo(
            webViewFragment: ImouWebViewFragment,
            params: String,
            bridgeResponse: BridgeResponse
        ) {
            val info: String = WebViewJson.buildClientInfo()
            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(url, "getClientInfo", "")
            }
            LogUtils.info(
                "225650", "REGISTER_GET_CLIENT_INFO$info"
            )
            bridgeResponse.send(info)
        }

        /**
         * Answers with a support phone built from the cloud flag; this handler does not check the
         * page host.
         */
        private fun handleShareDeviceSupportPhone(
            webViewFragment: ImouWebViewFragment,
            params: String,
            bridgeResponse: BridgeResponse
        ) {
            val phone = WebViewJson.buildSupportPhone(WebViewJson.getCloudFlag())
            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(url, "shareDeviceSupportPhone", "")
            }
            LogUtils.debug(
                TAG, "shareDeviceSupportPhone:$phone"
            )
            bridgeResponse.send(phone)
        }

        /**
         * Runs a native action requested by the page, but only when the page is on the opened
         * host; otherwise no response is sent at all.
         */
        private fun handleDoProtocolExecute(
            webViewFragment: ImouWebViewFragment,
            actionParam: String,
            bridgeResponse: BridgeResponse
        ) {
            if (!webViewFragment.isOnOpenedHost()) {
                return
            }
            // Stored before parsing, so even a request with unparseable parameters becomes the
            // target for later photo results.
            webViewFragment.jsCallback = bridgeResponse
            val methodAndParam: Array<String>? =
                webViewFragment.parseActionParam(actionParam)
            // Only unparseable JSON is rejected here, since a parsed result always has two
            // entries.
            if (methodAndParam == null || methodAndParam.size < 2) {
                return
            }
            LogUtils.debug(
                TAG, "doProtocolExecute:$actionParam"
            )
            val methodId = methodAndParam[0]
            val param = methodAndParam[1]
            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(
                    url, "doProtocolExecute", actionParam
                )
            }

            // The album action opens the picture menu, whose result later reaches the page through
            // takeSuccess and jsCallback.
            if (methodId == "lc://common/native/album") {
                webViewFragment.showPictureMenu()
            } else {
                // Other actions run against the activity on top of the stack, which may not be
                // this fragment's activity, and their result text is sent back to the page.
                val context = ActivityStack.getInstance().currentActivity()
                ActionHelper.doAction(
                    context, methodId,
                    object : BridgeCallback() {
                        override fun sendResult(actionResult: String) {
                            bridgeResponse.send(actionResult)
                        }
                    })
            }
        }

        /**
         * Sends the authorization parameters only to pages on the opened host.
         */
        private fun handleGetOauthInfo(
            webViewFragment: ImouWebViewFragment,
            params: String,
            bridgeResponse: BridgeResponse
        ) {
            if (!webViewFragment.isOnOpenedHost()) {
                return
            }
            val oauthParams: String = WebViewJson.buildAuthParams()

            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(url, "getOauthInfo", "")
            }
            LogUtils.debug(TAG, "getOauthInfo:$oauthParams")
            bridgeResponse.send(oauthParams)
        }

        /**
         * Sends the log-report parameters only to pages on the opened host.
         */
        private fun handleGetOauthInfoWithEntryUrl(
            webViewFragment: ImouWebViewFragment,
            params: String,
            bridgeResponse: BridgeResponse
        ) {
            if (!webViewFragment.isOnOpenedHost()) {
                return
            }
            val oauthParams: String = WebViewJson.buildLogreportParams()
            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(url, "getOauthInfoWithEntryUrl", "")
            }
            LogUtils.debug(
                TAG, "getOauthInfoWithEntryUrl:$oauthParams"
            )
            bridgeResponse.send(oauthParams)
        }

        /**
         * Finishes the hosting activity without the cleanup done by closeWebView and without
         * answering the page.
         */
        private fun handleExitH5Container(
            webViewFragment: ImouWebViewFragment,
            params: String,
            bridgeResponse: BridgeResponse?
        ) {
            val activity = webViewFragment.requireActivity()
            activity.finish()
        }

        /**
         * Dispatches page notifications by action name; the page is acknowledged before the action
         * runs, and unknown names are acknowledged but do nothing else.
         */
        private fun handleNoticeNative(
            webViewFragment: ImouWebViewFragment, actionParam: String,
            bridgeResponse: BridgeResponse?
        ) {LogUtils.debug(TAG, "noticeNative:$actionParam")
            val methodAndParam: Array<String>? =
                webViewFragment.parseActionParam(actionParam)
            if (methodAndParam == null || methodAndParam.size < 2) {
                return
            }
            val methodId = methodAndParam[0]
            val param = methodAndParam[1]
            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(url, "noticeNative", actionParam)
            }

            // The acknowledgement echoes the method id, e.g. "logout" gives "app receive:logout";
            // a null response handle would throw here.
            bridgeResponse!!.send("app receive:$methodId")


            // Each branch receives the raw "param" string, which the called method parses itself.
            if ("cloudStrategyStateChange" == methodId) {
                //云储变更
                webViewFragment.handleCloudStrategyChange(param)
            } else if ("getShareCodeFunction" == methodId) {
                //获取享受码功能
                LogUtils.info(
                    "225650", "NOTICE_SHARE_CODE_FUNCTIONS_PAGE"
                )
                webViewFragment.handleShareCodeFunctionChange(param)
            } else if ("getDeviceCodeFunction" == methodId) {
                LogUtils.info(
                    "225650", "NOTICE_DEVICE_CODE_FUNCTIONS_PAGE"
                )
                webViewFragment.handleDeviceCodeFunctions(param)
            } else if ("goApplySuccessView" == methodId) {
                //设备分享-申请成功
                webViewFragment.finishAfterApplySuccess()
            } else if ("logout" == methodId) {
                //退出登录并关闭页面
                webViewFragment.logoutAndExit()
            } else if ("deviceShareStateChange" == methodId) {
                //设备分享-共享人信息变动
                webViewFragment.handleDeviceShareStateChange(param)
            } else if ("jumpBrowserWithURL" == methodId) {
                //打开系统浏览器
                webViewFragment.jumpToBrowser(param)
            } else if ("collectionOfflineLog" == methodId) {
                //收集离线日志
                if (TextUtils.isEmpty(webViewFragment.deviceId)) {
                    // Offline log collection needs a device id from the arguments.
                    return
                }
                // A separate helper bound to the activity is used here, not the fragment's shared
                // helper.
                val defPermissionHelper = PermissionHelper(webViewFragment.activity)
                if (!defPermissionHelper.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    defPermissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : BaseListener() {
                        override fun onGranted() {
                            webViewFragment.collectDeviceLog()
                        }
                    })
                } else {
                    webViewFragment.collectDeviceLog()
                }
            } else if ("getUserPushMessageDetail" == methodId) {
                // Sends a second response carrying the PARAM argument, or an empty string when it
                // is missing.
                bridgeResponse.send(
                    webViewFragment.requireArguments().getString("PARAM", "")
                )
            } else if (webViewFragment.closeWebViewAction == methodId) {
                LogUtils.info("ImouWebViewFragment", "当前收到了关闭webView的操作")
                webViewFragment.requireActivity().finish()
            } else if ("accountCancellation" == methodId) {
                ProviderRouter.getAppProvider().goAccountCancellation(webViewFragment.activity, true)
            }

        }

        /**
         * Returns sign-in data built from the device fields read in initData, and only to pages on
         * the opened host.
         */
        private fun handleGetCloudLoginInfo(
            webViewFragment: ImouWebViewFragment,
            param: String,
            bridgeResponse: BridgeResponse?
        ) {
            if (!webViewFragment.isOnOpenedHost()) {
                return
            }
            val loginInfo: String = WebViewJson.buildLoginParams(
                webViewFragment.productId,
                webViewFragment.deviceId,
                webViewFragment.channelIndex,
                webViewFragment.deviceModel,
                webViewFragment.shareId,
                webViewFragment.shareFrom,
                webViewFragment.scanShareCode,
                webViewFragment.isDeviceBluetooth,
                webViewFragment.devCatalog
            )

            val url = webViewFragment.currentUrl
            if (url != null) {
                webViewFragment.reportJsBridgeEvent(url, "getCloudLoginInfo", "")
            }
            LogUtils.debug(TAG + " - registerHandler - logInfo: $loginInfo")
            // A null response handle would throw here.
            bridgeResponse!!.send(loginInfo)
        }

        /**
         * Handles the picture menu: camera asks for CAMERA and album for storage, and both always
         * crop to a 200 by 200 square; other items do nothing here.
         */
        private fun handleMenuClick(webViewFragment: ImouWebViewFragment, item: CommonMenu4Lc) {
            val cropOptions = CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(200).setOutputY(200).create()


            val itemStringId = item.stringId
            val savePath = ProviderRouter.getAppProvider().getImageDirPath()
            // Without an image directory no item does anything.
            if (TextUtils.isEmpty(savePath)) return
            if (itemStringId == R.string.user_account_info_take_picture) {
                val defPermissionHelper = webViewFragment.obtainPermissionHelper()
                defPermissionHelper?.requestPermissions(arrayOf(Manifest.permission.CAMERA), object : BaseListener() {
                    override fun onGranted() {
                        webViewFragment.getTakePhoto()?.takeCropPhoto(savePath, cropOptions)
                    }
                })
            } else if (itemStringId == R.string.user_account_info_select_from_album) {
                val defPermissionHelper = webViewFragment.obtainPermissionHelper()
                defPermissionHelper?.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : BaseListener() {
                    override fun onGranted() {
                        webViewFragment.getTakePhoto()?.pickCropPhoto(savePath, cropOptions)
                    }
                })
            }
        }

        /**
         * Runs on a worker thread (see collectDeviceLog) and hands the result or failure to the
         * fragment's handler as message 1 or 2.
         */
        private fun fetchDeviceLabelInfo(webViewFragment: ImouWebViewFragment) {
            try {
                // Blocking lookup of the device label for the current device id.
                val info =
                    ProviderRouter.getSaasProvider().getDeviceLabel(
                        webViewFragment.deviceId, 15000
                    )
                val what = 1
                val arg = info
                // A null handler drops the result.
                val inVal = webViewFragment.handler
                    ?: return
                val msg = inVal.obtainMessage(what, arg)
                msg?.sendToTarget()
            } catch (e: BusinessException) {
                e.printStackTrace()
                // Only BusinessException reaches message 2; any other exception escapes to the
                // thread pool.
                webViewFragment.handler?.obtainMessage(2)
                    ?.sendToTarget()
            }
        }
    }

    /**
     * Shows a progress dialog that the handler dismisses when the lookup result arrives.
     */
    private fun collectDeviceLog() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout)
        ThreadPool.submit {
            fetchDeviceLabelInfo(this@ImouWebViewFragment)
        }
    }

    /**
     * Finishes the screen first, then posts the functions string for whoever listens.
     */
    private fun handleDeviceCodeFunctions(param: String) {
        requireActivity().finish()
        val gson = Gson()
        val beanBean = gson.fromJson(param, ShareCodeFunctionBean::class.java)
        // Uses the bean's functions field, or the raw parameter when that field is empty.
        val functions =
            if (!TextUtils.isEmpty(beanBean.functions)) beanBean.functions else param
        try {
            EventBus.getDefault().post(StringHolder(functions))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设备分享状态变化
     */
    private fun handleDeviceShareStateChange(json: String) {
        // Parse or posting errors are only logged, so the page gets no failure signal.
        try {
            val gson = Gson()
            val channelBean = gson.fromJson(json, ChannelRequest.ChannelBean::class.java)
            EventBus.getDefault().post(ChannelBeanEvent(channelBean))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the device preview with the device, product and functions taken from the page, plus
     * the Bluetooth flag and catalog from the arguments.
     */
    private fun handleShareCodeFunctionChange(functions: String) {
        LogUtils.info(
            "225650", "noticeShareCodeFunctionChange param$functions"
        )
        val gson = Gson()
        val shareCodeFunctionBean = gson.fromJson(functions, ShareCodeFunctionBean::class.java)
        val args = Bundle()
        args.putString("device_id", shareCodeFunctionBean.deviceId)
        args.putString("product_id", shareCodeFunctionBean.productId)
        args.putString("DEVICE_SHARE_CODE_FUNCTION", shareCodeFunctionBean.functions)
        args.putBoolean("isDeviceBluetooth", isDeviceBluetooth)
        // devCatalog is added only when present, so the preview reads its own default otherwise.
        if (!TextUtils.isEmpty(devCatalog)) {
            args.putString("devCatalog", devCatalog)
        }
        ProviderRouter.getDevicePlaybackApi().openPreview(activity, args)
    }

    //云储变更
    private fun handleCloudStrategyChange(param: String) {
        // Saves the channels from the page, then on success posts one cloud-storage update event
        // per channel.
        try {
            val data = gson.fromJson(param, ChannelRequest::class.java)
            // Nothing is saved when the JSON has no channels.
            if (data == null || data.channels == null || data.channels.isEmpty()) {
                return
            }
            ProviderRouter.getDeviceGroupApi().saveChannelList(data.channels, object : MessageHandler() {
                override fun onMessage(msg: Message) {
                    // The save reply can arrive after teardown; it is ignored then.
                    if (destroyed) {
                        return
                    }
                    val what = msg.what
                    if (1 == what) {
                        val size = data.channels.size
                        for (i in 0..<size) {
                            // Null entries are skipped; each other channel gives an event with its
                            // device and product id, e.g. two channels post two events.
                            val bean = data.channels.get(i) ?: continue
                            val event = ActionEvent(ActionEvent.updateDeviceCloudStorageAction)
                            val bundle = Bundle()
                            bundle.putString("device_id", bean.deviceId)
                            bundle.putString("product_id", bean.productId)
                            event.setExtras(bundle)
                            EventBus.getDefault().post(event)
                        }
                    }
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens the "url" from the page's parameter in an external app; no URL means nothing happens.
     */
    private fun jumpToBrowser(param: String?) {
        val bridgeParam =
            gson.fromJson<JumpBrowserBean>(param, object : TypeToken<JumpBrowserBean>() {}.type)
        val url = if (bridgeParam == null) "" else bridgeParam.url
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Also becomes currentUrl, so later bridge reports name this address until the next page
        // event replaces it.
        currentUrl = url
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // from API 30 on package visibility limits activity queries, so the launch is attempted directly
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        } else {
            val resolves = requireActivity().packageManager.queryIntentActivities(intent, 0)
            if (resolves != null && resolves.size > 0) {
                startActivity(intent)
            }
        }
    }

    /**
     * Menu for the doProtocolExecute album action; its results return through takeSuccess to
     * jsCallback.
     */
    private fun showPictureMenu() {
        val buttonKeyList = ArrayList<CommonMenu4Lc?>()

        val fromPhoto = CommonMenu4Lc()
        fromPhoto.setStringId(R.string.user_account_info_take_picture)
        fromPhoto.setColorId(R.color.c40)
        fromPhoto.setDrawId(R.drawable.webview_greyline_btn)
        fromPhoto.textSize =
            getResources().getDimensionPixelSize(R.dimen.webview_text_size_large)
        buttonKeyList.add(fromPhoto)

        val fromAlbum = CommonMenu4Lc()
        fromAlbum.setStringId(R.string.user_account_info_select_from_album)
        fromAlbum.setColorId(R.color.c40)
        fromAlbum.setDrawId(R.drawable.webview_greyline_btn)
        fromAlbum.textSize =
            getResources().getDimensionPixelSize(R.dimen.webview_text_size_large)
        buttonKeyList.add(fromAlbum)

        val cancel = CommonMenu4Lc()
        cancel.setStringId(R.string.common_cancel)
        cancel.setColorId(R.color.c30)
        cancel.textSize =
            getResources().getDimensionPixelSize(R.dimen.webview_text_size_large)
        cancel.setMargins(0, getResources().getDimensionPixelSize(R.dimen.webview_dp_10), 0, 0)
        cancel.setDrawId(R.drawable.webview_greyline_btn)
        buttonKeyList.add(cancel)

        val bottomMenuDialog = BottomMenuDialog()
        // Clicks go to handleMenuClick, which matches items by string id.
        bottomMenuDialog.setOnClickListener(BottomMenuDialog.OnMenuItemClickListener { buttonItem ->
            handleMenuClick(
                this,
                buttonItem
            )
        })
        val bundle = Bundle()
        bundle.putSerializable("BUTTON_KEY_LIST", buttonKeyList)
        bottomMenuDialog.setArguments(bundle)
        //底部菜单点击外部消失
        bottomMenuDialog.setCanceledOnTouchOutside(true)
        // Shown through the activity's fragment manager, unlike showPhotoMenu.
        bottomMenuDialog.show(
            requireActivity().getSupportFragmentManager().beginTransaction(), BottomMenuDialog::class.java
                .getSimpleName()
        )
    }
}
