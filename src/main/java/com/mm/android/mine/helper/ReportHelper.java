/*
 * Builds a home local-configuration report event and sends it through EventReporter2, using the
 * type name from ReportEventType. HomeLocalConfigType supplies the reported strings for each
 * configuration kind.
 */
package com.mm.android.mine.helper;

import com.mm.android.mine.entity.report.AndroidHomeLocalConfigData;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.unifiedapimodule.ProviderRouter;

public class ReportHelper {


    public static void reportHomeLocalConfig(String configType,String configStatus){
        AndroidHomeLocalConfigData event = new AndroidHomeLocalConfigData();
        event.timestamp = System.currentTimeMillis();
        event.a_home_local_config_type = configType;
        event.a_home_local_config_status = configStatus;
        event.userId = ProviderRouter.getUserProvider().getUserId();
        // The event is sent as its toString() text. Both time arguments and the timestamp field
        // above come from separate reads of the clock, so they can differ by a few milliseconds.
        EventReporter2.trackEncodedV3(ReportEventType.AndroidHomeLocalConfigData.typeName,System.currentTimeMillis(),System.currentTimeMillis(),event.toString(),"V3");
    }

    /**
     * 本地配置类型
     */
    public enum HomeLocalConfigType {
        /**
         * 天气
         */
        WEATHER("weather"),
        /**
         * 快捷入口
         */
        SHORTCUT("shortcut"),
        /**
         * 分组
         */
        GROUP("group"),
        /**
         * 大视频
         */
        LARGE_VIEW("largeView"),
        /**
         * 缩略图
         */
        IMAGE_THUMBNAILS("imageThumbnails"),
        /**
         * 视频封面
         */
        LIVE_VIEW_COVER("liveViewCover");

        /**
         * This is the lower-camel string that gets reported for each kind. Callers read it through
         * getTypeName.
         */
        String typeName;

        HomeLocalConfigType(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
