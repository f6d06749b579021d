/*
 * Starts recording downloads from cloud, cloud-disk, device RTSP/HTTP, P2P and device-handle
 * sources, and reports failures to a listener. Each public start method stores its parameters in
 * instance fields and increments mDownloadTag. It then asks RestApi to resolve a playback address,
 * handing it myHandler, or posts a URLData message to myHandler directly. The handler drops any
 * message whose arg2 differs from the current tag. It routes the rest by message type into
 * startDownloadInside or startLocalDownloadInside, which reject numeric replies as error codes and
 * call DownloadManager. Since the fields are overwritten per call, one instance tracks one pending
 * download at a time, while the listener is static and shared by all instances.
 */
package com.lorreno.lcsdk;

import android.os.Handler;
import android.os.Message;

import com.lorreno.common.download.DownloadManager;
import com.lorreno.common.log.Logger;
import com.lorreno.common.rest.client.api.GenerateRecordUrlById_inside;
import com.lorreno.common.rest.client.api.GetCloudDiskUrlById_inside;
import com.lorreno.lcsdk.Data.URLData;
import com.lorreno.lcsdk.rest.RestApi;
import com.lorreno.lcsdk.utils.Utils;

import java.lang.ref.WeakReference;

public class LCSDK_Download {

    private static final String tag = "LCSDK_DownLoad";
    /**
     * Static, so it applies to every instance; it is passed as the timeout to
     * DownloadManager.startDownload for cloud and cloud-disk downloads and in the static
     * startDownload.
     */
    private static int mTimeOut = 1000; // 下载录像时,获取地址请求超时时间
    private static final int GETNETSDKHANDLE_TIMEOUT = 15000; // 获取通道句柄超时时间
    private String mFilePath; // 录像保存路径
    private int mId; // 下载标识
    private int mEncryptMode; // 是否需要解密(0:不解密，1：解密）
    private String mPSK; // 解密密钥
    private boolean mIsTls = false;// 是否使用加密协议(HTTPS,RTSPS)false:http,不加密；true：https，加密

    private String mNetSdkHandler; // 设备录像回放句柄
    private String mUserName; // 用户名
    private String mPassWord; // 密码
    private String mDeviceSn; // 设备sn, 获取地址需要该参数
    private int mChannelId; // 通道id
    private int mStreamMode; // 码流类型
    private long mStartTime; // 开始时间
    private long mEndTime; // 结束时间
    private int mRecordType; // 文件类型
    /**
     * Static and shared: a listener set through any instance or the static setter receives the
     * failure reports of all instances.
     */
    private static LCSDK_DownloadListener mListener; // 监听器
    private long mUUID;
    /**
     * Compared against msg.arg2 in MyHandler; a reply carrying an older value is ignored.
     */
    private int mDownloadTag = 0; // 每次开始/停止下载递增，用于丢弃过期的地址回调
    /**
     * Set only by the cloud entry methods and read only for types 2 and 8, so other entry points
     * leave the previous value in place.
     */
    private int mHlsType;

    /**
     * Android's no-argument Handler constructor binds to the Looper of the constructing thread, so
     * an instance must be created on a thread with a Looper, and replies are handled on that
     * thread.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * 功能描述: 销毁回调<br>
     */
    public static void destroyListener() {
        // This clears the listener inside DownloadManager and the static mListener here.
        mListener = null;
        DownloadManager.destroyListener();
    }

    /**
     * 功能描述: 添加下载状态回调<br>
     */
    public static boolean setListener(LCSDK_DownloadListener listener) {
        // Stores the listener locally for the failure reports made here and also registers it with
        // DownloadManager, whose result is returned.
        mListener = listener;
        return DownloadManager.setListener(listener);
    }

    /**
     * 功能描述: 设置下载录像时获取回放地址请求超时时间<br>
     *
     * @param timeOut
     */
    public static void setTimeOut(int timeOut) {
        // Takes effect only for downloads started after the call, because the value is read when
        // DownloadManager is invoked.
        mTimeOut = timeOut;
    }

