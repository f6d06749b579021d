/*
 * Runs one home-screen scene and reports the outcome to an ExecutionActionListener. execute checks
 * that the scene is complete, or offers to open the scene editor. For "auto" scenes it flips the
 * automation's enabled flag through IntelligentService. For other scenes it builds one
 * ExecutionItemEntry per action, with names, icons and action rows taken from the device caches,
 * then triggers the scene. It writes the per-action results from the response back into those
 * entries. The activity, scene, listener and entries are kept as fields because the asynchronous
 * callbacks read them after execute returns, so execute must be called first.
 */
package com.mm.android.intelligence.p_execution

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.lc.device.manager.BasicInfoCacheManager
import com.mm.android.devicemodule.devicemanager.automation.api.SwitchAutomation
import com.mm.android.inteligentscene.R
import com.mm.android.inteligentscene.api.TriggerSmartScene
import com.mm.android.inteligentscene.utils.SceneEventReporter
import com.mm.android.intelligence.model.IntelligentService
import com.mm.android.intelligence.model.SmartSceneConfig
import com.mm.android.mobilecommon.entity.inteligentscene.SceneInfo
import com.mm.android.mobilecommon.utils.AlertDialogUtils
import com.mm.android.unifiedapimodule.ProviderRouter
import app.base.ResultCallback

/**
 * Holds the state shared between execute and the request callbacks; one instance serves one scene
 * run.
 */
class SceneExecutionController {
    /**
     * Set only by execute; reading it or homeSceneInfo before execute throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragmentActivity: FragmentActivity
    lateinit var homeSceneInfo: SceneInfo
    /**
     * The callbacks read this with a null check, so the outcome is dropped if no listener is
     * present.
     */
    var executionActionListener: ExecutionActionListener? = null
        private set
    var executionDialog: ExecutionDialog? = null
        private set
    /**
     * Filled in the same order as the scene's actionList; execute does not clear it, so a second
     * run on one instance adds to the earlier entries.
     */
    val actionEntries = ArrayList<ExecutionItemEntry>()

