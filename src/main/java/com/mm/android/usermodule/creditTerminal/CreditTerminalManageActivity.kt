/*
 * Hosts the credit-terminal verification flow in one container and picks its first screen from the
 * launch extras. start() packs type, account name and user mode into the intent. onCreate then
 * adds one of two fragments: the second verification step directly, prefilled with an account, or
 * CreditTerminalManagerStep1Fragment, which later adds step two itself. Fragments go into
 * R.id.comment on the back stack, and onBackPressed pops them one at a time before closing the
 * activity.
 */
package com.mm.android.usermodule.creditTerminal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo
import com.mm.android.usermodule.R
import com.mm.android.usermodule.register.UserVerificationStep2Fragment
import com.mm.android.usermodule.utils.CipherHelper

class CreditTerminalManageActivity : BaseFragmentActivity() {
    private fun showInitialFragment() {
        val type =
            intent.extras!!.getInt("USER_VERIFICATION_TYPE", 0)
        val isUserMode =
            intent.extras!!.getBoolean("USER_VERIFICATION_USER_MODE", false)
        val account = intent.extras!!.getString("USER_VERIFICATION_USER_NAME", "")
        LogUtils.debug("225650", "account$account")
        //根据user_verification_type判断从哪个界面跳进来的
        val fragment: Fragment?
        if(CipherHelper.stripFlags(type)==12){
            // Reached only when CipherHelper.stripFlags(type) equals 12. Any other type, including
            // the default 0 when the extra is absent, starts at step one below.
            var account1 = account
            // An empty passed account is filled from the logged-in profile, email first, then
            // phone. When not logged in, or when both are empty, the empty string goes on to step
            // two.
            if (TextUtils.isEmpty(account)&&ProviderRouter.getUserProvider().isLogin()){
                if (!TextUtils.isEmpty(ProviderRouter.getUserProvider().getUserInfo().email)){
                    account1 = ProviderRouter.getUserProvider().getUserInfo().email
                }else if (!TextUtils.isEmpty(ProviderRouter.getUserProvider().getUserInfo().phone)){
                    account1=ProviderRouter.getUserProvider().getUserInfo().phone
                }
            }
            LogUtils.debug("225650","account=====$account1")
            fragment = createStep2Fragment(true, account1,isUserMode)
        }else {
            fragment = CreditTerminalManagerStep1Fragment.newInstance()
            // The launch extras form the base of the arguments, so USER_VERIFICATION_TYPE reaches
            // the fragment, and its getPresenterClass reads it.
            val bundle = intent.extras ?: Bundle()
            bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", "CN")
            bundle.putInt("USER_FIND_BACK_TYPE", 0)
            fragment.arguments = bundle
        }

        if(fragment==null){
            finish()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.comment, fragment)
        // Even the first fragment goes on the back stack, giving a count of 1, which onBackPressed
        // treats as the point to finish rather than pop to an empty container.
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()

    }


    /**
     * An account that StringUtils.isEmail accepts is typed Email; anything else, including null or
     * empty, is typed Phone. Usage is GrantingCredit when isFromSafety, else SMSLogin.
     */
    fun createStep2Fragment(isFromSafety: Boolean, account: String?,isUserMode:Boolean):Fragment{
        val info = UniAccountUniversalInfo()
        info.accountType = if (StringUtils.isEmail(account)) UniAccountUniversalInfo.AccountType.Email else UniAccountUniversalInfo.AccountType.Phone
        if (isFromSafety) {
            info.setUsage(UniAccountUniversalInfo.Usage.GrantingCredit)
        } else {
            info.setUsage(UniAccountUniversalInfo.Usage.SMSLogin)
        }
        info.setAccount(account)
        val frg: Fragment = UserVerificationStep2Fragment.newInstance()
        val bundle = intent.extras ?: Bundle()
        bundle.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", "CN")
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", info)
        bundle.putBoolean("USER_VERIFICATION_USER_MODE", isUserMode)
        bundle.putBoolean("user_module_is_need_goto_credit_terminal_manage_page",true)
        frg.arguments = bundle

        return frg
    }
    override fun onBackPressed() {
        // With step one and step two stacked the count is 2, so back pops step two; at 1 the
        // activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_module_user_verification_activity)

        // After recreation the fragment manager restores the fragments it held, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
    }

    override fun onDestroy() {
        ViewUtils2.releaseActivity(this)
        super.onDestroy()
    }

    companion object {
        fun start(activity: Activity, userType: Int, account: String?, requestCode: Int,isUserMode:Boolean) {
            val intent = Intent(activity, CreditTerminalManageActivity::class.java)
            intent.putExtra("USER_VERIFICATION_TYPE", userType)
            intent.putExtra("USER_VERIFICATION_USER_NAME", account)
            intent.putExtra("USER_VERIFICATION_USER_MODE",isUserMode)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
