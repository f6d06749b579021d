/*
 * Routes a device push event to a custom transform. The content's event value is looked up as a
 * property reference number on the device's product. The transform registered for that property's
 * identifier then receives the device, the identifier and the output data. Missing content, an
 * empty event, an unknown property or no registered transform each end the call without doing
 * anything.
 */
package com.mm.android.messagemodule.push.handler.iml;

import android.text.TextUtils;

import com.lc.device.helper.EventTransformHelper;
import com.lc.device.model.IDeviceId;
import com.lc.device.transform.IEventTransform;
import com.lc.lib.iot.ThingManager;
import com.lc.lib.iot.ThingProperty;
import com.mm.android.messagemodule.push.bean.Content;
import com.mm.android.messagemodule.push.contract.PushHandler;

public class EventTransformHandler  implements PushHandler {
    private final IDeviceId device;
    private final Content content;

    public EventTransformHandler(IDeviceId device, Content content) {
        this.device = device;
        this.content = content;
    }
    @Override
    public void doHandler() {
        if (content == null || TextUtils.isEmpty(content.event)) {
            return;
        }
        // The event value must be a decimal integer for parseInt; it is the reference number the
        // product property is found by.
        ThingProperty property = ThingManager.getInstance().findPropertyByRef(device.getProductId(), Integer.parseInt(content.event));

        if (property != null) {
            // 存在自定义事件
            IEventTransform transform = EventTransformHelper.getInstance().getTransform(property.getIdentifier());
            if (transform != null) {
                // Exceptions from the transform are printed and swallowed, so a failing transform
                // does not escape doHandler.
                try {
                    transform.doTransform(device, property.getIdentifier(), content.outputData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



}
