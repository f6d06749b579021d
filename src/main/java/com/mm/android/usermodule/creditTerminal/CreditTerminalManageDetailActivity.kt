/*
 * Shows the details of one terminal passed in the TERMINAL_INFO extra and lets the user remove it.
 * onCreate loads the terminal before binding views and updating the UI, since updateUi reads both
 * the terminal and the bound button. Removal runs from the button through a confirmation dialog to
 * deleteTerminal, which sends the terminal's recodeId to the user provider. On success it returns
 * RESULT_OK and closes; on failure it only shows a toast.
 */
package com.mm.android.usermodule.creditTerminal

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.errors.ExceptionMessages
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.usermodule.R
import com.mm.android.usermodule.entity.TerminalInfo

/**
 * Registered under this ARouter path so other modules can open the screen by path.
 */
@Route(path = "/UserModule/activity/CreditTerminalManageDetailActivity")
class CreditTerminalManageDetailActivity : BaseFragmentActivity(),
    CommonTitle.OnTitleClickListener, View.OnClickListener {
    private var title: CommonTitle? = null
    private var nameContext: TextView? = null
    private var dmodelContext: TextView? = null
    private var systemVersionContext: TextView? = null
    private var appVersionContext: TextView? = null
    private var loginAddress: TextView? = null
    private var handler: MessageHandler? = null
    private var terminalInfo: TerminalInfo? = null
    private var nextButton: Button? = null
    private val terminalList = ArrayList<TerminalInfo>()

    /**
     * 初始化标题栏
     */
    private fun setupTitle(title: CommonTitle?) {
        // Back icon on the left and no right icon (0), so only position 0 is acted on in
        // onTitleClick.
        title!!.initView(R.drawable.user_module_title_back, 0, R.string.user_settings_manage_mobile_info)
        title.setOnTitleClickListener(this)
    }

    override fun onTitleClick(position: Int) {
        when (position) {
            0 -> finish()
            1 -> {
            }
        }
    }

    private fun showDeleteConfirm() {
        val submessage = getString(R.string.user_settings_manage_mobile_remove_popup)
        // The right button (common_delete) starts deleteTerminal with the current terminal; the
        // left one only dismisses.
        showAlertDialog(submessage, R.string.common_delete, R.string.common_cancel,
            { dialog: LCAlertDialog?, which: Int, isCheckChange: Boolean ->
                deleteTerminal(terminalInfo)
            },
            { dialog: LCAlertDialog?, which: Int, isCheckChange: Boolean ->
                dialog!!.dismiss()
            })
    }

    private fun showAlertDialog(
        message: String,
        rightButtonText: Int,
        leftButtonText: Int,
        clickRight: LCAlertDialog.ButtonClickListener,
        clickLeft: LCAlertDialog.ButtonClickListener
    ) {
        val dialog = LCAlertDialog.Builder(this).setTitle(R.string.common_notice).setCancelable(true)
            .setMessage(message).setRightButton(rightButtonText, clickRight)
            .setLeftButton(leftButtonText, clickLeft).setShowNeverRemind(false).build()
        dialog.setCancelOnTouchOutside(false)
        dialog.show(supportFragmentManager, null)
    }

    private fun deleteTerminal(terminalInfo: TerminalInfo?) {
        val recodeList: MutableList<String> = ArrayList()
        // The provider takes a list, here holding just this terminal's recodeId as a string.
        // terminalInfo must be non-null, and the button leading here is shown only when it is set.
        recodeList.add(terminalInfo!!.recodeId.toString())
        handler = object : MessageHandler() {
            override fun onMessage(msg: Message) {
                // A reply arriving after the activity started finishing is dropped, so no toast or
                // result is set on a closing screen.
                if (isFinishing) {
                    return
                }
                this@CreditTerminalManageDetailActivity.dismissProgressDialog()
                // what 1 is success, and the caller sees RESULT_OK with an empty intent. Any other
                // reply shows the BusinessException's message; one whose obj is not a
                // BusinessException is ignored once the progress dialog has closed.
                if (msg.what == 1) {
                    showToastText(resources.getString(R.string.common_delete_success))
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    val ex = msg.obj as? BusinessException ?: return
                    showToastText(ExceptionMessages.getErrorMessage(ex, this@CreditTerminalManageDetailActivity))
                }
            }
        }
        // The progress dialog opens before the request and closes in onMessage for every reply
        // that arrives while the activity is not finishing.
        showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
        ProviderRouter.getUserProvider().deleteAccounts(recodeList, handler)
    }

    private fun initView() {
        title = findViewById(R.id.title)
        nameContext = findViewById(R.id.creadit_terminal_name_context)
        dmodelContext = findViewById(R.id.creadit_terminal_dmodel_context)
        systemVersionContext = findViewById(R.id.creadit_terminal_system_version_content)
        appVersionContext = findViewById(R.id.app_version_content)
        loginAddress = findViewById(R.id.login_address_content)
        nextButton = findViewById(R.id.next_button)
        setupTitle(title)
        nextButton?.setOnClickListener(this)
    }

    private fun updateUi() {
        // The button shows only for a terminal that is set and not flagged local. With no terminal
        // the result is false, so the button is gone.
        val isCurrentTerminal: Boolean = if (terminalInfo != null) !terminalInfo?.isLocalTerminalFlag()!! else false
        setNextButtonVisible(isCurrentTerminal)
        showTerminalInfo()
    }

    fun loadTerminalInfo(){
        terminalInfo = intent.getSerializableExtra("TERMINAL_INFO") as TerminalInfo?
    }

    fun setNextButtonVisible(visible: Boolean) {
        nextButton!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_module_fragment_credit_terminal_manage_detail)
        loadTerminalInfo()
        initView()
        updateUi()
    }


    override fun onDestroy() {
        ViewUtils2.releaseActivity(this)
        super.onDestroy()
    }

    fun showTerminalInfo() {
        // Without a terminal the fields keep their layout text; the login address row is hidden in
        // every case.
        val info = terminalInfo ?: return
        nameContext!!.text = info.terminalName
        dmodelContext!!.text = info.terminalModel
        systemVersionContext!!.text = info.clientOV
        appVersionContext!!.text = info.clientVersion
        loginAddress!!.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.next_button -> {
                showDeleteConfirm()
            }
        }
    }
}
