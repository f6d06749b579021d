/*
 * Sends the vas.protect.UserStrategyList call, filtered by grade and bindValid, and parses a
 * reminder flag plus a list of cards. build() serializes data at call time, so both filters must
 * be set beforehand. parseData() on the Response from createResponse() fills data. On malformed
 * JSON, data stays null.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据策略档次获取用户看护卡
 */
public class UserStrategyList extends SaasApiRequest {
  public UserStrategyList.RequestData data = new UserStrategyList.RequestData();

  public boolean build() {
    return this.buildSaasApi("vas.protect.UserStrategyList", (new Gson()).toJson(this.data), "175897");
  }

  public TelberenResponse createResponse() {
    return new UserStrategyList.Response();
  }

  public static class ResponseData {
    public boolean popRemind; //是否需要弹框提醒，弹框提醒说明用户买了看护卡但是日期超过绑定截止日期
    /**
     * Starts as an empty list, so a reply without items yields no elements rather than null.
     */
    public List<UserStrategyList.ResponseData.ItemsElement> items = new ArrayList<>();

    public static class ItemsElement {
      /**
       * Parsed as a long, whereas the id in the StrategyRightsList and StrategyUpgradeCheck
       * requests is a String.
       */
      public long id; //看护卡id
      public String strategyStatus; //看护卡状态 0: 整张卡剩余期限内不可以再充值和绑定设备, 1: 看护卡内容全额充值 2: 给列表中某个item内容部分充值
      public String grade; //看护卡档次 B: B卡, S: S卡, P: P卡
      public String startTime; //看护卡开始时间
      public String endTime;
      public String strategyName; //看护卡名称
      public long serviceTime;
      public int remaindDays; //看护卡剩余始终（天）,已过期为-1
      public String nextDeductTime; //看护卡下次扣款时间
      public String operateId; //看护卡当前状态 0:未激活, -1:未初始化, 1:正常使用
      public int allowDeviceNum; //看护卡允许绑定的设备数
      public int bindDeviceNum; //看护卡已绑定的设备数
      public boolean renewFlag; //true已开通自动续费 false未开通自动续费
    }
  }

  public static class RequestData {
    /**
     * As a primitive, this is always sent, as false when not set. grade is left out of the body
     * while it is null.
     */
    public boolean bindValid; //是否查询可绑定看护卡
    public String grade; //看护卡档次（B/S/P）
  }

  public static class Response extends SaasApiResponse {
    public UserStrategyList.ResponseData data;

    public void parseData(JSONObject responseDataJSON) {
      Gson gson = new Gson();

      try {
        this.data = gson.fromJson(responseDataJSON.toString(), UserStrategyList.ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }

    }
  }
}