    /**
     *
     * 功能描述:获取播放地址后开始本地下载 <br>
     */
    private void startDownloadInside(String url, String token, int type,
            int index) {
        // A null key aborts the download even when mEncryptMode is 0; each failure here is
        // reported as state 99 with message "-1".
        if ((null == url) || (null == mFilePath) || (null == mPSK)) {
            if (null != mListener) {
                mListener.onDownloadState(mId, "-1", 99);
            }
            return;
        }
        // 返回纯数字时为错误码而不是地址
        if (url.matches("^-?\\d+$")) {
            if (null != mListener) {
                mListener.onDownloadState(mId, url, 99);
            }
            return;
        }
        Logger.d(tag, "LCSDK_Download, get url");

        boolean retval = false;
        // Types 2 (cloud) and 8 (cloud disk) both use the HLS-style startDownload with the RestApi
        // host and the reply token. Type 1 uses startDownloadLocal, and type 6 uses
        // startDownloadHttp with its final flag false. Any other type leaves retval false and is
        // reported as a failure.
        if (2 == type) {
            String host = RestApi.getInstance().getHost();
            retval = DownloadManager.startDownload(mId, mFilePath, url, host,
                    mHlsType, mEncryptMode, mPSK, 1,
                    mTimeOut, "", token, mDeviceSn, mUserName,
                    mPassWord);
        } else if (1 == type) {
            retval = DownloadManager.startDownloadLocal(mId, mFilePath, url,
                    mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0,
                    1, mIsTls, 1.0f);
        } else if (6 == type) {
            retval = DownloadManager.startDownloadHttp(mId, mFilePath, url,
                    mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0,
                    1, mIsTls, 1.0f, false);
        } else if (8 == type) {
            String host = RestApi.getInstance().getHost();
            Logger.d(tag, "LCSDK_Download startDownload ,mId : " + mId + " FilePath : " + mFilePath + "  url : " + url);
            retval = DownloadManager.startDownload(mId, mFilePath, url, host,
                    mHlsType, mEncryptMode, mPSK, 1,
                    mTimeOut, "", token, mDeviceSn, mUserName,
                    mPassWord);
        }

        // DownloadManager reported that it could not start, so the listener gets the generic "-1"
        // with state 99.
        if (false == retval) {
            if (null != mListener) {
                mListener.onDownloadState(mId, "-1", 99);
            }
        }
    }

    /**
     * 功能描述: 获取设备录像播放地址后开始本地下载<br>
     */
    private void startLocalDownloadInside(String url, String token, int type,
            int index) {
        // Same checks as startDownloadInside, but only types 1 and 6 are handled. For HTTP it
        // passes true as the last startDownloadHttp flag; MyHandler uses this path only for
        // URLData marked local.
        if ((null == url) || (null == mFilePath) || (null == mPSK)) {
            if (null != mListener) {
                mListener.onDownloadState(mId, "-1", 99);
            }
            return;
        }
        // 返回纯数字时为错误码而不是地址
        if (url.matches("^-?\\d+$")) {
            if (null != mListener) {
                mListener.onDownloadState(mId, url, 99);
            }
            return;
        }
        Logger.d(tag, "LCSDK_Download, get url");

        boolean retval = false;
        if (1 == type) {
            retval = DownloadManager.startDownloadLocal(mId, mFilePath, url,
                    mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0,
                    1, mIsTls, 1.0f);
        } else if (6 == type) {
            retval = DownloadManager.startDownloadHttp(mId, mFilePath, url,
                    mUserName, mPassWord, mDeviceSn, mEncryptMode, mPSK, 0,
                    1, mIsTls, 1.0f, true);
        }
        if (false == retval) {
            if (null != mListener) {
                mListener.onDownloadState(mId, "-1", 99);
            }
        }
    }

    public LCSDK_StatusCode.DHSTREAM_HANDLER_MODE mLoginType = LCSDK_StatusCode.DHSTREAM_HANDLER_MODE.DHHANDLER_COMPAT;

