/*
 * Writes an alarm schedule for one alarm plug-in type. content.type names the type, and
 * content.channels holds, per channel number, a list of rules, each with a begin time, end time
 * and period. build() serialises the whole tree with Gson and passes it to buildSaasApi as
 * transfer.device.AlarmPlanConfig, and the Response maps the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmPlanConfig extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/common/alarm/plan/config";

        public static class Content {
            //告警插件throughline(越线) 越线侦测 fence (区域)区域入侵 motion(移动)移动侦测 lossBlind(蒙版)视频丢失告警 音频侦测 人脸侦测 ERA:入侵区域 ERE:离开区域 IFW:徘徊探测 FDR:人员聚集 SOD:快速移动 pea:物品遗留/拿取 PVD:停车侦测
            public String type;

            public static class ChannelsElement {
                //通道号
                public int channelId;

                public static class RulesElement {
                    /**
                     * beginTime and endTime are plain strings passed through as set, and no format
                     * is checked here.
                     */
                    public String beginTime;
                    public String endTime;
                    //EVERYDAY每天 WORKDAY工作日 OFFDAY休息日 MONDAY周一 TUESDAY周二 WEDNESDAY周三 THURSDAY周四 FRIDAY周五 SATURDAY周六 SUNDAY周日
                    public String period;
                }

                /**
                 * Rules start as an empty list, so a channel added without rules is sent with
                 * rules as [].
                 */
                public List<RulesElement> rules = new ArrayList<RulesElement>();
            }

            /**
             * Channels start empty too. Callers add ChannelsElement objects, and an untouched list
             * goes out as [].
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        }

        public Content content = new Content();
        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmPlanConfig", dataVal, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
