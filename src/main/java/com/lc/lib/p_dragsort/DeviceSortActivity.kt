/*
 * Shows a group's devices in a list that can be reordered by dragging, and lets the user save the
 * new order from the title bar. onPreInit creates the presenter, initData hands it the launching
 * intent, and initView wires the title and list and then asks the presenter to push its current
 * list into showDevices. Each drop goes to the presenter, which reorders its list, calls
 * showDevices again and turns on saving through setEditable(true). While saving is enabled, back
 * and the title's back item ask for confirmation before finishing.
 */
package com.lc.lib.p_dragsort

import android.view.View
import com.lc.lib.R
import com.lc.lib.entity.HomeDeviceInfo
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity
import com.mm.android.mobilecommon.dialog.LCAlertDialog
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mobeta.android.dslv.DragSortController
import com.mobeta.android.dslv.DragSortListView

class DeviceSortActivity<T : DragSortView> : BaseMvpFragmentActivity<T>(), DragSortDataView, CommonTitle.OnTitleClickListener {

    private var titleBar: CommonTitle? = null

    /** Whether the title's save item is enabled (the title does not report it). */
    private var saveEnabled = false

    private var adapter: DeviceSortAdapter? = null
    private var listView: DragSortListView? = null

    /**
     * Drags start only from a row's drag_img view, and the floating row is tinted with c43;
     * initView registers this one controller as both the list's float manager and its touch
     * listener.
     */
    private fun createFloatViewManager(): DragSortController {
        val floatViewManager = DragSortController(listView)
        floatViewManager.setDragHandleId(R.id.drag_img)
        floatViewManager.setBackgroundColor(resources.getColor(R.color.c43))
        return floatViewManager
    }

    /**
     * The right button finishes the activity and discards the new order; the left button has no
     * listener.
     */
    private fun showExitConfirmDialog() {
        LCAlertDialog.Builder(this)
            .setTitle(R.string.device_manager_not_saved_tip)
            .setRightButton(R.string.device_manager_exit, LCAlertDialog.ButtonClickListener { dialog, which, isCheck -> exitAfterConfirm(dialog, which, isCheck) })
            .setLeftButton(R.string.common_cancel, null)
            .build()
            .show(supportFragmentManager, "")
    }

    private fun exitAfterConfirm(dialog: LCAlertDialog, which: Int, isCheck: Boolean) {
        finish()
    }

    /**
     * This is true only after a drop has called setEditable(true) and the title view was found.
     */
    private fun isSaveEnabled(): Boolean {
        return titleBar != null && saveEnabled
    }

    /**
     * The first call creates and attaches the adapter; later calls replace its items and notify
     * it, so the list is redrawn in place.
     */
    override fun showDevices(deviceList: List<HomeDeviceInfo>) {
        if (adapter == null) {
            adapter = DeviceSortAdapter(this)
            adapter?.setItems(deviceList)
            listView?.setAdapter(adapter)
        } else {
            adapter?.setItems(deviceList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The flag is mirrored in saveEnabled so onBackPressed can tell whether an unsaved order
     * exists.
     */
    override fun setEditable(isEditable: Boolean) {

        val rightIconResId = if (isEditable) R.drawable.common_image_nav_save else R.drawable.common_image_nav_save_disable
        titleBar?.setTitleRight(rightIconResId)

        // The right-hand title item (index 2) is the one onTitleClick treats as save.
        titleBar?.setEnableRight(isEditable)
        saveEnabled = isEditable
    }

    override fun initData() {
        presenter?.onNewIntent(intent)
    }

    override fun initListeners() {
        setContentView(R.layout.activity_device_sort)
    }

    /**
     * Saving starts disabled, because nothing has been reordered yet.
     */
    override fun initView() {
        titleBar = findViewById<View>(R.id.common_title) as CommonTitle

        titleBar?.initView(R.drawable.common_image_nav_back, R.drawable.common_image_nav_save_disable, R.string.device_sort)
        titleBar?.setOnTitleClickListener(this)

        setEditable(false)

        listView = findViewById(R.id.device_list) as DragSortListView

        val floatViewManager = createFloatViewManager()
        listView?.setFloatViewManager(floatViewManager as DragSortListView.FloatViewManager)
        listView?.setOnTouchListener(floatViewManager as View.OnTouchListener)

        // from and to are row positions, forwarded unchanged to the presenter.
        listView?.setDropListener { from, to ->
            presenter?.onItemMoved(from, to)
        }

        presenter?.onDragFinished()
    }

    override fun onPreInit() {
        presenter = DeviceSortPresenterImpl(this) as T
    }

    /**
     * Leaves at once unless a reorder has enabled saving.
     */
    override fun onBackPressed() {
        if (isSaveEnabled()) {
            showExitConfirmDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Id 0 goes through onBackPressed so the unsaved-order check applies; id 2 saves through
     * onDragStarted; other ids are ignored.
     */
    override fun onTitleClick(id: Int) {
        when (id) {
            0 -> onBackPressed()
            2 -> presenter?.onDragStarted()
        }
    }
}
