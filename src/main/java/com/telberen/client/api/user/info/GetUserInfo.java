/*
 * Fetches a user profile through the user.info.GetUserInfo call, which takes no caller input. The
 * reply maps into one ResponseData with contact fields, flags, a nested GeoArea and a list of
 * ThirdAccountsElement entries. Gson fills each nested class from the JSON object or array that
 * has the same key as the field.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUserInfo extends SaasApiRequest {
    public static class ResponseData {
        public List<ThirdAccountsElement> thirdAccounts = new ArrayList<ThirdAccountsElement>();
        public String birthday;
        public long label;
        /**
         * Created up front, so geoArea is not null when the key is absent; its four fields are
         * then null.
         */
        public GeoArea geoArea = new GeoArea();
        public String phone;
        public int role;
        public String nickname;
        public String email;
        /**
         * Booleans default to false when absent, so hasPwd and terminalManageState read false for
         * a reply that omits them.
         */
        public boolean hasPwd;
        public String country; // CN
        public String avatarMD5;
        public boolean terminalManageState;
        public String avatarUrl;
        /**
         * Read as a long, so IDs above the int range parse; a fractional JSON number here makes
         * Gson throw a JsonParseException subtype.
         */
        public long userId;
        public String gender;

        public static class ThirdAccountsElement {
            public String nickname;
            public String type;
        }

        public static class GeoArea {
            public String cityCode;
            public String cityName;
            public String provinceCode;
            public String provinceName;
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
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.GetUserInfo",
                new Gson().toJson(data),
                "165280"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
