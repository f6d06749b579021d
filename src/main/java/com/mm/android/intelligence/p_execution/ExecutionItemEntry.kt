package com.mm.android.intelligence.p_execution

import com.lc.btl.lf.bean.DataInfo
import com.mm.android.intelligence.model.SmartSceneConfig

/**
 * One entity in a scene run with the actions sent to it.
 */
class ExecutionItemEntry : DataInfo() {
    // 实体的 ApID
    var apId: String? = null
    // 实体类型
    var entityType: String? = null
    // 实体ID
    var entityId: String? = null
    // 实体的产品 ID
    var productId: String? = null
    // 实体的名字
    var name: String? = null
    // 实体的 ICON
    var entityIconResId = 0
    // 实体的图片 URL
    var entityImageUrl: String? = null
    // 实体的动作列表
    var actionList: ArrayList<ActionInfo>? = null
    // 断电离线状态
    var deviceOffline = false

    /**
     * Sending outranks failed, and failed outranks success; an entity whose actions are all
     * excluded or empty, or whose actionList is null, counts as success.
     */
    val executionResult: String
        get() {
            val states = ArrayList<String>()
            actionList?.forEach {
                // 场景里的视角控制功能，不计算在成功执行的数量里面，也不展示在执行结果里面
                if (it.actionId.equals(SmartSceneConfig.helper.viewAngleAction) || it.actionId.equals(SmartSceneConfig.helper.showAction)) {
                    return@forEach
                }
                states.add(it.actionResult)
            }
            return when {
                states.contains("sending") -> {
                    "sending"
                }

                states.contains("failed") -> {
                    "failed"
                }

                else -> {
                    "success"
                }
            }
        }

    class ActionInfo : DataInfo() {
        // 动作 ID
        var actionId: String? = null
        // 动作名称
        var actionName: String? = null
        // 执行结果 sending success failed
        var actionResult = "sending"
        // 动作图标
        var actionIconResId = 0
    }
}
