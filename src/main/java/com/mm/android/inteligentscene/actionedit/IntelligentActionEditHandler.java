/*
 * Turns an update-properties request from the dispatch framework into a device ActionInfo, sends
 * it to EventBus subscribers and closes the current activity. execute answers the callback first.
 * It then picks add or update from the edit type, packs buildActionInfo's result and the numeric
 * tag into a Bundle, posts a RnBundleEvent and finishes the activity.
 */
package com.mm.android.inteligentscene.actionedit;

import android.app.Activity;
import android.os.Bundle;

import com.lc.device.manager.BasicInfoCacheManager;
import com.lc.device.model.BasicDeviceInfo;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.inteligentscene.event.RnBundleEvent;
import com.mm.android.inteligentscene.entity.IntelligentUpdatepropertiesInfo;
import com.mm.android.intelligence.model.SmartSceneConfig;
import com.mm.android.mobilecommon.common.CommonConstants;
import com.mm.android.mobilecommon.entity.inteligentscene.ActionInfo;
import com.mm.android.mobilecommon.utils.LogUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class IntelligentActionEditHandler extends AbstractActionHandler<IntelligentUpdatepropertiesInfo> {

    @Override
    public void execute(final Activity activity, ResultConsumer callback, IntelligentUpdatepropertiesInfo args) {
        // A null payload is the only rejection; it neither posts an event nor finishes the
        // activity.
        if (args == null) {
            failRejected(callback);
            return;
        }
        // The callback gets success before the Bundle is built and the event posted.
        succeed(callback);

        // Only an edit type equal to "add", ignoring case, yields ACTION_ADD; any other value,
        // including null, falls through to ACTION_UPDATE.
        if ("add".equalsIgnoreCase(args.getIntelligencEditType())) {
            LogUtils.log("225650", "iAct.....add." + activity);
            Bundle bundle = new Bundle();
            bundle.putSerializable(CommonConstants.intelligentUpdatePropertiesInfo, buildActionInfo(args));
            // The tag must be a decimal integer string, e.g. "2" becomes 2; otherwise
            // Integer.valueOf throws NumberFormatException.
            bundle.putInt("current_select_action", Integer.valueOf(args.getTag()));
            EventBus.getDefault().post(new RnBundleEvent(RnBundleEvent.ACTION_ADD, bundle));
            activity.finish();

        } else {
            LogUtils.log("225650", "iAct...edit..." + activity);
            Bundle bundle = new Bundle();
            bundle.putSerializable(CommonConstants.intelligentUpdatePropertiesInfo, buildActionInfo(args));
            bundle.putInt("current_select_action", Integer.valueOf(args.getTag()));

            EventBus.getDefault().post(new RnBundleEvent(RnBundleEvent.ACTION_UPDATE, bundle));
            activity.finish();

        }

    }


    /**
     * Builds a DEVICE-type ActionInfo whose properties map holds the show value and the command
     * under key names taken from SmartSceneConfig.helper.
     */
    public ActionInfo buildActionInfo(IntelligentUpdatepropertiesInfo info)
    {
        ActionInfo addTriggerActionInfo = new ActionInfo();
        HashMap<String, String> properties = new HashMap<>();
        BasicDeviceInfo basicDeviceInfo = BasicInfoCacheManager.INSTANCE.getBasicDevice(info.productId,
                info.deviceId);
        // If the cache has no such device, entity id, product id, icon and name stay unset, but
        // entity type and properties are still filled.
        if (null != basicDeviceInfo) {
            addTriggerActionInfo.setEntityId(info.getDeviceId());
            addTriggerActionInfo.setApId("");
            addTriggerActionInfo.setProductId(info.getProductId());
            addTriggerActionInfo.setIcon(basicDeviceInfo.getIcon());
            addTriggerActionInfo.setEntityName(basicDeviceInfo.getName());
            addTriggerActionInfo.setHasPreset(false);
        }
        addTriggerActionInfo.setEntityType("DEVICE");
        properties.put(SmartSceneConfig.helper.getShowAction(), info.show);
        properties.put(SmartSceneConfig.helper.getCommandAction(), info.cmd);

        addTriggerActionInfo.setProperties(properties);
        return addTriggerActionInfo;
    }
}
