/*
 * Handles a click on a robot push. An offline message just opens the main activity. Otherwise the
 * activity stack is cut back to MainActivity, and the robot main page is opened with the device
 * ids from the skip URL plus a JSON bundle of title, alarm id, content and the full URL.
 */
package com.mm.android.messagemodule.push.interceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.lib.dispatch.util.UrlUtils;
import com.mm.android.messagemodule.push.bean.IPushMessage;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.HashMap;
import java.util.Map;

public class RobotInterceptor implements IMessageInterceptor {
    private final IPushMessage message;

    public RobotInterceptor(IPushMessage message) {
        this.message = message;
    }

    @Override
    public boolean interceptNotifyMessage() {
        String errorPageUrl = this.message.skip();
        try {
            // The offline case returns false even though it has navigated.
            if ("offline".equals(this.message.msgType())) {
                ARouter.getInstance().build("/app/activity/MainActivity").navigation();
                return false;
            }
            if (errorPageUrl != null) {
                ActivityStack.finishActivitiesExcept("MainActivity");
                Map<String, String> map = UrlUtils.parseQuery(errorPageUrl);
                String pid = map.get("pid");
                String did = map.get("did");
                String alarmId = map.get("alarmId");
                String content = map.get("content");

                Map<String, String> params = new HashMap<>();
                params.put("title", this.message.title());
                params.put("alarmId", alarmId);
                params.put("content", content);
                params.put("errorPageUrl", errorPageUrl);
                // The first argument is passed as null; pid and did go separately while the other
                // values travel in the JSON string.
                ProviderRouter.getRobotNavigator().gotoRobotMainPage(null, pid, did, JsonUtils.toJson(params));

            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Also reached when skip is null; in that case nothing is opened but true is still
        // returned.
        return true;
    }
}
