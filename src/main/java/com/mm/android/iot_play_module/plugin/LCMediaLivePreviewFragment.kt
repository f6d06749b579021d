/*
 * Hosts a live-preview plugin, a playback plugin and a snapshot/record plugin in one fragment, and
 * passes most fragment callbacks on to them. The init block fills pluginMap. bindView asks each
 * plugin for views, puts them into six containers from the root layout, and then wires observers
 * between the plugins. onConfigurationChanged shows or hides those containers for landscape,
 * portrait and picture-in-picture before forwarding the change. onBackPressed lets the plugins
 * consume the key first, then leaves landscape, and only then falls back to the base class.
 */
package com.mm.android.iot_play_module.plugin

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.iot_play_module.R
import com.mm.android.iot_play_module.plugin.live.LivePreviewPlugin
import com.mm.android.iot_play_module.plugin.playback.PlaybackPlugin
import com.mm.android.iot_play_module.utils.PlayEventLogger
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.base.play_commponent.base.PlayView
import com.mm.base.play_commponent.base_play.BasePlayFragment
import com.mm.snap_record.plugin.SnapRecordPlugin
import java.util.LinkedHashMap

class LCMediaLivePreviewFragment : BasePlayFragment() {

    /**
     * 播放UI 容器
     */
    private var playContainer: ViewGroup? = null

    /**
     * 播放 operator
     */
    private var operatorContainer: ViewGroup? = null

    /**
     * 播放 business_layout
     */
    private var businessLayout: ViewGroup? = null

    /**
     * 播放  title_layout
     */
    private var titleLayout: ViewGroup? = null

    /**
     * 播放 landscapeContainer
     */
    private var landscapeContainer: ViewGroup? = null

    /**
     * 播放 PopupLayout
     */
    private var popupLayout: ViewGroup? = null

    /**
     * Set in onPictureInPictureModeChanged just before onConfigurationChanged reads it, so the
     * containers stay hidden while in picture-in-picture.
     */
    private var isInPictureInPicture = false

    /**
     * Insertion order is kept, so every forwarding loop visits the live plugin before the playback
     * plugin. bindView looks plugins up by these two string keys. If init fails, the map may be
     * empty or hold only the live entry, and every loop then does nothing for the missing plugin.
     */
    private val pluginMap: LinkedHashMap<String, PlayView> = LinkedHashMap()

    /**
     * Built on first access; every later access returns the same instance. In lifecycle order, the
     * first access in this class is onRestoreState in onCreate.
     */
    private val snapRecordPluginLazy: Lazy<SnapRecordPlugin> = lazy {
        SnapRecordPlugin(this)
    }

