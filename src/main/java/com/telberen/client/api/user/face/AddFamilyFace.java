/*
 * Sends a name and pic pair as the user.face.AddFamilyFace call and reads back an fid string from
 * the reply. The reply's fid has the same name and type as the fid sent by DeleteFamilyFace and
 * listed by GetFamilyFaces.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddFamilyFace extends SaasApiRequest {
    public static class ResponseData {
        public String fid;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A reply without an fid key yields data with a null fid, not a parse failure.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        public String name;
        public String pic;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.face.AddFamilyFace",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
