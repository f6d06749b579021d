/*
 * Large home-list card for a Bluetooth lock parent device. refresh, reached through
 * ItemBinder.bindItem, first loads the device from HomeDeviceCacheManager by group, product and
 * device id into deviceInfo, then draws the name, icon and share badge from it. Tapping the card
 * looks the device up again and routes to the lock main screen, with the id chosen by the upgrade
 * flag. The event handler only defers to the empty default.
 */
package com.lc.lib.template.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.lc.lib.R
import com.lc.lib.adpater.home.HomeListItemAdapter
import com.lc.lib.cache.HomeDeviceCacheManager
import com.lc.lib.entity.HomeDeviceInfo
import com.lc.lib.helper.CacheKeyUrl
import com.lc.lib.helper.HomeListHelper
import com.lc.lib.template.ext.ItemBinder
import com.lc.lib.template.ext.ParentItemEntity
import com.lc.lib.template.ext.SpanProvider
import com.mm.android.mobilecommon.utils.ViewUtils2
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.mobilecommon.eventbus.event.StringEvent

class BleLockLargleItemView @JvmOverloads constructor(
  context : Context,attrs : AttributeSet? = null,defStyleAttr : Int = 0) : LinearLayout(
  context, attrs, defStyleAttr), View.OnClickListener,ItemBinder {

  override var mEntity: SpanProvider? = null
  override var mColumnIndex: Int = 0
  override var mHolder: BaseViewHolder? = null
  override var mItemPosition: Int = 0
  override var mAdapter: HomeListItemAdapter? = null
  /**
   * Part of every cache lookup here; -1 until bindItem assigns a group.
   */
  override var mGroupId: Long = -1
  var mActivity : Context? = null
  private var cardView : View? = null
  private var nameView : TextView? = null
  private var iconView : ImageView? = null
  private var shareStateView : ImageView? = null

  /**
   * Kept between binds; loadDeviceInfo overwrites it only when the entity is a ParentItemEntity.
   */
  private var deviceInfo : HomeDeviceInfo? = null

  init {
    initView(context)
  }

  private fun initView(context : Context) {
    mActivity = context
    LayoutInflater.from(context).inflate(R.layout.widget_ble_lock_large_item, this)
    cardView = findViewById(R.id.card_view)
    iconView = findViewById(R.id.icon)
    nameView = findViewById(R.id.devBleLockName)
    shareStateView = findViewById(R.id.share_state)
    cardView?.setOnClickListener(this)
  }

  private fun loadDeviceInfo() {
    if (mEntity is ParentItemEntity) {
      val infoEntity = mEntity as ParentItemEntity
      // A null result makes bindViews show an empty name and the default icon, and hide the badge.
      deviceInfo = HomeDeviceCacheManager.findDeviceInfo(mGroupId,infoEntity.productId, infoEntity.deviceId)
    }
  }
  private fun bindViews() {
    nameView?.text = deviceInfo?.name ?: ""
    if (!TextUtils.isEmpty(deviceInfo?.icon)) {
      iconView?.let {
        Glide.with(context)
             .load(CacheKeyUrl(deviceInfo?.icon))
             .error(R.drawable.home_img_small_bluetooth).placeholder(R.drawable.home_img_small_bluetooth)
             .into(it)
      }
    } else {
      iconView?.setImageResource(R.drawable.home_img_small_bluetooth)
    }

    val info = deviceInfo
    // A role other than "owner" shows the shared icon; an owner whose shareToOthers is not "none"
    // shows the share icon; e.g. an owner with "none" hides the badge.
    if (info != null && info.role != HomeDeviceInfo.Role.owner.name) {
      shareStateView?.visibility = View.VISIBLE
      shareStateView?.setImageResource(R.drawable.home_icon_shared_tint)
    } else if (info != null && info.shareToOthers != HomeDeviceInfo.ShareToOthersState.none.name) {
      shareStateView?.visibility = View.VISIBLE
      shareStateView?.setImageResource(R.drawable.home_icon_share_tint)
    } else {
      shareStateView?.visibility = View.GONE
    }
  }
  /**
   * Loading must come first, or bindViews would draw the previously stored device.
   */
  override fun refresh() {
    loadDeviceInfo()
    bindViews()
  }



  @SensorsDataInstrumented
  override fun onClick(v : View) {
    if (ViewUtils2.isFastClick()){
      SensorsDataAutoTrackHelper.trackViewOnClick(v)
      return
    }
    if (v.id == R.id.card_view){

      if (mEntity is ParentItemEntity) {
        val infoEntity = mEntity as ParentItemEntity
        // Looked up fresh at click time instead of reusing the deviceInfo field.
        val deviceInfo = HomeDeviceCacheManager.findDeviceInfo(mGroupId,infoEntity.productId,infoEntity.deviceId)
        val uuid = deviceInfo?.uuid
        // With upgrade support the route gets deviceId, otherwise uuid; either is null if the
        // lookup found nothing and is passed on as is.
        val deviceId = if (HomeListHelper.isUpgradeSupported()) deviceInfo?.deviceId else uuid

        // Navigates with mActivity as the context, passing the chosen id under "device_id".
        ARouter.getInstance().build("/BleLockModule/activity/LockMainNActivity").withString("device_id", deviceId).navigation(mActivity)
      }
    }

    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  override fun onMessageEvent(event: StringEvent) {
    // Only calls the empty default, so events are ignored.
    super.onMessageEvent(event)
  }
}
