/*
 * Looks up repository records for a batch of operate unique ids. The caller adds ids to
 * data.operateUniqueIds, and build() serializes the list with Gson and passes it to buildSaasApi.
 * The reply maps onto a list of RepositoryInfosElement.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceStrategyByOperateUniqueIds extends SaasApiRequest {

	public static class ResponseData {
		public List<RepositoryInfosElement> repositoryInfos = new ArrayList<RepositoryInfosElement>();

		public static class RepositoryInfosElement {
			public String strategyType;
			public int recordSaveDays;
			/**
			 * repositoryId and serviceTime are longs, so a non-numeric value makes Gson throw a
			 * JsonParseException; the catch below then leaves data at its previous value.
			 */
			public long repositoryId;
			public long serviceTime;
			public String strategyId;
			public String operateUniqueId;
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class RequestData {
		public List<String> operateUniqueIds = new ArrayList<String>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.GetDeviceStrategyByOperateUniqueIds", new Gson().toJson(data), "61895");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
