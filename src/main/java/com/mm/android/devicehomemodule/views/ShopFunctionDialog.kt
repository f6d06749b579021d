/*
 * A small popup dialog is pinned to the top-start of the screen with two tappable rows, one for
 * changing the shop name and one for changing the use scene. Both rows share this fragment's
 * onClick, which passes the tapped row's view id to OnFunctionClickListener and then dismisses.
 * Outside-touch dismissal follows touchOutsideCancelable: the root tap handler reads it, and
 * onActivityCreated applies it to the dialog. Window size and position are set in onStart, after
 * the view exists.
 */
package com.mm.android.devicehomemodule.views

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.devicehomemodule.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.mm.android.mobilecommon.utils.LogUtils

class ShopFunctionDialog : BaseDialogFragment(), View.OnClickListener, CommonRecyclerViewAdapter.OnItemClickListener {

    private var nameText: TextView? = null
    private var nameIcon: ImageView? = null
    private var nameLayout: ConstraintLayout? = null
    private var sceneText: TextView? = null
    private var sceneIcon: ImageView? = null
    private var sceneLayout: ConstraintLayout? = null
    private var rootView: View? = null

    private var touchOutsideCancelable = false

    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Receives R.id.shop_modify_name_layout or R.id.change_use_sence_layout, because those two
     * rows are the only views registered with this fragment's onClick.
     */
    private var functionClickListener: OnFunctionClickListener? = null

    /**
     * Dismisses on a root tap that no row consumes, and only when touchOutsideCancelable is true.
     */
    private val rootClickListener = View.OnClickListener {
        if (touchOutsideCancelable) {
            dismiss()
        }
    }

    interface OnFunctionClickListener {
        fun onFunctionClick(id : Int)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(rootClickListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pushes the flag onto the dialog, which is available by this point in the lifecycle.
        dialog!!.setCanceledOnTouchOutside(touchOutsideCancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(
            R.layout.shop_function_dialog,
            container, false
        )
        // 店铺名修改
        nameLayout = rootView?.findViewById(R.id.shop_modify_name_layout)
        nameText = rootView?.findViewById(R.id.shop_modify_name_tv)
        nameIcon = rootView?.findViewById(R.id.shop_modify_name_icon)

        //场景修改
        sceneLayout = rootView?.findViewById(R.id.change_use_sence_layout)
        sceneText = rootView?.findViewById(R.id.change_use_sence_tv)
        sceneIcon = rootView?.findViewById(R.id.change_use_sence_icon)

        // Both rows use the same handler; the caller tells them apart by view id.
        nameLayout?.setOnClickListener(this)
        sceneLayout?.setOnClickListener(this)


        // The transparent background leaves only the layout's own shapes visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        return rootView
    }



    override fun onStart() {
        super.onStart()
        setupWindowSize()
    }

    // 屏幕定位为 屏幕宽度1/2 左上角
    private fun setupWindowSize() {
        val window = dialog!!.window
        val lp = window!!.attributes
        LogUtils.info("225650", "lp.height" + lp.height)
        lp.width =
            ViewUtils2.getScreenWidth(context) / 2 + ViewUtils2.dip2px(
                context, 25f)
        lp.gravity = Gravity.TOP or Gravity.START
        lp.x = ViewUtils2.dip2px(context, 19f)
        window.attributes = lp
    }


    /**
     * The listener runs before dismiss, while the fragment is still attached; with no listener
     * set, the tap only dismisses.
     */
    override fun onClick(view: View) {
        functionClickListener?.onFunctionClick(view.id)
        dismiss()
    }

    override fun onItemClick(parent: ViewGroup, childView: View, position: Int) {

    }

    /**
     * The caller's listener is called after the base class handles the dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    /**
     * Replaces any earlier function listener; null clears it.
     */
    fun setOnClickListener(listener: OnFunctionClickListener?) {
        this.functionClickListener = listener
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }
}