    fun execute(fragmentActivity: FragmentActivity, homeSceneInfo: SceneInfo, executionActionListener: ExecutionActionListener) {
        this.mFragmentActivity = fragmentActivity
        this.executionActionListener = executionActionListener
        this.homeSceneInfo = homeSceneInfo
        // The match ignores case, so "AUTO" and "Auto" also take the automation branch.
        if ("auto".equals(homeSceneInfo.smartType, ignoreCase = true)) {
            // An automation needs a saved id (not 0), at least one condition and at least one
            // action; otherwise the user is only offered the editor.
            if (homeSceneInfo.id == 0L || homeSceneInfo.conditionList.isEmpty() || homeSceneInfo.actionList.isEmpty()) {
                AlertDialogUtils.showConfirmDialog(
                    fragmentActivity, R.string.go_to_setting,
                    { alertDialog, i, z ->
                        val bundle = Bundle().apply {
                            // The editor receives the whole scene and uses its smartType as the
                            // edit mode.
                            putSerializable("SCENE_INFO", homeSceneInfo)
                            putString("SCENE_EDIT_MODE", homeSceneInfo.smartType)
                        }
                        // Request code 10009 lets the caller recognise the editor's return in its
                        // activity result.
                        ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle)
                            .navigation(fragmentActivity, 10009)
                    }, R.string.common_cancel, null,
                    fragmentActivity.resources.getString(R.string.smart_scene_go_to_setting_tip),
                    fragmentActivity.resources.getString(R.string.common_notice), ""
                )
                // Returning before start() means the listener hears nothing for a scene that fails
                // validation.
                return
            }
            // start() is called before the asynchronous request so the caller can show progress
            // while waiting.
            executionActionListener.start()
            switchAutomationEnable()
        } else {
            // Manual scenes need an id and actions but no conditions.
            if (homeSceneInfo.id == 0L || homeSceneInfo.actionList.isEmpty()) {
                AlertDialogUtils.showConfirmDialog(
                    fragmentActivity, R.string.go_to_setting,
                    { alertDialog, i, z ->
                        val bundle = Bundle().apply {
                            putSerializable("SCENE_INFO", homeSceneInfo)
                            putString("SCENE_EDIT_MODE", homeSceneInfo.smartType)
                        }
                        ARouter.getInstance().build("/inteligentscene/activity/InteligentSceneEditActivity").with(bundle)
                            .navigation(fragmentActivity, 10009)
                    }, R.string.common_cancel, null,
                    fragmentActivity.resources.getString(R.string.smart_scene_go_to_setting_tip),
                    fragmentActivity.resources.getString(R.string.common_notice), ""
                )
                return
            }
            executionActionListener.start()
            // Entries must exist before the trigger, because the trigger's results are matched
            // against them.
            buildExecutionEntries()
        }
    }

    fun switchAutomationEnable() {
        // Running an automation means inverting its current state: isEnable true sends false, and
        // false sends true.
        val isEnabled = !homeSceneInfo.isEnable
        IntelligentService.switchAutomation(homeSceneInfo.id, isEnabled, object :
            ResultCallback<SwitchAutomation.ResponseData> {
            override fun onSuccess(responseData: SwitchAutomation.ResponseData) {
                executionActionListener?.let {
                    // Only a result of "true", in any case, counts as success; any other value,
                    // including null, reports failure.
                    if ("true".equals(responseData.result, ignoreCase = true)) {
                        it.onExecutionSucceeded()
                        // The analytics event is sent only when the automation was being enabled;
                        // disabling reports nothing.
                        if (isEnabled) {
                            SceneEventReporter.reportExecuteScene(
                                "excuteSence",
                                "excuteSence",
                                "smartSence",
                                "senceHome",
                                "auto",
                                homeSceneInfo.id,
                                "success"
                            )
                        }
                    } else it.onExecutionFailed()
                }
            }

            // A request error always reports failure; "fail" is logged only when the attempt was
            // to enable.
            override fun onFailure(e: Exception) {
                executionActionListener?.let {
                    it.onExecutionFailed()
                    if (isEnabled) {
                        SceneEventReporter.reportExecuteScene(
                            "excuteSence",
                            "excuteSence",
                            "smartSence",
                            "senceHome",
                            "auto",
                            homeSceneInfo.id,
                            "fail"
                        )
                    }
                }
            }
        })
    }

    fun buildExecutionEntries() {
        homeSceneInfo.actionList.forEach {
            val entry = ExecutionItemEntry()
            entry.entityId = it.entityId
            entry.productId = it.productId
            entry.apId = it.apId

            // 设置设备名和图标
            if (!TextUtils.isEmpty(entry.productId)) {
                // productId takes precedence over apId, and apId takes precedence over the plain
                // device lookup; if a lookup finds nothing, the name and image stay unset.
                val basicDeviceInfo = BasicInfoCacheManager.getBasicDevice(entry.productId, entry.entityId)
                if (basicDeviceInfo != null) {
                    entry.name = basicDeviceInfo.name
                    entry.entityImageUrl = basicDeviceInfo.icon
                }
            } else if (!TextUtils.isEmpty(entry.apId)) {
                // Looks up an access point under the entity, keyed by both entityId and apId.
                val dhAp = ProviderRouter.getDeviceManagerApi().getAp(entry.entityId, entry.apId)
                if (dhAp != null) {
                    entry.name = dhAp.apName
                    entry.entityImageUrl = dhAp.apImageURI
                }
            } else {
                // With neither productId nor apId, entityId alone is treated as a device id.
                val dhDevice = ProviderRouter.getDeviceManagerApi().getDevice(entry.entityId)
                if (dhDevice != null) {
                    entry.name = dhDevice.name
                    entry.entityImageUrl = dhDevice.getHDImage()
                }
            }

            // 设置状态变化
            if (it.properties != null) {

                val iterator = it.properties.keys.iterator()
                // For USER entities, only the first key in the map's iteration order is examined
                // here, and it decides the entity icon.
                if ("USER".equals(it.entityType, ignoreCase = true)) {
                    if (iterator.hasNext()) {
                        val next = iterator.next()
                        val actionInfo = ExecutionItemEntry.ActionInfo()
                        val content = SmartSceneConfig.getSceneActionText(next, it.properties[next] as String?)
                        // 0 means there is no string resource for this key and value, so the raw
                        // key is shown instead.
                        if (content != 0) {
                            actionInfo.actionName = mFragmentActivity.getString(content)
                        } else {
                            actionInfo.actionName = next
                        }
                        actionInfo.actionId = next
                        actionInfo.actionIconResId = SmartSceneConfig.getSceneActionIcon(next, it.properties[next] as String?)
                        // A do-not-disturb value of "on" (any case) selects the mute_off icon; any
                        // other value, including null, selects the disturb icon.
                        if (SmartSceneConfig.dndAction.equals(next, true)) {
                            if ("on".equals(it.properties[next] as String?, true)) {
                                entry.entityIconResId = R.drawable.smart_mode_mute_off
                            } else entry.entityIconResId = R.drawable.smart_mode_disturb
                        }
                    }
                }
                // One row per property key, in the map's key iteration order.
                val actionList = ArrayList<ExecutionItemEntry.ActionInfo>()
                it.properties.keys.forEach { childKey ->
                    val actionInfo = ExecutionItemEntry.ActionInfo()
                    val content =
                        SmartSceneConfig.getSceneActionText(childKey, it.properties[childKey] as String?)
                    if (content != 0) {
                        actionInfo.actionName = mFragmentActivity.getString(content)
                    } else {
                        // The command action has no text resource; its label is the value stored
                        // under showAction, which is null if that key is absent.
                        if (childKey.equals(SmartSceneConfig.commandAction)) {
                            actionInfo.actionName =
                                it.properties[SmartSceneConfig.showAction] as String?
                        } else actionInfo.actionName = childKey
                    }
                    actionInfo.actionId = childKey
                    actionInfo.actionIconResId =
                        SmartSceneConfig.getSceneActionIcon(childKey, it.properties[childKey] as String?)
                    actionList.add(actionInfo)
                }
                // Entries whose action has no properties keep whatever actionList
                // ExecutionItemEntry starts with.
                entry.actionList = actionList
            }
            entry.entityType = it.entityType
            actionEntries.add(entry)
        }
        // Sends the trigger only after every action has an entry.
        triggerScene(homeSceneInfo.id)
    }

    private fun triggerScene(sceneId: Long) {
        IntelligentService.triggerSmartScene(sceneId, object : ResultCallback<TriggerSmartScene.ResponseData> {
            override fun onSuccess(responseData: TriggerSmartScene.ResponseData) {
                // resultList must be non-null; a null list throws before any listener call.
                updateActionResults(responseData.resultList!!)
                val sceneResult =
                    if (actionEntries.any { "failed".equals(it.executionResult) }) "failed" else "success"
                executionActionListener?.let {
                    if (sceneResult.equals("success")) {
                        it.onExecutionSucceeded()
                    } else it.onExecutionFailed()
                }
                // The dialog refresh runs after the listener so it shows the results just written.
                executionDialog?.refreshResultState()
            }

            override fun onFailure(e: Exception) {
                e.printStackTrace()
                // Without per-device results, every action row is marked failed so the dialog
                // shows no stale state.
                setAllActionsFailed()
                executionActionListener?.let {
                    it.onExecutionFailed()
                }
                executionDialog?.refreshResultState()
            }
        })
    }

    /**
     * 将所有动作的执行结果设为失败
     */
    private fun setAllActionsFailed() {
        // Entries without an action list are skipped.
        actionEntries.forEach {
            it.actionList?.forEach { item ->
                item.actionResult = "failed"
            }
        }
    }

    /**
     * 更新动作的执行结果
     */
    private fun updateActionResults(resultList: List<TriggerSmartScene.ResponseData.ResultData>) {
        // For each entry, the first result whose deviceCode equals entityId, ignoring case, is
        // used. For example, entity "AB12" matches deviceCode "ab12", and a command with
        // properties {power} and success true marks the "power" row "success". Rows with no
        // matching command keep their previous result.
        actionEntries.forEach { parent ->
            for (result in resultList) {
                if (parent.entityId.equals(result.deviceCode, ignoreCase = true)) {
                    // An entry without an action list is skipped. A matched result must have a
                    // command list.
                    parent.actionList?.forEach { item ->
                        for (cmd in result.cmdList!!) {
                            // A command applies to a row when its property keys include the row's
                            // actionId.
                            if (cmd.properties.keys.contains(item.actionId)) {
                                if (cmd.success) {
                                    item.actionResult = "success"
                                } else {
                                    item.actionResult = "failed"
                                    // Rewritten on each failed command, so the last failing row
                                    // decides; it is true only when errorCode is exactly
                                    // "DeviceOffline".
                                    parent.deviceOffline = "DeviceOffline".equals(cmd.errorCode)
                                }
                                // Only the first command that matches decides a row's result.
                                break
                            }
                        }
                    }
                    // Later results for the same device are ignored.
                    break
                }
            }
        }
    }


    /**
     * start() comes before the request; the outcome callbacks are invoked from that request's
     * result callback.
     */
    interface ExecutionActionListener {
        fun start()
        fun onExecutionSucceeded()
        fun onExecutionFailed()
    }

    companion object

}
