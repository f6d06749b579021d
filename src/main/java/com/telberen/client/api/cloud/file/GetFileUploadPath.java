/*
 * Requests upload locations for one file, described by name, businessType, expireTime, fileType
 * and size. The reply is a list of items, each giving an index, uploadPath, path, downloadPath and
 * region. build() serializes data with Gson when called, and Response.parseData maps the reply,
 * printing the trace on malformed JSON.
 */
package com.telberen.client.api.cloud.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetFileUploadPath extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.file.GetFileUploadPath",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String fileName;
        public String businessType;
        public long expireTime;
        public String fileType;
        /**
         * size is an int, so it cannot hold a value above 2147483647.
         */
        public int size;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }

    public static class ResponseData {
        /**
         * This stays an empty list when the reply has no item key.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            public int index;
            public String uploadPath;
            public String path;
            public String downloadPath;
            public String region;
        }
    }
}
