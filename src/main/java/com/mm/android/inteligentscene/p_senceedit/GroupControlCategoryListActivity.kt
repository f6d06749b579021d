/*
 * Lets the user pick a product category for group control and passes the devices chosen for it
 * back to the screen that opened this one. initView loads the supported products from
 * IntelligentService. A non-empty list fills the adapter, while an empty list or a failure shows
 * the empty layout with a message and a refresh button that loads again. Tapping a category opens
 * GroupControlSelectDeviceActivity for a result under requestCode, and a non-empty device list it
 * returns is passed on as this screen's own OK result.
 */
package com.mm.android.inteligentscene.p_senceedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.api.GetGroupControlSupPidList
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.base.ResultCallback
import java.io.Serializable

class GroupControlCategoryListActivity : BaseFragmentActivity(), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: CategoryListAdapter? = null
    private var emptyLayout: LinearLayout? = null
    private var emptyContent: TextView? = null
    /**
     * The same value starts the picker in the adapter and filters results in onActivityResult, so
     * a result under any other code is ignored.
     */
    private val requestCode = 20002

    private fun initView() {
        recyclerView = findViewById(R.id.category_list)
        val layout = LinearLayoutManager(this)
        layout.orientation = LinearLayoutManager.VERTICAL
        recyclerView?.layoutManager = layout
        // The adapter is only attached to the RecyclerView in loadCategoryList's success path, so
        // the list stays blank until a load succeeds.
        adapter = CategoryListAdapter(recyclerView)
        emptyLayout = findViewById(R.id.list_empty_layout)
        emptyContent = findViewById(R.id.empty_content)
        findViewById<View>(R.id.refresh).setOnClickListener(this)
        findViewById<View>(R.id.title_back).setOnClickListener(this)
        loadCategoryList()
    }

    /**
     * Both callbacks dismiss the loading indicator before choosing whether the list or the empty
     * layout is visible. The refresh button also calls this, and each success replaces the adapter
     * data.
     */
    fun loadCategoryList() {
        showLoading4()
        IntelligentService.getGroupControlSupPidList(object : ResultCallback<GetGroupControlSupPidList.ResponseData> {
            override fun onSuccess(response: GetGroupControlSupPidList.ResponseData) {
                dismissProgressDialog()
                // A null product list and an empty one are handled alike, showing the
                // no-applicable-device message instead of an empty list.
                if (response.productList != null && response.productList.isNotEmpty()) {
                    adapter?.setData(response.productList)
                    recyclerView?.adapter = adapter
                    recyclerView?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                } else {
                    recyclerView?.visibility = View.GONE
                    emptyLayout?.visibility = View.VISIBLE
                    emptyContent?.setText(R.string.smart_scene_no_applicable_device_yet)
                }
            }

            // Any error reuses the empty layout with a retry message, and the refresh button
            // starts a new load.
            override fun onFailure(e: Exception) {
                e.printStackTrace()
                dismissProgressDialog()
                recyclerView?.visibility = View.GONE
                emptyLayout?.visibility = View.VISIBLE
                emptyContent?.setText(R.string.loaded_failure_and_retry)
            }
        })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this screen's own request counts, so backing out of the picker
        // leaves the user on the category list.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if(data.hasExtra("device_list_param")) {
                    val deviceList = data.getSerializableExtra("device_list_param") as ArrayList<*>
                    //设备选择页面返回非空设备列表时，将结果回传
                    if(deviceList.isNotEmpty()) {
                        // The picker's result intent is forwarded unchanged, so the caller reads
                        // the same "device_list_param" extra.
                        setResult(Activity.RESULT_OK,data)
                        finish()
                    }
                }
            }
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_back -> {
                finish()
            }
            R.id.refresh -> {
                loadCategoryList()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_control_category_list)
        initView()
    }

    /**
     * Each row shows the product model as its label. Its icon is loaded by Glide at 120x120, with
     * the default IoT icon as both placeholder and error image.
     */
    inner class CategoryListAdapter(recyclerView: RecyclerView?) :
        CommonRecyclerViewAdapter<GetGroupControlSupPidList.ResponseData.Product>(recyclerView, R.layout.item_category_list) {
        override fun convert(
            viewHolder: CommonRecyclerViewHolder,
            data: GetGroupControlSupPidList.ResponseData.Product?,
            position: Int
        ) {
            val imageView = viewHolder.findViewById(R.id.category_image) as ImageView
            val nameTv = viewHolder.findViewById(R.id.category_name) as TextView
            nameTv.text = data?.productModel
            Glide.with(this@GroupControlCategoryListActivity).load(data?.productIcon).error(R.drawable.iot_icon_default).override(120, 120).placeholder(R.drawable.iot_icon_default).into(imageView)
            viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                @SensorsDataInstrumented
                override fun onClick(v: View) {
                    // Only the tapped Product is sent, under "deviceinfo", with no earlier
                    // selection, so the picker starts with nothing preselected on this path.
                    intent =
                        Intent(
                            this@GroupControlCategoryListActivity,
                            GroupControlSelectDeviceActivity::class.java
                        )
                    intent.putExtra("deviceinfo", data as Serializable?)
                    startActivityForResult(intent, requestCode)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }

            })
        }
    }
}