    private val snapRecordPlugin: SnapRecordPlugin
        get() = snapRecordPluginLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Turns on the orientation listener, so device rotation can switch the screen through the
        // shared flip helper.
        flipScreenHelper.enableOrientationListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All plugins write into one Bundle, so a key reused by a later plugin overwrites an
        // earlier one.
        pluginMap.forEach {
            it.value.onSaveInstanceState(outState)
        }
        snapRecordPlugin.onSaveInstanceState(outState)
    }

    override fun bindView(view: View?) {
        // If view is null, all six containers stay null, and every later ?. call on them does
        // nothing.
        playContainer = view?.findViewById(R.id.play_containor) as ViewGroup?
        operatorContainer = view?.findViewById(R.id.operator_containor) as ViewGroup?
        businessLayout = view?.findViewById(R.id.bussness_layout) as ViewGroup?
        titleLayout = view?.findViewById(R.id.title_layout) as ViewGroup?
        landscapeContainer = view?.findViewById(R.id.landscape_containor) as ViewGroup?
        popupLayout = view?.findViewById(R.id.popup_layout) as ViewGroup?
        val inflater = LayoutInflater.from(context)

        // Every plugin gets onCreateView, with a null parent and the fragment arguments, before
        // any plugin is asked for views.
        pluginMap.forEach {
            it.value.onCreateView(inflater, null, arguments)
        }

        // Each plugin may supply one view per container, and null results are skipped. Views are
        // appended in map order, so the live plugin's views get lower child indexes than the
        // playback plugin's.
        pluginMap.forEach {
            val playview = it.value.createPlayView(inflater, playContainer)
            playview?.let {
                playContainer?.addView(playview)
            }

            val operatorview = it.value.createToolbarView(inflater, operatorContainer)
            operatorview?.let {
                operatorContainer?.addView(operatorview)
            }

            val businessView = it.value.createMenuView(inflater, businessLayout)
            businessView?.let {
                businessLayout?.addView(businessView)
            }

            val titleView = it.value.createLoadingView(inflater, titleLayout)
            titleView?.let {
                titleLayout?.addView(titleView)
            }

            val landscapeView = it.value.createControlView(inflater, landscapeContainer)
            landscapeView?.let {
                landscapeContainer?.addView(landscapeView)
            }

            val popUpView = it.value.createSubViews(inflater, popupLayout)
            // createSubViews returns a collection, and each of its views is added to the popup
            // layout.
            popUpView?.forEach { subView ->
                popupLayout?.addView(subView)
            }

        }

        // snapRecordPlugin
        val playview = snapRecordPlugin.createRecordView(inflater, playContainer)
        // The record views are added after all plugin views, so they sit above them in the play
        // and landscape containers.
        playview?.let {
            playContainer?.addView(playview)
        }
        val landscapeView = snapRecordPlugin.createPreviewView(inflater, landscapeContainer)
        landscapeView?.let {
            landscapeContainer?.addView(landscapeView)
        }

        //录像插件接入播放器 Observe
        pluginMap["LivePreview_TYPE"]?.addObserver2(snapRecordPlugin.recordListener)
        // Both players register the record plugin's listener; the statement just above does this
        // for the live plugin.
        pluginMap["Playback_TYPE"]?.addObserver2(snapRecordPlugin.recordListener)


        //直播与回放互相接入 Observe
        pluginMap["LivePreview_TYPE"]?.addObserver2(pluginMap["Playback_TYPE"]?.getObserver())
        // Live and playback each register the other's observer. If either map lookup finds no
        // plugin, that lookup gives null.
        pluginMap["Playback_TYPE"]?.addObserver2(pluginMap["LivePreview_TYPE"]?.getObserver())
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        // Runs after super, so the base class has finished its own view setup before the plugins
        // see the root view.
        pluginMap.forEach { (_, it) ->
            it.onViewCreated3(rootView, savedInstanceState)
        }
        snapRecordPlugin.onViewCreated3(rootView, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pluginMap.forEach {
            // savedInstanceState is null on first creation; each plugin also receives the fragment
            // arguments.
            it.value.onRestoreState(savedInstanceState, arguments)
        }
        snapRecordPlugin.onRestoreState(savedInstanceState, arguments)
    }

    override fun onPictureInPictureModeChanged(inPip: Boolean) {
        super.onPictureInPictureModeChanged(inPip)
        LogUtils.debug("LCMediaLivePreviewFragment", "onPictureInPictureModeChanged :$inPip")
        // The flag is stored first, and the layout is then re-applied with the current
        // configuration. The record plugin is not told about picture-in-picture directly; it only
        // receives the onConfigurationChanged forwarded from there.
        isInPictureInPicture = inPip
        onConfigurationChanged(resources.configuration)
        pluginMap.forEach {
            it.value.onPictureInPictureModeChanged(inPip)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.debug("LCMediaLivePreviewFragment", "onConfigurationChanged")
        // Example: in portrait with picture-in-picture on, the play container wraps its content
        // and every other container is GONE. In landscape without picture-in-picture, only the
        // play and landscape containers are shown.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            activity?.let { UIUtils.hideNavigationBar(it) }
            // Landscape lets the player fill the height and keeps only the landscape controls,
            // which are hidden as well in picture-in-picture.
            playContainer?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            operatorContainer?.visibility = View.GONE
            com.mm.android.mobilecommon.utils.LogUtils.info("LCMediaLivePreviewFragment", "onConfigurationChanged ,gone")
            businessLayout?.visibility = View.GONE
            titleLayout?.visibility = View.GONE
            landscapeContainer?.visibility = if (isInPictureInPicture) View.GONE else View.VISIBLE
            popupLayout?.visibility = View.GONE
        } else {
            activity?.let { UIUtils.showSystemBars(it) }
            playContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            operatorContainer?.visibility = if (isInPictureInPicture) View.GONE else View.VISIBLE
            businessLayout?.visibility = if (isInPictureInPicture) View.GONE else View.VISIBLE
            titleLayout?.visibility = if (isInPictureInPicture) View.GONE else View.VISIBLE
            landscapeContainer?.visibility = View.GONE
            popupLayout?.visibility = if (isInPictureInPicture) View.GONE else View.VISIBLE
        }

        // Plugins receive the change after the container layout has been updated.
        pluginMap.forEach {
            it.value.onConfigurationChanged(newConfig)
        }
        snapRecordPlugin.onConfigurationChanged(newConfig)
    }

    override fun onStart() {
        super.onStart()
        pluginMap.forEach {
            it.value.onStart()
        }
        snapRecordPlugin.onStart()
    }

    override fun onResume() {
        super.onResume()
        pluginMap.forEach {
            it.value.onResume()
        }
        snapRecordPlugin.onResume()

    }

    override fun onPause() {
        super.onPause()
        pluginMap.forEach {
            it.value.onPause()
        }
        snapRecordPlugin.onPause()
    }

    override fun onStop() {
        super.onStop()
        pluginMap.forEach {
            it.value.onStop()
        }
        snapRecordPlugin.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pluginMap.forEach {
            it.value.onDestroyView()
        }
        snapRecordPlugin.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        pluginMap.forEach {
            it.value.onDestroy()
        }
        snapRecordPlugin.onDestroy()
    }

    /**
     * Runs at construction, after pluginMap's initializer, because Kotlin runs initializers in
     * declaration order. Catching Throwable also traps errors such as link failures raised while
     * building a plugin. The report adds brand, model and OS release. If the playback plugin
     * fails, the live entry is already in the map.
     */
    init {
        try {
            pluginMap["LivePreview_TYPE"] = LivePreviewPlugin(this, flipScreenHelper)
            pluginMap["Playback_TYPE"] = PlaybackPlugin(this, flipScreenHelper)
        } catch (e: Throwable) {
            // 插件加载失败时上报异常及设备信息
            PlayEventLogger.reportProblemDebug("JNILinkError",
                    "",
                    e.toString() + ":[" + Build.BRAND + "]-[" + Build.MODEL + "]-[" + Build.VERSION.RELEASE + "]")
        }

    }

    override fun onDetach() {
        super.onDetach()
        pluginMap.forEach {
            it.value.onDetach()
        }
        snapRecordPlugin.onDetach()
    }


    override fun getRootLayoutId(): Int {
        return R.layout.iot_play_module_fragment_media_live_preview_layout_lc
    }

    override fun onBackPressed(): Boolean {
        // Stops at the first plugin that returns true, in map order. The record plugin is asked
        // next, then a landscape screen is turned to portrait.
        pluginMap.forEach {
            if (it.value.onBackPressed()) {
                return true
            }
        }

        if (snapRecordPlugin.onBackPressed()) {
            return true
        }

        if (flipScreenHelper.isLandscape()) {
            flipScreenHelper.setPortrait()
            return true
        }
        return super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every plugin and then the record plugin get the result; none of them can stop it from
        // reaching the rest.
        pluginMap.forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
        snapRecordPlugin.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