    public void setDHPlayerConnectMode(LCSDK_StatusCode.DHSTREAM_HANDLER_MODE loginType) {
        mLoginType = loginType;
    }

    /**
     * 功能描述: 获取回放地址并进行下载<br>
     *
     * @param index      下载标识符
     * @param deviceSn   设备sn
     * @param channelId  通道
     * @param fileId     录像文件id
     * @param filePath   文件保存路径
     * @param encryptMode  加密类型 0:非加密 1：加密
     * @param encryptKey 密钥
     * @param isSslEncrypt   是否使用加密协议（HTTPS,RTSPS） false:不适用加密协议；true：使用加密协议
     * @param userName   本地存储录像回放用户名
     * @param passWord   本地存储录像回放密码
     */
    public void startDownLoadDeviceRecord(int index, String deviceSn,
            int channelId, String fileId, String filePath,
            int encryptMode, String encryptKey, boolean isSslEncrypt,
            String userName, String passWord,
            String pid, int protoType) {
        Logger.d(tag, "startDownLoadCombine start" + " , index : [" + index
                + "],FilePath : [" + filePath + "]," + "encryptMode : ["
                + encryptMode + "]," + "deviceSn : [" + deviceSn + "],"
                + "channelId : [" + channelId + "],fileId : [" + fileId
                + "],pid : [" + pid + "],protoType  :[ " + protoType + " ]");

        // The tag is bumped and the fields are stored before the request because the handler reads
        // them when the reply arrives. A reply from any earlier request then carries an old tag
        // and is dropped.
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;
        mIsTls = isSslEncrypt;
        // Request id built from the current millisecond time plus the download id, e.g.
        // "1700000000000 id[3]".
        String reqId = System.currentTimeMillis() + " id[" + mId + "]";
        RestApi instance = RestApi.getInstance();
        // The tag passed here is what MyHandler expects back in arg2, and mId is what it receives
        // as arg1.
        instance
                .GetRecordPlayAddressEx(deviceSn, channelId, fileId, encryptMode, protoType,reqId, false, mDownloadTag, myHandler, mId, false, pid);
    }


    public void startDownLoadDeviceRecordV2(int index, String deviceSn,
                                          int channelId, String sourceType, String filePath,
                                          int encryptMode, String encryptKey, boolean isSslEncrypt,
                                          String userName, String passWord, int protoType,
                                          String deviceId,int _connectType) {
        Logger.d(tag, "startDownLoadCombine start" + " , index : [" + index
                + "],FilePath : [" + filePath + "]," + "encryptMode : ["
                + encryptMode + "]," + "deviceSn : [" + deviceSn + "],"
                + "channelId : [" + channelId + "],protoType  :[ " + protoType + " ]");

        // Unlike the other device entry points, this one makes no address request. It builds a P2P
        // URL locally and posts it straight to the handler.
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;
        mIsTls = isSslEncrypt;
        String reqId = System.currentTimeMillis() + " id[" + mId + "]";
        int connectType = _connectType;
        // Channel 0 is always used for the URL; channelId is only logged.
        int channel = 0;
        String url = Utils.buildDHHTTPP2pUrl(deviceId,connectType,channel,encryptMode,sourceType);
        URLData urlData = new URLData();
        urlData.setUrl(url);
        urlData.setTotalTime(0);
        urlData.setSslTime(0);
        // Marking the address local sends an HTTP message to startLocalDownloadInside instead of
        // startDownloadInside.
        urlData.setLocal(true);
        urlData.setCurrentTime(System.currentTimeMillis());
        // protoType 1 posts DOWNLOAD_TYPE_HTTP (6), and any other value posts DOWNLOAD_TYPE_LOCAL
        // (1). The message is delivered later through the Looper, so a start or stop before
        // delivery makes it stale and it is dropped.
        myHandler.obtainMessage(protoType == 1?MyHandler.DOWNLOAD_TYPE_HTTP:MyHandler.DOWNLOAD_TYPE_LOCAL,mId,mDownloadTag,urlData).sendToTarget();
    }

