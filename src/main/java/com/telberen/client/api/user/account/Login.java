/*
 * Requests user.account.Login with only the client's timezone offset in the body and parses the
 * large account profile that comes back. build turns data into JSON with Gson; createResponse
 * hands back a Response whose parseData copies the reply, including the nested mqttServer object
 * and the thirdAccounts array, into one ResponseData.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Login extends SaasApiRequest {
    public static class RequestData {
        /**
         * An int, so Gson writes it even when untouched; left unset it goes out as
         * {"timezoneOffset":0} rather than being omitted.
         */
        public int timezoneOffset;  //时区偏移
    }
    public RequestData data;

    public static class ResponseData {
        public static class MqttServer {
            public String sslAddr;  //ssl地址
            public String tcpAddr;  // tcp地址
        }

        public static class ThirdAccountsElement {
            public String nickname; //昵称
            public String type; //账号类型
        }

        public String areaCode; //国家码
        public String avatarMD5; //头像MD5
        public String avatarUrl; //头像链接
        public String cloudStorageShow;
        public String country;  //国家
        public String countryName;  //国家名字
        public String email;    //邮箱
        public String entryUrl; //入口
        public String entryUrlV2;   //入口v2
        public boolean existWeixinRelation; //是否存在微信关联
        public boolean hasPwd;  //是否设置密码
        public String iotEntryUrlV2;    //iot入口v2
        /**
         * Read as a long; a non-numeric value here makes Gson throw, which parseData catches and
         * prints, leaving data null.
         */
        public long label;  //用户标签
        /**
         * Initialized here because Gson builds ResponseData through its no-argument constructor,
         * so a reply without an mqttServer key leaves an empty MqttServer instead of null.
         */
        public MqttServer mqttServer = new MqttServer();
        public String nickname; //昵称
        public String phone;    //手机号
        public int role;    //角色
        public boolean terminalManageAlert; //终端管理警告
        public boolean terminalManageState; //终端管理状态
        /**
         * For the same reason a reply without thirdAccounts leaves an empty list; each element of
         * the JSON array becomes one ThirdAccountsElement.
         */
        public List<ThirdAccountsElement> thirdAccounts = new ArrayList<>();    //第三方账号
        public String twoStepAreaCode;  //双重验证国家码
        public String twoStepVerifyAccount; //双重验证账号(手机号或者邮箱)
        public String twoStepVerifyState;   //双重验证状态
        public long userId; //用户id
    }

    public Login() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.Login", new Gson().toJson(data), "167729");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson = new Gson();
            try {
                // Keys in the reply with no matching field are ignored by Gson, so new server
                // fields do not break parsing.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
