/*
 * Shows the smart-scene execution log as a paged list with pull-to-refresh and load-more on
 * scroll. requestLogs fetches the first page and replaces the list, then setupList builds the
 * adapter and a scroll listener. Near the end of the list, the listener calls onLoadMore, which
 * calls requestMoreLogs to append the next page. The logs list, queryOffset and logCount are
 * shared by these paths and track how much has been loaded. The callbacks use views bound in
 * initView, which onCreate runs right after it starts the first request.
 */
package com.mm.android.inteligentscene.p_intelligentscene

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.adapter.ExecuteLogAdapter
import com.mm.android.inteligentscene.api.ExecuteLogInfo
import com.mm.android.inteligentscene.api.GetSmartSceneLog
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import app.base.ResultCallback

class InteligentExecuteLogActivity : BaseFragmentActivity() {

    lateinit var ivBack: ImageView
    lateinit var mRefreshLayout: SwipeRefreshLayout
    lateinit var mExecuteLogs: RecyclerView
    lateinit var noActionLayout: ConstraintLayout
    lateinit var noNetConnectionLayout: ConstraintLayout
    lateinit var btnRefresh: TextView
    /**
     * Offset of the last page request, in log entries. A reload resets it to 0, and a failed page
     * rolls it back.
     */
    var queryOffset: Long = 0//每页查询起始位置
    val pageSize: Long = 15//每页查询条数
    /**
     * Count of log entries held in logs, which is used to decide whether another page exists.
     */
    var logCount: Long = 0 //联动通知总条数
    var adapter: ExecuteLogAdapter? = null
        private set
    val logs = mutableListOf<ExecuteLogInfo.LogInfo>()
    /**
     * Kept so the old listener can be removed before setupList adds a new one.
     */
    private var scrollListener: EndlessOnScrollListener? = null

    private fun requestLogs(offset: Long, limit: Long) {
        IntelligentService.getSmartSceneLog(offset, limit, object : ResultCallback<GetSmartSceneLog.ResponseData> {
            override fun onSuccess(response: GetSmartSceneLog.ResponseData) {
                dismissProgressDialog()
                mRefreshLayout.isRefreshing = false
                val execteLogList = response.executeLogs
                // A first-page load always discards what was loaded before.
                logs.clear()
                queryOffset = 0
                execteLogList?.let {
                    for (item in it) {
                        // Each group's first entry gets the date header. Both the !! and [0]
                        // expect every group to have at least one entry.
                        val itemLogs = item.logs!!
                        itemLogs[0].showDate = true
                        logs.addAll(itemLogs)
                    }
                }
                // Counts entries, not groups, so later offsets are entry-based.
                logCount = logs.size.toLong()
                setupList()
            }

            override fun onFailure(e: Exception) {
                dismissProgressDialog()
                mRefreshLayout.isRefreshing = false
                // Any failure on a first-page load switches to the no-connection view.
                noNetConnectionLayout.visibility = View.VISIBLE
                noActionLayout.visibility = View.GONE
                mRefreshLayout.visibility = View.GONE
            }

        })
    }

    private fun requestMoreLogs(offset: Long, limit: Long) {
        IntelligentService.getSmartSceneLog(offset, limit, object : ResultCallback<GetSmartSceneLog.ResponseData> {
            override fun onSuccess(response: GetSmartSceneLog.ResponseData) {
                dismissProgressDialog()
                mRefreshLayout.isRefreshing = false
                val executeList = response.executeLogs
                executeList?.let {
                    if (it.size > 0) {
                        for (i in it) {
                            val infoLogs = i.logs!!
                            val lastExecuteTimeDay = logs.last().executeTimeDay
                            // The header is shown only when the new group's day differs from the
                            // day of the last entry already loaded, so a day split across pages
                            // shows one header.
                            infoLogs[0].showDate = infoLogs[0].executeTimeDay != lastExecuteTimeDay
                            logs.addAll(infoLogs)
                        }
                    } else {
                        // 显示最后一页，没有更多
                        showToast(R.string.device_list_no_more_data)
                    }
                }
                logCount = logs.size.toLong()
                adapter?.setData(logs)
            }

            override fun onFailure(e: Exception) {
                dismissProgressDialog()
                // Rolls the offset back to where it was before this request and re-arms the
                // listener, so the next scroll retries the same page.
                queryOffset = offset - pageSize
                scrollListener?.resetLoading()
            }

        })
    }

