/*
 * Collects a PPPoE account and password for a router, keeps the submit button enabled only while
 * both fields hold text, and caps each field at 63 bytes. initView turns one word in each of two
 * tip texts into an underlined, clickable link: one opens an operator dialog and the other starts
 * the WAN connection chooser. onAfterBind attaches the shared text listener and sends the
 * credentials through the view model's verification flow. The route state the flow emits picks the
 * next screen; an error or any other state opens the result screen with a PPPoE failure.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.common.utils.RegexUtils
import com.mm.android.iotdeviceadd.dialog.OperatorDialog
import com.mm.android.iotdeviceadd.helper.OperateResult
import com.mm.android.iotdeviceadd.helper.RouteState
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.helper.putSerializableExtra
import com.mm.android.mobilecommon.widget.ClearEditText
import com.mm.android.mobilecommon.widget.CommonTitle

import java.util.regex.Pattern

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

class PPPoEActivity : BaseViewModelActivity(R.layout.iotadd_ac_pppoe) {

    /**
     * Resolved lazily through Koin on first access, which here is the first tap on the submit
     * button.
     */
    private val viewModel: PPPoEViewModel by viewModel()

    // The views of iotadd_ac_pppoe (formerly Kotlin synthetics).
    private val iotadd_common_title: CommonTitle get() = findViewById(R.id.iotadd_common_title)
    /**
     * Each getter calls findViewById on every access, so nothing is cached and these ids must
     * exist in the layout.
     */
    private val iotadd_ac_connect_tip: TextView get() = findViewById(R.id.iotadd_ac_connect_tip)
    private val iotadd_pppoe_operate: TextView get() = findViewById(R.id.iotadd_pppoe_operate)
    private val iotadd_tv_operate_tip: TextView get() = findViewById(R.id.iotadd_tv_operate_tip)
    private val iotadd_tv_pppoe_account: ClearEditText get() = findViewById(R.id.iotadd_tv_pppoe_account)
    private val iotadd_tv_pwd: ClearEditText get() = findViewById(R.id.iotadd_tv_pwd)

    /**
     * One instance serves both fields, so each callback has to work out its result from both
     * fields, not just the one that changed.
     */
    private val textChangeListener = object : ClearEditText.TextChangeListener {
        override fun onTextAfterChanged(editText: EditText?, editable: Editable?) {
            // Any edit in either field re-checks both, so clearing the password disables the
            // button even while the account is filled.
            iotadd_pppoe_operate.isEnabled = isInputFilled()
        }

        override fun onTextChanging(editText: EditText?, text: CharSequence?, start: Int, before: Int, count: Int) {
            val input = text.toString()
            // Limit the input to 63 bytes
            if (input.toByteArray().size > 63) {
                val inputText = RegexUtils.getInputText(input, 63)
                editText?.setText(inputText)
                // Putting the cursor at the end of the replacement keeps it in range after the
                // text shrinks.
                editText?.setSelection(inputText.length)
            }
        }

        override fun onTextBefore(editText: EditText?, text: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    /**
     * TextUtils.isEmpty checks only length, so a field holding just spaces counts as filled.
     */
    private fun isInputFilled(): Boolean {
        return !(TextUtils.isEmpty(iotadd_tv_pppoe_account.text.toString())
                || TextUtils.isEmpty(iotadd_tv_pwd.text.toString()))
    }

    private fun initTitleBar() {
        iotadd_common_title.initView(R.drawable.mobile_common_title_back, 0, 0)
    }

    override fun initView(rootView: View) {
        initTitleBar()
        val operateSpan = SpannableString(resources.getString(R.string.iotadd_connect_input_pppoe_call_operate))
        // Holds a single word for now; the loop below also handles more entries in the same way.
        val words = intArrayOf(R.string.iotadd_net_operate)
        for (i in 0 until words.size) {
            val word = resources.getString(words[i])
            // The word is compiled as a regular expression, so characters such as dots or brackets
            // in a translated string are read as regex syntax rather than literally.
            val compile = Pattern.compile(word)
            val matcher = compile.matcher(operateSpan)
            // Every occurrence of the word gets its own span, and a tap on any of them opens the
            // operator dialog.
            while (matcher.find()) {
                operateSpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        OperatorDialog(this@PPPoEActivity).show()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Underline and colour c10 mark the span as a link on top of the default
                        // drawing.
                        ds.isUnderlineText = true
                        ds.color = resources.getColor(R.color.c10)
                    }

                }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        iotadd_ac_connect_tip.text = operateSpan
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan; the
        // transparent highlight hides the press colour.
        iotadd_ac_connect_tip.movementMethod = LinkMovementMethod.getInstance()
        iotadd_ac_connect_tip.highlightColor = Color.TRANSPARENT

        // Repeats the link setup above for the second tip, but here the link starts
        // ChooseWanConnectActivity.
        val netConfigSpan = SpannableString(resources.getString(R.string.iotadd_connect_input_pppoe_handle_net_config))
        val netFaultWords = intArrayOf(R.string.iotadd_connect_handle_net)
        for (i in 0 until netFaultWords.size) {
            val word = resources.getString(netFaultWords[i])
            val compile = Pattern.compile(word)
            val matcher = compile.matcher(netConfigSpan)
            while (matcher.find()) {
                netConfigSpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(Intent(this@PPPoEActivity, ChooseWanConnectActivity::class.java))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = resources.getColor(R.color.c10)
                    }

                }, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        iotadd_tv_operate_tip.text = netConfigSpan
        iotadd_tv_operate_tip.movementMethod = LinkMovementMethod.getInstance()
        iotadd_tv_operate_tip.highlightColor = Color.TRANSPARENT
    }

    override fun onAfterBind() {
        // Both fields share the listener, so the button state always reflects the pair.
        iotadd_tv_pppoe_account.setTextChangeListener(textChangeListener)
        iotadd_tv_pwd.setTextChangeListener(textChangeListener)
        iotadd_pppoe_operate.setOnClickListener {
            // Kotlin flows are cold: nothing in this chain runs until it is collected, and the
            // only terminal call here is launchWithLoading at the end.
            viewModel
                    .blockVerifyPPPoEAccount(iotadd_tv_pppoe_account.text.toString(),
                            iotadd_tv_pwd.text.toString())
                    .catch {
                        // catch handles only exceptions thrown upstream, which it turns into the
                        // same PPPoE failure screen that an unrecognised route state gets below.
                        Intent(this@PPPoEActivity, OperateResultActivity::class.java).apply {
                            putSerializableExtra(OperateResult.PPPOE_FAILED)
                            startActivity(this)
                        }
                    }.onEach {
                        // A configured router goes on to password verification, and an
                        // unconfigured one goes to Wi-Fi setup. Any other state counts as a PPPoE
                        // failure.
                        when (it) {
                            RouteState.CONNECTED_CONFIGURED -> {
                                Intent(this, PasswordVerifyActivity::class.java).apply {
                                    startActivity(this)
                                }
                            }
                            RouteState.CONNECTED_NOT_CONFIGURED -> {
                                Intent(this, RouterWifiSettingActivity::class.java).apply {
                                    startActivity(this)
                                }
                            }
                            else -> {
                                Intent(this, OperateResultActivity::class.java).apply {
                                    putSerializableExtra(OperateResult.PPPOE_FAILED)
                                    startActivity(this)
                                }
                            }
                        }

                    }.launchWithLoading(this)
        }
    }

}
