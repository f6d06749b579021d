/*
 * Shows the outcome of a router connection step: the result value carried in the launching Intent
 * picks the status icon, two tip texts and the label of a single action button. The same value
 * then decides what a tap on that button does, either closing this screen or opening
 * OldObtainStepActivity. The intent extra must therefore be present before initView or a click
 * reads it.
 */
package com.mm.android.iotdeviceadd.module.device_router

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.iotdeviceadd.R
import com.mm.android.iotdeviceadd.base.BaseViewModelActivity
import com.mm.android.iotdeviceadd.helper.OperateResult
import com.mm.android.iotdeviceadd.helper.putSerializableExtra

class OperateResultActivity:BaseViewModelActivity(R.layout.iotadd_ac_operate_result_page) {

    /**
     * Read once, on first access, from the extra keyed by the OperateResult class name, and shared
     * by showResult and the click listener. A missing extra makes the cast to the non-null type
     * throw.
     */
    private val operateResult:OperateResult by lazy {
        intent.getSerializableExtra(
            OperateResult::class.java.name
        ) as OperateResult
    }

    //配置UI
    private fun showResult(result:OperateResult){
        // Each of the four handled results sets the same four views, so the image and the texts
        // always belong to one case. Any other value keeps the layout's defaults, though the
        // button still gets its listener.
        when(result){
            OperateResult.PPPOE_FAILED ->{
                findViewById<ImageView>(R.id.iotadd_iv_status).setImageResource(R.drawable.adddevice_icon_fail)
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_connect_input_pppoe_error_title)
                findViewById<TextView>(R.id.iotadd_guide_tip2).setText(R.string.iotadd_connect_input_pppoe_error_content)
                // Both network failure cases label the button as quit, which matches the click
                // branches that finish this screen.
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_quit_confirm)
            }
            OperateResult.STATIC_IP_FAILED ->{
                findViewById<ImageView>(R.id.iotadd_iv_status).setImageResource(R.drawable.adddevice_icon_fail)
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_connect_static_ip_error_title)
                findViewById<TextView>(R.id.iotadd_guide_tip2).setText(R.string.iotadd_connect_static_ip_error_content)
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_quit_confirm)
            }
            OperateResult.OLD_OBTAIN_FAILED ->{
                findViewById<ImageView>(R.id.iotadd_iv_status).setImageResource(R.drawable.adddevice_icon_fail)
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_connect_old_obtain_failed_title)
                findViewById<TextView>(R.id.iotadd_guide_tip2).setText(R.string.iotadd_connect_old_obtain_failed_content)
                // The retry label pairs with the click branch that reopens OldObtainStepActivity
                // without passing a result.
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_common_retry)
            }
            OperateResult.OLD_OBTAIN_SUCCESS ->{
                findViewById<ImageView>(R.id.iotadd_iv_status).setImageResource(R.drawable.iot_adddevice_icon_success)
                findViewById<TextView>(R.id.iotadd_guide_tip1).setText(R.string.iotadd_connect_old_obtain_success_title)
                findViewById<TextView>(R.id.iotadd_guide_tip2).setText(R.string.iotadd_connect_old_obtain_success_content)
                findViewById<TextView>(R.id.iotadd_guide_operate1).setText(R.string.iotadd_common_continue)
            }
            else ->{

            }
        }
    }

    override fun onAfterBind() {
        // The listener reads the result from the activity at click time and does not copy it here.
        findViewById<TextView>(R.id.iotadd_guide_operate1).setOnClickListener(OperateClickListener(findViewById(R.id.iotadd_guide_operate1),this))
    }

    override fun initView(rootView: View) {
        showResult(operateResult)
    }

    /**
     * Nested rather than inner, so it reaches the activity's private result through the reference
     * it is given.
     */
    class OperateClickListener(private val view: View,private val activity: OperateResultActivity):View.OnClickListener{
        override fun onClick(v: View?) {
            // There is no else branch, so a click does nothing for results other than these four.
            when(activity.operateResult){
                OperateResult.PPPOE_FAILED ->{
                    activity.finish();
                }
                OperateResult.STATIC_IP_FAILED ->{
                    activity.finish()
                }
                OperateResult.OLD_OBTAIN_FAILED ->{
                    activity.startActivity(Intent(activity,
                        OldObtainStepActivity::class.java))
                }
                OperateResult.OLD_OBTAIN_SUCCESS ->{
                    val intent = Intent(activity,
                        OldObtainStepActivity::class.java)
                    // Only the success case forwards the result; the retry launch above carries no
                    // extra.
                    intent.putSerializableExtra(activity.operateResult)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
