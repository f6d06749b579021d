/*
 * Opens the snapshot/video list screen for one device channel. The query type is turned into a
 * flag and the query sub-type is normalized before both are passed on.
 */
package com.mm.android.iot_play_module.execute;

import android.app.Activity;
import android.text.TextUtils;

import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.iot_play_module.rn.bean.GoVideoListPara;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.android.unifiedapimodule.playback.PlaybackRouter;

public class GoVideoListExecute extends AbstractActionHandler<GoVideoListPara> {
    @Override
    public void execute(Activity activity, ResultConsumer consumer, GoVideoListPara param) {
        if (param == null || activity == null) {
            failRejected(consumer);
            return;
        }
        PlaybackRouter lcIoTMediaProvider = ProviderRouter.getLcIoTMediaProvider();
        // Only query type "2" yields true; any other value, including null, yields false.
        lcIoTMediaProvider.gotoSnapshotPlay(activity, lcIoTMediaProvider.getRecordFileName(param.deviceId, param.channelId, param.getProductId()), "2".equals(param.getQueryType()), normalizeSubType(param.getQuerySubType()));
        succeed(consumer);
    }

    /**
     * Folds sub-type aliases into one code: "2001" becomes "1001" and "2004" becomes "1002". Null,
     * empty and unlisted values come back unchanged, e.g. "3005" stays "3005".
     */
    private String normalizeSubType(String subType) {
        if (TextUtils.isEmpty(subType)) {
            return subType;
        }

        switch (subType) {
            case "1001":
            case "2001":
                return "1001";
            case "1002":
            case "2004":
                return "1002";
            default:
                return subType;
        }
    }
}
