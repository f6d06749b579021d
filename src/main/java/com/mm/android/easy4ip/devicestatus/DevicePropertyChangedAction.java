/*
 * Handles a property-changed dispatch action by turning the parameter into a PropertiesEvent and
 * handing it to DevicePropertyManager. It also raises a property notice, but only for events that
 * carry a product id and did not come from push. A null parameter is rejected before anything else
 * runs.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.device.event.PropertiesEvent;
import com.lc.device.manager.DevicePropertyManager;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.easy4ip.dispatch.param.PropertyChangedParam;
import com.mm.android.messagemodule.utils.IotNoticeUtils;

public class DevicePropertyChangedAction extends AbstractActionHandler<PropertyChangedParam> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, PropertyChangedParam param) {
        super.execute(activity, consumer, param);
        if (param == null) {
            failRejected(consumer);
            return;
        }

        PropertiesEvent propertiesEvent = new PropertiesEvent();
        propertiesEvent.did = param.did;
        propertiesEvent.pid = param.pid;
        // An empty or null cid becomes channel -1. A cid that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        propertiesEvent.cid = TextUtils.isEmpty(param.cid)?-1:Integer.parseInt(param.cid);
        propertiesEvent.apid = param.apid;
        propertiesEvent.alert = param.alert;
        propertiesEvent.time = param.time;
        // The JSON content is parsed only when present; otherwise the event's content stays null.
        propertiesEvent.content = param.content != null ? (PropertiesEvent.Content) JsonUtils.parse(param.content, PropertiesEvent.Content.class) : null;

        DevicePropertyManager.getInstance().onPropertyChanged(propertiesEvent);
        // The manager is told first. The notice is skipped when pid is empty or the change arrived
        // through push.
        if(!TextUtils.isEmpty(param.pid) && !param.fromPush){
            IotNoticeUtils.sendPropertyNotice(propertiesEvent);
        }

    }

}
