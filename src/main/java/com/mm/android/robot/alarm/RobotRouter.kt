/*
 * Provides the robot module's navigation to other modules through ARouter. Each goto method opens
 * one robot activity, only for the same two product IDs, and passes product_id and device_id as
 * string extras. Any other product ID, including null, is silently ignored, so a caller cannot
 * tell that nothing opened. The main page also receives MESSAGE_CONTENT. init and release hold no
 * logic, and no state is kept between calls.
 */
package com.mm.android.robot.alarm

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.unifiedapimodule.iotmessage.RobotNavigator

/**
 * This path is what other modules use to look up this provider through ARouter.
 */
@Route(path = "/RobotModule/provider/RobotModuleProvider")
class RobotRouter : RobotNavigator {

    /**
     * Nothing needs to be set up or freed, because each navigation builds its own request.
     */
    override fun init(context: Context?) {

    }

    override fun release() {
    }

    /**
     * 根据产品id选择对应的页面跳转
     */
    override fun gotoRobotAddPage(context: Context?, productId: String?, deviceId: String?) {
        // The same two-ID check is repeated in every goto method, so supporting a new model means
        // changing all four.
        if (productId == "m7hjks0l6u8sgwj0" || productId == "HWtbmQvU") {
            ARouter.getInstance().build("/RobotModule/activity/AppointmentActivity")
                .withString("product_id", productId)
                .withString("device_id", deviceId)
                .navigation(context)
        }
    }

    override fun gotoRobotLearnPage(context: Context?, productId: String?, deviceId: String?) {
        if (productId == "m7hjks0l6u8sgwj0" || productId == "HWtbmQvU") {
            ARouter.getInstance().build("/RobotModule/activity/MapManagerActivity")
                .withString("product_id", productId)
                .withString("device_id", deviceId)
                .navigation(context)
        }
    }

    override fun gotoRobotSharePage(context: Context?, productId: String?, deviceId: String?) {
        if (productId == "m7hjks0l6u8sgwj0" || productId == "HWtbmQvU") {
            ARouter.getInstance().build("/RobotModule/activity/CleanRecordListActivity")
                .withString("product_id", productId)
                .withString("device_id", deviceId)
                .navigation(context)
        }
    }

    override fun gotoRobotMainPage(context: Context?, productId: String?, deviceId: String?, messageContent: String?) {
        if (productId == "m7hjks0l6u8sgwj0" || productId == "HWtbmQvU") {
            // Unlike the other pages, this one also receives the message text under the
            // MESSAGE_CONTENT key.
            ARouter.getInstance().build("/RobotModule/activity/RobotMiddlePageActivity")
                .withString("product_id", productId)
                .withString("device_id", deviceId)
                .withString("MESSAGE_CONTENT", messageContent)
                .navigation(context)
        }
    }
}
