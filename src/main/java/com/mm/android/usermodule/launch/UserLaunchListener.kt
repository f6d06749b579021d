/*
 * Startup initializer that runs synchronously for process code 3. For that process it increments a
 * stored login success counter, asks the user provider for canary flags and clears the gesture
 * password. CanaryInfoHandler receives the flags asynchronously, stores them under a key for the
 * current user and posts an EventBus notice.
 */
package com.mm.android.usermodule.launch

import android.app.Application
import android.content.Context
import android.os.Message
import app.init.core.BaseInitializer
import com.mm.android.mobilecommon.base.MessageHandler
import com.mm.android.mobilecommon.utils.DataStore
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import com.mm.android.usermodule.security.SecurityUtil
import org.greenrobot.eventbus.EventBus

class UserLaunchListener : BaseInitializer() {

  /**
   * Matches the processCode check in doInit.
   */
  override fun getProcesses(): IntArray {
    return intArrayOf(3)
  }

  override fun isAsync(): Boolean {
    return false
  }

  override fun shouldInit(): Boolean {
    return false
  }

  class CanaryInfoHandler(private val mContext: Context) : MessageHandler() {
    override fun onMessage(msg: Message) {
      // The work happens only on a what value of 1; obj is then cast to Int.
      if (1 == msg.what) {
        val canaryFlags = msg.obj as Int
        val id = ProviderRouter.getUserProvider().getUserId()
        // Logs the low bit as a boolean: flags 5 give true and flags 4 give false.
        LogUtils.log("225650", "UserCanaryValue${(canaryFlags and 0x01) == 1}")
        // The user id is prefixed to the key so each account keeps its own flags; for example, id
        // "42" gives "42USER_CANARY_INFO".
        DataStore.getInstance(mContext).putInt("${id}USER_CANARY_INFO", canaryFlags)
        EventBus.getDefault().post("update_user_canary_info")
      }
    }
  }

  private fun requestCanaryInfo(context: Context) {
    ProviderRouter.getUserProvider().queryPushStatus(CanaryInfoHandler(context))
  }

  override fun doInit(application: Application, processCode: Int): Boolean {
    if (processCode == 3) {
      // The counter is read, then written back plus one.
      val successCount: Int = DataStore.getInstance(application).getInt("USER_LOGIN_SUCCESS_COUNT")
      DataStore.getInstance(application).putInt("USER_LOGIN_SUCCESS_COUNT", successCount + 1)

      requestCanaryInfo(application)
      SecurityUtil.clearGesturePassword()
    }
    // For every process code, the result comes from the base class.
    return super.doInit(application, processCode)
  }
}
