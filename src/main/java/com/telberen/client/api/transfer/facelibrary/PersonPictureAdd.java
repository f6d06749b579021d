/*
 * Adds people with their pictures to the face library named by groupId and reads back the ids in
 * the reply. The caller appends PersonInfoElement entries to data.content.personInfo, sets
 * data.deviceId and calls build(), which serializes the tree with Gson for buildSaasApi. The
 * Response from createResponse() maps the reply's personIds list, each entry pairing a personId
 * with its pictureIds.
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

public class PersonPictureAdd extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public static class PersonInfoElement{
                public String birthday;
                public String address;
                /**
                 * A list of URL strings per person, so one person can be sent with several
                 * pictures; it starts empty and goes out as [] when none are added.
                 */
                public List<String> pictureUrl = new ArrayList<>();
                public String province;
                public String certNo;
                public String name;
                public String city;
                public String certType;
                public String country;
                public String sex;
            }

            public String groupId;
            public List<PersonInfoElement> personInfo = new ArrayList<>();
        }

        public final String url = "/device/facelibrary-persons/add";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.PersonPictureAdd", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new PersonPictureAdd.Response();
    }

    public static class ResponseData{
        public static class PersonIdsElement{
            public String personId;
            public List<String> pictureIds = new ArrayList<>();
        }

        /**
         * Starts empty, so a reply lacking personIds gives an empty list; if parsing fails, data
         * itself stays null instead.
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
