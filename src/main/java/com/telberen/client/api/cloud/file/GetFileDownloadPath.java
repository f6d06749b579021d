/*
 * Requests download URLs for a batch of stored files. Each request item carries a region, path,
 * businessType and expireTime, and the whole list goes out as a Gson JSON array. The reply comes
 * back as items, each with an index and a downloadUrl. The request is serialized when build() is
 * called, and Response.parseData fills data.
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

public class GetFileDownloadPath extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.file.GetFileDownloadPath",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        /**
         * Left empty, this serializes as {"item":[]}; add the items before build().
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            public String region;
            public String path;
            public String businessType;
            public long expireTime;
        }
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
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            /**
             * The index is read as the reply gives it; nothing here ties it to a position in the
             * request list.
             */
            public int index;
            public String downloadUrl;
        }
    }
}