    public void startDownLoadHttp(int index, String deviceSn, int channelId,
            String fileId, String filePath, int encryptMode,
            String encryptKey, boolean isSslEncrypt, String userName,
            String passWord) {
        Logger.d(tag, "startDownLoadHttp start" + " , index : [" + index
                + "],FilePath : [" + filePath + "]," + "encryptMode : ["
                + encryptMode + "]," + "deviceSn : [" + deviceSn + "],"
                + "channelId : [" + channelId + "],fileId : [" + fileId
                + "]");
        // Same flow as startDownLoadDeviceRecord with protoType fixed at 1 and an empty pid.
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;
        mIsTls = isSslEncrypt;
        String reqId = System.currentTimeMillis() + " id[" + mId + "]";
        RestApi instance = RestApi.getInstance();
        instance
                .GetRecordPlayAddressEx(deviceSn, channelId, fileId, encryptMode, 1,reqId,false, mDownloadTag, myHandler, mId, false ,"");
    }

    /**
     *
     * 功能描述: 下载设备回放录像<br>
     *  @param deviceSn   设备sn
     * @param channelId  通道id
     * @param fileId     录像文件id
     *
     */
    public void startDownLoadRtsp(int index, String deviceSn, int channelId,
            String fileId, String filePath, int encryptMode,
            String encryptKey, boolean isSslEncrypt, String userName,
            String passWord) {

        Logger.d(tag, "startDownLoadRtsp start" + ", index : [" + index
                + "],FilePath : [" + filePath + "]" + ",encryptMode : ["
                + encryptMode + "],deviceSn : [" + deviceSn + "],"
                + "channelId : [" + channelId + "],fileId : [" + fileId
                + "] userName : " + userName);

        // Same flow as startDownLoadDeviceRecord with protoType fixed at 0 and an empty pid.
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;
        mIsTls = isSslEncrypt;
        String reqId = System.currentTimeMillis() + " id[" + mId + "]";
        RestApi instance = RestApi.getInstance();
        instance
                .GetRecordPlayAddressEx(deviceSn, channelId, fileId, encryptMode, 0,reqId, false, mDownloadTag, myHandler, mId, false,"");
    }

