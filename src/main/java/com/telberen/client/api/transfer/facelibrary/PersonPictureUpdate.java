/*
 * Updates one person in face library groupId: their personal details and their pictures as
 * pictureUrl and pictureId pairs. The caller fills data.content.personInfo, which exists from
 * construction, sets data.deviceId and calls build(), which serializes the tree with Gson for
 * buildSaasApi; createResponse() gives a Response that parses the reply but keeps nothing from it.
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

public class PersonPictureUpdate extends SaasApiRequest {

    public static class RequestData{

        public static class Content{
            public static class PersonInfo{
                public static class PicturesElement{
                    public String pictureUrl;
                    public String pictureId;
                }

                public String birthday;
                public String address;
                /**
                 * personId sits beside the details in the same object; like the other string
                 * fields it is omitted when null, since Gson drops nulls by default.
                 */
                public String personId;
                public String province;
                public String certNo;
                public String name;
                public String city;
                public List<PicturesElement> pictures = new ArrayList<>();
                public String certType;
                public String country;
                public String sex;
            }

            public String groupId;
            /**
             * Unlike the add request, personInfo is a single object, not a list, so one call
             * carries one person.
             */
            public PersonInfo personInfo = new PersonInfo();
        }

        public final String url = "/device/facelibrary-person/update";
        public Content content = new Content();
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.facelibrary.PersonPictureUpdate", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new PersonPictureUpdate.Response();
    }

    public static class ResponseData{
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