    fun initView(){
        ivBack = findViewById(R.id.iv_back)
        mRefreshLayout = findViewById(R.id.refresh_layout)
        mExecuteLogs = findViewById(R.id.rv_execute_logs)
        noActionLayout = findViewById(R.id.cl_no_action)
        noNetConnectionLayout = findViewById(R.id.cl_no_net_connection)
        btnRefresh = findViewById(R.id.btn_refresh)
        btnRefresh.setOnClickListener {
            showLoading4()
            requestLogs(0, pageSize)
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // Pulling to refresh reloads from offset 0 and rebuilds the list.
        mRefreshLayout.setOnRefreshListener(
            SwipeRefreshLayout.OnRefreshListener { requestLogs(0, pageSize) }
        )
    }

    fun setupList() {
        if (logs.size > 0) {
            noActionLayout.visibility = View.GONE
            noNetConnectionLayout.visibility = View.GONE
            mRefreshLayout.visibility = View.VISIBLE

            // Every successful first-page load builds a new adapter and replaces the scroll
            // listener.
            adapter = ExecuteLogAdapter(mExecuteLogs, R.layout.inteligent_execute_log_item)
            adapter!!.setData(logs)

            val layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            mExecuteLogs.layoutManager = layoutManager
            mExecuteLogs.adapter = adapter
            adapter!!.addHeader(mExecuteLogs)
            scrollListener?.let { mExecuteLogs.removeOnScrollListener(it) }
            scrollListener = EndlessOnScrollListener(layoutManager, object : EndlessOnScrollListener.LoadMoreCallback {
                    override fun onLoadMore() {
                        // Asks for more only if the previous page came back full. With a pageSize
                        // of 15 and an offset of 0, a logCount of 15 loads from 15, and a logCount
                        // of 12 stops.
                        if (logCount >= queryOffset + pageSize) {
                            showLoading4()
                            queryOffset = logCount
                            requestMoreLogs(queryOffset, pageSize)
                        }
                    }

                })
            mExecuteLogs.addOnScrollListener(scrollListener!!)
        } else {
            noActionLayout.visibility = View.VISIBLE
            noNetConnectionLayout.visibility = View.GONE
            mRefreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Detects downward scrolls that reach the end of the list and fires the callback once per load
     * until the item count grows.
     */
    class EndlessOnScrollListener(
        private val linearLayoutManager: LinearLayoutManager,
        private val callBack: LoadMoreCallback
    ) : RecyclerView.OnScrollListener() {
        private var previousTotal = 0 // The total number of items in the dataset after the last load
        /**
         * Starts as true, so the first scroll only records the item count and cannot fire a load.
         */
        private var loading = true // True if we are still waiting for the last set of data to load.
        private var visibleItemCount = 0
        private var totalItemCount = 0
        private var firstVisibleItem = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            visibleItemCount = recyclerView.childCount
            totalItemCount = linearLayoutManager.itemCount
            firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
            if (dy > 0) { //check for scroll downward
                if (loading) {
                    // A growing item count means the pending load has arrived, so a new load is
                    // allowed.
                    if (totalItemCount > previousTotal) {
                        loading = false
                        previousTotal = totalItemCount
                    }
                }
                // Fires when the last item is on screen. With 20 items, 8 children and the first
                // visible at 12, 20 - 8 <= 12 triggers it.
                if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem) {
                    loading = true
                    callBack.onLoadMore()
                }
            }
        }

        /**
         * Needed after a failed load, because the item count will not grow to clear the flag.
         */
        fun resetLoading() {
            loading = false
        }

        interface LoadMoreCallback{
            fun onLoadMore()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inteligent_execute_log)
        // Starts the first request before initView binds the views its callbacks use.
        loadInitialData()
        initView()
    }

    fun loadInitialData(){
        showLoading4()
        requestLogs(0, pageSize)
    }
}
