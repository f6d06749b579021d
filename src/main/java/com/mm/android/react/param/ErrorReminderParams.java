/*
 * Carries an error reminder as a JSON string and parses it on demand into Inner, which holds a
 * title, image, content, level, button labels and routes.
 */
package com.mm.android.react.param;

import com.lc.btl.util.JsonHelper;
import com.lc.btl.lf.bean.DataInfo;

import java.util.Arrays;

/**
 * 错误告警参数
 */
public class ErrorReminderParams extends DataInfo {
    /**
     * json格式
     */
    public String errorReminder;

    private Inner data;

    /**
     * Parses errorReminder on the first call and caches the result, so later changes to
     * errorReminder are not re-parsed.
     */
    public Inner getData() {
        if (data == null) {
            data = JsonHelper.fromJson(errorReminder, Inner.class);
        }
        return data;
    }

    @Override
    public String toString() {
        // Shows data as null until getData has been called.
        return "ErrorReminderParams{" +
                "errorReminder='" + errorReminder + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Inner extends DataInfo {
        /**
         * A newly created Inner holds placeholder title and content text, level 0, and two button
         * labels alongside two route entries.
         */
        public String title = "这是一个标题";
        public String image;
        public String content = "内容";
        public int level = 0;
        public String[] btnList = {"取消", "确定"};
        public String[] routeList = {"", "lc://common/pushLogin"};

        @Override
        public String toString() {
            return "ErrorReminder{" +
                    "title='" + title + '\'' +
                    ", image='" + image + '\'' +
                    ", content='" + content + '\'' +
                    ", level=" + level +
                    ", btnList=" + Arrays.toString(btnList) +
                    ", routeList=" + Arrays.toString(routeList) +
                    '}';
        }
    }
}
