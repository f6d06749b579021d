/*
 * Builds scene analytics events and sends them. Each method fills a data bean with the caller's
 * IDs, option and model strings, device id and result. It adds the current time, plus the user's
 * country code and user id from ProviderRouter. It then logs the bean and passes its toString text
 * to EventReporter2.trackEncodedV3 with the event type and "V3". The two methods take the same
 * arguments in different orders: execute takes evId before logId and the options after them, so
 * callers must match each signature.
 */
package com.mm.android.inteligentscene.utils;

import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidCreateSenceData;
import com.mm.android.mobilecommon.jjevent.bean.AndroidExcuteSenceData;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class SceneEventReporter {
    public static void reportCreateScene(String scId, String options, String model, String evId, String logId, long devId, String res) {
        AndroidCreateSenceData data = new AndroidCreateSenceData();
        data.scId = scId;
        data.evId = evId;
        data.logId = logId;
        data.optionType = options;
        data.senceType = model;
        // The long device id is stored in the bean's scene-id field.
        data.senceId = devId;
        data.res = res;
        // The timestamp and the two times passed to trackEncodedV3 come from separate
        // currentTimeMillis calls, so they can differ by a few milliseconds.
        data.timestamp = String.valueOf(System.currentTimeMillis());
        data.country = ProviderRouter.getUserProvider().getCountryCode();
        data.res = res;
        data.userId = ProviderRouter.getUserProvider().getUserId();
        LogUtils.log("225650", "AndroidCreateSenceData ..." + data.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidCreateSenceData.type, System.currentTimeMillis(), System.currentTimeMillis(), data.toString(), "V3");
    }

    public static void reportExecuteScene(String scId, String evId, String logId, String options, String model, long devId, String res) {
        AndroidExcuteSenceData data = new AndroidExcuteSenceData();
        data.scId = scId;
        data.logId = logId;
        data.evId = evId;
        data.optionType = options;
        data.senceType = model;
        data.senceId = devId;
        data.res = res;
        data.timestamp = String.valueOf(System.currentTimeMillis());
        data.country = ProviderRouter.getUserProvider().getCountryCode();
        data.userId = ProviderRouter.getUserProvider().getUserId();
        LogUtils.log("225650", "AndroidExcuteSenceData ..." + data.toString());
        EventReporter2.trackEncodedV3(EventBean.EventType.AndroidExcuteSenceData.type, System.currentTimeMillis(), System.currentTimeMillis(), data.toString(), "V3");
    }
}
