/*
 * Handles a weather refresh action. The consumer is told success as soon as params is present. If
 * the user's current family id is among params.familyIds, a BooleanStateEvent(true) is posted on
 * the default EventBus. Null params are rejected instead.
 */
package com.mm.android.devicehomemodule.roomdevices

import android.app.Activity
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.mm.android.devicehomemodule.entity.RefreshFamilyWeatherInfo
import com.mm.android.devicehomemodule.event.BooleanStateEvent
import com.mm.android.mobilecommon.utils.LogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import org.greenrobot.eventbus.EventBus

class RefreshFamilyWeatherExecute : AbstractActionHandler<RefreshFamilyWeatherInfo>() {

    companion object  {
        private const val TAG = "RefreshFamilyWeatherExecute"
    }

    override fun execute(context: Activity, consumer: ResultConsumer?, params: RefreshFamilyWeatherInfo?) {
        params?.let {
            LogUtils.log(TAG,"doExecute success")
            succeed(consumer)
            val familityInfo = ProviderRouter.getUserProvider().getFamilyInfo();
            val familyId = familityInfo?.familyId
            // With no current family, or one whose id is empty, the handler stops after succeeding
            // and posts nothing.
            if (familyId.isNullOrEmpty()) return
            // A null familyIds list gives false here, so nothing is posted.
            val isCurrentFamilyId = params.familyIds?.contains(familyId) == true
            if (isCurrentFamilyId) {
                EventBus.getDefault().post(BooleanStateEvent(true))
            }
        } ?: {
            // This fallback runs only for null params, because the let block ends in an if
            // statement and so yields Unit, which is never null.
            LogUtils.log(TAG, "doExecute fail_arg_error")
            failRejected(consumer)
        }()
    }
}
