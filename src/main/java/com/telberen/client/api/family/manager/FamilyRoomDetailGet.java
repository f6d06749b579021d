/*
 * Fetches a room's name and its devices. The devices are split into those in this room and those
 * located in other rooms. build serializes familyId and roomId for buildSaasApi. parseData maps
 * the reply onto ResponseData, whose Devices holds two lists of device entries, each with its own
 * channel and AP sublists. The other-room entry types and their sublist types also carry room id
 * and name fields, which the current-room types lack.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//获取房间设备
@SuppressWarnings("ALL")
public class FamilyRoomDetailGet extends SaasApiRequest {
	public RequestData data=new RequestData();

	public FamilyRoomDetailGet()
	{
	}

	public boolean build()
	{
		// Example body: {"familyId":"f1","roomId":12}. The ids must be set before this call.
		return buildSaasApi("family.manager.FamilyRoomDetailGet",new Gson().toJson(data),"168508");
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
				// Gson creates each nested object through its no-arg constructor, so a list
				// missing from the reply stays empty rather than null. A parse failure leaves data
				// null.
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
		public String familyId;        //当前家庭id
		public long roomId;            //要查询的房间id

		public RequestData()
		{
		}

	}

	static public class ResponseData
	{
		public String name;            //该房间的当前名
		public long roomId;            //返回的房间id,等同于查询房间Id
		/**
		 * The initializer keeps devices non-null when the reply omits the key.
		 */
		public Devices devices=new Devices();

		public ResponseData()
		{
		}

		static public class Devices
		{
			/**
			 * Entries for devices in this room. Unlike otherRoom entries, neither they nor their
			 * sublists have roomId or roomName fields.
			 */
			public List<CurrentRoomElement> currentRoom=new ArrayList<CurrentRoomElement>();

			static public class CurrentRoomElement
			{
				public String icon;            //设备或元件的图标url
				public long id;                //设备或元件的唯一Id
				public String name;            //设备或元件的名称
				public long ownerId;           //设备或元件的拥有者id
				public String productId;       //设备或元件的产品Id
				public String deviceId;        //设备或元件的ID
				public String deviceType;      //设备类型
				public List<ChannelListElement> channelList=new ArrayList<ChannelListElement>();
				public List<ApListElement> apList=new ArrayList<ApListElement>();

				public CurrentRoomElement()
				{
				}

				/**
				 * This is a different type from OtherRoomElement.ApListElement despite the same
				 * simple name. Gson picks the type from the declared list field, and the two are
				 * not assignable to each other.
				 */
				static public class ApListElement
				{
					public String apId;
					public long id;
					public String name;

					public ApListElement()
					{
					}

				}

				static public class ChannelListElement
				{
					public String channelId;
					public long id;
					public String name;

					public ChannelListElement()
					{
					}

				}

			}

			/**
			 * Entries for devices in other rooms. The entry and each of its channel and AP entries
			 * has its own roomId and roomName fields, separate from one another.
			 */
			public List<OtherRoomElement> otherRoom=new ArrayList<OtherRoomElement>();

			static public class OtherRoomElement
			{
				public String icon;            //设备或元件的图标url
				public long id;                //设备或元件的唯一Id
				public String name;            //设备或元件的名称
				public String productId;       //设备或元件的产品Id
				public long ownerId;           //设备或元件的拥有者id
				public String deviceType;      //设备类型
				public String deviceId;        //设备或元件的ID
				public String roomName;        //当前所在房间名
				public String ownerNickname;   //拥有者昵称
				/**
				 * Primitive, so it reads 0 when the reply lacks the key.
				 */
				public long roomId;            //当前所在房间Id
				public List<ChannelListElement> channelList=new ArrayList<ChannelListElement>();
				public List<ApListElement> apList=new ArrayList<ApListElement>();

				public OtherRoomElement()
				{
				}

				/**
				 * This type adds icon, roomId and roomName to the fields of
				 * CurrentRoomElement.ApListElement.
				 */
				static public class ApListElement
				{
					public String apId;
					public String icon;
					public long id;
					public String name;
					public long roomId;
					public String roomName;

					public ApListElement()
					{
					}

				}

				static public class ChannelListElement
				{
					public String channelId;
					public long id;
					public String name;
					public long roomId;
					public String roomName;

					public ChannelListElement()
					{
					}

				}

			}

		}

	}

}
