/*
 * Fetches a list of faces through the user.face.GetFamilyFaces call, which takes no real input.
 * The reply is mapped into a limitNum count plus a list of faces, each with an fid, a faceUrl and
 * a name.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetFamilyFaces extends SaasApiRequest {
    public static class ResponseData {
        public int limitNum;
        /**
         * Initialized empty so callers can iterate it when the reply lacks a faces key; an
         * explicit JSON null would still replace it with null.
         */
        public List<FacesElement> faces = new ArrayList<FacesElement>();

        public static class FacesElement {
            public String fid;
            public String faceUrl;
            public String name;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        /**
         * Serializes as {"_nouse":0}, because a primitive int is always written.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.face.GetFamilyFaces",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
