/*
 * Shows the user's families in a dropdown-style list dialog anchored near the top start corner of
 * the screen. The list must be given through setFamilyInfos before the view is created, because
 * onCreateView loads it into the adapter. Later lists go through updateFamilyInfos, which also
 * refreshes the adapter. On start, the list scrolls to the current family and the window is
 * resized and positioned. Row taps and the manager row are reported to HomeListListener without
 * closing the dialog. Outside-touch cancelling follows touchOutsideCancelable, and every dismissal
 * is passed on to the optional OnDismissListener.
 */
package com.mm.android.devicehomemodule.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.devicehomemodule.R
import com.mm.android.devicehomemodule.adpater.HomeModeSeceneAdapter
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.entity.family.FamilityInfo
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.unifiedapimodule.ProviderRouter

class HomeListDataDialog : BaseDialogFragment(), View.OnClickListener,
    CommonRecyclerViewAdapter.OnItemClickListener {
    private var recyclerView: MaxHeightRecyclerView? = null
    private var managerLayout: ConstraintLayout? = null
    private var managerTextView: TextView? = null
    private var managerIcon: ImageView? = null
    private var sceneAdapter: HomeModeSeceneAdapter? = null
    private var rootView: View? = null
    private var touchOutsideCancelable = false
    private var dismissListener: OnDismissListener? = null
    private var clickListener: HomeListListener? = null
    /**
     * Null until setFamilyInfos or updateFamilyInfos is called. It is the list that onItemClick
     * indexes into.
     */
    private var familyInfos: List<FamilityInfo>? = null

    interface HomeListListener {
        fun onFamilyItemSelected(familityInfo: FamilityInfo, position: Int)
        fun onActionSelected(type: Int)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.setCanceledOnTouchOutside(touchOutsideCancelable)
    }

    override fun onClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.home_list_data_dialog, container, false)
        recyclerView = rootView?.findViewById(R.id.home_list_ry)
        managerLayout = rootView?.findViewById(R.id.home_manager_layout)
        managerTextView = rootView?.findViewById(R.id.home_manager_tv)
        managerIcon = rootView?.findViewById(R.id.home_manager_icon)
        // The manager row reports the icon's view id as the action type, so listeners compare the
        // type against R.id.home_manager_icon.
        managerLayout?.setOnClickListener { 
            notifyModeClickListener(R.id.home_manager_icon)
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setHasFixedSize(true)
        sceneAdapter = HomeModeSeceneAdapter(recyclerView, context)
        // This reads whatever list was set before view creation. A null list is passed through to
        // the adapter unchanged.
        sceneAdapter?.setData(familyInfos)
        recyclerView?.setAdapter(sceneAdapter)
        sceneAdapter?.setOnItemClickListener2(this)
        val window: Window = dialog!!.window!!;
        window.setBackgroundDrawable(ColorDrawable(0))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    /**
     * Width is half the screen width plus 25 dp. If the result is 480 px or less, 210 dp is used
     * instead. For example, a 1080 px screen where 25 dp is 75 px gives 540 + 75 = 615, which is
     * kept. A 720 px screen where 25 dp is 50 px gives 410, so 210 dp is used.
     */
    private fun updateWindowLayout() {
        val window: Window = dialog!!.window!!
        val params = window.attributes
        LogUtils.log("225650", "lp.height" + params.height)
        val scale = ViewUtils2.getScreenWidth(context)
        var width = scale / 2 + ViewUtils2.dip2px(context, 25f)
        if (width <= 480) {
            width = ViewUtils2.dip2px(context, 210f)
        }
        params.width = width
        params.gravity = Gravity.TOP or Gravity.START

        // In right-to-left layouts, x is screen width minus dialog width minus 19 dp. For example,
        // 1080 − 615 − 57 = 408 when 19 dp is 57 px. Otherwise x is just 19 dp.
        if (ViewUtils2.isRtl(context)) {
            params.x = ViewUtils2.getScreenWidth(context) - params.width - ViewUtils2.dip2px(context, 19f)
        } else {
            params.x = ViewUtils2.dip2px(context, 19f)
        }

        LogUtils.log("225650", "lp.width" + params.width)
        window.attributes = params
    }

    override fun onStart() {
        super.onStart()
        // The window is available by onStart, and the list is already attached, so scrolling and
        // resizing can run here.
        scrollToCurrentFamily()
        updateWindowLayout()
    }

    /**
     * Scrolls to the index of the family whose id matches the provider's current family. With no
     * current family, no list, or no match, it scrolls to position 0. For example, with ids [a, b,
     * c] and current family b, it scrolls to 1.
     */
    fun scrollToCurrentFamily() {
        var lastPosition = 0;
        val user = ProviderRouter.getUserProvider().getFamilyInfo()
        familyInfos?.let {
            for (familyInfo in it) {
                if (user != null) {
                    if (user.getFamilyId() == familyInfo.getFamilyId()) {
                        lastPosition = familyInfos!!.indexOf(familyInfo)
                    }
                }
            }
        }
        recyclerView?.scrollToPosition(lastPosition)
    }

    fun setOnClickListener(listener: HomeListListener?) {
        clickListener = listener
    }

    private val outsideClickListener =
        View.OnClickListener {
            if (touchOutsideCancelable) dismiss()
        }

    fun setOnDismissListener(listener: OnDismissListener?) {
        dismissListener = listener
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(outsideClickListener)
    }

    /**
     * The flag is stored for onActivityCreated to apply later, and it is also applied straight
     * away if the dialog already exists. Any exception raised along the way is silently ignored.
     */
    fun setTouchOutsideCancelable(cancelable: Boolean) {
        touchOutsideCancelable = cancelable
        try {
            if (dialog != null) {
                (dialog as Dialog).setCanceledOnTouchOutside(cancelable)
            }
        } catch (exception: Exception) {
        }
    }

    private fun notifyModeClickListener(type: Int) {
        LogUtils.log("225650", "跳转至设置页面")
        clickListener?.onActionSelected(type)
    }

    fun setFamilyInfos(familityInfolist: List<FamilityInfo>) {
        familyInfos = familityInfolist
    }

    /**
     * Unlike setFamilyInfos, this also pushes the list to an existing adapter and redraws it.
     */
    fun updateFamilyInfos(familityInfolist: List<FamilityInfo>) {
        familyInfos = familityInfolist
        sceneAdapter?.setData(familityInfolist)
        sceneAdapter?.notifyDataSetChanged()
    }

    override fun onItemClick(viewGroup: ViewGroup?, view: View?, position: Int) {
        familyInfos?.let {
            // A tap is forwarded only when the position falls inside both the stored list and the
            // adapter's data, so a list and adapter that are briefly out of step cannot report a
            // stale row.
            if (it.size > position && position >=0) {
                var familityInfolist = familyInfos?.get(position)
                if (familityInfolist != null && sceneAdapter?.getData()?.size!! > position) {
                    clickListener?.onFamilyItemSelected(familityInfolist, position)
                }

            }

        }
    }

}
