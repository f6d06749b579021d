/*
 * Lets the user choose between home mode (1) and shop mode (2) and saves the choice through
 * UserLabelPresenter. onPreInit reads the starting mode from the intent. initView binds the views,
 * then applies that mode with setMode and updateCompleteButton. Taps on the two layouts switch the
 * mode again. The complete button calls updateUserLabel at once when initialMode is 0, or after a
 * confirm dialog otherwise, and refreshFamilyList posts the chosen mode on EventBus and closes the
 * screen. currentMode and initialMode are the shared state: the button is enabled only while they
 * differ, and initialMode 0 also hides the back arrow and ignores back presses.
 */
package com.mm.android.devicehomemodule.p_home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback
import com.mm.android.devicehomemodule.R
import com.mm.android.devicehomemodule.guide.GuideKeys
import com.mm.android.devicehomemodule.contract.FamilyManageView
import com.mm.android.devicehomemodule.presenter.UserLabelPresenter
import com.mm.android.devicehomemodule.views.DHHomeCircleAlertDialog
import com.mm.android.usermodule.widget.MyScrollView
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintTimestampEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.oemconfigmodule.app.AppConfigProvider
import org.greenrobot.eventbus.EventBus

/**
 * 首页-选择场景模式
 */
class ChooseUseSceneActivity : BaseMvpFragmentActivity<UserLabelPresenter<FamilyManageView>>(), View.OnClickListener,
        FamilyManageView {

    private var titleBack: ImageView? = null
    private var titleContext: TextView? = null

    private var scrollView: MyScrollView? = null
    private var homeLayout: RelativeLayout? = null
    private var shopLayout: RelativeLayout? = null
    private var modeTitle:TextView? = null
    private var homeIcon: ImageView? = null
    private var shopIcon: ImageView? = null

    /**
     * Shows the picture for the selected mode; each setMode call loads a different Lottie file
     * into it and plays it.
     */
    private var sceneAnimation: LottieAnimationView? = null

    private var homeText: TextView? = null
    private var shopText: TextView? = null

    // 完成按钮
    private var completeText: TextView? = null

    //当前模式
    private var currentMode: Int? = 0
    //初始点击进来的选择模式
    private var initialMode: Int? = -1

    /**
     * Runs before the views are bound, so it only stores state. Without the extra, currentMode
     * stays 0 and initialMode stays -1. With an extra of 2, both become 2, so the complete button
     * starts disabled.
     */
    override fun onPreInit() {
        presenter = UserLabelPresenter(this)
        val selectedLable = intent
        if (selectedLable.hasExtra(GuideKeys.selectUserLabelKey)) {

            val index = intent.getIntExtra(GuideKeys.selectUserLabelKey, 0)
            currentMode = index
            initialMode = currentMode
        }
    }

    /**
     * Besides the UI, it writes the resolved mode back to currentMode. Any value other than 2
     * resolves to 1, so after a call currentMode is always 1 or 2. For example, an initial 0 from
     * the intent becomes 1, which then differs from initialMode 0.
     */
    fun setMode(index: Int) {
        // 1：家庭模式  2：商铺模式  其他值按家庭模式处理
        when (index) {
            1 -> {
                homeText?.setTextColor(resources.getColor(R.color.c10))
                shopText?.setTextColor(resources.getColor(R.color.c40))
                homeIcon?.setSelected(true)
                shopIcon?.setSelected(false)
                modeTitle?.visibility = View.VISIBLE
                // A running animation is cancelled before another file is loaded and played from
                // the start.
                if (sceneAnimation?.isAnimating == true) {
                    sceneAnimation?.cancelAnimation()
                }
                currentMode = 1
                sceneAnimation?.setAnimation(R.raw.lottie_homemodepic)
                // A repeat count of 0 plays the picture a single time instead of looping.
                sceneAnimation?.repeatCount = 0
                sceneAnimation?.playAnimation()
                sceneAnimation?.applyOemTheme()
            }
            2 -> {
                shopText?.setTextColor(resources.getColor(R.color.c10))
                homeText?.setTextColor(resources.getColor(R.color.c40))
                homeIcon?.setSelected(false)
                shopIcon?.setSelected(true)
                modeTitle?.visibility = View.GONE
                if (sceneAnimation?.isAnimating == true) {
                    sceneAnimation?.cancelAnimation()
                }
                currentMode = 2
                sceneAnimation?.setAnimation(R.raw.lottie_shopmodepic)
                sceneAnimation?.repeatCount = 0
                sceneAnimation?.playAnimation()
                sceneAnimation?.applyOemTheme()
            }
            else -> {
                homeText?.setTextColor(resources.getColor(R.color.c10))
                shopText?.setTextColor(resources.getColor(R.color.c40))
                homeIcon?.setSelected(true)
                shopIcon?.setSelected(false)
                modeTitle?.visibility = View.VISIBLE
                if (sceneAnimation?.isAnimating == true) {
                    sceneAnimation?.cancelAnimation()
                }
                currentMode = 1
                sceneAnimation?.setAnimation(R.raw.lottie_homemodepic)
                sceneAnimation?.repeatCount = 0
                sceneAnimation?.playAnimation()
                sceneAnimation?.applyOemTheme()
            }
        }
    }

    /**
     * For the base app type it returns early, so the colours in the animation file stay as they
     * are. Otherwise it waits for the composition to load, because key paths can only be resolved
     * against a loaded composition. "**" resolves every key path.
     */
    private fun LottieAnimationView.applyOemTheme() {
        if (AppConfigProvider.getInstance().isBaseType) {
            return
        }
        this.addLottieOnCompositionLoadedListener { composition: LottieComposition ->
            for (keyPath in this.resolveKeyPath(KeyPath("**"))) {
                // 给标记为 oemcolor 的图层换成主题色
                if (keyPath.matches("oemcolor", 2)) {
                    // Both fill colour and stroke colour are overridden, and each callback returns
                    // c10 on every frame.
                    this.addValueCallback(
                            keyPath,
                            LottieProperty.COLOR,
                            object : LottieValueCallback<Any>() {
                                override fun getValue(frameInfo: LottieFrameInfo<Any>): Any? {
                                    return this@ChooseUseSceneActivity.resources.getColor(R.color.c10)
                                }
                            }
                    )
                    this.addValueCallback(
                            keyPath,
                            LottieProperty.STROKE_COLOR,
                            object : LottieValueCallback<Any>() {
                                override fun getValue(frameInfo: LottieFrameInfo<Any>): Any? {
                                    return this@ChooseUseSceneActivity.resources.getColor(R.color.c10)
                                }
                            }
                    )
                }
            }
        }
    }

    /**
     * Needs initView to have bound the views, because the !! operators throw on null. Example:
     * opened with 2, tapping shop keeps 2 == 2, so the button stays disabled; tapping home gives 2
     * != 1, so it is enabled.
     */
    public fun updateCompleteButton(){
        completeText!!.isEnabled = (initialMode != currentMode) && ((homeIcon!!.isSelected) || (shopIcon!!.isSelected))
    }


    /**
     * FamilyManageView callback. It wraps currentMode as a Long in a FingerprintTimestampEvent,
     * posts it, and closes the screen.
     */
    override fun refreshFamilyList() {
        sceneAnimation?.clearAnimation()
        EventBus.getDefault().post(currentMode?.let { FingerprintTimestampEvent(it.toLong()) })
        finish()
    }

    override fun initView() {
        titleBack = findViewById<ImageView>(R.id.title_back)
        titleContext =findViewById(R.id.title_context)
        modeTitle = findViewById(R.id.mode_title_tv)
        scrollView = findViewById(R.id.scroll_view)
        homeLayout = findViewById(R.id.home_layout)
        shopLayout = findViewById(R.id.shop_layout)

        sceneAnimation = findViewById(R.id.choose_sence_iv)

        completeText = findViewById(R.id.tv_complete)

        homeIcon = findViewById(R.id.home_iv)
        shopIcon = findViewById(R.id.shop_iv)

        homeText = findViewById(R.id.home_tv)
        shopText = findViewById(R.id.shop_tv)


        titleBack?.setOnClickListener(this)
        homeLayout?.setOnClickListener(this)
        shopLayout?.setOnClickListener(this)
        completeText?.setOnClickListener(this)
        // 初始模式为0时隐藏返回按钮
        titleBack?.visibility = if (initialMode == 0)  View.GONE else View.VISIBLE

        //根据选中状态，设置不同的界面
        if (currentMode != null) {
            setMode(currentMode!!)
        }
        updateCompleteButton()
        // The callback is registered as enabled. With initialMode 0 it returns without doing
        // anything; otherwise it only clears the animation.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LogUtils.log("225650", "handleOnBackPressed")
                if (this@ChooseUseSceneActivity.initialMode == 0) {
                    return
                }
                sceneAnimation?.clearAnimation()
            }
        })
    }

    /**
     * Uses the same gate as the dispatcher callback. With initialMode 0 the press is ignored;
     * otherwise the animation is cleared before the default back handling and finish.
     */
    override fun onBackPressed() {
        if (this.initialMode == 0) {
            return
        }
        sceneAnimation?.clearAnimation()
        super.onBackPressed()
        finish()
    }

    /**
     * 切换模式
     */
    fun showSwitchModeDialog() {
        // The cancel button does nothing. Confirming sends the current mode to updateUserLabel,
        // the same call the complete button makes directly when initialMode is 0.
        DHHomeCircleAlertDialog.DialogBuilder(this).setTitle(R.string.common_notice)
            .setMessage(R.string.homepage_shop_mode_switch_popup).setLeftButton(R.string.common_cancel) { _, _, _ ->
            }.setRightButton(R.string.homepage_shop_mode_switch) { _, _, _ ->
                currentMode?.let { presenter.updateUserLabel(it.toLong()) }
            }.build().show(supportFragmentManager, "")
    }

    override fun onClick(v: View?) {
        // Each branch compares the view id; a null view matches none of them.
        when {
            v?.id == R.id.title_back -> {
                finish()
            }
            v?.id == R.id.home_layout -> {
                setMode(1)
                updateCompleteButton()
            }

            v?.id == R.id.shop_layout -> {
                setMode(2)
                updateCompleteButton()
            }
            //点击完成按钮
            v?.id == R.id.tv_complete -> {
                // 初始模式不为0时先弹窗确认
                if (null != presenter && initialMode != 0) {
                    showSwitchModeDialog()
                    return
                }
                // Reached only when initialMode is 0, so the label is sent without a confirmation.
                if (null != presenter) {
                    currentMode?.let { presenter.updateUserLabel(it.toLong()) }
                }
            }
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set first so that the findViewById calls in initView can find these views.
        setContentView(R.layout.choose_use_scene_activity)
        super.onCreate(savedInstanceState)
    }
}
