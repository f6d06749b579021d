/*
 * Removes devices from groups in one call. data.list holds one entry per groupId, and each entry
 * lists the IoT products, APs and channels to take out, all keyed by device id. build() serialises
 * the whole tree for device.group.BatchDeleteGroupDevice, and the Response carries only _nouse.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BatchDeleteGroupDevice extends SaasApiRequest {
  public static class RequestData {
    /**
     * Holds one group's removals in three separate lists. A device with both an AP and a channel
     * to remove must therefore appear once in apList and once in channelList.
     */
    public static class ListElement {
      public static class IotListElement {
        public String deviceId;
        public String productId;
      }

      public static class ApListElement {
        public String deviceId;
        public String apId;
      }

      public static class ChannelListElement {
        public String deviceId;
        public String channelId;
      }

      /**
       * The lists are created up front, so unused ones serialise as []. For example, a group with
       * only channels becomes {"groupId":7,"iotList":[],"apList":[],"channelList":[...]}.
       */
      public ListElement() {
        iotList = new ArrayList<BatchDeleteGroupDevice.RequestData.ListElement.IotListElement>();
        apList = new ArrayList<BatchDeleteGroupDevice.RequestData.ListElement.ApListElement>();
        channelList = new ArrayList<BatchDeleteGroupDevice.RequestData.ListElement.ChannelListElement>();
      }

      public long groupId;
      public List<IotListElement> iotList;
      public List<ApListElement> apList;
      public List<ChannelListElement> channelList;
    }

    public RequestData() {
      list = new ArrayList<RequestData.ListElement>();
    }

    public List<ListElement> list;
  }

  public RequestData data;

  public BatchDeleteGroupDevice() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.BatchDeleteGroupDevice", g.toJson(data), "74015");
  }

  public static class ResponseData {
    public int _nouse;
  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject v) {
      Gson g = new Gson();
      try {
        data = g.fromJson(v.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }
}
