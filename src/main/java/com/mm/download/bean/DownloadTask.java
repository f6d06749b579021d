/*
 * Holds the state of one recording download: the source device and channel, remote and local
 * paths, sizes, progress, state and error code. convertToLCDownload turns the task into a
 * DownloadRecord for the database and encrypts the password on the way. The record id, device
 * serial and, for hashing, the file path identify a task. The state is volatile so one thread can
 * update it while others read it. isDeviceSupportTCM looks up the task's channel in the shared
 * ChannelCache to read a media capability.
 */
package com.mm.download.bean;

import android.text.TextUtils;

import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.business.easy4ip.Easy4IpManager;
import com.mm.android.mobilecommon.entity.IOTDevInfo;
import com.mm.android.mobilecommon.utils.Md5Utils;
import com.mm.base.play_commponent.ChannelCache;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.helper.UuidUtils;
import com.mm.download.database.DownloadRecord;

/**
 * 下载任务实体类
 */
public class DownloadTask extends DataInfo implements Cloneable{

    private String mFileName;

    private String mDeviceSN;

    private int mChannelId;

    private String mFilePath;// 录像本地下载完成文件路径

    private String mRecordId; // 录像ID

    private String mRegion;

    private String mRecordPath; // 设备录像存储路径

    private long mTotalSize; // 文件总大小

    private long mFinishSize;

    private float mPercent; // 进度百分比

    private String mDownloadTime; // 下载标识

    /**
     * volatile makes a state written by one thread visible to readers on other threads without
     * locking; it does not make read-modify-write sequences atomic.
     */
    private volatile int mState; // 下载状态

    private String mThumbUrl; // 缩略图URL

    private String productId;



    /**
     * Kept in plain form in memory and encrypted only when convertToLCDownload builds the stored
     * record.
     */
    private String mPassword;

    private int mErrorCode = -1;

    private String thumbPath;

    /**
     * Must be non-null before convertToLCDownload, which calls name() on it.
     */
    private SourceType sourceType;

    private int downloadIndex;

    private long mRecordTime;

    private String mRemoteFileName;

    /**
     * Not passed through the constructor, not copied in clone's constructor path, and not written
     * to DownloadRecord.
     */
    private String mDevicePassword;

    private long mLoginSuccessHandle;

    private long mStartTime;

    private String mTmpFilePath;

    private long mEndTime;

    private boolean isIpRecord;

    /**
     * Public, but still copied by clone and written by convertToLCDownload through the setter and
     * getter path.
     */
    public String streamType;

    /**
     * In-memory only: neither convertToLCDownload nor the constructor path of clone carries it.
     */
    private IOTDevInfo iotDevInfo = null;

    /**
     * convertToLCDownload stores the constant's name() string in the recordtype column, so
     * renaming a constant changes the text written for new records.
     */
    public enum SourceType {
        DeviceLocal, PublicCloud
    }

    /**
     * Fields not listed here (remote file name, device password, login handle, start and end
     * times, temp path, IP flag, stream type, device info) keep their defaults until their setters
     * run.
     */
    public DownloadTask(String mFileName, String mDeviceSN, int mChannelId,
                        String productId, String mFilePath, String mRecordId,
                        String mRegion, String mRecordPath, long mTotalSize, long mFinishSize,
                        float mPercent, String mDownloadTime, int mState, long mRecordTime,
                        String mThumbUrl,String mThumbPath, String mPassword,int mErrorCode,
                        SourceType sourceType,int downloadIndex) {
        this.mFileName = mFileName;
        this.mDeviceSN = mDeviceSN;
        this.mChannelId = mChannelId;
        this.productId = productId;
        this.mFilePath = mFilePath;
        this.mRecordId = mRecordId;
        this.mRegion = mRegion;
        this.mRecordPath = mRecordPath;
        this.mTotalSize = mTotalSize;
        this.mFinishSize = mFinishSize;
        this.mPercent = mPercent;
        this.mDownloadTime = mDownloadTime;
        this.mState = mState;
        this.mRecordTime = mRecordTime;
        this.mThumbUrl = mThumbUrl;
        this.thumbPath = mThumbPath;
        this.mPassword = mPassword;
        this.mErrorCode = mErrorCode;
        this.sourceType = sourceType;
        this.downloadIndex = downloadIndex;
    }

