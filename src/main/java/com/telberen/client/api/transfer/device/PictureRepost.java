/*
 * Builds the request that has a device re-upload an alarm picture to a file server and parses the
 * reply. Callers set deviceId, content.localUrl and the upload target in content.ossPicture before
 * build(). build() serializes the whole nested structure with Gson for buildSaasApi.
 * createResponse() returns a Response whose ResponseData carries only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 报警记录重新上传到文件服务器
 */
public class PictureRepost extends SaasApiRequest {
    public RequestData data;

    public PictureRepost() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        return buildSaasApi("transfer.device.PictureRepost", new Gson().toJson(data), "22629");
    }

    public TelberenResponse createResponse() {
        return new PictureRepost.Response();
    }

    public static class RequestData {
        public final String url = "/device/picture/repost";
        public String deviceId;
        // 当前设备ID
        public RequestData.Content content;

        public RequestData(){
            // content and its ossPicture are both allocated eagerly, so callers can write, for
            // example, data.content.ossPicture.port directly without null checks.
            content = new PictureRepost.RequestData.Content();
        }

        public static class Content {
            public String localUrl;
            //本地图片地址

            public PictureRepost.RequestData.Content.OssPicture ossPicture = new PictureRepost.RequestData.Content.OssPicture();
            //配置的ossPicture 信息

            public  static class OssPicture {
                /**
                 * The int fields port, tlsPort and expiration are always serialized, as 0 when
                 * unset, while null strings are dropped. ak, sk and stoken travel inside the
                 * request body as ordinary JSON strings.
                 */
                public int port;
                //ossPicture服务监听的Port 端口

                public String bucket;
                //桶名称

                public String effectiveTime;
                //当前临时token 令牌失效的时间

                public String addr;
                //ossPicture服务器的IP 地址

                public String stoken;
                //服务器提供的STS 服务获取的临时token 令牌

                public String sk;
                //服务器提供的STS 服务获取的sk（并非用户号的SK）

                public String ak;
                //服务器提供的STS 服务获取的ak（并非用户号的AK）

                public int tlsPort;
                //ossPicture服务器通过tls 方式（HTTPS）访问的端口

                public int expiration;
                //失效时间

                public String cloudType;
                //图片服务器的云类型

            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();

            try {
                // data stays null when parsing throws, since the exception is only printed.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
        }
    }
}
