/*
 * Lets the user pick a humidity band for a scene condition on a two-thumb slider, then passes the
 * result on. onCreate inflates the layout and reads the condition, device and edit mode from the
 * launching intent. It then wires the title, the complete button and the slider, and setupSeekBar
 * preloads any range already stored in the condition. Slider moves update lowHumidity and
 * highHumidity, and the complete button writes them into the condition's properties as an "in"
 * range in JSON. With edit_mode 1 the condition goes back to the caller as a result; otherwise the
 * scene edit screen opens and the close_select_device_and_condition_page event is posted.
 */
package com.mm.android.inteligentscene.p_selecteddevicecondition

import com.alibaba.android.arouter.facade.annotation.Route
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.LinkedHashMap

@Route(path = "/inteligentscene/activity/InteligentSceneConditionRangeHumidityActivity")
class InteligentSceneConditionRangeHumidityActivity : BaseFragmentActivity(), CommonTitle.OnTitleClickListener {
    private var apId: String? = null
    /**
     * Read from the edit_mode extra; 1 selects the return-a-result path on completion, and any
     * other value selects the navigate path.
     */
    private var editMode: Int = 0
    val views: MutableMap<Int, View> = LinkedHashMap()
    private var titleContext: TextView? = null

    // Scroll position past which the title text is faded out
    private var scrollThreshold = 0.0f

    private var completeButton: TextView? = null

    private var minValueText: TextView? = null

    private var maxValueText: TextView? = null

    /**
     * Lower bound in %RH sent on completion; 65 holds unless a stored range or the slider replaces
     * it.
     */
    private var lowHumidity: Int = 65

    /**
     * Upper bound in %RH sent on completion; 90 holds unless a stored range or the slider replaces
     * it.
     */
    private var highHumidity: Int = 90
    private var sceneEditMode: String? = null
    private var sceneInfo: SceneInfo? = null
    private var conditionInfo: ConditionInfo? = null
    private var deviceInfo: SceneDeviceInfo? = null
    private var titleMessage: TextView? = null
    private var doubleSlideSeekBar: DoubleSlideSeekBar? = null
    private var valueBottomLayout: LinearLayout? = null

