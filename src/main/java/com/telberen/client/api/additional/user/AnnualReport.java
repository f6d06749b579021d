/*
 * Requests the user's yearly usage summary and maps the reply into string fields. The caller calls
 * build, which serializes the public data field with Gson and passes it with the operation name to
 * buildSaasApi; createResponse supplies the Response whose parseData turns the reply JSON into
 * ResponseData.
 */
package com.telberen.client.api.additional.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Module: additional API: user request/response
 * Description: 获取用户年报
 */
public class AnnualReport extends SaasApiRequest {

    public static class RequestData {
        /**
         * Always 0 and the only field, so the serialized body is {"_nouse":0}, since Gson writes
         * primitive fields even when they hold their default.
         */
        public int _nouse;

        public RequestData() {
            _nouse = 0;
        }
    }

    /**
     * Every field is a String that Gson fills by matching the field name to the reply key, so
     * renaming a field silently drops that value; any key missing from the reply stays null.
     */
    public static class ResponseData {
        public String aiReminderDay; // AI提醒您用眼天数
        public String telReminderDay; // 电话提醒您用眼天数
        public String cloudStorageDay; // 年度云存记录天数（天）
        public String smartSceneNum; // 设置规则语音播报通知次数（活动图规则）（次）
        public String deviceNum; // 接入智能设备（台）
        public String cityNum; // 看见了天气或空气质量的天数（天）
        public String userRegisterDate; // 注册日期（可以注册时间超出18个月，这里只按18个月内算）
        public String recentlySharedTime; // 最近一次分享时间
        public String totalAmount; // 总共花费金额
        public String nightOpenAppDayNum; // 晚上22点之后打开APP的天数（天）
        public String morningOpenAppDayNum; // 第二天早上6点之前打开APP的天数（天）
        public String maxDayOpenTime; // 单日使用时间最长（天）
        public String maxDayOpenNum; // 单日打开app次数最多（天）

        public String commentAndFabulousNum; // 留言+点赞数（次）
        public String friendNickname; // 最多成为关注的昵称
        public String browseVideoNum; // 成为关注标准-浏览视频量（次）

        public String nickName; // 用户昵称
        public String headImageUri; // 用户头像
        public String label; // 用户标签
        public String yearFirstBindingDate; // 绑定日期（年的第一天，这里只按18个月内算）
        public String shareNum; // 分享次数（次）

        public String deviceModel; // 接入智能设备型号（类型）

        public String prizeNum; // 参与活动获得奖项（次）
    }

    public static class Response extends SaasApiResponse {
        /**
         * Null until parseData succeeds; a reply that fails to parse is only printed and leaves it
         * null, so callers must check it.
         */
        public ResponseData data;

        public Response() {
        }

        /**
         * overload TelberenResponse.parseData()
         */
        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("additional.user.AnnualReport", gson.toJson(data), "97211");
    }
}
