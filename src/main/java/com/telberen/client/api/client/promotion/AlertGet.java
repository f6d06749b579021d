/*
 * Asks for alert entries by type and account. build() turns RequestData into JSON with Gson and
 * passes it to buildSaasApi with the method name and a fixed third argument. Response.parseData
 * maps the reply into a state, a lastUpdateTime and a list of clientShows entries. Set the fields
 * of data before calling build(), which reads them at that moment.
 */
package com.telberen.client.api.client.promotion;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlertGet extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// A null type or account is left out of the JSON, because Gson omits null fields by
		// default.
		return buildSaasApi("client.promotion.AlertGet",
			new Gson().toJson(data),
			"44107");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String type;
        public String account;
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
        public String state;
        public String lastUpdateTime;
        /**
         * If the reply has no clientShows key, this stays an empty list rather than null.
         */
        public List<ClientShowsElement> clientShows = new ArrayList<ClientShowsElement>();

        public static class ClientShowsElement {
            public String alertId;
            public String alert;
        }
    }
}
