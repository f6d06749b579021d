/*
 * Fetches a personal account report for one report type. build serializes RequestData, whose only
 * field is type, and passes it with the method name to buildSaasApi. The Response from
 * createResponse deserializes the reply into a nested ResponseData with device, storage, playback
 * and login sections. The sections are read as plain fields and nothing here checks them.
 */
package com.telberen.client.api.ess.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//获取个人账户报告
public class GetPersonalReport extends SaasApiRequest {
	public RequestData data=new RequestData();

	public GetPersonalReport()
	{
	}

	public boolean build()
	{
		// Set type before this call, because the body is serialized here. If type is null, Gson
		// omits it by default and the body is {}.
		return buildSaasApi("ess.info.GetPersonalReport",new Gson().toJson(data),"3421");
	}


	public TelberenResponse createResponse()
	{
		return new Response();
	}

	static public class Response extends SaasApiResponse
	{
		public ResponseData data;

		public Response()
		{
		}

		public void parseData(JSONObject jdata)
		{
			Gson g=new Gson();
			try
			{
				// Gson builds ResponseData through its no-arg constructor, so a section missing
				// from the reply keeps its empty initialized object instead of becoming null. A
				// parse failure prints the trace and leaves data null.
				this.data= g.fromJson(jdata.toString(), ResponseData.class);
			}
			catch(JsonParseException e)
			{
				e.printStackTrace();
			}
		}

	}

	static public class RequestData
	{
		public String type;           //报告类型（周报或月报）

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		public DeviceInfo deviceInfo=new DeviceInfo();

		static public class DeviceInfo
		{
			public int devNum;         //设备数
			public int lockNum;        //门锁数

			public DeviceInfo()
			{
			}

		}

		/**
		 * Read as an int, so a fractional JSON number here throws JsonSyntaxException, a
		 * JsonParseException that parseData catches.
		 */
		public int status;             //是否停留，0:无停留 1:有停留

		public StorageInfo storageInfo=new StorageInfo();

		static public class StorageInfo
		{
			public String storageMax;  //最密集存储日期
			public int storageMaxNum;  //最密集存储日当前存储时长
			public String orderTime;   //定时录制日期
			public int storageTotal;   //当前存储时长
			public double payRank;     //存储排名
			public double pays;        //当前使用会员存储所花的钱

			public StorageInfo()
			{
			}

		}

		public PlayInfo playInfo=new PlayInfo();

		static public class PlayInfo
		{
			public int timespan;       //播放的总时长
			public double playRank;    //播放排名
			public String longestDate; //最长播放时长的一天

			public PlayInfo()
			{
			}

		}

		public LoginInfo loginInfo=new LoginInfo();

		static public class LoginInfo
		{
			public int loginDays;      //登陆天数
			/**
			 * If the citys key is absent, this empty list stays in place.
			 */
			public List<String> citys=new ArrayList<String>();           //登陆的城市
			public String startDate;   //开始使用日期
			public int runningDays;    //使用天数
			public String endDate;     //过期日期

			public LoginInfo()
			{
			}

		}

		public ResponseData()
		{
		}

	}

}
