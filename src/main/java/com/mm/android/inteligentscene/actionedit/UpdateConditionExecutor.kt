/*
 * Turns an incoming weather-condition action into a scene ConditionInfo and hands it to the scene
 * editor. execute reports the result to the caller first, then acts on the action's type: one type
 * posts an add event and opens the scene edit screen, the other posts an update event only. Both
 * of these branches finish the hosting activity. The condition and the Bundle that carries it are
 * built the same way in both branches.
 */
package com.mm.android.inteligentscene.actionedit

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.lc.lib.dispatch.callback.ResultConsumer
import com.lc.lib.dispatch.handler.AbstractActionHandler
import com.mm.android.inteligentscene.entity.IntelligentUpdateConditionInfo
import com.mm.android.inteligentscene.event.RnBundleEvent
import com.mm.android.intelligence.model.SmartSceneConfig
import com.mm.android.mobilecommon.entity.inteligentscene.ConditionInfo
import com.mm.android.mobilecommon.utils.LogUtils
import org.greenrobot.eventbus.EventBus

class UpdateConditionExecutor : AbstractActionHandler<IntelligentUpdateConditionInfo>() {

    override fun execute(iAct: Activity, rawData: ResultConsumer?, action: IntelligentUpdateConditionInfo?) {
        // A null action is rejected and nothing else happens: no event is posted, no screen is
        // opened, and the activity is left open.
        if (action == null) {
            LogUtils.log(
                "IntelligentUpdateConditionExecute",
                "doExecute" + " fail_arg_error"
            )
            failRejected(rawData)
        } else {
            LogUtils.log(
                "IntelligentUpdateConditionExecute",
                ("doExecute" + " success")
            )
            // Success is reported before any dispatch, so the caller sees success even when the
            // type matches neither branch. For such a type nothing is posted and the activity
            // stays open.
            succeed(rawData)

            if (1 == action.type) {
                LogUtils.log("225650", "iAct.....add.$iAct")
                val conditionInfo = ConditionInfo()
                conditionInfo.entityId = ""
                conditionInfo.entityType = "WEATHER"
                conditionInfo.showTitle = action.showtitle
                conditionInfo.showContent = action.showcontent
                conditionInfo.icon = action.icon

                // The map holds a single entry: action.cond stored under
                // SmartSceneConfig.pushRemindCode.
                val properties = HashMap<String, String>()
                properties[SmartSceneConfig.pushRemindCode] = action.cond
                conditionInfo.properties = properties

                val intent = Bundle()
                intent.putSerializable("CONDITION_INFO", conditionInfo)
                intent.putString(
                    "SCENE_EDIT_MODE",
                    "auto"
                )

                // The same Bundle goes into the event and into the navigation below, so listeners
                // and the edit screen receive identical CONDITION_INFO and SCENE_EDIT_MODE values.
                EventBus.getDefault().post(RnBundleEvent(RnBundleEvent.ACTION_ADD, intent))

                ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity")
                    .with(intent)
                    .navigation(iAct)

                // Finishing after navigation leaves the edit screen on top in place of this
                // activity.
                iAct.finish()
            } else if (2 == action.type) {
                val conditionInfo = ConditionInfo()
                conditionInfo.entityId = ""
                conditionInfo.entityType = "WEATHER"
                conditionInfo.showTitle = action.showtitle
                conditionInfo.showContent = action.showcontent
                conditionInfo.icon = action.icon

                val properties = HashMap<String, String>()
                properties[SmartSceneConfig.pushRemindCode] = action.cond
                conditionInfo.properties = properties

                val intent = Bundle()
                intent.putSerializable("CONDITION_INFO", conditionInfo)
                intent.putString(
                    "SCENE_EDIT_MODE",
                    "auto"
                )

                // Type 2 updates an existing condition only through the event; no screen is opened
                // before finishing.
                EventBus.getDefault()
                    .post(RnBundleEvent(RnBundleEvent.CONDITION_UPDATE, intent))
                iAct.finish()
            }
        }
    }
}
