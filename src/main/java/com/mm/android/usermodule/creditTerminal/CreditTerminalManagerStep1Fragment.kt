/*
 * Runs the first credit-granting verification step: the tv_open_now button builds account info and
 * requests a validation code, and a successful request adds the second step over this fragment.
 * onClick stores the chosen info in the lateinit field before submitAccountInfo, because the
 * AccountCheckHelper created in initData resubmits that same field once its check succeeds. Error
 * codes from the request choose between an image code dialog, the helper's check and a toast. The
 * presenter class comes from the USER_VERIFICATION_TYPE argument.
 */
package com.mm.android.usermodule.creditTerminal

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.errors.ExceptionMessages
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.widget.CommonSettingTitle
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo
import com.mm.android.usermodule.R
import com.mm.android.usermodule.base.presenter.FragmentPresenter
import com.mm.android.usermodule.captcha.AccountCheckHelper
import com.mm.android.usermodule.register.UserVerificationStep2Fragment
import com.mm.android.usermodule.utils.CipherHelper
import com.mm.android.usermodule.widget.ImageValidCodeDialogHelper

/**
 *  验证账号，是否本人操作
 */
@SuppressLint("ValidFragment")
class CreditTerminalManagerStep1Fragment : FragmentPresenter<TerminalPresenter>(), View.OnClickListener, CommonSettingTitle.OnTitleClickListener
{

    lateinit var info: UniAccountUniversalInfo
    private var mVerificationManager: AccountCheckHelper? = null

    override fun initView() {
        super.initView()
        viewDelegate!!.setClickListeners(this, R.id.tv_open_now)
    }

    override fun getPresenterClass(): Class<out TerminalPresenter> {
        // arguments must be set before the presenter is created. The hosting activity sets them
        // right after newInstance, and they include this type from the launch extras.
        val type = arguments!!.getInt("USER_VERIFICATION_TYPE", 0)
        return TerminalPresenter.presenterClassOf(type)
    }

    private fun submitAccountInfo(info: UniAccountUniversalInfo) {
        showProgressDialog(R.layout.user_module_common_progressdialog_layout)
        ProviderRouter.getUserProvider().requestValidCode(info, object : MessageHandler() {
            override fun onMessage(message: Message) {
                // Replies are dropped once the host activity is finishing.
                if (activity != null&&activity?.isFinishing==true) {
                    return
                }
                dismissProgressDialog()
                if (1 == message.what) {
                    // The account for step two comes from a fresh lookup, not from the submitted
                    // info. The stored phone number comes first, then the profile email, then the
                    // profile phone, else the empty string.
                    val info = ProviderRouter.getUserProvider().getUserInfo()
                    val account = ProviderRouter.getUserProvider().getPhoneNumber()
                    val userEmailOrPhone: String
                    if (TextUtils.isEmpty(account)) {
                        if (!TextUtils.isEmpty(info?.email)) {
                            userEmailOrPhone = info?.email.toString()
                        } else if (!TextUtils.isEmpty(info?.phone)) {
                            userEmailOrPhone = info?.phone.toString()
                        } else {
                            userEmailOrPhone = ""
                        }
                    } else {
                        // With a stored account, the account itself is sent.
                        userEmailOrPhone = account
                    }
                    navigateToStep2(true,userEmailOrPhone)
                } else {
                    var errorCode: Int? = null
                    val ex = message.obj as? BusinessException
                    // A failure reply without a BusinessException is ignored after the progress
                    // dialog has closed.
                    if (ex == null) {
                        return
                    }
                    val exception = message.obj as BusinessException
                    errorCode = exception.errorCode
                    // 2026 and 2032 open the image code dialog, tagged for email when the stored
                    // phone number passes isEmail and for phone otherwise. 2033 runs the helper's
                    // account check on the submitted account, and the helper's onSuccess submits
                    // again. Any other code is shown as a toast.
                    when (errorCode) {
                        2026, 2032 ->{
                            ImageValidCodeDialogHelper.showDialog(activity, if (StringUtils.isEmail(ProviderRouter.getUserProvider().getPhoneNumber())) "GetValidCodeToEmail" else "GetValidCodeToPhone")
                        }
                         2033 ->{
                             mVerificationManager!!.startVerification(info.account)
                         }
                        else -> {
                            showToast(ExceptionMessages.getErrorMessage(exception, context))
                            return
                        }
                    }
                }
            }
        })
    }

