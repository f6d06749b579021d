package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：（优化版）用户已绑定设备列表，获取分页展示
 */
public class BindDeviceInfoListGet  extends SaasApiRequest {

  /**
   * Supports paging by device offset.
   */
  public RequestData data = new RequestData();

  @Override
  public boolean build() {
      return this.buildSaasApi("charge.info.BindDeviceInfoListGet", new Gson().toJson(data), "15805");
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }

  public static class RequestData {
    /**
     * Starts at 0; for the next page, add the number of devices already received, for example 0,
     * then 20, then 40.
     */
    public long offset; // 设备偏移位, 从0开始 | 最小长度: -1  最大长度: -1
    /**
     * At most 20 per page. A primitive int, so leaving it unset sends 0.
     */
    public int pageSize; // 每页查询条数, 最大支持20条 | 最小长度: -1  最大长度: -1
    /**
     * Must be Y to get aplist back in the response.
     */
    public String showAp; // 是否展示ap列表, Y 展示，N 不展示 | 最小长度: -1  最大长度: -1
    /**
     * With Y, coupon descriptions come back, and later charge creation must carry couponCode.
     */
    public String needCoupon; // 是否需要优惠券, Y 是，N 否 （Y时下发规则 1：返回对应各个计费（按次、按时、续费）的优惠券描述，2. 创建计费时应携带优惠码 couponCode 参数） | 最小长度: -1  最大长度: -1
    public String chargeType; // 计费类型 | 最小长度: -1  最大长度: -1

  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject o) {
      Gson gson = new Gson();
      try {
        // If parsing fails, data stays null and paging cannot continue.
        data = gson.fromJson(o.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }

  }

  public static class ResponseData {
    /**
     * Keep requesting pages while this is Y.
     */
    public String hasNextFlag; // 是否还有下一页, Y 是，N 否 | 最小长度: -1  最大长度: -1
    public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>(); // 设备列表 | 最小长度: 0  最大长度: -1

    public static class DeviceListElement {
      public String deviceId; // 设备id | 最小长度: -1  最大长度: -1
      public String productId; // 设备产品id | 最小长度: -1  最大长度: -1
      /**
       * The values are bit-like codes 1, 2 and 4, not a sequence.
       */
      public String status; // 设备状态,1(离线),2(在线),4(禁用) | 最小长度: -1  最大长度: -1
      public String deviceModelPic; // 本地局域网可访问图片，需要手机来加载 | 最小长度: -1  最大长度: -1
      public String name; // 设备自动名称 | 最小长度: -1  最大长度: -1
      public int channelNum; // 通道数 | 最小长度: -1  最大长度: -1
      /**
       * Its size does not have to equal channelNum, since both come separately from the server.
       */
      public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>(); // 通道详情列表 | 最小长度: -1  最大长度: -1
      public String statusDesc; // 状态描述, 举例，使用中、已过期、待绑定、待激活，待使用等 | 最小长度: -1  最大长度: -1
      public String expireDesc; // 过期描述，举例，已过期、3天后过期等 | 最小长度: -1  最大长度: -1
      public String canBeUpgrade; // 是否能升级，Y 是，N 否 | 最小长度: -1  最大长度: -1
      public String isBind; // 是否允许解绑，Y 是，N 否 | 最小长度: -1  最大长度: -1
      public String couponDesc; // 优惠券描述（针对按次、按时计费） | 最小长度: -1  最大长度: -1
      public String fontColor; // 剩余时间颜色，45A9FF ：普通蓝, 4680FF: 高亮蓝，ED453B ：服务归零(9620ff)、服务已过期(ff9620) | 最小长度: -1  最大长度: -1
      public String strategyStatus; // 该国标盒子下的所有国标解码配额状态 1正常0不正常 | 最小长度: -1  最大长度: -1
      /**
       * Only filled when the request set showAp to Y; otherwise it stays empty or null.
       */
      public List<AplistElement> aplist = new ArrayList<AplistElement>(); // AP列表, showAp=Y时，返回 | 最小长度: -1  最大长度: -1

    public static class ChannelListElement {
      public String channelId; // 设备通道ID | 最小长度: -1  最大长度: -1
      /**
       * X marks an unknown status, so these are not purely numeric.
       */
      public String status; // 通道状态, 0（无服务）、1 (试用期), 2 (服务中 ), 3（欠费）,4 (服务终止)，X：未知 | 最小长度: -1  最大长度: -1
      public String channelName; // 通道名字 | 最小长度: -1  最大长度: -1
      public String statusDesc; // 通道状态描述，设备状语服务状态（无服务、使用中、试用中、服务已过期、服务归零、欠费中、待生效） | 最小长度: -1  最大长度: -1
      public String expireDesc; // 服务过期时间描述，xx后过期, 已过期, N天仍可回看，服务未生效，已过期N天等 | 最小长度: -1  最大长度: -1
      /**
       * An empty value means no action button is shown.
       */
      public String buttonDesc; // 操作描述，为空则不提供操作，立即购买，立即续费，即使激活等 | 最小长度: -1  最大长度: -1
      public String isAutoRenew; // 是否自动续费, 0：否,1：是，是否自动续费,0:未开启,1:开启 | 最小长度: -1  最大长度: -1
    }

    public static class AplistElement {
      public String apId; // 设备id | 最小长度: -1  最大长度: -1
      public String apName; // 设备名字 | 最小长度: -1  最大长度: -1
      public String apModelPic; // AP缩略图, 本地局域网可访问图片，需要手机来加载 | 最小长度: -1  最大长度: -1
      public String statusDesc; // 状态描述, 举例，使用中、已过期、待绑定、待激活，待使用等 | 最小长度: -1  最大长度: -1
    }
    }
  }
}
