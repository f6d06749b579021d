/*
 * Requests one resource by id through the sight.resource.ResourceGet operation. build serializes
 * the single-field RequestData with Gson and passes it with the operation name to buildSaasApi.
 * The Response created by createResponse parses the returned JSON object into a ResponseData that
 * carries the resource's text, media links, counters, flags and its label list.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ResourceGet extends SaasApiRequest {
    public ResourceGet() {
    }

    @Override
    public boolean build() {
        // With resourceId set to 42, Gson produces {"resourceId":42}. An unset id is still sent,
        // as 0, because the field is a primitive long.
        return buildSaasApi("sight.resource.ResourceGet", new Gson().toJson(data), "4147");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Field initializers run before the empty constructor body whatever their position in the
     * class, so data is never null when build is first called.
     */
    public RequestData                         data = new RequestData();

    public static class Response extends SaasApiResponse {

        public ResponseData        data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson g = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data is not assigned. It
                // keeps its earlier value, which is null on a new Response.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson builds ResponseData through its no-argument constructor, so this initializer runs
         * first. A reply without a labelInfoList key leaves an empty list rather than null.
         */
        public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
        public long                       resourceId;
        public String                     title;
        public String                     type;
        public long                       userId;
        public String                     userNickName;
        public String                     introduction;
        public String                     contentUrl;
        public String                     audioUrl;
        public long                       commentCount;
        public String                     riserImgUrl;
        public String                     status;
        public String                     videoUrl;
        public String                     userIcon;
        public String                     imgUrl;
        public long                       prizeCount;
        public long                       browseCount;
        /**
         * The booleans and longs below default to false and 0 when their keys are missing, so a
         * missing key looks the same as a real false or zero.
         */
        public boolean                    delFlag;
        public boolean                    collectionStatus;
        public boolean                    prizeStatus;
        public long                       goodsId;
        public static class LabelInfoListElement {
            public long  id;                                 // 标签id
            public String name;                                 // 标签名称
        }
    }

    public static class RequestData {
        public long resourceId;                    // 资源id
    }
}
