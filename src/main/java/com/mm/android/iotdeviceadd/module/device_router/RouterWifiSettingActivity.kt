/*
 * Lets the user edit a router's 2.4G and 5G Wi-Fi names and passwords, a separate router password
 * and three switches, then sends the result to the device. onBundleReady loads the current Wi-Fi
 * properties through the view model, and applyDeviceProperties fills the inputs and picks the
 * unity or split layout. Text watchers clean each input by removing spaces, removing characters in
 * set Unicode ranges from passwords, and cutting text past 32 or 63 bytes. Each watcher then
 * copies the result into the mirror fields and rechecks the confirm button. The switches'
 * isSelected flags are the only record of those settings, and updateConfirmEnabled,
 * submitWifiConfig and openRouterWifiInit all read them; confirm calls submitWifiConfig, whose
 * success opens RouterWifiInitActivity.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.utils.RegexUtils
import com.mm.android.iotdeviceadd.common.utils.WifiHelper
import com.mm.android.iotdeviceadd.dialog.SingleDialog
import com.mm.android.iotdeviceadd.helper.catchThrowable
import com.mm.android.iotdeviceadd.helper.checkNotNullValue
import com.mm.android.iotdeviceadd.helper.find
import com.mm.android.iotdeviceadd.helper.getLocalizedString
import com.mm.android.iotdeviceadd.helper.gone
import com.mm.android.iotdeviceadd.helper.isNotNull
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.widget.ClearEditText
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import com.mm.android.mobilecommon.widget.SimpleTextWatcher
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Implements View.OnClickListener itself, so the four clickable views share one onClick that
 * dispatches on view id.
 */
class RouterWifiSettingActivity : BaseViewModelActivity(R.layout.iotadd_ac_wifi_setting), View.OnClickListener {
    private val viewModel by viewModel<RouterWifiSettingViewModel>()
    /**
     * Its deviceInfo is written in openRouterWifiInit just before the next screen starts.
     */
    private val infoManager by inject<IotAddInfoManager>()
    private val addControl by inject<IotAddControl>()

    private val wifi5gSettingLayout by find<ConstraintLayout>(R.id.iotadd_con_wifi_setting_5g)
    private val unitySwitch by find<ImageView>(R.id.iotadd_iv_unity_switch)//一致性开关
    private val wifiName24gInput by find<ClearEditText>(R.id.iotadd_tv_wifi_name_24g)
    private val pwd24gInput by find<ClearPasswordEditText>(R.id.iotadd_tv_pwd)
    private val routerPwdSwitch by find<ImageView>(R.id.iotadd_set24_pwd_for_router)
    private val wifiName5gInput by find<ClearEditText>(R.id.iotadd_tv_wifi_name_5g)
    private val pwd5gInput by find<ClearPasswordEditText>(R.id.iotadd_tv_pwd_5g)
    /**
     * Shown only while routerPwdSwitch is off; only then does its text become the router password
     * that is submitted.
     */
    private val routerPwdInput by find<ClearPasswordEditText>(R.id.iotadd_router_pwd)
    private val backUpSwitch by find<ImageView>(R.id.iotadd_iv_back_up_switch)//接入备用Wifi开关
    private val backUpName24gView by find<TextView>(R.id.iotadd_tv_back_up_name_24g)//接入备用Wifi 24g wifi名称
    private val backUpName5gView by find<TextView>(R.id.iotadd_tv_back_up_name_5g)//接入备用Wifi 5g wifi名称
    private val operateButton by find<TextView>(R.id.iotadd_guide_operate1)//确定按钮
    private val backUpTitle24gView by find<TextView>(R.id.iotadd_tv_back_up_title_24g)
    private val backUpTitle5gView by find<TextView>(R.id.iotadd_tv_back_up_title_5g)
    private val backUpPwdLayout by find<ConstraintLayout>(R.id.iotadd_con_back_up_pwd)
    private val routerPwdLayout by find<ConstraintLayout>(R.id.lay_router_pwd)
    private val pwdLevel24gLayout by find<RelativeLayout>(R.id.lay_24g_pwd_level)
    private val pwdLevel5gLayout by find<RelativeLayout>(R.id.lay_5g_pwd_level)
    private val routerPwdLevelLayout by find<RelativeLayout>(R.id.lay_router_pwd_level)
    private val pwdLevel24gColor by find<ImageView>(R.id.iv_24g_pwd_level)
    private val pwdLevel5gColor by find<ImageView>(R.id.iv_5g_pwd_level)
    private val routerPwdLevelColor by find<ImageView>(R.id.iv_router_pwd_level)
    private val pwdLevel24gTip by find<TextView>(R.id.txt_pwd_24g_level)
    private val pwdLevel5gTip by find<TextView>(R.id.txt_pwd_5g_level)
    private val routerPwdLevelTip by find<TextView>(R.id.txt_router_pwd_level)
    private val wifiTitle24gView by find<TextView>(R.id.iotadd_tv_wifi_title_24g)
    private val routerSwitchTitle by find<TextView>(R.id.txt_router_switch_title)

