/*
 * Collects a device password, checks it remotely and, on success, opens the cloud connection
 * screen. The verify button stays disabled until the field holds non-blank text. Tapping it reads
 * pid and sn from the device info shared through IotAddInfoManager and collects the view model's
 * flow with a loading indicator. The entered password is written back into that shared info only
 * after a successful check. Reset keywords in the prompt text open a tips dialog, and back ends
 * the whole add flow.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.lc.stl.exception.BusinessException
import com.mm.android.iotdeviceadd.IotAddControl
import com.mm.android.iotdeviceadd.IotAddInfoManager
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.dialog.TipDialog2
import com.mm.android.iotdeviceadd.helper.ThingsException
import com.mm.android.iotdeviceadd.helper.isNotEmptyText
import com.mm.android.iotdeviceadd.helper.launchWithLoading
import com.mm.android.iotdeviceadd.module.common.IotConnectCloudActivity
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

class PasswordVerifyActivity : BaseViewModelActivity(R.layout.iotadd_ac_verify_pwd) {

    private val infoManager by inject<IotAddInfoManager>()
    private val viewModel by viewModel<PasswordVerifyViewModel>()
    private val addControl by inject<IotAddControl>()

    // Makes each occurrence of the reset keyword clickable, opening the reset tips dialog
    private fun buildWarmPromptText(): SpannableString {
        val warmPromptContent = SpannableString(resources.getString(R.string.iotadd_connect_warm_prompt_content))
        val keywords = arrayOf(R.string.iotadd_connect_warm_prompt_content_reset)
        keywords.forEach {
            // The keyword string is compiled as a regular expression rather than matched as
            // literal text, and every match in the prompt gets its own span.
            val pattern = Pattern.compile(resources.getString(it))
            val matcher = pattern.matcher(warmPromptContent)
            while (matcher.find()) {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        TipDialog2(this@PasswordVerifyActivity)
                            .setTitleText(getString(R.string.iotadd_reset_default_setting))
                            .setTip1(getString(R.string.iotadd_reset_router_tip3))
                            .setTip2(getString(R.string.iotadd_reset_router_tip2))
                            .setIconRes(R.drawable.luyouqi_img_help)
                            .setButton(getString(R.string.iotadd_i_know))
                            .show()
                    }

                    // Keeps the default link styling from super, then forces an underline and the
                    // c10 colour so the keyword reads as a link.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                        ds.color = resources.getColor(R.color.c10)
                    }
                }
                warmPromptContent.setSpan(
                    clickableSpan,
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return warmPromptContent
    }

    override fun onAfterBind() {
        val etVerifyPwd = findViewById<ClearPasswordEditText>(R.id.iotadd_et_verify_pwd)
        etVerifyPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val textView = findViewById<TextView>(R.id.iotadd_ac_verify_operate)
                // Runs after every edit, so whitespace-only input such as "   " trims to empty and
                // keeps the button disabled.
                textView.isEnabled = s.toString().trim().isNotEmptyText()
            }
        })
        findViewById<TextView>(R.id.iotadd_ac_verify_operate).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                val info = infoManager.deviceInfo
                // The field is read again at click time and trimmed, so surrounding spaces never
                // reach the check or the stored password.
                val sc = findViewById<ClearPasswordEditText>(R.id.iotadd_et_verify_pwd).text.toString().trim()
                viewModel.verifyPwdBySaaS(info.pid, info.sn, sc)
                        .onEach {
                            // The emitted result is not inspected: any emission counts as success,
                            // and the password is stored on the shared device info before the next
                            // screen starts.
                            info.sc = sc
                            startActivity(Intent(this@PasswordVerifyActivity, IotConnectCloudActivity::class.java))
                        }
                        .catch {
                            // Business and things exceptions are rethrown out of this flow; any
                            // other failure only shows the generic verify-error toast and the user
                            // stays on this screen.
                            if (it is BusinessException || it is ThingsException) {
                                throw it
                            } else {
                                showToast(R.string.iotadd_verify_pwd_error)
                            }
                        }
                    .launchWithLoading(this@PasswordVerifyActivity)
            }
        })
    }

    override fun initView(rootView: View) {
        val textView = findViewById<TextView>(R.id.iotadd_tv_warm_prompt_content)
        textView.text = buildWarmPromptText()
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the background flash on tap.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * super is not called, so back does not simply close this screen but hands the exit to
     * addControl.finishAdd for the whole add flow.
     */
    override fun onBackPressed() {
        addControl.finishAdd()
    }

}
