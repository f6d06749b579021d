/*
 * Gathers device and app facts into a JSON object and returns them as an ApplicationInfo. The
 * values are the client language, the screen size in dp, the default time zone ID and the app name
 * resource. They also include Google Play services availability, the package name and a stored
 * launch flag. The payload argument is ignored.
 */
package com.mm.android.react.actions.common;

import android.app.Activity;

import com.telberen.client.TelberenClientEnvironment;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.lc.lib.dispatch.util.JsonUtils;
import com.mm.android.mobilecommon.device.PushStrategy;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.blankj.utilcode.util.ScreenUtils;
import com.zalrerix.base_library.utils.DensityUtil;
import com.mm.android.react.R;
import com.mm.android.react.param.ApplicationInfo;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfoExecute extends AbstractActionHandler {
    /**
     * Sent unchanged as calendarType on every call.
     */
    final String calendarType = "gregorian";

    @Override
    public void execute(Activity activity, ResultConsumer resultConsumer, Object resultInfo) {
        JSONObject param = new JSONObject();
        // The puts run in order. A JSONException stops the remaining puts, but the caller still
        // gets success with the keys already set.
        try {
            param.put("language", TelberenClientEnvironment.getClientUaLanguage());
            // activity must be non-null, because it is used directly here and below. Height comes
            // from the activity and width from ScreenUtils, and both pixel values are converted to
            // dp.
            param.put("screen_height", DensityUtil.px2dip(ViewUtils2.getScreenHeight(activity)));
            param.put("screen_width", DensityUtil.px2dip(ScreenUtils.getScreenWidth()));
            param.put("systemTimeZoneName", TimeZone.getDefault().getID());
            param.put("calendarType", calendarType);
            param.put("app_name", activity.getResources().getString(R.string.application_name));
            // Sent as the string "true" or "false", not as a boolean.
            param.put("isSupportGooglePlayService", String.valueOf(PushStrategy.isGmsAvailable(activity)));
            param.put("packageName", activity.getPackageName());
            boolean isLaunchFromTool = DataStore.getInstance(activity.getApplication()).getBooleanWithDefault("isLaunchAppFromTool", false);
            // The stored flag becomes 1 or 0. It defaults to false, so the value is 0 when the
            // flag was never stored.
            param.put("testVersion", isLaunchFromTool ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        succeedWith(resultConsumer, JsonUtils.parse(param.toString(), ApplicationInfo.class));
    }
}
