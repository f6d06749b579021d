/*
 * Shows a bottom-anchored, full-screen dialog offering a free cloud-storage trial, built from a
 * real-time protection response and the channel being viewed. onCreateView inflates the layout and
 * binds the views, then initView fills the icon and rights list and wires both buttons.
 * onViewCreated then styles the window. The activate button either opens a web page or dispatches
 * an action string, depending on the response URL. Either way the dialog dismisses itself straight
 * after.
 */
package com.mm.android.iot_play_module.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lc.lib.dispatch.callback.Callback
import com.lc.lib.dispatch.util.ActionHelper
import com.mm.android.iot_play_module.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.mm.android.mobilecommon.common.CommonConstants
import com.mm.base.play_commponent.cache.LCMediaChannel
import com.mm.base.play_commponent.entity.IOTGetImouProtectInfoRealTimeResponse
import com.mm.base.play_commponent.entity.ImouProtectRightInfo

import org.json.JSONException
import org.json.JSONObject

import java.lang.reflect.Type

/**
 *@desc 免费版的云存储激活弹框
 */
class FreeTrailDialog(
    private val realTimeInfo: IOTGetImouProtectInfoRealTimeResponse?,
    private val channel: LCMediaChannel?
) : BaseDialogFragment() {

    /**
     * The no-arg constructor leaves both values null, so the icon load gets null, no rights are
     * parsed, and activate only dismisses the dialog.
     */
    constructor() : this(null, null)

    lateinit var ivCloudStorage: ImageView
    lateinit var rightsList: RecyclerView
    lateinit var tvLater: TextView
    lateinit var tvActivate: TextView
    private lateinit var mAdapter: RightListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The views are bound before initView runs because initView reads every lateinit view.
        val view: View =
            inflater.inflate(R.layout.triple_play_free_trail_dialog, null, false)
        ivCloudStorage = view.findViewById(R.id.cloud_storage_top_iv)
        rightsList = view.findViewById(R.id.right_list_rv)
        tvActivate = view.findViewById(R.id.tv_activated)
        tvLater = view.findViewById(R.id.tv_later)
        initView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps do not cancel the dialog, so it closes only through one of the two buttons.
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        if (window != null) {
            // Clearing the decor padding and the background lets the layout reach the screen
            // edges, because the window is then sized to MATCH_PARENT.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            //设置整个dialog的高度
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
            window.setGravity(Gravity.BOTTOM)
        }
    }

    fun initView() {
        Glide.with(requireContext()).load(realTimeInfo?.freeInfo?.freeIcon).into(ivCloudStorage)
        rightsList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = RightListAdapter(rightsList)
        val rightsInfo = realTimeInfo?.freeInfo?.rightsInfo
        // rightsInfo is a JSON array string; if it is null or empty, setData is never called and
        // the list stays empty. Malformed JSON makes fromJson throw, and nothing here catches it.
        if (!TextUtils.isEmpty(rightsInfo)) {
            val gson = Gson()
            val type: Type = object : TypeToken<List<ImouProtectRightInfo?>?>() {}.type
            mAdapter.setData(gson.fromJson(rightsInfo, type))
        }

        rightsList.adapter = mAdapter
        tvActivate.setOnClickListener {
            var url = realTimeInfo?.url
            // URLs starting with "http" open in the web view activity with the channel appended as
            // query parameters. Any other non-null URL is treated as an action string. A null URL
            // only dismisses.
            if (url != null && url.startsWith("http")) {
                val mUrl: String
                if (url.contains("?")) {
                    mUrl =
                        "$url&deviceId=${channel?.did}&channelId=${channel?.channelNo}&productId=${channel?.pid}&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}";
                } else {
                    mUrl =
                        "$url?deviceId=${channel?.did}&channelId=${channel?.channelNo}&productId=${channel?.pid}&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}";
                }
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity")
                    .withString("url", mUrl).navigation(activity)
            } else if (url != null) {
                // The channel data goes into the action as a JSON ext parameter. JSONObject.put
                // with a null value drops that key, so absent channel fields are left out rather
                // than written as "null".
                var mExtra = JSONObject()
                try {
                    mExtra.put("deviceId", channel?.did)
                        .put("channelId", channel?.channelNo)
                        .put("productId", channel?.pid)
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", CommonConstants.liveView)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                url += "&debug=false&unpack=true&ext=$mExtra"
                // The progress dialog is hidden in both callbacks, so it closes whether the action
                // succeeds or fails.
                showProgressDialog()
                ActionHelper.doAction(activity, url, object : Callback<Any?> {
                    override fun onSuccess(result: Any?) {
                        dismissProgressDialog()
                    }

                    override fun onFail(errorCode: String?, errorMessage: String?) {
                        dismissProgressDialog()
                    }
                })
            }
            // The dialog is dismissed without waiting for the action callback.
            dialog?.dismiss()
        }
        tvLater.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class RightListAdapter(recyclerView: RecyclerView) :
        CommonRecyclerViewAdapter<ImouProtectRightInfo>(
            recyclerView,
            R.layout.triple_play_free_right_list_item_layout
        ) {

        /**
         * Each row loads the right's image into its icon and shows its name.
         */
        override fun convert(
            viewHolder: CommonRecyclerViewHolder,
            item: ImouProtectRightInfo,
            pos: Int
        ) {
            val ivRight = viewHolder.findViewById(R.id.right_icon) as ImageView
            val tvRight = viewHolder.findViewById(R.id.right_title) as TextView
            Glide.with(context).load(item.rightsImg).into(ivRight)
            tvRight.text = item.rightsName
        }
    }

}
