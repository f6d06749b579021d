/*
 * Shows a device channel's locally stored video records, an empty view or a query-failed view, and
 * lets the user retry a failed query. onCreate resolves the intent ids to a cached LCMediaChannel
 * and finishes at once if none is found; otherwise it attaches a VlogListPresenter and starts a
 * query. The presenter returns pages through showVlog, which collects them in recordList, or
 * reports a failure through refresh.
 */
package com.iot.message_play.vlog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.iot.message_play.R
import com.iot.message_play.bean.RecordResponse
import com.iot.message_play.utils.RecordFilterUtils
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.entity.RecordInfo
import com.mm.base.play_commponent.ChannelCache
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.helper.UuidUtils

class VlogListActivity : BaseFragmentActivity(), VlogView, View.OnClickListener {

    companion object {
        /**
         * Both device id and channel id must be non-empty, or onCreate closes the screen; product
         * id may be null.
         */
        fun start(from: Activity, pid: String, deviceId: String, channelId: String) {
            val intent = Intent(from, VlogListActivity::class.java)
            val bundle = Bundle()
            bundle.putString("device_id", deviceId)
            bundle.putString("channel_id", channelId)
            bundle.putSerializable("product_id", pid)
            intent.putExtras(bundle)
            from.startActivity(intent)
        }
    }

    private lateinit var mPresenter: VlogListPresenter
    private lateinit var vlogRecordLayout: VlogRecordLayout
    private lateinit var vlogRecordList: RecyclerView
    private lateinit var vlogRecordEdit: ImageView
    private lateinit var noVlogLayout: ConstraintLayout
    private lateinit var vlogQueryFailed: ConstraintLayout

    private var mediaChannel: LCMediaChannel? = null
    private val recordList = ArrayList<RecordInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.iot_vlog_record_edit_view_layout)

        val deviceId = intent.extras?.getString("device_id")
        val channelId = intent.extras?.getString("channel_id")
        val productId = intent.extras?.getString("product_id")
        // Without both ids no lookup is made, so mediaChannel stays null and the next check
        // finishes the activity.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
            mediaChannel = ChannelCache.getChannel(UuidUtils.buildUuid(deviceId!!, channelId!!, productId))
        }
        if (mediaChannel == null) {
            finish()
            return
        }
        mPresenter = VlogListPresenter()
        mPresenter.attachView(this)
        vlogRecordLayout = findViewById(R.id.vlog_record_layout)
        noVlogLayout = findViewById(R.id.no_vlog_layout)
        vlogRecordList = findViewById(R.id.vlog_record_rvlist)
        vlogRecordEdit = findViewById(R.id.vlog_record_edit)
        vlogQueryFailed = findViewById(R.id.vlog_query_failed)
        vlogQueryFailed.setOnClickListener(this)
        vlogRecordLayout.baseFragmentActivity = this
        vlogRecordLayout.mediaChannel = mediaChannel
        // This loading indicator is dismissed by showVlog on the final page or by refresh on
        // failure.
        showLoading4()
        mPresenter.queryVlog(mediaChannel!!)
    }

    override fun setPlayState(resId: Int) {

    }

    /**
     * If records are already shown, the list stays and only setPlayState is called; if there are
     * none, the failed view replaces the list.
     */
    override fun refresh() {
        if (recordList.size > 0) {
            setPlayState(R.string.device_manager_load_failed)
        } else {
            // Both setters write the list visibility and the edit button, so the later call wins;
            // here the failed view ends up hiding the list.
            setNoVlogVisible(false)
            setQueryFailedVisible(true)
        }
        dismissProgressDialog()
    }

    fun showRecords(recordInfos: List<RecordInfo>) {
        // setNoVlogVisible runs last so that the list stays hidden and editing stays disabled.
        if (recordInfos.isEmpty()) {
            setQueryFailedVisible(false)
            setNoVlogVisible(true)
            return
        }
        setNoVlogVisible(false)
        setQueryFailedVisible(false)
        vlogRecordLayout.setListData(recordInfos)
    }


    fun setNoVlogVisible(visible: Boolean) {
        noVlogLayout.visibility = if (visible) View.VISIBLE else View.GONE
        vlogRecordList.visibility = if (visible) View.GONE else View.VISIBLE
        vlogRecordEdit.isEnabled = !visible
    }

    fun setQueryFailedVisible(visible: Boolean) {
        vlogQueryFailed.visibility = if (visible) View.VISIBLE else View.GONE
        vlogRecordList.visibility = if (visible) View.GONE else View.VISIBLE
        vlogRecordEdit.isEnabled = !visible
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vlog_query_failed -> {
                // mediaChannel is set here, because onCreate finishes before registering this
                // listener when it is null.
                mediaChannel?.let {
                    showLoading4()
                    mPresenter.queryVlog(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // the presenter is not created when onCreate finished early
        if (::mPresenter.isInitialized) {
            mPresenter.cancelAll2()
            mPresenter.detachView()
        }
        recordList.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Resets the shared date-only filter flag so it does not carry over after this screen
            // is left.
            RecordFilterUtils.showDateOnly = false
            recordList.clear()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * With isCloudRecord, which the presenter sets from its byCloud choice, a page is appended;
     * otherwise it is put at the front, so pages A then B give B, A.
     */
    override fun showVlog(recordResponse: RecordResponse, complete: Boolean, isCloudRecord: Boolean) {
        if (isCloudRecord) {
            recordList.addAll(recordResponse.recordInfos)
        } else {
            recordList.addAll(0, recordResponse.recordInfos)
        }
        // Only the final page closes the dialog, so it stays up while more pages load.
        if (complete) {
            dismissProgressDialog()
        }
        showRecords(recordList)
    }

}
