/*
 * Sends a room's new name and device membership in one call. It lists the devices placed in the
 * room, each with its original room id, and the devices removed from it. build serializes the
 * whole nested RequestData with Gson for buildSaasApi. The reply fills only a placeholder
 * ResponseData.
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

//修改房间设备
@SuppressWarnings("ALL")
public class FamilyRoomDetailUpdate extends SaasApiRequest {
	public RequestData data=new RequestData();

	public FamilyRoomDetailUpdate()
	{
	}

	public boolean build()
	{
		// The whole tree is serialized here. Empty lists are written as [] and null strings are
		// omitted, so with nothing set the body is
		// {"roomId":0,"devices":{"currentRoom":[],"currentRoomRemoved":[]}}.
		return buildSaasApi("family.manager.FamilyRoomDetailUpdate",new Gson().toJson(data),"168515");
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
				// A parse failure prints the trace and leaves data null.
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
		public long roomId;            //修改的房间id
		public String name;
		/**
		 * The initializer means devices is serialized as an object unless a caller replaces it
		 * with null.
		 */
		public Devices devices=new Devices();

		public RequestData()
		{
		}

		static public class Devices
		{
			/**
			 * Entries placed in this room. Each entry, and each of its channel and AP entries,
			 * records an originalRoomId.
			 */
			public List<CurrentRoomElement> currentRoom=new ArrayList<CurrentRoomElement>();

			static public class CurrentRoomElement
			{
				public long id;                //设备或元件的唯一ID
				public String productId;       //设备或元件的产品ID
				/**
				 * Primitive, so an entry without it set is sent with 0.
				 */
				public long originalRoomId;    //设备或元件原所在房间id
				public String deviceId;        //设备或元件的ID
				public String deviceType;      //设备或元件的类型
				public long ownerId;           //设备所有者id
				public List<ChannelListElement> channelList=new ArrayList<ChannelListElement>();
				public List<ApListElement> apList=new ArrayList<ApListElement>();

				public CurrentRoomElement()
				{
				}

				/**
				 * This type is distinct from CurrentRoomRemovedElement.ApListElement, which has no
				 * originalRoomId.
				 */
				static public class ApListElement
				{
					public String apId;
					public long id;
					public long originalRoomId;

					public ApListElement()
					{
					}

				}

				static public class ChannelListElement
				{
					public String channelId;
					public long id;
					public long originalRoomId;

					public ChannelListElement()
					{
					}

				}

			}

			/**
			 * Entries taken out of this room. Their types have no originalRoomId field.
			 */
			public List<CurrentRoomRemovedElement> currentRoomRemoved=new ArrayList<CurrentRoomRemovedElement>();

			static public class CurrentRoomRemovedElement
			{
				public long id;                //设备或元件的唯一ID
				public String productId;       //设备或元件的产品ID
				public String deviceId;        //设备或元件的ID
				public String deviceType;      //设备或元件的类型
				public long ownerId;           //设备所有者id
				public List<ChannelListElement> channelList=new ArrayList<ChannelListElement>();
				public List<ApListElement> apList=new ArrayList<ApListElement>();

				public CurrentRoomRemovedElement()
				{
				}

				/**
				 * It has the same simple name as the current-room AP type but is a separate class
				 * and cannot be added to that list.
				 */
				static public class ApListElement
				{
					public String apId;
					public long id;

					public ApListElement()
					{
					}

				}

				static public class ChannelListElement
				{
					public String channelId;
					public long id;

					public ChannelListElement()
					{
					}

				}

			}

		}

	}

	static public class ResponseData
	{
		public int _nouse;

		public ResponseData()
		{
		}

	}

}
