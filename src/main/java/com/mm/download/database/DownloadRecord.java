/*
 * Maps one row of the ORMLite table "download", one annotated private field per column, with the
 * string _id column as primary key. DownloadTask.convertToLCDownload fills every column through
 * the setters here, and the getters read stored values back. Several column names differ from
 * their field names (downloadtime, recordtype, password), so queries must use the column names.
 */
package com.mm.download.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(
        tableName = "download"
)
public class DownloadRecord {

	/**
	 * id = true makes this the primary key, so saving a second record with the same id targets the
	 * same row.
	 */
	@DatabaseField(columnName = "_id", id = true)
	private String id;

	@DatabaseField(columnName = "productId")
	private String productId;

	@DatabaseField(columnName = "deviceSN")
	private String deviceSn;

	@DatabaseField(columnName = "channelIndex")
	private int channelIndex;

	@DatabaseField(columnName = "filePath")
	private String filePath;

	@DatabaseField(columnName = "downloadtime")
	private String downLoadTime;

	/**
	 * finishSize, totalSize and totalTime are float columns although DownloadTask holds them as
	 * long; a float holds integers exactly only up to 16777216.
	 */
	@DatabaseField(columnName = "finishSize")
	private float finishSize;

	@DatabaseField(columnName = "percent")
	private float percent;

	@DatabaseField(columnName = "totalSize")
	private float totalSize;

	@DatabaseField(columnName = "state")
	private int state;

	/**
	 * Holds DownloadTask.SourceType.name(), for example "DeviceLocal" or "PublicCloud".
	 */
	@DatabaseField(columnName = "recordtype")
	private String recordType;

	@DatabaseField(columnName = "thumburl")
	private String thumburl;

	@DatabaseField(columnName = "thumbpath")
	private String thumbPath;

	@DatabaseField(columnName = "filename")
	private String fileName;

	@DatabaseField(columnName = "remoteFileName")
	private String remoteFileName;

	@DatabaseField(columnName = "totaltime")
	private float totalTime;

	@DatabaseField(columnName = "region")
	private String region;

	@DatabaseField(columnName = "recordpath")
	private String recordPath;

	/**
	 * Holds the value already encrypted by convertToLCDownload with the MD5-of-serial key, not the
	 * plain password.
	 */
	@DatabaseField(columnName = "password")
	private String passwod;

	@DatabaseField(columnName = "errorcode")
	private int errorCode;

	@DatabaseField(columnName = "downloadIndex")
	private int	downloadIndex;

	@DatabaseField(columnName = "isIpDeviceRecord")
	private boolean isIpDeviceRecord;

	@DatabaseField(columnName = "startTime")
	private long startTime;

	@DatabaseField(columnName = "endTime")
	private long endTime;

	/**
	 * Public unlike the other fields, but still mapped to the streamType column by its annotation.
	 */
	@DatabaseField(columnName = "streamType")
	public String streamType;

	public void setDeviceSn(String deviceSn){
		this.deviceSn = deviceSn;
	}

	public void setDownLoadTime(String downLoadTime){
		this.downLoadTime = downLoadTime;
	}

	public void setDownloadIndex(int downloadIndex){
		this.downloadIndex = downloadIndex;
	}

	public void setEndTime(long endTime){
		this.endTime = endTime;
	}

	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public void setFilePath(String filePath){
		this.filePath = filePath;
	}

	public void setFinishSize(float finishSize){
		this.finishSize = finishSize;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setIpDeviceRecord(boolean ipDeviceRecord){
		isIpDeviceRecord = ipDeviceRecord;
	}

	public void setPasswod(String passwod){
		this.passwod = passwod;
	}

	public void setPercent(float percent){
		this.percent = percent;
	}

	public void setProductId(String productId){
		this.productId = productId;
	}

	public void setRecordPath(String recordPath){
		this.recordPath = recordPath;
	}

	public void setRecordType(String recordType){
		this.recordType = recordType;
	}

	public void setRegion(String region){
		this.region = region;
	}

	public void setRemoteFileName(String remoteFileName){
		this.remoteFileName = remoteFileName;
	}

	public void setStartTime(long startTime){
		this.startTime = startTime;
	}

	public void setState(int state){
		this.state = state;
	}

	public void setStreamType(String streamType){
		this.streamType = streamType;
	}

	public void setThumbPath(String thumbPath){
		this.thumbPath = thumbPath;
	}

	public void setThumburl(String thumburl){
		this.thumburl = thumburl;
	}

	public void setTotalSize(float totalSize){
		this.totalSize = totalSize;
	}

	public void setTotalTime(float totalTime){
		this.totalTime = totalTime;
	}

	public int getChannelIndex(){
		return this.channelIndex ;
	}

	public String getDeviceSn(){
		return this.deviceSn ;
	}

	public String getDownLoadTime(){
		return this.downLoadTime ;
	}

	public int getDownloadIndex(){
		return this.downloadIndex ;
	}

	public long getEndTime(){
		return this.endTime ;
	}

	public int getErrorCode(){
		return this.errorCode ;
	}

	public String getFileName(){
		return this.fileName ;
	}

	public String getFilePath(){
		return this.filePath ;
	}

	public float getFinishSize(){
		return this.finishSize ;
	}

	public String getId(){
		return this.id ;
	}

	public String getPasswod(){
		return this.passwod ;
	}

	public float getPercent(){
		return this.percent ;
	}

	public String getProductId(){
		return this.productId ;
	}

	public String getRecordPath(){
		return this.recordPath ;
	}

	public String getRecordType(){
		return this.recordType ;
	}

	public String getRegion(){
		return this.region ;
	}

	public String getRemoteFileName(){
		return this.remoteFileName ;
	}

	public long getStartTime(){
		return this.startTime ;
	}

	public int getState(){
		return this.state ;
	}

	public String getStreamType(){
		return this.streamType ;
	}

	public String getThumbPath(){
		return this.thumbPath ;
	}

	public String getThumburl(){
		return this.thumburl ;
	}

	public float getTotalSize(){
		return this.totalSize ;
	}

	public float getTotalTime(){
		return this.totalTime ;
	}

	public boolean isIpDeviceRecord(){
		return this.isIpDeviceRecord ;
	}

	/**
	 * convertToLCDownload calls this setter, which is why channelIndex is filled in despite its
	 * late position.
	 */
	public void setChannelIndex(int channelIndex){
		this.channelIndex = channelIndex;
	}
}