    /**
     * 功能描述: 下载云存储录像<br>
     *  @param deviceSn   设备sn
     * @param channelId  通道id
     * @param startTime  开始时间
     * @param sourceEnd  结束时间
     * @param encryptMode  加密类型 0:非加密 1：加密
     * @param encryptKey 密钥
     * @param hlsType    下载类型 *    m3u8 0:普通文件类型，1：精简文件类型
     *                   *    mp4 2：精简文件类型
     * @param filePath   文件保存路径
     * @param userName   本地存储录像回放用户名
     * @param passWord   本地存储录像回放密码
     * @param extra      扩展字段
     *
     */
    public void startDownload(int index, String deviceSn, int channelId,
            long startTime, String sourceEnd, String type, String extra,
            int hlsType, String filePath, int encryptMode, String encryptKey,
            String userName, String passWord) {
        // mIsTls is not updated here, but the cloud path does not read it.
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;

        // The last argument is an empty device pid; startDownloadCloudRecordFile sends the pid
        // from its parameter object instead.
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId,
                startTime, sourceEnd, type, extra, mDownloadTag, mId, myHandler, "");
    }

    public void startDownloadCloudDiskRecord(int index, String deviceSn, int channelId,
            long startTime, String sourceEnd, String type, String extra,
            int hlsType, String filePath, int encryptMode, String encryptKey,
            String userName, String passWord) {
        Logger.d(tag, "11111LCSDK startDownload start");
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;
        Logger.d(tag, "22222LCSDK startDownload start " + mDownloadTag);
        // Uses a separate cloud-disk address query, whose reply the handler resolves through the
        // cloud-disk response type.
        RestApi.getInstance().queryGetCloudDiskRecordUrlById(deviceSn, channelId,
                startTime, sourceEnd, type, extra, mDownloadTag, mId, myHandler);
    }

    public void startDownloadCloudRecordFile(final LCSDK_StreamCloudParam cloudParam,int index, String deviceSn, int channelId,
            long startTime, String sourceEnd, String type, String extra,
            int hlsType, String filePath, int encryptMode, String encryptKey,
            String userName, String passWord) {
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mHlsType = hlsType;
        mFilePath = filePath;
        mEncryptMode = encryptMode;
        mPSK = encryptKey;
        mUserName = userName;
        mPassWord = passWord;
        mDeviceSn = deviceSn;

        // cloudParam must not be null, since its devicePid is read here.
        RestApi.getInstance().queryGenerateRecordUrlById(deviceSn, channelId,
                startTime, sourceEnd, type, extra, mDownloadTag, mId, myHandler, cloudParam.devicePid);
    }

    public void startDownloadDHDevRecordFile(final int index,
            final long loginHandle, String filePath, int channelId,
            LCSDK_StatusCode.STREAMMODE streamMode, long startTime, long endTime,
            int recordType) {
        Logger.d(tag, "startDownloadDHDevRecord , index : [" + index
                + "],FilePath : [" + filePath + "]," + "loginHandle : ["
                + loginHandle + "]," + "channelId : [" + channelId + "], "
                + "streammode : [" + streamMode + "],  RecordType : ["
                + recordType + "], startTime : [" + startTime + "],"
                + "endTime : " + endTime + "");
        // This path never goes through MyHandler, so the tag increment does not guard it against a
        // later stop.
        mDownloadTag = mDownloadTag + 1;
        mId = index;
        mFilePath = filePath;
        mChannelId = channelId;

        // 1:主码流 2:辅码流
        mStreamMode = 1;
        // Any mode other than STREAM_MAIN maps to 2; a null streamMode throws, because equals is
        // called on it.
        if (!streamMode.equals(LCSDK_StatusCode.STREAMMODE.STREAM_MAIN)) {
            mStreamMode = 2;
        }
        mStartTime = startTime;
        mEndTime = endTime;
        mRecordType = recordType;

        // The generated id is only written to the log here.
        mUUID = Utils.generateUUID();
        Logger.d("startDownloadDHDevRecord",
                mUUID + "_downBegin_" + System.currentTimeMillis());
        // The device-handle download starts on a new worker thread. The login handle is passed as
        // its decimal string, e.g. 12345 becomes "12345", with type 3.
        new Thread(new Runnable() {
            public void run() {
                startDownloadInside(String.valueOf(loginHandle), 3);
            }
        }, "Thread_getDHHandle").start();
    }

    /**
     * 功能描述: 停止下载<br>
     *
     * @param index 下载标识
     */
    public boolean stopDownload(int index) {
        // Bumping the tag first makes any address reply still in flight be dropped. The stop uses
        // the given index, not mId.
        mDownloadTag = mDownloadTag + 1;
        boolean ret = DownloadManager.stopDownload(index);
        return ret;
    }

    /**
     * Bypasses the fields and the handler: it takes the current RestApi token and the static
     * timeout. It reports failure only through the return value, not the listener.
     */
    public static boolean startDownload(int index, String url, String host,
            int hlsType, String extra, String filePath, int encryptMode,
            String PSK, String userName, String passWord, String deviceSn) {
        String token = RestApi.getInstance().getToken();
        boolean ret = DownloadManager.startDownload(index, filePath, url, host,
                hlsType, encryptMode, PSK, 1,
                mTimeOut, extra, token, deviceSn, userName, passWord);
        return ret;
    }

    /**
     *
     * 功能描述:获取大华设备句柄后进行回放录像文件<br>
     */
    private void startDownloadInside(String netSdkHandler, int type) {
        // String.valueOf on a long never yields null, so with the shown caller this effectively
        // rejects a null file path. Errors here use state 3, not 99.
        if ((null == netSdkHandler) || (null == mFilePath)) {
            Logger.d(tag,
                    "LCSDK_Download, get netSdkHandler error! param "
                            + " or filePath is null");
            if (null != mListener) {
                mListener.onDownloadState(mId, "-1", 3);
            }
            return;
        }

        mNetSdkHandler = netSdkHandler;
        Logger.d(tag, "LCSDK_Download, get netSdkHandler ");
        boolean retval = true;
        // Only type 3 is handled; any other type leaves retval true, so no failure is reported.
        if (3 == type) {
            retval = DownloadManager.startDownloadDHDevRecordFile(mId,
                    mFilePath, mNetSdkHandler, mChannelId, mStreamMode,
                    mStartTime, mEndTime, mRecordType,
                    1);
        }
        if (false == retval) {
            if (null != mListener) {
                Logger.d(tag,
                        "LCSDK_Download, retval of startDownloadDHDevRecordFile is false");
                mListener.onDownloadState(mId, "-1", 3);
            }
        }
    }

    /**
     * Static and holding a weak reference, so queued messages do not keep the download object
     * alive; once it is collected, pending messages are ignored.
     */
    static class MyHandler extends Handler {

        /**
         * These values equal the type codes that handleMessage passes to startDownloadInside, so
         * message type and download type match.
         */
        public static final int DOWNLOAD_TYPE_LOCAL = 1;
        public static final int DOWNLOAD_TYPE_CLOUD = 2;
        public static final int DOWNLOAD_TYPE_CLOUDDISK = 8;
        public static final int DOWNLOAD_TYPE_HTTP = 6;

        private WeakReference<LCSDK_Download> mWeakDownload;

        public MyHandler(LCSDK_Download focusDetectMgr) {
            mWeakDownload = new WeakReference<LCSDK_Download>(focusDetectMgr);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.d(tag, "receive the msg");
            LCSDK_Download download = mWeakDownload.get();
            if (null == download) {
                Logger.d(tag, "LCSDK_Download mWeakDownload.get() is null");
                return;
            }

            Logger.d(tag, "receive the msg mDownloadTag"
                    + download.mDownloadTag);

            // Example: a start sets the tag to 1, and a stop raises it to 2. A reply with arg2 = 1
            // that arrives afterwards is discarded.
            if (download.mDownloadTag != msg.arg2) {
                Logger.d(tag,
                        "LCSDK_Download,not newest download,maybe call startDownload or stopDownload many times "
                                + " download.mDownloadTag : "
                                + download.mDownloadTag
                                + " msg.arg2 : "
                                + msg.arg2);
                return;
            }
            Logger.d(tag, "startDownLoadRtsp start, msg : " + msg.what);
            // Each message type implies the class of msg.obj. Local and HTTP carry URLData, cloud
            // carries the GenerateRecordUrlById response, and cloud disk carries the
            // GetCloudDiskUrlById response. A mismatch fails in the cast.
            switch (msg.what) {
            case DOWNLOAD_TYPE_LOCAL: {
                URLData urlData = (URLData) msg.obj;
                download.startDownloadInside(urlData.getUrl(), "",
                        1, msg.arg1);
                break;
            }
            case DOWNLOAD_TYPE_CLOUD:
                GenerateRecordUrlById_inside.ResponseData responseData = (GenerateRecordUrlById_inside.ResponseData) msg.obj;
                download.startDownloadInside(responseData.url,
                        responseData.token,
                        2, msg.arg1);
                break;
            case DOWNLOAD_TYPE_CLOUDDISK:
                GetCloudDiskUrlById_inside.ResponseData cloudDiskData = (GetCloudDiskUrlById_inside.ResponseData) msg.obj;
                download.startDownloadInside(cloudDiskData.url,
                        cloudDiskData.token,
                        8,
                        msg.arg1);
                break;
            case DOWNLOAD_TYPE_HTTP:
                URLData httpUrlData = (URLData) msg.obj;
                // URLData built locally by startDownLoadDeviceRecordV2 is marked local; other HTTP
                // replies go through the general path.
                if (httpUrlData.isLocal()) {
                    download.startLocalDownloadInside(httpUrlData.getUrl(), "",
                            6, msg.arg1);
                } else {
                    download.startDownloadInside(httpUrlData.getUrl(), "",
                            6, msg.arg1);
                }
                break;
            default:
                break;
            }
        }
    }
}