    /**
     * Last levels from RegexUtils.getPasswordLevel for each band, 0 until a password is typed;
     * submitWifiConfig sends them under 2609 and 2610.
     */
    private var pwdLevel24g = 0
    private var pwdLevel5g = 0
    /**
     * Trimmed copies of the input text, refreshed by the watchers on every change;
     * submitWifiConfig and openRouterWifiInit read these fields rather than the views.
     */
    private var wifiName24g: String = ""
    private var wifiPwd24g: String = ""
    private var wifiName5g: String = ""
    private var wifiPwd5g: String = ""
    private var routerPwd: String = ""

    /**
     * Registers a cleaning watcher and a focus listener on each of the five inputs, then routes
     * the switch and confirm clicks to onClick.
     */
    override fun onAfterBind() {
        wifiName24gInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                // Calling setText inside onTextChanged runs this watcher again with the cleaned
                // text, so the inner pass stores the final value before this outer pass finishes.
                var text = s.toString()
                var find = text.indexOf(" ")
                if(find != -1){
                    text = text.replace(" ","")
                    wifiName24gInput.setText(text)
                    wifiName24gInput.setSelection(text.length)
                }
                // The limit counts UTF-8 bytes, not characters: eleven three-byte characters make
                // 33 bytes and are cut by RegexUtils.getInputText with a limit of 32.
                if(text.toByteArray().size > 32) {
                    text = RegexUtils.getInputText(text, 32)
                    wifiName24gInput.setText(text)
                    wifiName24gInput.setSelection(text.length)
                }
                // Confirm is rechecked from the view text, so the order of these two calls does
                // not matter.
                setWifiName24g(text.trim())
                updateConfirmEnabled()
            }
        })
        // On leaving the field, the backup name preview is rebuilt from the first 25 of the name
        // plus the 7-character "_Wi-Fi5", which is at most 32 in all.
        wifiName24gInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                backUpName24gView.setText(
                    RegexUtils.getInputText(
                        wifiName24gInput.text.toString(),
                        25
                    ) + "_Wi-Fi5"
                )
            }

        }
        pwd24gInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                var text = s.toString()
                // Characters are stripped first, then spaces, then the byte limit is applied, so
                // the limit is measured on text that has already been cleaned.
                if(containsChinese(s.toString())){
                    text = stripChineseChars(s.toString())
                    pwd24gInput.setText(text)
                    pwd24gInput.setSelection(text.length)
                }
                var find = text.indexOf(" ")
                if(find != -1){
                    text = text.replace(" ","")
                    pwd24gInput.setText(text)
                    pwd24gInput.setSelection(text.length)
                }
                // 63 bytes caps every password field here, while names are capped at 32.
                if(text.toByteArray().size > 63) {
                    text = RegexUtils.getInputText(text, 63)
                    pwd24gInput.setText(text)
                    // The cursor is placed at the end of the cut text, which may be shorter than
                    // 63 characters when getInputText cuts multi-byte characters.
                    pwd24gInput.setSelection(text.length)
                }
                // The level drives both the strength bar and pwdLevel24g; updatePwdLevelView
                // leaves the bar as it is for any level outside 0 to 3.
                var pwdLevel = RegexUtils.getPasswordLevel(text)
                setPwdLevel24g(pwdLevel)
                updatePwdLevelView(pwdLevel24gLayout, pwdLevel24gColor, pwdLevel24gTip, pwdLevel)
                updateConfirmEnabled()
                setWifiPwd24g(text.trim())
            }
        })
        // Only shows a toast when the field loses focus with fewer than 8 characters; the button
        // itself stays off through updateConfirmEnabled.
        pwd24gInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if(pwd24gInput.text.toString().length < 8) {
                    setLocalizedTip(R.string.iotadd_wifi_setting_pwd_tips)
                }
            }
        }

        // Same cleaning as the 2.4G name field, applied to the 5G name.
        wifiName5gInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                var text = s.toString()
                var find = text.indexOf(" ")
                if(find != -1){
                    text = text.replace(" ","")
                    wifiName5gInput.setText(text)
                    wifiName5gInput.setSelection(text.length)
                }
                if(text.toByteArray().size > 32) {
                    text = RegexUtils.getInputText(text, 32)
                    wifiName5gInput.setText(text)
                    wifiName5gInput.setSelection(text.length)
                }
                setWifiName5g(text.trim())
                updateConfirmEnabled()
            }
        })
        wifiName5gInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                backUpName5gView.setText(
                    RegexUtils.getInputText(
                        wifiName5gInput.text.toString(),
                        25
                    ) + "_Wi-Fi5"
                )
            }
        }
        // Same cleaning and level handling as the 2.4G password, feeding pwdLevel5g.
        pwd5gInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                var text = s.toString()
                if(containsChinese(s.toString())){
                    text = stripChineseChars(s.toString())
                    pwd5gInput.setText(text)
                    pwd5gInput.setSelection(text.length)
                }
                var find = text.indexOf(" ")
                if(find != -1){
                    text = text.replace(" ","")
                    pwd5gInput.setText(text)
                    pwd5gInput.setSelection(text.length)
                }
                if(text.toByteArray().size > 63) {
                    text = RegexUtils.getInputText(text, 63)
                    pwd5gInput.setText(text)
                    pwd5gInput.setSelection(text.length)
                }
                var pwdLevel = RegexUtils.getPasswordLevel(text)
                setPwdLevel5g(pwdLevel)
                updatePwdLevelView(pwdLevel5gLayout, pwdLevel5gColor, pwdLevel5gTip, pwdLevel)
                updateConfirmEnabled()
                setWifiPwd5g(text.trim())
            }
        })
        pwd5gInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if(pwd5gInput.text.toString().length < 8) {
                    setLocalizedTip(R.string.iotadd_wifi_setting_pwd_tips)
                }
            }
        }

        // Same cleaning as the band passwords, but its level is only shown and never stored or
        // sent.
        routerPwdInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                super.onTextChanged(s, start, before, count)
                var text = s.toString()
                if(containsChinese(s.toString())){
                    text = stripChineseChars(s.toString())
                    routerPwdInput.setText(text)
                    routerPwdInput.setSelection(text.length)
                }
                var find = text.indexOf(" ")
                if(find != -1){
                    text = text.replace(" ","")
                    routerPwdInput.setText(text)
                    routerPwdInput.setSelection(text.length)
                }
                if(text.toByteArray().size > 63) {
                    text = RegexUtils.getInputText(text, 63)
                    routerPwdInput.setText(text)
                    routerPwdInput.setSelection(text.length)
                }
                var pwdLevel = RegexUtils.getPasswordLevel(text)
                updatePwdLevelView(routerPwdLevelLayout, routerPwdLevelColor, routerPwdLevelTip, pwdLevel)
                updateConfirmEnabled()
                setRouterPwd(text.trim())
            }
        })
        // The router password, too, must have at least 8 characters before confirm is enabled.
        routerPwdInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if(routerPwdInput.text.toString().length < 8) {
                    setLocalizedTip(R.string.iotadd_wifi_setting_pwd_tips)
                }
            }
        }
        // All four views share the single onClick dispatcher below.
        unitySwitch.setOnClickListener(this)
        routerPwdSwitch.setOnClickListener(this)
        backUpSwitch.setOnClickListener(this)
        operateButton.setOnClickListener(this)
    }

    /**
     * Checks only U+4E00 to U+9FA5, which is narrower than the ranges stripChineseChars removes.
     * So characters from the wider ranges are removed only when a character from this range is
     * also present; the pattern is compiled again on every call.
     */
    fun containsChinese(str: String): Boolean {
        val pattern: Pattern = Pattern.compile("[\u4E00-\u9FA5]")
        val matcher: Matcher = pattern.matcher(str)
        return matcher.find()
    }

    /**
     * Plain setters with no checks; the watchers are their only callers here.
     */
    fun setPwdLevel5g(pwdLevel5g: Int) {
        this.pwdLevel5g = pwdLevel5g
    }

    fun setPwdLevel24g(pwdLevel24g: Int) {
        this.pwdLevel24g = pwdLevel24g
    }

    fun setWifiName24g(wifiName24g: String) {
        this.wifiName24g = wifiName24g
    }

    fun setWifiPwd24g(wifiPwd24g: String) {
        this.wifiPwd24g = wifiPwd24g
    }

    fun setWifiName5g(wifiName5g: String) {
        this.wifiName5g = wifiName5g
    }

    fun setWifiPwd5g(wifiPwd5g: String) {
        this.wifiPwd5g = wifiPwd5g
    }

    fun setRouterPwd(routerPwd: String) {
        this.routerPwd = routerPwd
    }

    /**
     * Level 0 hides the strength row, and 1 to 3 show it with a matching drawable and label; any
     * other value leaves the row unchanged.
     */
    fun updatePwdLevelView(layPwd: RelativeLayout, pwdColorView: ImageView, pwdTipView: TextView, pwdLevel: Int) {
        when (pwdLevel) {
            0 -> {
                layPwd.visibility = View.GONE
            }
            1 -> {
                layPwd.visibility = View.VISIBLE
                pwdColorView.setImageResource(R.drawable.iotadd_bg_pwd_level1)
                pwdTipView.setText(R.string.iotadd_wifi_pwd_level1)
            }
            2 -> {//可以设置为中等密码
                layPwd.visibility = View.VISIBLE
                pwdColorView.setImageResource(R.drawable.iotadd_bg_pwd_level2)
                pwdTipView.setText(R.string.iotadd_wifi_pwd_level2)
            }
            3 -> {//可以设置为强密码
                layPwd.visibility = View.VISIBLE
                pwdColorView.setImageResource(R.drawable.iotadd_bg_pwd_level3)
                pwdTipView.setText(R.string.iotadd_wifi_pwd_level3)
            }
        }
    }

    /**
     * Recursively removes every char in three Unicode ranges, for example "ab中c中" becomes "abc".
     * At '中' at index 2, replace drops both copies, the recursive call scans "abc" and finds none,
     * and the break stops the outer loop from scanning the stale index.
     */
    fun stripChineseChars(input: String): String {
        // 首先检查输入是否为空，如果是，直接返回空字符串
        if (TextUtils.isEmpty(input)) return input

        val pattern1 =
            "[\\u2E80-\\uA4CF]"
        val pattern2 = "[\\uF900-\\uFAFF]"
        val pattern3 = "[\\uFE30-\\uFE4F]"
        val regex1 = pattern1.toRegex()
        val regex2 = pattern2.toRegex()
        val regex3 = pattern3.toRegex()

        var i = 0
        var inputSequence = input // 使用一个变量来保存当前处理的字符串状态

        while (i < inputSequence.length) {
            // Looks at one UTF-16 unit at a time, so each test compares a one-char string against
            // the three character-class regexes.
            val char = inputSequence.substring(i, i + 1)
            if (char.matches(regex1) || char.matches(regex2) || char.matches(regex3)) {
                // 递归处理移除了中文字符的字符串
                inputSequence = stripChineseChars(inputSequence.replace(char, ""))
                break // 找到第一个中文字符后移除并递归调用，然后退出循环
            }
            i++
        }

        // 返回可能已经被修改过的输入
        return inputSequence
    }

    /**
     * Loads the device's Wi-Fi properties under the loading indicator; if properties is null,
     * nothing is filled in and the inputs stay empty.
     */
    override fun onBundleReady(savedInstanceState: Bundle?) {
        viewModel.getWifiCfg()
            .catchThrowable()
            .onEach {
                if (it.properties.isNotNull()) {
                    applyDeviceProperties(it.properties.checkNotNullValue())
                }
            }
            .launchWithLoading(this)
    }

    /**
     * Reads group 40000 with getValue, which throws if the group or any of the keys 40013, 40002
     * or 40008 is missing. Group 40500 is optional, and when it is absent enable is null and both
     * backup names are "".
     */
    private fun applyDeviceProperties(properties: Map<Int, Map<Int, String>>) {
        val wifiPro = properties.getValue(40000)
        //一致性
        val unitySwitch = wifiPro.getValue(40013).toInt()
        val wifiSsid24g = wifiPro.getValue(40002)
        val wifiSsid5g = wifiPro.getValue(40008)
        //备份Wifi设置
        val wifiBackupPro = properties[40500]
        val enable =
            wifiBackupPro?.getValue(40501)?.toInt()
        val wifiSsid24gBackup =
            wifiBackupPro?.get(40502) ?: ""
        val wifiSsid5gBackup =
            wifiBackupPro?.get(40503) ?: ""

        //1为开
        this.unitySwitch.isSelected = unitySwitch == 1
        if (unitySwitch == 1) {
            this.unitySwitch.isSelected = true
            wifiTitle24gView.visibility = View.GONE
            wifi5gSettingLayout.visibility = View.GONE
            backUpTitle5gView.visibility = View.GONE
            backUpName5gView.visibility = View.GONE
            backUpTitle24gView.setText(R.string.iotadd_wifi_setting_wifi_name)
            // Up to 25 characters plus "_Wi-Fi5" keeps the preview within the 32-byte name limit
            // used by the watchers.
            backUpName24gView.setText(RegexUtils.getInputText(wifiSsid24gBackup, 25) + "_Wi-Fi5")
            routerSwitchTitle.setText(R.string.iotadd_wifi_setting_route_pwd_switch)
        } else {
            this.unitySwitch.isSelected = false
            wifiTitle24gView.visibility = View.VISIBLE
            wifi5gSettingLayout.visibility = View.VISIBLE
            backUpTitle5gView.visibility = View.VISIBLE
            backUpName5gView.visibility = View.VISIBLE
            backUpTitle24gView.setText(R.string.iotadd_wifi_setting_backup_24title)
            backUpName24gView.setText(RegexUtils.getInputText(wifiSsid24gBackup, 25) + "_Wi-Fi5")
            backUpName5gView.setText(RegexUtils.getInputText(wifiSsid5gBackup, 25) + "_Wi-Fi5")
        }

        // Gives the same visibility as the branch above, so the 5G block follows the unity flag
        // whichever path ran.
        wifi5gSettingLayout.visibility = if (unitySwitch == 1) View.GONE else View.VISIBLE
        // Starts in the mode where the 2.4G password is reused as the router password, so the
        // separate router password input is hidden.
        routerPwdSwitch.isSelected = true
        routerPwdLayout.visibility = View.GONE
        // An empty SSID leaves the field blank, so confirm stays disabled until the user types a
        // name.
        if (!TextUtils.isEmpty(wifiSsid24g)) {
            this.wifiName24gInput.setText(wifiSsid24g)
            this.wifiName24gInput.setSelection(wifiSsid24g.length)
        }
        if (!TextUtils.isEmpty(wifiSsid5g)) {
            // 29 characters plus "_5G" gives at most 32, for example a 31-character SSID becomes
            // its first 29 plus "_5G". The setText that follows runs the watcher, which stores the
            // cleaned copy back into wifiName5g.
            wifiName5g = RegexUtils.getInputText(wifiSsid5g, 29) + "_5G"
            wifiName5gInput.setText(wifiName5g)
            wifiName5gInput.setSelection(wifiName5g.length)
        }
        // Only the value 1 turns backup on; a missing group gives null, which counts as off.
        backUpSwitch.isSelected = enable == 1
        if (enable != 1) {
            backUpPwdLayout.visibility = View.GONE
        } else {
            backUpPwdLayout.visibility = View.VISIBLE
        }
        // Without the backup group, the whole backup section is hidden as well as the password
        // row.
        if (wifiBackupPro == null) {
            findViewById<ConstraintLayout>(R.id.iotadd_con_back_up).gone()
            backUpPwdLayout.gone()
        }
        updateConfirmEnabled()
    }

    /**
     * Builds the request map from the mirror fields and switch states, sending 1 or 0 for each
     * switch. Keys 2601 to 2610 are sent exactly as written here, and on success the router init
     * screen opens.
     */
    private fun submitWifiConfig() {
        val cfg = hashMapOf<String, Any>().apply {
            put("2601", wifiName24g)
            put("2602", wifiPwd24g)
            put("2604", if (routerPwdSwitch.isSelected) 1 else 0)
            put("2605", if (unitySwitch.isSelected) 1 else 0)
            put("2606", if (backUpSwitch.isSelected) 1 else 0)
            // In unity mode the 5G slots repeat the 2.4G name, password and level, so stale 5G
            // fields are never sent.
            put("2607", if (unitySwitch.isSelected) wifiName24g else wifiName5g)
            put("2608", if (unitySwitch.isSelected) wifiPwd24g else wifiPwd5g)
            put("2609", pwdLevel24g)
            put("2610", if (unitySwitch.isSelected) pwdLevel24g else pwdLevel5g)
        }
        // The second argument is the 2.4G password while routerPwdSwitch is on, otherwise the
        // separate router password.
        viewModel.setWifiCompatCfg(cfg, if (routerPwdSwitch.isSelected) wifiPwd24g else routerPwd)
            .catchThrowable()
            .onEach {
                openRouterWifiInit()
            }
            .launchWithLoading(this)
    }

    /**
     * Passes the same choices as submitWifiConfig to RouterWifiInitActivity as extras;
     * deviceInfo.sc gets the same value as the routerPwd extra.
     */
    private fun openRouterWifiInit() {
        WifiHelper.clearNetWork()
        val deviceInfo = infoManager.deviceInfo
        val intent = Intent(this, RouterWifiInitActivity::class.java)
        intent.putExtra("24GName", wifiName24g)
        intent.putExtra("24GPwd", wifiPwd24g)
        intent.putExtra("isUnity", unitySwitch.isSelected)
        if (routerPwdSwitch.isSelected) {
            deviceInfo.sc = wifiPwd24g
            intent.putExtra("routerPwd", wifiPwd24g)
        } else {
            deviceInfo.sc = routerPwd
            intent.putExtra("routerPwd", routerPwd)
        }
        // Unity mode sends the 2.4G name and password as the 5G ones, matching keys 2607 and 2608
        // in submitWifiConfig.
        if (unitySwitch.isSelected) {
            intent.putExtra("5GName", wifiName24g)
            intent.putExtra("5GPwd", wifiPwd24g)
        } else {
            intent.putExtra("5GName", wifiName5g)
            intent.putExtra("5GPwd", wifiPwd5g)
        }
        // This screen is not finished here, so it stays on the back stack under the init screen.
        startActivity(intent)
    }

    private fun showCloseUnityDialog() {
        // Asks before leaving unity mode and shows the proposed 5G name (the first 29 of the 2.4G
        // name plus "_5G"). Cancel keeps unity on; confirm runs resetToBackUpMode.
        LCAlertDialog.Builder(this)
            .setTitle(R.string.common_hint)
            .setMessage(
                String.format(
                    getString(R.string.iotadd_wifi_setting_close_unity_tips),
                    RegexUtils.getInputText(wifiName24gInput.text.toString(), 29) + "_5G"
                )
            )
            .setLeftButton(R.string.common_cancel,null)
            .setRightButton(R.string.common_confirm) { _, _, _ -> resetToBackUpMode() }
            .build()
            .apply {
                show(supportFragmentManager, javaClass.name)
            }
    }

    /** Tells the user a rule the input breaks (a toast of the localized text). */
    private fun setLocalizedTip(@StringRes res: Int) {
        // The string is resolved through getLocalizedString rather than getString.
        showToast(getLocalizedString(res))
    }

    /**
     * Enables confirm from the trimmed view text: the names must be non-empty and the passwords at
     * least 8 characters, and the router password must pass too when routerPwdSwitch is off.
     */
    private fun updateConfirmEnabled() {
        val input24gName = wifiName24gInput.text.toString().trim()
        val input24gPwd = pwd24gInput.text.toString().trim()
        val input5gName = wifiName5gInput.text.toString().trim()
        val input5gPwd = pwd5gInput.text.toString().trim()
        val inputRouterPwd = routerPwdInput.text.toString().trim()
        // Unity mode checks only the 2.4G name and password. For example, name "Home" with
        // password "abcdefg" (7 characters) disables the button, and "abcdefgh" enables it while
        // routerPwdSwitch is on.
        if (unitySwitch.isSelected) {
            if (TextUtils.isEmpty(input24gPwd) || input24gPwd.length < 8 || TextUtils.isEmpty(input24gName)) {
                operateButton.isEnabled = false
            } else {
                if (routerPwdSwitch.isSelected) {
                    operateButton.isEnabled = true
                } else {
                    operateButton.isEnabled = !TextUtils.isEmpty(inputRouterPwd) && inputRouterPwd.length >= 8
                }
            }
        } else {
            if (TextUtils.isEmpty(input24gPwd) || input24gPwd.length < 8 || TextUtils.isEmpty(input5gPwd) || input5gPwd.length < 8 ||
                TextUtils.isEmpty(input5gName) || TextUtils.isEmpty(input24gName)) {
                operateButton.isEnabled = false
            } else {
                if (routerPwdSwitch.isSelected) {
                    operateButton.isEnabled = true
                } else {
                    operateButton.isEnabled = !TextUtils.isEmpty(inputRouterPwd) && inputRouterPwd.length >= 8
                }
            }
        }
    }

    /**
     * Switches to split mode, seeding the 5G name as the first 29 of the 2.4G name plus "_5G" and
     * the 5G password as a copy of the 2.4G one.
     */
    private fun resetToBackUpMode() {
        // Cleared before the setText calls, because those calls run the watchers and their
        // updateConfirmEnabled must then apply the split-mode rules.
        unitySwitch.isSelected = false
        this.wifi5gSettingLayout.visibility = View.VISIBLE
        wifiName5gInput.setText(RegexUtils.getInputText(wifiName24gInput.text.toString(), 29) + "_5G")
        pwd5gInput.setText(pwd24gInput.text.toString())
        backUpTitle5gView.visibility = View.VISIBLE
        backUpName5gView.visibility = View.VISIBLE
        backUpTitle24gView.setText(R.string.iotadd_wifi_setting_backup_24title)
        backUpName24gView.setText(RegexUtils.getInputText(wifiName24gInput.text.toString(), 25) + "_Wi-Fi5")
        backUpName5gView.setText(RegexUtils.getInputText(wifiName5gInput.text.toString(), 25) + "_Wi-Fi5")
        routerSwitchTitle.setText(R.string.iotadd_wifi_setting_24g_route_pwd_switch)
        wifiTitle24gView.visibility = View.VISIBLE
    }

    /**
     * Never calls super, so back only opens this dialog; exit sends the flow home through
     * addControl.finishToHome, and cancel just closes the dialog.
     */
    override fun onBackPressed() {
        SingleDialog(this).apply {
            setTitle(R.string.iot_lc_common_notice)
            setTipText(R.string.iot_lc_add_device_not_completed_tip)
            setLeftButton(R.string.iot_lc_common_cancel) {
                dismiss()
            }
            setRightButton(R.string.iot_lc_device_manager_exit) {
                dismiss()
                addControl.finishToHome()
            }
            show()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The unity branch opens the dialog when switching off, but switches on directly; in both
        // cases confirm is rechecked straight away.
        when(v?.id) {
            R.id.iotadd_iv_unity_switch -> {
                if (unitySwitch.isSelected) {
                    showCloseUnityDialog()
                } else {
                    unitySwitch.isSelected = true
                    this.wifi5gSettingLayout.visibility = View.GONE
                    backUpTitle5gView.visibility = View.GONE
                    backUpName5gView.visibility = View.GONE
                    backUpTitle24gView.setText(R.string.iotadd_wifi_setting_wifi_name)
                    backUpName24gView.setText(RegexUtils.getInputText(wifiName24gInput.text.toString(), 25) + "_Wi-Fi5")
                    routerSwitchTitle.setText(R.string.iotadd_wifi_setting_route_pwd_switch)
                    wifiTitle24gView.visibility = View.GONE
                }
                updateConfirmEnabled()
            }
            // Turning the switch off shows the router password input and clears it, so an earlier
            // router password is never reused without being typed again.
            R.id.iotadd_set24_pwd_for_router -> {
                if (routerPwdSwitch.isSelected) {
                    routerPwdSwitch.isSelected = false
                    routerPwdLayout.visibility = View.VISIBLE
                    routerPwdInput.setText("")
                } else {
                    routerPwdSwitch.isSelected = true
                    routerPwdLayout.visibility = View.GONE
                }
                updateConfirmEnabled()
            }
            // Backup changes only its own views and flag; updateConfirmEnabled does not read this
            // switch, so there is no recheck.
            R.id.iotadd_iv_back_up_switch -> {
                if (backUpSwitch.isSelected) {
                    backUpSwitch.isSelected = false
                    backUpPwdLayout.visibility = View.GONE
                } else {
                    backUpSwitch.isSelected = true
                    backUpPwdLayout.visibility = View.VISIBLE
                    backUpTitle24gView.visibility = View.VISIBLE
                    backUpName24gView.visibility = View.VISIBLE
                    if (unitySwitch.isSelected) {
                        backUpTitle5gView.visibility = View.GONE
                        backUpName5gView.visibility = View.GONE
                        backUpTitle24gView.setText(R.string.iotadd_wifi_setting_wifi_name)
                        backUpName24gView.setText(RegexUtils.getInputText(wifiName24gInput.text.toString(), 25) + "_Wi-Fi5")

                    } else {
                        backUpTitle5gView.visibility = View.VISIBLE
                        backUpName5gView.visibility = View.VISIBLE
                        backUpTitle24gView.setText(R.string.iotadd_wifi_setting_backup_24title)
                        backUpName24gView.setText(RegexUtils.getInputText(wifiName24gInput.text.toString(), 25) + "_Wi-Fi5")
                        backUpName5gView.setText(RegexUtils.getInputText(wifiName5gInput.text.toString(), 25) + "_Wi-Fi5")
                    }

                }
            }
            R.id.iotadd_guide_operate1 -> {
                submitWifiConfig()
            }
        }
        // Runs after the dispatch for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
