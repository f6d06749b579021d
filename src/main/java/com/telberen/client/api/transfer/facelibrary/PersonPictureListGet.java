/*
 * Requests a page of the people in face library groupId on a device. The caller sets pageNum,
 * numsPerPage, groupId and deviceId before build(), which serializes data with Gson for
 * buildSaasApi; createResponse() yields a Response that maps the reply's personIds into personId
 * and pictureIds pairs.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PersonPictureListGet extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            /**
             * pageNum and numsPerPage are strings, so they go out quoted, for example "1" and
             * "20", and unset ones are left out of the JSON.
             */
            public String pageNum;
            public String groupId;
            public String numsPerPage;
        }

        public final String url = "/device/facelibrary-person/list";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.PersonPictureListGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new PersonPictureListGet.Response();
    }

    public static class ResponseData{
        public static class PersonIdsElement{
            public String personId;
            public List<String> pictureIds = new ArrayList<>();
        }

        /**
         * Empty when the reply has no personIds; a null data means parsing failed or has not run.
         */
        public List<PersonIdsElement> personIds = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
