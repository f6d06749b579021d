/*
 * Handles a refresh-home action by posting a refresh-all-device-list ActionEvent on the default
 * EventBus. A null parameter is rejected. Otherwise did and pid are only logged, and subscribers
 * reload the whole list.
 */
package com.mm.android.easy4ip.devicestatus;

import android.app.Activity;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.easy4ip.dispatch.param.RefreshHomeParam;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class RefreshHomeAction extends AbstractActionHandler<RefreshHomeParam> {

    @Override
    public void execute(Activity activity, ResultConsumer consumer, RefreshHomeParam param) {
        super.execute(activity, consumer, param);

        if(param == null) {
            failRejected(consumer);
            return;
        }

        LogUtils.info("225650", "RefreshHomeList ....did" + param.did + ".....pid" + param.pid);
        // The event carries no device ids, so every device list subscriber refreshes regardless of
        // which device triggered it.
        EventBus.getDefault().post(new ActionEvent(ActionEvent.refreshAllDeviceList){});
    }

}
