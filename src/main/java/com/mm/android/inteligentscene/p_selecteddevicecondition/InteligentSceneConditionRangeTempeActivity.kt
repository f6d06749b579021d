/*
 * Lets the user pick a temperature range for a scene condition with a two-thumb slider and hands
 * the result on as a condition. onCreate sets the layout, reads the intent extras and then builds
 * the views, so conditionInfo and deviceInfo are filled before bindRangeValues and the complete
 * button use them. bindRangeValues seeds the slider from the condition's stored range JSON, or
 * from the 25 and 55 defaults, and its listener keeps lowTemperature and highTemperature current.
 * The complete button writes those two values into the condition's properties as RangeInfo JSON
 * with rule "in". It then either routes to the scene edit screen or returns the condition to the
 * caller with setResult, depending on editMode.
 */
package com.mm.android.inteligentscene.p_selecteddevicecondition

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.api.RangeInfo
import com.mm.android.inteligentscene.api.SceneDeviceInfo
import com.mm.android.inteligentscene.views.DoubleSlideSeekBar
import com.mm.android.devicemodule.devicemanager.views.MyScrollView
import com.mm.android.intelligence.model.SmartSceneConfig
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo
import com.mm.android.mobilecommon.eventbus.event.ActionEvent
import com.lc.lib.dispatch.util.JsonUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonTitle
import org.greenrobot.eventbus.EventBus

@Route(path = "/inteligentscene/activity/InteligentSceneConditionRangeTempeActivity")
class InteligentSceneConditionRangeTempeActivity : BaseFragmentActivity(), CommonTitle.OnTitleClickListener {

    /**
     * Only the value 1 returns the result to the calling screen; 0 (the default when the extra is
     * absent) and any other value navigate forward to the edit screen.
     */
    private var editMode: Int = 0
    private var titleContextView: TextView? = null
    /**
     * Scroll offset in pixels past which the title text fades in. It stays 0 until the tip view's
     * first layout pass sets it.
     */
    private var scrollThreshold: Float = 0f
    private var completeButton: TextView? = null
    private var messageView: TextView? = null
    private var temperatureSeekBar: DoubleSlideSeekBar? = null
    private var valueBottomLayout: LinearLayout? = null
    private var minTempView: TextView? = null
    private var maxTempView: TextView? = null
    private var sceneEditMode: String? = null
    private var sceneInfo: SceneInfo? = null
    private var conditionInfo: ConditionInfo? = null
    private var deviceInfo: SceneDeviceInfo? = null
    private var apId: String? = null


    fun setLayout() {
        setContentView(R.layout.activity_selected_device_condition_detail_tempe_range)
    }

    protected fun initTitleBar(): View? {
        titleContextView = findViewById(R.id.title_context) as TextView?
        titleContextView?.alpha = 0f
        val scrollView = findViewById(R.id.scroll_view) as MyScrollView
        scrollView.setOnScrollChanged { l, t, oldL, oldT ->
            var promoteAnimation: ViewPropertyAnimator? = null
            // The fade runs only when the scroll crosses the threshold, not on every scroll event.
            // With a threshold of 100, a move from 90 to 120 fades in, a move from 120 to 80 fades
            // out, and a move from 120 to 130 does nothing.
            if (oldT > scrollThreshold && t <= scrollThreshold) {
                promoteAnimation = titleContextView?.animate()?.alpha(0f)?.setDuration(200)
                promoteAnimation?.setInterpolator(AccelerateDecelerateInterpolator())
            } else if (oldT <= scrollThreshold && t > scrollThreshold) {
                promoteAnimation = titleContextView?.animate()?.alpha(1f)?.setDuration(200)
                promoteAnimation?.setInterpolator(AccelerateInterpolator())
                promoteAnimation?.setListener(null)
            }

        }
        val titleTip = findViewById(R.id.title_tip) as TextView
        val vto = titleTip.viewTreeObserver
        // The listener is never removed, so the threshold is recomputed after every layout pass.
        // For example, bottom 180 plus top padding 20 gives 200, and subtracting 5dp (15px at 3x
        // density) gives 185.
        vto.addOnGlobalLayoutListener {
            val bottom = titleTip.bottom + titleTip.paddingTop
            scrollThreshold = (bottom - ViewUtils2.dip2px(this@InteligentSceneConditionRangeTempeActivity, 5f)).toFloat()
        }
        // Set once here: setting it on every layout pass asks for another layout each time.
        titleContextView?.text = this@InteligentSceneConditionRangeTempeActivity.resources.getString(R.string.select_device_condition)
        findViewById<View>(R.id.title_back).setOnClickListener { _ -> finish() }

        return findViewById(R.id.title)
    }

