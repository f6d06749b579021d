/*
 * Fetches groups together with their APs and channels. data gives a groupId and a limit, and
 * build() serialises them for device.group.DeviceGroupBasicListPageGet. The Response parses a
 * groupList whose entries each carry an id, a name and a parent id, plus lists of AP and channel
 * entries.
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

public class DeviceGroupBasicListPageGet extends SaasApiRequest {
  public static class RequestData {
    public long groupId;
    public int limit;
  }

  public RequestData data;

  public DeviceGroupBasicListPageGet() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.DeviceGroupBasicListPageGet", g.toJson(data), "71872");
  }

  public static class ResponseData {
    public static class GroupListElement {
      public static class ApListElement {
        public long groupId;
        public long parentGroupId;
        public String deviceId;
        public String apId;
        /**
         * Each AP and channel entry repeats groupId and parentGroupId, so it can be read on its
         * own without reference to its GroupListElement.
         */
        public int belong;
      }

      public static class ChannelListElement {
        public long groupId;
        public long parentGroupId;
        public String deviceId;
        public String channelId;
        public int belong;
        /**
         * Only channel entries have productId; a productId key on an AP entry is ignored by Gson.
         */
        public String productId;
      }

      public GroupListElement() {
        // Both lists start empty, so a group whose reply has no APs or channels reads as empty
        // rather than null.
        channelList = new ArrayList<DeviceGroupBasicListPageGet.ResponseData.GroupListElement.ChannelListElement>();
        apList = new ArrayList<DeviceGroupBasicListPageGet.ResponseData.GroupListElement.ApListElement>();
      }

      public List<ChannelListElement> channelList;
      public List<ApListElement> apList;
      public long groupId;
      public String groupName;
      public long parentGroupId;
    }

    public ResponseData() {
      groupList = new ArrayList<DeviceGroupBasicListPageGet.ResponseData.GroupListElement>();
    }

    public List<GroupListElement> groupList;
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
