/*
 * Moves devices between groups in one call. destGroupId names the target, and data.list holds one
 * entry per groupId listing the IoT products, APs and channels, each with its device id and a
 * belong value. build() serialises the tree for device.group.BatchMoveGroupDevice, and the
 * Response carries only _nouse.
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

public class BatchMoveGroupDevice extends SaasApiRequest {
  public static class RequestData {
    public static class ListElement {
      public static class IotListElement {
        /**
         * belong is a primitive int, so it is always sent and goes out as 0 if unset. The same
         * holds for the AP and channel elements.
         */
        public int belong;
        public String deviceId;
        public String productId;
      }

      public static class ApListElement {
        public int belong;
        public String deviceId;
        public String apId;
      }

      public static class ChannelListElement {
        public int belong;
        public String deviceId;
        public String channelId;
      }

      public ListElement() {
        iotList = new ArrayList<BatchMoveGroupDevice.RequestData.ListElement.IotListElement>();
        apList = new ArrayList<BatchMoveGroupDevice.RequestData.ListElement.ApListElement>();
        channelList = new ArrayList<BatchMoveGroupDevice.RequestData.ListElement.ChannelListElement>();
      }

      public long groupId;
      public List<IotListElement> iotList;
      public List<ApListElement> apList;
      public List<ChannelListElement> channelList;
    }

    public RequestData() {
      list = new ArrayList<RequestData.ListElement>();
    }

    /**
     * This is also a primitive, so leaving it unset sends destGroupId 0 rather than failing before
     * the call.
     */
    public long destGroupId;
    public List<ListElement> list;
  }

  public RequestData data;

  public BatchMoveGroupDevice() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.BatchMoveGroupDevice", g.toJson(data), "73959");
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
