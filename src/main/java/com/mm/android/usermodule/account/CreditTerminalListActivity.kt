/*
 * Shows the account's logged-in terminals, with the local terminal in its own header row and every
 * other terminal in a list, plus a button that removes all the other terminals at once. On create,
 * the views are bound first, and then login info is queried through the user provider. A
 * MessageHandler callback splits the reply into selectedTerminal and terminalList, fills the
 * adapter and shows or hides the delete and tips views. Deleting sends the recodeIds of every
 * listed terminal and reloads on success. A returning detail screen also triggers a reload when it
 * reports RESULT_OK. Pending handlers are cancelled in onDestroy.
 */
package com.mm.android.usermodule.account

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.stl.exception.BusinessException
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.errors.ExceptionMessages
import com.mm.android.mobilecommon.utils.DateUtils
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.usermodule.R
import com.mm.android.usermodule.creditTerminal.CreditTerminalManageDetailActivity
import com.mm.android.usermodule.entity.TerminalInfo

@Route(path = "/UserModule/activity/CreditTerminalListActivity")
class CreditTerminalListActivity : BaseFragmentActivity(), View.OnClickListener,
    CommonTitle.OnTitleClickListener {

    /**
     * Holds the terminal flagged as local in the last successful query. It stays null if no such
     * terminal came back, and then the header row is never bound.
     */
    private var selectedTerminal: TerminalInfo? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CreditTerminalListAdapter
    /**
     * Holds non-local terminals only. It is owned by this activity, cleared and refilled on each
     * successful query, and then handed to the adapter as its data.
     */
    private val terminalList = ArrayList<TerminalInfo>()

    private lateinit var commonTitle: CommonTitle

    private var currentDeviceLayout: RelativeLayout? = null
    private lateinit var checkedStateIcon: ImageView
    private lateinit var terminalNameView: TextView
    private lateinit var terminalTimeView: TextView

    private var otherTerminalTipsView: TextView? = null
    private var deleteView: TextView? = null

    /**
     * Both handlers are kept in fields so onDestroy can cancel them; each new load or delete
     * replaces the stored one.
     */
    private var deleteCallback: MessageHandler? = null
    private var queryCallback: MessageHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_module_activity_credit_terminal_list)
        initView()
        // initView must run first, because the query callback started here writes to the lateinit
        // views and the adapter.
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both pending handlers are cancelled and their references dropped when the screen is
        // destroyed.
        deleteCallback?.let {
            it.cancel()
            deleteCallback = null
        }
        queryCallback?.let {
            it.cancel()
            queryCallback = null
        }
    }

    private fun initView() {
        commonTitle = findViewById(R.id.title)
        recyclerView = findViewById(R.id.recycler_view)

        deleteView = findViewById(R.id.tv_delete)
        deleteView?.setOnClickListener(this)
        otherTerminalTipsView = findViewById(R.id.tv_other_terminal_tips)

        initTitle(commonTitle)
        initCurrentDeviceView()
        initRecyclerView()
    }

    private fun initData() {
        loadTerminals()

        // The delete button and tips stay hidden until a query shows that at least one other
        // terminal exists.
        refreshTipsVisibility(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_delete -> {
                deleteConfirmDialog()
            }
        }
    }

    private fun loadTerminals() {
        queryCallback = object : MessageHandler() {
            override fun onMessage(msg: Message) {
                // A reply that arrives after the activity starts finishing is ignored entirely,
                // including the progress dialog dismissal.
                if (isFinishing) {
                    return
                }
                dismissProgressDialog()
                // A what value of 1 means success. Any other value is a failure, which produces a
                // toast only when obj is a BusinessException and is otherwise silent.
                when (msg.what) {
                    1 -> {
                        val terminalList = msg.obj as List<TerminalInfo>
                        // The list is cleared before refilling so repeated loads after a delete or
                        // a detail return do not duplicate rows. For example, 3 terminals with one
                        // local give a header plus 2 rows, and the delete button is visible.
                        getTerminalList().clear()
                        // the local terminal is shown separately as the current device
                        terminalList.forEach { terminal ->
                            if (terminal.isLocalTerminalFlag) {
                                setSelectedTerminal(terminal)
                            } else {
                                getTerminalList().add(terminal)
                            }
                        }
                        getTerminalAdapter().setNewData(getTerminalList())
                        // If no terminal was local, this returns early and the header keeps
                        // whatever it showed before.
                        bindCurrentDevice(getSelectedTerminal())
                        refreshTipsVisibility(getTerminalList().size > 0)
                    }
                    else -> {
                        val msgObj = msg.obj
                        if (msgObj is BusinessException) {
                            showToastText(
                                ExceptionMessages.getErrorMessage(
                                    msgObj,
                                    this@CreditTerminalListActivity
                                )
                            )
                        }
                    }
                }
            }
        }
        // The progress dialog opens before the request, and both handler branches dismiss it.
        showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
        ProviderRouter.getUserProvider().queryLoginInfo(queryCallback)
    }

    private fun initTitle(commonTitle: CommonTitle) {
        commonTitle.initView(
            R.drawable.user_module_title_back,
            0,
            R.string.user_settings_manage_mobile
        )
        commonTitle.setOnTitleClickListener(this)
    }

    private fun initRecyclerView() {
        adapter = CreditTerminalListAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        recyclerView.addItemDecoration(
            CreditTerminalListAdapter.LineItemDecoration(
                this
            )
        )

        // The position is checked against the adapter data before indexing, so an out-of-range tap
        // is logged and ignored.
        adapter.setOnItemClickListener { _, view, position ->
            if (null == adapter.data || adapter.data.size <= position) {
                LogUtils.log("225650", "数组溢出异常界面")
                return@setOnItemClickListener
            }

            val terminalInfo = adapter.data[position] ?: return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putSerializable("TERMINAL_INFO", terminalInfo)
            val intent = Intent(
                this@CreditTerminalListActivity,
                CreditTerminalManageDetailActivity::class.java
            )
            intent.putExtra("TERMINAL_INFO", terminalInfo)
            // Request code 10000 is what onActivityResult matches to decide on a reload.
            startActivityForResult(intent, 10000)
        }
    }

    override fun onTitleClick(position: Int) {
        when (position) {
            // Position 0 closes the screen; other positions do nothing.
            0 -> {
                finish()
            }
        }
    }

    private fun deleteConfirmDialog() {
        val msg = resources.getString(R.string.user_settings_manage_mobile_remove_other_popup)
        showConfirmDialog(
            msg,
            R.string.common_delete,
            R.string.common_cancel,
            LCAlertDialog.ButtonClickListener { fragment, index, tag -> deleteTerminals() },
            LCAlertDialog.ButtonClickListener { fragment, index, tag -> fragment?.dismiss() })
    }

    private fun showConfirmDialog(
        msg: String?,
        positiveId: Int,
        negativeId: Int,
        positiveListener: LCAlertDialog.ButtonClickListener?,
        negativeListener: LCAlertDialog.ButtonClickListener?
    ) {
        // The right button carries the positive action and the left the negative, and outside
        // touches are disabled just below.
        val alertDialog = LCAlertDialog.Builder(this)
            .setTitle(R.string.common_notice)
            .setCancelable(true)
            .setMessage(msg)
            .setRightButton(positiveId, positiveListener)
            .setLeftButton(negativeId, negativeListener)
            .setShowNeverRemind(false)
            .build()
        alertDialog.apply {
            setCancelOnTouchOutside(false)
            show(supportFragmentManager, null)
        }
    }

    private fun deleteTerminals() {

        // Each recodeId is sent as a string; the list is empty if there are no other terminals,
        // though the delete button is hidden in that case.
        val recodeIdList = ArrayList<String>()

        // every other terminal in the list is removed
        getTerminalList().forEach {
            recodeIdList.add(it.recodeId.toString())
        }

        deleteCallback = object : MessageHandler() {
            override fun onMessage(msg: Message) {
                if (isFinishing) {
                    return
                }
                dismissProgressDialog()
                when (msg.what) {
                    1 -> {
                        showToastText(resources.getString(R.string.common_delete_success))
                        // On success the list is reloaded from the server rather than cleared
                        // locally, so what is shown matches the server's remaining terminals.
                        loadTerminals()
                    }
                    else -> {
                        val msgObj = msg.obj
                        if (msgObj is BusinessException) {
                            showToastText(
                                ExceptionMessages.getErrorMessage(
                                    msgObj,
                                    this@CreditTerminalListActivity
                                )
                            )
                        }
                    }
                }
            }
        }
        showProgressDialogWithLayout(R.layout.common_progressdialog_layout)
        ProviderRouter.getUserProvider().deleteAccounts(recodeIdList, deleteCallback)
    }

    /**
     * One flag drives both the tips text and the delete button, so they always appear or disappear
     * together.
     */
    private fun refreshTipsVisibility(editable: Boolean) {
        otherTerminalTipsView?.visibility = if (editable) View.VISIBLE else View.GONE
        deleteView?.visibility = if (editable) View.VISIBLE else View.GONE
    }

    fun bindCurrentDevice(terminal: TerminalInfo?) {
        // A null terminal leaves the header unchanged.
        terminal ?: return
        checkedStateIcon.setImageResource(R.drawable.me_setting_zhognduan_icon_phone)
        terminalNameView.text = terminal.terminalName
        // loginTime is divided by 1000 before formatting, so with integer division 90,500 becomes
        // 90 and the remainder is dropped.
        terminalTimeView.text =
            DateUtils.formatUnixSeconds(terminal.loginTime / 1000, null)
    }

    fun getTerminalAdapter(): CreditTerminalListAdapter {
        return adapter
    }

    fun getSelectedTerminal(): TerminalInfo? {
        return selectedTerminal
    }

    fun getTerminalList(): ArrayList<TerminalInfo> {
        return terminalList
    }

    fun setSelectedTerminal(selectedTerminal: TerminalInfo?) {
        this.selectedTerminal = selectedTerminal
    }

    fun initCurrentDeviceView() {
        currentDeviceLayout = findViewById(R.id.current_device_info)
        checkedStateIcon = findViewById(R.id.iv_checked_state)
        terminalNameView = findViewById(R.id.tv_terminal_name)
        terminalTimeView = findViewById(R.id.tv_credit_terminal_time)
        // Unlike list rows, the header opens the detail screen through ARouter without request
        // code 10000, so coming back from it does not trigger onActivityResult's reload.
        currentDeviceLayout?.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("TERMINAL_INFO", getSelectedTerminal())
            ARouter.getInstance().build("/UserModule/activity/CreditTerminalManageDetailActivity")
                .with(bundle).navigation(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a RESULT_OK return for request 10000 reloads the list; cancelled returns keep
            // the current data.
            10000 -> if (resultCode == Activity.RESULT_OK) {
                loadTerminals()
            }
        }
    }
}
