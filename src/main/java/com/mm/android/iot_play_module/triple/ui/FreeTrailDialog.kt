/*
 * Shows a full-screen, bottom-anchored dialog fragment with an icon, a list of rights and two
 * buttons, all filled from `protectInfo.freeInfo` and `protectInfo.url`. `onCreate` applies the
 * style, `onCreateView` binds the views and then calls `initView`, and `onViewCreated` sizes and
 * styles the dialog window. The activate button either opens `url` in a routed web view with the
 * channel's ids appended, or dispatches it as an action with the ids packed into a JSON `ext`
 * parameter. Either way the dialog then dismisses itself.
 */
package com.mm.android.iot_play_module.triple.ui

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

class FreeTrailDialog(private val protectInfo: IOTGetImouProtectInfoRealTimeResponse?, private val channel: LCMediaChannel?) : BaseDialogFragment(){

    /**
     * When the fragment is rebuilt through this constructor, `protectInfo` and `channel` are null,
     * so no rights are listed and the activate button only dismisses.
     */
    constructor() : this(null, null)

    lateinit var ivCloudStorage:ImageView
    lateinit var rightsList:RecyclerView
    lateinit var tvActivate:TextView

    private lateinit var mAdapter:RightListAdapter

    /**
     * Subclassing keeps the generic element type at runtime, so Gson builds a list of
     * `ImouProtectRightInfo` rather than untyped maps.
     */
    class RightListTypeToken : TypeToken<List<ImouProtectRightInfo>>() {}
    lateinit var tvLater: TextView

    /**
     * This relies on every lateinit view having been assigned, so it is only called from
     * `onCreateView` after the `findViewById` calls.
     */
    fun initView(){
        com.bumptech.glide.Glide.with(requireContext()).load(protectInfo?.freeInfo?.freeIcon).into(ivCloudStorage)
        rightsList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        mAdapter = RightListAdapter(rightsList)

        protectInfo?.freeInfo?.rightsInfo?.let {
            // An empty `rightsInfo` skips parsing, and the adapter is attached with no data set.
            if (TextUtils.isEmpty(it))return@let
            val gson = Gson()
            val data:List<ImouProtectRightInfo>? = gson.fromJson(it, RightListTypeToken().type)
            mAdapter.setData(data)
        }

        rightsList.adapter = mAdapter

        tvActivate.setOnClickListener {
            val url = protectInfo?.url
            // web links open in the in-app web view, anything else is dispatched as an action
            if (url != null && url.startsWith("http")) {
                val targetUrl = if (url.contains("?")) {
                    "$url&deviceId=${channel?.did}&channelId=${channel?.channelNo}&productId=${channel?.pid}&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}"
                } else {
                    "$url?deviceId=${channel?.did}&channelId=${channel?.channelNo}&productId=${channel?.pid}&timestamp=${System.currentTimeMillis()}&enter_from=${CommonConstants.liveView}"
                }
                ARouter.getInstance().build("/ReactNativeModule/activity/ImouWebViewActivity").withString("url", targetUrl)
                    .navigation(activity)
            } else if (url != null) {
                // With `JSONObject.put`, a null value removes the key, so channel fields that are
                // null are simply left out of `ext`.
                val ext = JSONObject()
                try {
                    ext.put("deviceId", channel?.did)
                        .put("channelId", channel?.channelNo)
                        .put("productId", channel?.pid)
                        .put("timestamp", System.currentTimeMillis())
                        .put("enter_from", CommonConstants.liveView)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Always joined with "&", so the action URL is expected to carry its own query
                // already.
                val actionUrl = url + "&debug=false&unpack=true&ext=" + ext
                // The progress dialog is shown before the asynchronous action starts, and both
                // callbacks hide it again.
                showProgressDialog()
                ActionHelper.doAction(activity, actionUrl, object : Callback<Any> {
                    override fun onFail(code: String?, message: String?) {
                        dismissProgressDialog()
                    }

                    override fun onSuccess(data: Any?) {
                        dismissProgressDialog()
                    }
                })
            }
            // The dismiss call runs straight after navigation or dispatch starts and does not wait
            // for the action's callback.
            dialog?.dismiss()
        }
        tvLater.setOnClickListener {
            dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` has to run before the dialog is created, which is why it is called in
        // `onCreate`.
        setStyle(STYLE_NORMAL, R.style.FreeTrailDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, so its own root size is not applied. The window
        // is forced to full size later, in `onViewCreated`.
        val rootView : View = inflater.inflate(R.layout.triple_play_free_trail_dialog, null, false)
        ivCloudStorage = rootView.findViewById(R.id.cloud_storage_top_iv)
        rightsList = rootView.findViewById(R.id.right_list_rv)
        tvActivate = rootView.findViewById(R.id.tv_activated)
        tvLater = rootView.findViewById(R.id.tv_later)
        initView()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window gets no padding, a transparent background and full-screen size, with content
        // pinned to the bottom. Touching outside does not close it.
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.window?.let {
                it.decorView.setPadding(0, 0, 0, 0)
                it.setBackgroundDrawable(ColorDrawable(0))
                val lp = it.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.setAttributes(lp)
                it.setGravity(Gravity.BOTTOM)
            }

        }
    }

    /**
     * Each row loads `rightsImg` into the icon and shows `rightsName`. Items come from the
     * `setData` call in `initView`.
     */
    class RightListAdapter(recyclerView: RecyclerView) : CommonRecyclerViewAdapter<ImouProtectRightInfo>(recyclerView, R.layout.triple_play_free_right_list_item_layout) {
        override fun convert(viewHolder: CommonRecyclerViewHolder, item: ImouProtectRightInfo, position: Int) {
            val rightIcon: ImageView = viewHolder.findViewById(R.id.right_icon) as ImageView
            val rightTitle: TextView = viewHolder.findViewById(R.id.right_title) as TextView
            Glide.with(context).load(item.rightsImg).into(rightIcon)
            rightTitle.text = item.rightsName

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