    /**
     * The title text starts invisible. It fades in when the scroll view crosses below
     * scrollThreshold and fades out when it crosses back. Only a crossing starts an animation, so
     * scroll events on one side of the threshold do nothing. initView ignores the returned title
     * container.
     */
    protected fun initTitle(): View? {
        titleContext = findViewById(R.id.title_context)
        titleContext?.setAlpha(0.0f)
        val scroll_view: MyScrollView = findViewById(R.id.scroll_view)

        scroll_view.setOnScrollChanged { _, scrollY, _, oldScrollY ->
            if (oldScrollY > scrollThreshold && scrollY <= scrollThreshold) {
                titleContext?.animate()?.alpha(0.0f)?.setDuration(200)?.setInterpolator(AccelerateDecelerateInterpolator())
            } else if (oldScrollY <= scrollThreshold && scrollY > scrollThreshold) {
                titleContext?.animate()?.alpha(1.0f)?.setDuration(200)?.setInterpolator(AccelerateInterpolator())?.setListener(null)
            }
        }
        val title_tip: TextView = findViewById(R.id.title_tip)
        // Recomputed on every layout pass so the threshold follows the tip's current position;
        // e.g. bottom 120px, paddingTop 10px and 5dp at 15px give 115.
        title_tip.viewTreeObserver.addOnGlobalLayoutListener {
            scrollThreshold = (title_tip.bottom + title_tip.paddingTop - ViewUtils2.dip2px(this, 5.0f)).toFloat()
        }
        // Set once here: setting it on every layout pass asks for another layout each time.
        var contextStr: String? = resources.getString(R.string.select_device_condition)
        titleContext?.setText(contextStr)
        // Back finishes without setting a result or changing the condition.
        findViewById<View>(R.id.title_back).setOnClickListener { view: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return findViewById(R.id.title)
    }

    fun initCompleteButton() {
        completeButton = findViewById<View>(R.id.tv_complete) as TextView
        completeButton!!.setOnClickListener(View.OnClickListener setOnClickListener@{ view: View? ->
            if (editMode != 1) {
                val bundle = Bundle()
                // conditionInfo must have arrived in the intent, since it is dereferenced with !!;
                // a missing device gives an empty apId and productId.
                conditionInfo!!.setApId(if (deviceInfo == null) "" else deviceInfo!!.getApId())
                conditionInfo!!.setProductId(if (deviceInfo == null) "" else deviceInfo!!.getProductId())
                bundle.putSerializable("DEVICE_INFO", deviceInfo)
                bundle.putString("SCENE_EDIT_MODE", "auto")
                bundle.putString("ap_id", if (deviceInfo == null) "" else deviceInfo!!.getApId())
                // The properties map is replaced, not merged: it holds only the humidityCurrent
                // entry. For example, a 40 to 70 selection becomes a RangeInfo with rule "in", min
                // 40 and max 70, serialized to JSON.
                val properties = HashMap<String?, String?>()
                val rangeInfo = RangeInfo()
                val gson = Gson()
                rangeInfo.setRule("in")
                rangeInfo.setMax(highHumidity)
                rangeInfo.setMin(lowHumidity)
                properties[SmartSceneConfig.helper.humidityCurrent] = gson.toJson(rangeInfo)
                conditionInfo!!.setProperties(properties)
                bundle.putSerializable("CONDITION_INFO", conditionInfo)
                // Navigates before finishing, so the edit screen is launched from this activity
                // with the bundle attached.
                ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle).navigation(this@InteligentSceneConditionRangeHumidityActivity)
                EventBus.getDefault().post(ActionEvent("close_select_device_and_condition_page"))
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // Edit path: fills the same device ids and range JSON as above, then returns the
            // condition to the caller.
            conditionInfo!!.setApId(if (deviceInfo == null) "" else deviceInfo!!.getApId())
            conditionInfo!!.setProductId(if (deviceInfo == null) "" else deviceInfo!!.getProductId())
            val properties: HashMap<String?, String?> = HashMap<String?, String?>()
            val rangeInfo = RangeInfo()
            val gson = Gson()
            rangeInfo.setRule("in")
            rangeInfo.setMax(highHumidity)
            rangeInfo.setMin(lowHumidity)
            properties[SmartSceneConfig.helper.humidityCurrent] = gson.toJson(rangeInfo)
            conditionInfo!!.setProperties(properties)
            val intent = Intent()
            intent.putExtra("CONDITION_INFO", conditionInfo)
            // -1 is Activity.RESULT_OK; the caller reads the updated condition from the
            // CONDITION_INFO extra.
            setResult(-1, intent)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        )
    }

    override fun onTitleClick(id: Int) {
    }

    fun initView() {
        initTitle()
        initCompleteButton()
        doubleSlideSeekBar = findViewById<View>(R.id.double_slide) as DoubleSlideSeekBar
        valueBottomLayout = findViewById(R.id.value_bottom_ly)
        minValueText = findViewById(R.id.tv_min_without_rule)
        maxValueText = findViewById(R.id.tv_max_without_rule)
        titleMessage = findViewById(R.id.title_message)
        setupSeekBar()
    }

    /**
     * With no extras every field keeps its default, so edit_mode stays 0 and conditionInfo stays
     * null.
     */
    fun readIntentExtras() {
        if (intent != null && intent.extras != null) {
            sceneEditMode = intent.getStringExtra("SCENE_EDIT_MODE")
            sceneInfo = intent.extras!!["SCENE_INFO"] as SceneInfo?
            conditionInfo = intent.getSerializableExtra("CONDITION_INFO") as ConditionInfo?
            deviceInfo = intent.getSerializableExtra("DEVICE_INFO") as SceneDeviceInfo?
            apId = intent.getStringExtra("ap_id")
            editMode = intent.getIntExtra("edit_mode", 0)
        }
    }

    /**
     * Order matters: the layout must exist before initView calls findViewById, and the extras must
     * be read before setupSeekBar inspects conditionInfo.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentLayout()
        readIntentExtras()
        initView()
    }

    fun setContentLayout() {
        setContentView(R.layout.activity_selected_device_condition_detail_humidity_range)
    }

    /**
     * Sets the fixed 0 to 90 scale and attaches the range listener. It then replaces the 65 and 90
     * defaults with a range stored in the condition, if there is one, before placing the thumbs.
     */
    fun setupSeekBar() {
        titleMessage!!.text = resources.getString(R.string.smart_scene_condition_humidity_range)
        // The slider spans 0 to 90 %RH, matching the fixed end labels set below.
        doubleSlideSeekBar!!.smallValue = 0
        doubleSlideSeekBar!!.bigValue = 90
        minValueText!!.text = "0%RH"
        maxValueText!!.text = "90%RH"
        doubleSlideSeekBar!!.setScale("%RH")
        doubleSlideSeekBar!!.setOnRangeListener(object : DoubleSlideSeekBar.OnRangeListener {
            // Thumb positions arrive as floats and are rounded to whole percent; e.g. 64.6 becomes
            // 65 and 64.4 becomes 64.
            override fun onRange(f: Float, f2: Float) {
                lowHumidity = Math.round(f)
                highHumidity = Math.round(f2)
                LogUtils.debug("225650", "mLowHumidity+..." + f + ".....mHighHumidity" + f2)
            }
        })
        var rangeInfo: RangeInfo? = null
        if (conditionInfo != null) {
            val properties = conditionInfo!!.getProperties()
            // Only a non-empty stored value is parsed. Malformed JSON is printed and leaves
            // rangeInfo null, so the defaults remain.
            if (!TextUtils.isEmpty(properties[SmartSceneConfig.helper.humidityCurrent])) {
                val rangeJson = conditionInfo!!.getProperties()[SmartSceneConfig.helper.humidityCurrent] as String?
                rangeInfo = try {
                    JsonUtils.parse(rangeJson!!, RangeInfo::class.java)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    null
                }
            }
        }
        // For example, a stored min 30 and max 70 set both fields, and therefore the thumbs, to 30
        // and 70.
        if (rangeInfo != null) {
            lowHumidity = rangeInfo.min
            highHumidity = rangeInfo.max
        }
        doubleSlideSeekBar!!.setSmallRange(lowHumidity)
        doubleSlideSeekBar!!.setBigRange(highHumidity)
        doubleSlideSeekBar!!.setSelectedRange(lowHumidity, highHumidity)
        // Forces a redraw so the thumbs show the range just applied.
        doubleSlideSeekBar!!.invalidate()
    }
}