    fun initCompleteButton() {
        completeButton = findViewById(R.id.tv_complete) as TextView
        // Both branches dereference conditionInfo with !!, so a launch without a CONDITION_INFO
        // extra throws here on tap rather than at startup.
        completeButton!!.setOnClickListener { _ ->
            if (editMode != 1) {
                val bundle = Bundle()
                // apId and productId are taken from deviceInfo and set to empty strings when no
                // device was passed; the ap_id extra read at startup is not used for this.
                conditionInfo!!.apId = if (deviceInfo == null) "" else deviceInfo!!.apId
                conditionInfo!!.productId = if (deviceInfo == null) "" else deviceInfo!!.productId
                bundle.putSerializable("DEVICE_INFO", deviceInfo)
                bundle.putString("SCENE_EDIT_MODE", "auto")
                bundle.putString("ap_id", if (deviceInfo == null) "" else deviceInfo!!.apId)

                val map = HashMap<String ,String>()
                val info = RangeInfo()
                val gson = Gson()
                info.rule = "in"
                // These hold the slider's last reported values, or the seeded ones if the user
                // never moved it.
                info.max = highTemperature
                info.min = lowTemperature
                map.put(SmartSceneConfig.tempeCurrent , gson.toJson(info))

                conditionInfo!!.properties = map

                bundle.putSerializable("CONDITION_INFO", conditionInfo)
                // After navigating, the posted event lets other pages that listen for it close
                // themselves; this activity then finishes itself.
                ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle).navigation(this)
                EventBus.getDefault().post(ActionEvent("close_select_device_and_condition_page"))
                finish()
            } else {
                // Builds the same properties as the forward path, so both callers receive an
                // identical condition format.
                conditionInfo!!.apId = if (deviceInfo == null) "" else deviceInfo!!.apId
                conditionInfo!!.productId = if (deviceInfo == null) "" else deviceInfo!!.productId
                val map = HashMap<String ,String>()
                val info = RangeInfo()
                val gson = Gson()
                info.rule = "in"
                info.max = highTemperature
                info.min = lowTemperature
                map.put(SmartSceneConfig.tempeCurrent , gson.toJson(info))

                conditionInfo!!.properties = map
                val intent = Intent()
                intent.putExtra("CONDITION_INFO", conditionInfo)
                intent.putExtra("DEVICE_INFO", deviceInfo)
                intent.putExtra("SCENE_EDIT_MODE", "auto")
                intent.putExtra("ap_id", if (deviceInfo == null) "" else deviceInfo!!.apId)
                // The result carries the same keys the forward path puts in its bundle.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onTitleClick(position: Int) {

    }

    /**
     * Ignores the requested layout id and always shows the base class's showLoading4 dialog.
     */
    override fun showProgressDialogWithLayout(progressDialogLayoutId: Int) {
        super.showLoading4()
    }

    fun initView() {
        initTitleBar()
        initCompleteButton()
        temperatureSeekBar = findViewById(R.id.double_slide) as DoubleSlideSeekBar
        valueBottomLayout = findViewById(R.id.value_bottom_ly) as LinearLayout?
        minTempView = findViewById(R.id.tv_min_without_rule) as TextView?
        maxTempView = findViewById(R.id.tv_max_without_rule) as TextView?
        messageView = findViewById(R.id.title_message) as TextView?
        bindRangeValues()
    }

    /**
     * Defaults that are used when the condition has no stored range or its JSON fails to parse.
     */
    private var lowTemperature: Int = 25
    private var highTemperature: Int = 55

    fun readIntentExtras() {
        // Without extras, every field stays null and editMode stays 0.
        if (intent != null && intent.extras != null) {
            sceneEditMode = intent.getStringExtra("SCENE_EDIT_MODE")
            sceneInfo = intent.extras!!.get("SCENE_INFO") as SceneInfo?
            conditionInfo = intent.getSerializableExtra("CONDITION_INFO") as ConditionInfo?
            deviceInfo = intent.getSerializableExtra("DEVICE_INFO") as SceneDeviceInfo?
            apId = intent.getStringExtra("ap_id")
            editMode = intent.getIntExtra("edit_mode", 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout()
        readIntentExtras()
        initView()
    }

    fun bindRangeValues() {
        messageView!!.text = resources.getString(R.string.smart_scene_condition_temperature_range)
        // The end labels are fixed text and are not derived from the slider's range.
        minTempView?.text = "-10℃"
        maxTempView!!.text = "55℃"
        // Math.round on a Float yields an Int, so 24.6 becomes 25 and 24.4 becomes 24.
        temperatureSeekBar!!.setOnRangeListener { leftRange, rightRange ->
            lowTemperature = Math.round(leftRange.toFloat())
            highTemperature = Math.round(rightRange.toFloat())
            LogUtils.log("225650", "mLowTemperature+..." + leftRange + ".....mHighTemperature" + rightRange)
        }
        var info: RangeInfo? = null

        // The stored range is parsed only when the property is non-empty. A parse error is printed
        // and swallowed, so info stays null and the defaults or slider values are kept.
        if (conditionInfo != null && (!TextUtils.isEmpty(conditionInfo!!.properties.get(SmartSceneConfig.tempeCurrent)))) {
            try {
                val rangeJson = conditionInfo!!.properties.get(SmartSceneConfig.tempeCurrent) as String
                info = JsonUtils.parse(rangeJson,RangeInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (info != null) {
            // toInt drops any fractional part rather than rounding, unlike the listener above.
            lowTemperature = info.min.toInt()
            highTemperature = info.max.toInt()
        }
        // Both setters and the selection are fed the same low and high values, and invalidate
        // makes the slider redraw with them.
        temperatureSeekBar!!.setSmallRange(lowTemperature)
        temperatureSeekBar!!.setBigRange(highTemperature)
        temperatureSeekBar!!.setSelectedRange(lowTemperature, highTemperature)
        temperatureSeekBar!!.invalidate()

    }
}