    /**
     * Builds a copy through the constructor plus four setters, then replaces it with the result of
     * super.clone() when that call succeeds. The constructor-built copy is returned only if
     * CloneNotSupportedException is thrown.
     */
    @Override
    public Object clone() {
        DownloadTask task = new DownloadTask(mFileName, mDeviceSN, mChannelId,
                productId, mFilePath, mRecordId, mRegion, mRecordPath, mTotalSize,
                mFinishSize, mPercent, mDownloadTime, mState, mRecordTime, mThumbUrl,
                thumbPath, mPassword, mErrorCode, sourceType, downloadIndex);
        task.setLoginSuccessHandle(mLoginSuccessHandle);
        task.setRemoteFileName(mRemoteFileName);
        task.setStreamType(streamType);
        task.setIpRecord(isIpRecord);
        try {
            task = (DownloadTask) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return task;
    }

    /**
     * Returns mChannelId; channel id and channel index are the same value here.
     */
    public int getChannelIndex() {
        return mChannelId;
    }


    /**
     * Copies the task into a fresh DownloadRecord keyed by the record id. The long sizes and
     * record time go into float setters, and the source type is stored as its enum name. Device
     * password, temp path, login handle and device info are not carried over.
     */
    public DownloadRecord convertToLCDownload() {
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setId(mRecordId);
        downloadRecord.setDeviceSn(mDeviceSN);
        downloadRecord.setChannelIndex(mChannelId);
        downloadRecord.setDownLoadTime(mDownloadTime);
        downloadRecord.setFilePath(mFilePath);
        downloadRecord.setFinishSize(mFinishSize);
        downloadRecord.setPercent(mPercent);
        downloadRecord.setTotalSize(mTotalSize);
        downloadRecord.setState(mState);
        downloadRecord.setRecordType(sourceType.name());
        downloadRecord.setThumburl(mThumbUrl);
        downloadRecord.setThumbPath(thumbPath);
        downloadRecord.setFileName(mFileName);
        downloadRecord.setRemoteFileName(mRemoteFileName);
        downloadRecord.setTotalTime(mRecordTime);
        downloadRecord.setRegion(mRegion);
        downloadRecord.setRecordPath(mRecordPath);
        // The encryption key is the lower-case hex MD5 of the device serial, so a stored password
        // can only be used with the same serial.
        String md5Str = Md5Utils.md5LowerHex(mDeviceSN);
        downloadRecord.setPasswod(Easy4IpManager.getInstance().encrypt(md5Str,mPassword));
        downloadRecord.setErrorCode(mErrorCode);
        downloadRecord.setDownloadIndex(downloadIndex);
        downloadRecord.setIpDeviceRecord(isIpRecord);
        downloadRecord.setStartTime(mStartTime);
        downloadRecord.setEndTime(mEndTime);
        downloadRecord.setProductId(productId);
        downloadRecord.setStreamType(streamType);

        return downloadRecord;
    }

    public String getDownloadTime() {
        return mDownloadTime;
    }

    /**
     * Combines device serial, file path and record id with the 31-multiplier scheme, treating null
     * as 0. For example, with all three null the result is ((1·31+0)·31+0)·31+0 = 29791.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime
                * result
                + ((mDeviceSN == null) ? 0 : mDeviceSN.hashCode());
        result = prime
                * result
                + ((mFilePath == null) ? 0 : mFilePath.hashCode());
        result = prime
                * result
                + ((mRecordId == null) ? 0 : mRecordId.hashCode());
        return result;
    }

    /**
     * Requires the same runtime class and equal device serials, with null matching only null. The
     * record id is compared only when this task's id is non-null; the file path is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        DownloadTask oDownloadTask = (DownloadTask) obj;
        if (mDeviceSN == null) {
            if (oDownloadTask.mDeviceSN != null) {
                return false;
            }
        } else if (!mDeviceSN.equals(oDownloadTask.mDeviceSN)) {
            return false;
        }

        // With this id "r1" and the other's id null, equals returns false, but with this id null,
        // any other id passes.
        if (null != mRecordId
                && !mRecordId.equals(oDownloadTask.mRecordId)) {
            return false;
        }
        return true;
    }

    public String getmFileName() {
        return mFileName;
    }

    public String getmDeviceSN() {
        return mDeviceSN;
    }


    public String getmFilePath() {
        return mFilePath;
    }


    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }



    public float getmPercent() {
        return mPercent;
    }

    /**
     * Same value as getmPercent; both read mPercent.
     */
    public float getPercent() {
        return mPercent;
    }


    public String getRecordId() {
        return mRecordId;
    }

    public String getRecordPath() {
        return mRecordPath;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }

    public long getFinishSize() {
        return mFinishSize;
    }

    public void setFinishSize(long mFinishSize) {
        this.mFinishSize = mFinishSize;
    }

    public void setPercent(float mPercent) {
        this.mPercent = mPercent;
    }

    public int getState() {
        return mState;
    }

    public void setState(int mState) {
        this.mState = mState;
    }

    public String getRegion() {
        return mRegion;
    }


    public String getThumbUrl() {
        return mThumbUrl;
    }


    /**
     * Never returns null: a null or empty product id comes back as "".
     */
    public String getProductId() {
        if (!TextUtils.isEmpty(productId)) {
            return productId;
        } else {
            return "";
        }
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public String getRemoteFileName() {
        return mRemoteFileName;
    }

    public void setRemoteFileName(String remoteFileName) {
        this.mRemoteFileName = remoteFileName;
    }

    public String getDevicePassword() {
        return mDevicePassword;
    }

    public void setDevicePassword(String mDevicePassword) {
        this.mDevicePassword = mDevicePassword;
    }

    public long getLoginSuccessHandle() {
        return mLoginSuccessHandle;
    }

    public void setLoginSuccessHandle(long mLoginSuccessHandle) {
        this.mLoginSuccessHandle = mLoginSuccessHandle;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public String getTmpFilePath() {
        return mTmpFilePath;
    }

    public void setmTmpFilePath(String mTmpFilePath) {
        this.mTmpFilePath = mTmpFilePath;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public boolean isIpRecord() {
        return isIpRecord;
    }

    public void setIpRecord(boolean ipRecord) {
        isIpRecord = ipRecord;
    }

    /**
     * Builds the channel key from serial, channel id and product id and reads the capability from
     * the cached channel's media config. It returns false when the channel is not cached or has no
     * config.
     */
    public boolean isDeviceSupportTCM() {
        String uuid = UuidUtils.buildUuid(mDeviceSN, String.valueOf(mChannelId), productId);
        LCMediaChannel channel = ChannelCache.INSTANCE.getChannel(uuid);
        boolean isSupportTTM  = false;
        if(channel != null && channel.getMediaConfig() != null) {
            isSupportTTM = channel.getMediaConfig().isSupportTCM();
        }
        return  isSupportTTM;
    }

    /**
     * Prints only file path and record id, so passwords never appear in this text.
     */
    @Override
    public String toString() {
        return "DownloadTask [mFilePath=" + mFilePath + ", mRecordId="
                + mRecordId + "]";
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamType() {
        return streamType;
    }

    /**
     * Compares ignoring case; returns false whenever this task's own record id is null or empty,
     * even if id is also empty.
     */
    public boolean equalsById(String id) {
        if(TextUtils.isEmpty(mRecordId)) {
            return false;
        }
        return mRecordId.equalsIgnoreCase(id);
    }

    public void setIotDevInfo(IOTDevInfo iotDevInfo) {
        this.iotDevInfo = iotDevInfo;
    }

    public IOTDevInfo getIotDevInfo() {
        return iotDevInfo;
    }

}
