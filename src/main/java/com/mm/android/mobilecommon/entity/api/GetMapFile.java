/*
 * Requests file download details through the iot.control.transfer method. RequestData carries
 * product and device ids, a url and a Content block listing refIds, and build() serializes it with
 * Gson for buildSaasApi. The reply is decoded in three layers: Response.data is a ResponseData
 * with its own code and desc, whose data is a ResponseElement holding a list of
 * FileUrlResponseData entries with size, download URL, eTag, resId and refId. The getters and
 * setters read and write the public fields and add no checks.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMapFile extends SaasApiRequest {

    public RequestData data = new RequestData();

    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("iot.control.transfer", gson.toJson(data), "");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    public static class Response extends SaasApiResponse {

        public ResponseData data;

        public ResponseData getData() {
            return data;
        }

        public void setData(ResponseData data) {
            this.data = data;
        }

        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failed parse is printed and leaves data null, so getData() then returns null.
                e.printStackTrace();
            }
        }


        public static class ResponseData {
            /**
             * This code and desc are read from the payload object passed to parseData; code is a
             * primitive and reads 0 when the key is missing.
             */
            public int code;

            public String desc;

            public ResponseElement data;

            public int getCode() {
                return this.code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public ResponseElement getData() {
                return data;
            }

            public void setData(ResponseElement data) {
                this.data = data;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }


        }

        public static class ResponseElement {

            /**
             * Not initialised, so a payload without fileList leaves it null and callers must check
             * before iterating.
             */
            public List<FileUrlResponseData> fileList;

            public List<FileUrlResponseData> getFileList() {
                return fileList;
            }

            public void setFileList(List<FileUrlResponseData> fileList) {
                this.fileList = fileList;
            }

        }

        public static class FileUrlResponseData {
            /**
             * An int, so a size beyond 2147483647 makes Gson throw a JsonSyntaxException, which
             * parseData catches, leaving data null.
             */
            public int fileSize;

            public int getFileSize() {
                return fileSize;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public String geteTag() {
                return eTag;
            }

            public void seteTag(String eTag) {
                this.eTag = eTag;
            }

            public String getResId() {
                return resId;
            }

            public void setResId(String resId) {
                this.resId = resId;
            }

            public String getRefId() {
                return refId;
            }

            public void setRefId(String refId) {
                this.refId = refId;
            }

            /**
             * Gson maps JSON keys to these field names, not to the getters declared above them.
             */
            public String downloadUrl;
            public String eTag;
            public String resId;
            public String refId;

        }
    }


    public static class RequestData extends DataInfo {

        //productId
        public String productId;
        //deviceId
        public String deviceId;
        //url
        public String url;
        //content
        public Content content = new Content();
    }

    public static class Content {
        /**
         * Starts empty and is serialized as content.refId, so adding "a" and "b" sends
         * {"content":{"refId":["a","b"]}} alongside the other fields that are set.
         */
        public List<String> refId = new ArrayList<>();
    }
}