    fun navigateToStep2(isFromSafety: Boolean, account: String) {
        val info = UniAccountUniversalInfo()
        // The first argument to CipherHelper.sum is 1 shl 30 (1073741824) for an email account and
        // 0 otherwise, paired with 12 in both cases. The result replaces USER_VERIFICATION_TYPE in
        // the passed-on arguments.
        val verificationType = CipherHelper.sum(if (StringUtils.isEmail(account)) 1 shl 30 else 0, 12)
        info.accountType = if (StringUtils.isEmail(account)) UniAccountUniversalInfo.AccountType.Email else UniAccountUniversalInfo.AccountType.Phone
        if (isFromSafety) {
            info.setUsage(UniAccountUniversalInfo.Usage.GrantingCredit)
        } else {
            info.setUsage(UniAccountUniversalInfo.Usage.SMSLogin);
        }
        info.setAccount(account)
        val frg: Fragment = UserVerificationStep2Fragment.newInstance()
        // This fragment's own arguments are reused as the base, so extras it received, such as
        // USER_VERIFICATION_USER_MODE, reach step two along with the keys set below.
        var bundle = arguments
        if (bundle == null) {
            bundle = Bundle()
        }
        bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", "CN")
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", info)
        bundle.putInt("USER_VERIFICATION_TYPE", verificationType)
        bundle.putBoolean("user_module_is_need_goto_credit_terminal_manage_page",true)
        frg.arguments = bundle
        val fragmentManager = fragmentManager
        // This fragment is hidden rather than removed and the transaction goes on the back stack,
        // so popping it restores this step. If fragmentManager is null, nothing happens.
        fragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.user_module_slide_in_right, R.anim.user_module_slide_out_left,
            R.anim.user_module_slide_left_back_in, R.anim.user_module_slide_right_back_out
        )?.hide(this)?.add(R.id.comment, frg)
            ?.addToBackStack(null)?.commitAllowingStateLoss()
    }

    override fun initData() {
        super.initData()
        // The helper exists only when the fragment has a context. It checks with GrantingCredit
        // usage and on success submits the info stored by onClick again; failure does nothing.
        mVerificationManager = context?.let {
            AccountCheckHelper(it, UniAccountUniversalInfo.Usage.GrantingCredit, object : AccountCheckHelper.CheckCallback {
                override fun onSuccess() {
                    submitAccountInfo(info)
                }
                override fun onFailure() {
                }
            })
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_open_now -> {
                val info = ProviderRouter.getUserProvider().getUserInfo()
                val account = ProviderRouter.getUserProvider().getPhoneNumber()
                // The value from getPhoneNumber is used first and typed by isEmail, so it can
                // yield email info as well as phone info.
                if (!TextUtils.isEmpty(account)) {
                    if (StringUtils.isEmail(account)) {
                        this.info = UniAccountUniversalInfo.createChangeEmailInfo(account, UniAccountUniversalInfo.Usage.GrantingCredit)
                    } else {
                        this.info = UniAccountUniversalInfo.createChangePhoneInfo(account, UniAccountUniversalInfo.Usage.GrantingCredit)
                    }
                } else {
                    // Without a stored account the profile email is used if it is valid, else the
                    // phone. If both are empty nothing is sent.
                    this.info = if (StringUtils.isEmail(info.email)) {
                        UniAccountUniversalInfo.createChangeEmailInfo(info.email, UniAccountUniversalInfo.Usage.GrantingCredit)
                    } else {
                        (if (!TextUtils.isEmpty(info.phone)) {
                            UniAccountUniversalInfo.createChangePhoneInfo(info.phone, UniAccountUniversalInfo.Usage.GrantingCredit)
                        } else {
                            return
                        }) as UniAccountUniversalInfo
                    }
                }
                submitAccountInfo(this.info)
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return CreditTerminalManagerStep1Fragment()
        }
    }

    override fun onTitleClick(position: Int) {

    }


}
