/*
 * Asks for map files by reference id through the iot.control.transfer method. build serializes
 * RequestData with Gson, nesting the refId list inside content. The reply is read with fastjson
 * into ResponseWrapData, which holds code and desc beside a data object carrying fileList. Callers
 * therefore reach the files through data.data.fileList, because the reply keeps its wrapper.
 */
package com.mm.android.robot.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMapFileAPI extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		String json = new Gson().toJson(data);

		return buildSaasApi("iot.control.transfer", json, "1");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class Content {
		/**
		 * Starts as an empty list, so Gson writes refId as an array even when no id was added,
		 * unless it is set to null.
		 */
		public List<String> refId = new ArrayList<>();
	}
	
	public static class RequestData extends DataInfo {
		public String deviceId;
		public String productId;
		public String url;
		
		/**
		 * Created up front so callers can add ids straight to data.content.refId without a null
		 * check.
		 */
		public Content content = new Content();
	}
	
	public static class FileElement {
		public String refId;
		public String downloadUrl;
		public int fileSize;
		public String eTag;
		public String getDownloadUrl() {
			return downloadUrl;
		}
		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}
		public int getFileSize() {
			return fileSize;
		}
		public void setFileSize(int fileSize) {
			this.fileSize = fileSize;
		}
		public String getRefId() {
			return refId;
		}
		public void setRefId(String refId) {
			this.refId = refId;
		}
		public String resId;
		public String getResId() {
			return resId;
		}
		public void setResId(String resId) {
			this.resId = resId;
		}
		public String geteTag() {
			return eTag;
		}
		public void seteTag(String eTag) {
			this.eTag = eTag;
		}
		
	}
	
	public static class ResponseData {
		/**
		 * Left null when the reply has no fileList.
		 */
		public List<FileElement> fileList;
		public List<FileElement> getFileList() {
			return fileList;
		}
		public void setFileList(List<FileElement> fileList) {
			this.fileList = fileList;
		}
	}
	
	public static class ResponseWrapData {
		public int code;
		public String desc;
		public ResponseData data;
		public int getCode() {
			return code;
		}
		public void setCode(int code) {
			this.code = code;
		}
		public String getDesc() {
			return desc;
		}
		public void setDesc(String desc) {
			this.desc = desc;
		}
		public ResponseData getData() {
			return data;
		}
		public void setData(ResponseData data) {
			this.data = data;
		}
	}
	
	public static class Response extends SaasApiResponse {
		/**
		 * Holds the whole reply wrapper, not only its data part.
		 */
		public ResponseWrapData data;
		public ResponseWrapData getData() {
			return data;
		}
		public void setData(ResponseWrapData data) {
			this.data = data;
		}
		
		@Override
		public void parseData(JSONObject json) {
			try {
				// fastjson fills the public fields or setters; a JSONException is printed and
				// leaves data unchanged.
				data = JSON.parseObject(json.toString(), ResponseWrapData.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
