/*
 * Deletes pictures of people from the face library named by groupId. The caller adds
 * PersonIdsElement entries, each a personId with the pictureIds to remove, sets data.deviceId and
 * calls build(), which serializes data with Gson for buildSaasApi; createResponse() supplies a
 * Response that parses the reply but keeps no values.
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

public class PersonPictureDelete extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public static class PersonIdsElement{
                public String personId;
                /**
                 * Starts empty, so an element with no ids added still goes out with "pictureIds":
                 * [] beside its personId.
                 */
                public List<String> pictureIds = new ArrayList<>();
            }

            public String groupId;
            public List<PersonIdsElement> personIds = new ArrayList<>();
        }

        public final String url = "/device/facelibrary-person-picture/delete";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.PersonPictureDelete", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new PersonPictureDelete.Response();
    }

    public static class ResponseData{
        /**
         * The only field, so every key in the reply is ignored.
         */
        public int _nouse;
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
