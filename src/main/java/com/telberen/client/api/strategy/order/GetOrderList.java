package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for the "strategy.order.GetOrderList" call. Paging and status are sent as Strings, so
 * unset ones are left out of the JSON.
 */
public class GetOrderList extends SaasApiRequest
{
    public RequestData data;
    public GetOrderList()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Only non-null fields of RequestData reach the JSON.
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.GetOrderList", inputStr, "78219");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public String pageSize;
        public String pageNum;
        public String status;
    }
    /**
     * On a JsonParseException the trace is printed and data stays null. Callers must check it
     * before reading orderList.
     */
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject dataJson) {
            Gson GsonBuilder = new Gson();
            try
            {
                data = GsonBuilder.fromJson(dataJson.toString(), ResponseData.class);
            }
            catch(JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
	 /**
	  * pageNum and hasNext come back as Strings, not numbers or booleans, so callers parse them
	  * themselves.
	  */
	 public static class ResponseData{
         public String pageNum;
         public String hasNext;
         /**
          * Gson builds this class with its no-argument constructor, so orderList starts empty. It
          * stays empty rather than null when the key is absent.
          */
         public List<OrderListElement> orderList = new ArrayList<OrderListElement>();

         /**
          * Amounts are Strings here, so no rounding happens on parse. orderStatus is an int and
          * reads 0 when absent, the same value as "to be paid".
          */
         public static class OrderListElement{
             public String orderAmount;
             public String autoRenewalStatus;//auto renewal status 1: on 0: not on
             public String channelName;//channel name
             public String deviceId;//device ID
             public String payAppId;// payment code
             public String currencySymbol;//currency symbol
             public String totalAmount;//amount
             public String currency;//currency
             public String createTime;//creation time
             public String channelId;//channel id
             public String orderNo;//order number
             public int orderStatus;//order status 0(To be paid),1(Payment success),2(Cancel),3(Refund),4(Invalid)
             public String orderType;//order type
             public String deviceName;//equipment name
             public String payAmt;//pay amount
             public String payName;//payment method name
             public String amt;
             public String shipStatus;//shipping status
             public String shipTimes;//number of Shipment
             /**
              * goodList starts empty for the same reason as orderList, so an order without goods
              * gives an empty list.
              */
             public List<GoodListElement> goodList = new ArrayList<GoodListElement>();

             /**
              * The int fields read 0 when their key is absent.
              */
             public static class GoodListElement{
                 public int goodId;//good id
                 public int goodTypeId;//good type
                 public int goodNum;//number
                 public String goodName;//good name
                 public String mkt;
                 public String salePrice;//discount amount
                 public String sale;//discount name
                 public String mainImg;//product picture url
                 public String labelImg;
                 public String mktPrice;//market price
                 public int windowNum;//window num
                 public int remainDay;//remaining days
                 public int serviceTime;//service time
             }
         }
    }
}
