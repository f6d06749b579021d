/*
 * Queries the stream settings of a device's local recording channels. The caller lists channel
 * numbers in data.content.channels and calls build(), which serializes data with Gson for
 * buildSaasApi; parseData on the Response then maps the reply into a list of channelId and
 * streamType pairs.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

 /**
  * Exchange protocol json tool class
  */
 public class LocalRecordParamGet extends SaasApiRequest {

     public static class RequestData {
         public final String url="/device/local/record/media/query";
         public String deviceId;
         public static class Content {
             /**
              * Sent as a plain array of channel numbers; left empty, the request carries channels:
              * [].
              */
             public List<Integer> channels = new ArrayList<Integer>();
         }
         public Content content=new Content();
     }
     public static class ResponseData {
         public static class ChannelsElement {
             public String streamType;
             public int channelId;
         }
         public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
     }

     public static class Response extends SaasApiResponse {
         public ResponseData data;

         public Response() {
         }

         @Override
         public void parseData(JSONObject jsonObj) {
             Gson gson = new Gson();
             try {
                 // Gson fills ResponseData through its no-argument constructor, so a reply without
                 // a channels key leaves the list empty rather than null; a malformed reply only
                 // prints the stack trace and leaves data as it was, null on a fresh Response.
                 data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
             }catch (JsonParseException e){
                 e.printStackTrace();
             }
         }
     }

     public RequestData data=new RequestData();

     @Override
     public boolean build() {
         return buildSaasApi("transfer.record.LocalRecordParamGet", new Gson().toJson(data), "3421");
     }

     @Override
     public TelberenResponse createResponse() {
         return new Response();
     }
 }
