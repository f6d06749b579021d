/*
 * Holds one HomePlayDispatch per timestamp in a process-wide map: create builds one and stores it,
 * get looks it up, and remove drops it.
 */
package com.lc.lib.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.example.kotlinlib.base.BaseFragment
import com.lc.lib.adpater.home.HomeListItemAdapter

object HomePlayDispatchRegistry {

    private val dispatchMap = mutableMapOf<Long, HomePlayDispatch>()

    fun create(
        timestamp: Long,
        fragment: BaseFragment<*, *>,
        recyclerView: RecyclerView?,
        adapter: HomeListItemAdapter?
    ): HomePlayDispatch {
        val dispatch = HomePlayDispatch(timestamp, fragment, recyclerView, adapter)
        // A second create with the same timestamp replaces the earlier entry.
        dispatchMap[timestamp] = dispatch
        return dispatch
    }

    fun get(timestamp: Long): HomePlayDispatch? = dispatchMap[timestamp]

    fun remove(timestamp: Long) {
        dispatchMap.remove(timestamp)
    }
}
