/*
 * Builds a record-count query for one device channel and reads back the count. Callers set
 * deviceId, channelId and the time and type filters in data, then call build(), which turns the
 * whole tree into JSON with Gson and passes it to buildSaasApi; the Response from createResponse()
 * later receives the reply through parseData.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/** 
  * Exchange protocol json tool class
  */
 public class LocalRecordNumGet extends SaasApiRequest {

     public static class RequestData {
         public final String url="/device/record/num/";
         public String deviceId;
         /**
          * Held as a String, so Gson writes it as a quoted JSON string, unlike the int channelId
          * used by the media and plan requests.
          */
         public String channelId;
         public static class Content {
             public String localBeginTime;
             public String localEndTime;
             public String beginTime;
             public String endTime;
             public String type;
         }
         public Content content=new Content();
     }
     public static class ResponseData {
         public String recordNum;
     }

     public static class Response extends SaasApiResponse {
         public ResponseData data;

         public Response() {
         }

         @Override
         public void parseData(JSONObject jsonObj) {
             Gson gson = new Gson();
             try {
                 data =  gson.fromJson(jsonObj.toString(),ResponseData.class);
             }catch (JsonParseException e){
                 e.printStackTrace();
             }
         }
     }

     public RequestData data=new RequestData();

     @Override
     public boolean build() {
         return buildSaasApi("transfer.record.LocalRecordNumGet", new Gson().toJson(data), "3421");
     }

     @Override
     public TelberenResponse createResponse() {
         return new Response();
     }
 }
