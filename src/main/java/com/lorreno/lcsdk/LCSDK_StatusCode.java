/*
 * Groups the SDK's status, error and mode codes by protocol or area, in nested constant holders,
 * enums and the IdType annotation. String codes and int codes are kept apart, and many string
 * values repeat across groups: "-1" is ERROR_PARAM_INVALID and also an error in LOCALFILECode,
 * DHHTTPCode, RTSPCode, NETSDKCode and RESTCode. A code therefore means something only together
 * with the group that reported it. The enums pair each constant with a stored number and, for
 * LogEventStatus, a log message.
 */
package com.lorreno.lcsdk;

/**
 * Holds only static constants and nested types; no instance state.
 */
public class LCSDK_StatusCode {

    /* 参数错误 */
    public static final String ERROR_PARAM_INVALID = "-1";

    //-2 参数为空
    public static final String ERROR_PARAM_NULL = "-2";

    //1001 码流的封装格式由调用方指定为MTS格式
    public static final String STREAM_FORCE_MTS = "1001";

    /**
     * Same value "0" as NETSDKCode.NETSDK_SUCCESS, RTSPCode.STATE_PACKET_FRAME_ERROR and
     * HLSCode.HLS_DOWNLOAD_FAILD. These are Strings, so compare them with equals: a code built at
     * run time, e.g. by Integer.toString(0), is a different object from this literal and fails ==.
     */
    public static final String TURE_CALL_FUNC = "0";

    //log event Status
    public enum LogEventStatus {
        /**
         * value runs 1000 to 1009 in declaration order, so here it equals 1000 plus ordinal();
         * e.g. getFirstFrame has ordinal 7 and value 1007. The value is stored, not computed, so
         * inserting or reordering constants changes ordinal() but leaves getValue() as written.
         */
        Start(1000, "COMStart"),
        getP2PPortBegin(1001, "COMGetP2PPortBegin"),
        getP2PPortOK(1002, "COMGetP2PPortOK"),
        getP2PPortFail(1003, "COMGetP2PPortFail"),
        getMTSUrlBegin(1004, "COMGetMTSUrlBegin"),
        getMTSUrlOK(1005, "COMGetMTSUrlOK"),
        getMTSUrlFail(1006, "COMGetMTSUrlFail"),
        getFirstFrame(1007, "COMFirstStream"),
        PlaySuccess(1008, "COMPlayOK"),
        Stop(1009, "COMStop");

        /**
         * Enum constructors are implicitly private; each constant passes its code and message
         * once, and no method of the enum reassigns value or msg.
         */
        private LogEventStatus(int value, String msg) {
            this.value = value;
            this.msg = msg;
        }

        private int value;
        private String msg;

        /**
         * msg differs from name(): getFirstFrame reports "COMFirstStream" and PlaySuccess
         * "COMPlayOK", so log text must come from getMsg(), not from the constant name.
         */
        public String getMsg() {
            return this.msg;
        }

        public int getValue() {
            return this.value;
        }
    }

    //加密模式
    public static class EncryptMode {
        public static final int none = 0;
        public static final int CUSTOMED_X95 = 1;
        /**
         * Values are not in numeric order and skip 2: AH_XB5 is 4 and TCM_XB5 is 3.
         * LCSDK_StreamParam starts both of its encryption modes at none.
         */
        public static final int AH_XB5 = 4;
        public static final int TCM_XB5 = 3;
    }

    //码流类型
    public enum STREAMMODE {
        /**
         * value matches ordinal() for all four constants, 0 to 3, but is stored separately;
         * getValue() is the number to pass on.
         */
        STREAM_MAIN(0),
        STREAM_SUB1(1),
        STREAM_SUB2(2),
        STREAM_SUB3(3);

        private int value;

        private STREAMMODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns the number, so string concatenation prints "1" for STREAM_SUB1. name() still
         * returns "STREAM_SUB1", and valueOf(String) accepts only the names, not "1".
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    //登录设备状态
    public static class LOGINStatus {
        /**
         * Plain ints, unlike the enums: the compiler accepts any int where a state is expected, so
         * values outside 0 to 2 can reach a reader.
         */
        public static final int DEVICE_STATE_ON_LINE = 0; // 在线
        public static final int DEVICE_STATE_OFF_LINE = 1; //离线
        public static final int DEVICE_STATE_UNKNOWN = 2;  //状态未知
    }

    //登录错误码
    public static class LOGINError {
        /**
         * LOGIN_ERROR_P2P_FAILED stands apart at 100; the rest are 199, 201 to 213 and 220. A
         * range check such as 201..213 therefore leaves out 100, 199 and 220.
         */
        public static final int LOGIN_ERROR_P2P_FAILED = 100;
        public static final int LOGIN_ERROR_NOT_SUPPPORT_HIGH_SECU = 199; // 设备不支持高安全
        public static final int LOGIN_ERROR_KEY_MISMATCH = 201;           //密钥不匹配
        public static final int LOGIN_ERROR_USER_NOTEXIST = 202;          //登录用户不存在
        public static final int LOGIN_ERROR_TIMEOUT = 203;                // 登录设备超时
        public static final int LOGIN_ERROR_LOGIN_REPEAT = 204;           // 用户重复登录
        public static final int LOGIN_ERROR_USER_LOCKED = 205;            // 用户被锁定
        public static final int LOGIN_ERROR_USER_BLACKLIST = 206;         // 用户在黑名单上
        public static final int LOGIN_ERROR_SYSTEM_BUSY = 207;            // 系统忙
        public static final int LOGIN_ERROR_SUBCONNECT_FAILED = 208;      // 获取亚协议连接失败
        public static final int LOGIN_ERROR_MAINCONNECT_FAILED = 209;     // 获取主协议连接失败
        public static final int LOGIN_ERROR_OVER_MAX_CONNECT = 210;       // 超过设备最大在线用户数
        public static final int LOGIN_ERROR_ONLY_SUPPORT_THREE_PROTOCOL = 211;
        public static final int LOGIN_ERROR_NO_USB_KEY = 212;                //没有USB KEY
        public static final int LOGIN_ERROR_IP_UNAUTHORIZED = 213;
        public static final int LOGIN_ERROR_ONLY_SUPPPORT_HIGH_SECU = 220;
    }

    //录像类型
    public static class RecordType {
        public static final int RECORD_DAV = 0;
        public static final int RECORD_MP4 = 1;
    }

    //HLS
    public static class HLSType {
        /**
         * No constant uses 2: values jump from HLS_HLS 1 to HLS_LIVE 3.
         */
        public static final int HLS_DHHLS = 0;
        public static final int HLS_HLS = 1;
        public static final int HLS_LIVE = 3;
        public static final int HLS_EASY4IP = 4;
        public static final int HLS_SAAS = 5;
    }

    // HTTP
    public static class HTTPType {
        public static final int HTTP = 0;
        public static final int HTTPS = 1;
    }

    /**
     * Unlike STREAMMODE, this enum has no getter; index is reachable only through toString(). e.g.
     * DHHANDLER_HEIGH_SECUR.toString() returns "3", and Integer.parseInt on that recovers the int;
     * no constant has index 2.
     */
    public enum DHSTREAM_HANDLER_MODE {

        DHHANDLER_COMPAT(0),  // 兼容模式
        DHHANDLER_POLICY(1),  // 因视频拼接导致分辨率点比较大时选择此模式以节省内存
        DHHANDLER_HEIGH_SECUR(3);  // 高安全

        private int index;

        private DHSTREAM_HANDLER_MODE(int index) {
            this.index = index;
        }

        @Override
        public String toString() {
            return String.valueOf(index);
        }
    }

    //协议类型
    public static class Protocol {
        /**
         * 协议类型为RTSP
         */
        public final static int RESULT_PROTO_TYPE_RTSP = 0;

        /**
         * 协议类型为HLS
         */
        public final static int RESULT_PROTO_TYPE_HLS = 1;

        /**
         * 协议类型为本地文件
         */
        public final static int RESULT_PROTO_TYPE_FILE = 2;

        /**
         * 协议类型为NETSDK
         */
        public final static int RESULT_PROTO_TYPE_NETSDK = 3;

        /**
         * 协议类型为REST
         */
        public final static int RESULT_PROTO_TYPE_REST = 99;

        /**
         * 协议类型为SIP
         */
        public final static int RESULT_PROTO_TYPE_SIP = 4;

        /**
         * 协议类型为DHHTTP
         */
        public final static int RESULT_PROTO_TYPE_DHHTTP = 5;
    }

    //服务器类型
    public static class Server {
        /**
         * SERVER_TYPE_ALL is 0 and the two specific types follow as 1 and 2.
         */
        public final static int SERVER_TYPE_ALL = 0;

        public final static int SERVER_TYPE_P2P = 1;

        public final static int SERVER_TYPE_PSS = 2;
    }

    //local file status
    public static class LOCALFILECode {
        /**
         * "-1" and "-2" are also ERROR_PARAM_INVALID and ERROR_PARAM_NULL, and "-2" is
         * RESTCode.REST_NEED_REINIT, so the receiver must know it is handling a local file before
         * reading these.
         */
        public static final String FILE_ERROR = "-1";       //文件播放失败
        public static final String FILE_PLAY_STOP = "-2";   //文件播放停止
    }

    // DHHTTP status
    public static class DHHTTPCode {
        /*base start*/
        public static final String STATE_DHHTTP_OK = "1000";
        /**
         * Codes are Strings, so ordering or range tests need Integer.parseInt first. Declaration
         * order is not numeric either: GATEWAY_TIMEOUT "504000" comes before SERVER_UNVALILABLE
         * "503000".
         */
        public static final String STATE_DHHTTP_BAD_REQUEST = "400000";
        public static final String STATE_DHHTTP_UNAUTHORIZED = "401000";
        public static final String STATE_DHHTTP_FORBIDDEN = "403000";
        public static final String STATE_DHHTTP_NOTFOUND = "404000";
        public static final String STATE_DHHTTP_REQ_TIMEOUT = "408000";
        /**
         * "1000000" starts with the same digits as KEY_ERROR "1000005" and STATE_DHHTTP_OK "1000".
         * A prefix test such as startsWith("1000") matches all three, so compare whole values.
         */
        public static final String STATE_DHHTTP_CLIENT_ERROR = "1000000";

        public static final String STATE_DHHTTP_SERVER_ERROR = "500000";
        public static final String STATE_DHHTTP_GATEWAY_TIMEOUT = "504000";
        public static final String STATE_DHHTTP_SERVER_UNVALILABLE = "503000";
        /*base end*/

        /* client side inner error*/
        public static final String STATE_DHHTTP_COMPONENT_ERROR = "-1";

        /* KEY mismatch */
        public static final String STATE_DHHTTP_KEY_ERROR = "1000005";

        //play state
        public static final String STATE_DHHTTP_PLAY_FILE_OVER = "2000";
        /**
         * Play states run "2000" to "6000" in steps of 1000, following STATE_DHHTTP_OK "1000".
         */
        public static final String STATE_DHHTTP_PLAY_READY = "3000";
        public static final String STATE_DHHTTP_PAUSE_READY = "4000";
        public static final String STATE_DHHTTP_PLAY_FAIL = "5000";
        public static final String STATE_DHHTTP_PLAY_STOP = "6000";

        /**
         * These use the HTTPDH prefix instead of DHHTTP but belong to the same group.
         * LIVE_COUNT_DOWN "16392" is declared before LIVE_FINISH "16390".
         */
        public static final String STATE_HTTPDH_LIVE_COUNT_DOWN = "16392";
        public static final String STATE_HTTPDH_LIVE_FINISH = "16390";
        public static final String STATE_HTTPDH_REQ_RETRY_RETRY = "408100";
        public static final String STATE_HTTPDH_SERVICE_DISCONNECT = "503001";
        public static final String STATE_HTTPDH_DEVICE_BUSY_LINE = "503009";
        public static final String STATE_HTTPDH_SOCK_TIMEOUT = "504015";
        public static final String STATE_HTTPDH_DEVICE_HUNG_UP = "503034";
        public static final String STATE_HTTPDH_STREAM_MODIFY_ERROR = "602017";

        /**
         * Values "503006" to "503008" sit next to STATE_HTTPDH_DEVICE_BUSY_LINE "503009", though
         * the names use two different prefixes.
         */
        public static final String STATE_DHHTTP_P2P_MAXCONNECT = "503007"; // 超过最大P2P连接数
        public static final String STATE_DHHTTP_FLOWLIMIT = "503006"; //用户流量被限制
        public static final String STATE_DEVICE_CHECK_FAILED = "503008";
        public static final String STATE_HTTPDH_AH_ENCRY_ERROR = "130000";

    }

    //RTSP status
    public static class RTSPCode {
        /**
         * "0" is an error here, while TURE_CALL_FUNC "0" is success. "2", "4" and "6" mark replies
         * received, so no sign or range test separates good from bad states. "-1" repeats
         * DHHTTPCode's component error.
         */
        public static final String STATE_RTSP_COMPONENT_ERROR = "-1";         // 播放资源初始化失败
        public static final String STATE_RTSP_TEARDOWN_ERROR = "1";           // 播放拆线出错
        public static final String STATE_PACKET_FRAME_ERROR = "0";             // frame数据长度不合法
        public static final String STATE_RTSP_DESCRIBE_READY = "2";           // 已经收到describe应答
        public static final String STATE_RTSP_AUTHORIZATION_FAIL = "3";       // 认证失败
        public static final String STATE_RTSP_PLAY_READY = "4";               // 已经收到play应答
        public static final String STATE_RTSP_FILE_PLAY_OVER = "5";           // 录像播放结束
        public static final String STATE_RTSP_PAUSE_READY = "6";              // 已经收到pause应答
        public static final String STATE_RTSP_KEY_MISMATCH = "7";             // 密钥不匹配
        public static final String STATE_RTSP_LIVE_PAUSE_ENABLE = "8";        // 直播可以暂停
        public static final String STATE_RTSP_LIVE_PAUSE_DISABLE = "9";       // 直播不能暂停
        public static final String STATE_RTSP_TALK_BUSY_LINE = "10";           // 单向对讲，对端忙
        public static final String STATE_RTSP_TALK_CHECK_FAILED = "11";       // 单向对讲,权限验证不通过
        public static final String STATE_RTSP_LIVE_PLAY_OVER = "12";           // 直播播放结束
        public static final String STATE_RTSP_LIVE_PLAY_STOP = "13";           // 直播播放被停止
        public static final String STATE_RTSP_SERVICE_UNAVAILABLE = "99";      // REST请求错误
        /**
         * The two limit notices follow this start value as "101" and "102" and use a RESULT_
         * prefix instead of STATE_.
         */
        public static final String STATE_RTSP_USER_INFO_BASE_START = "100";    //用户信息部分错误起始位
        public static final String RESULT_STREAM_LIMIT_NOTIFY = "101";         // 已达到流数目限制
        public static final String RESULT_CONCURRENT_LIMIT_NOTIFY = "102";     // 已达到连接数目限制
        /**
         * These six-digit codes share DHHTTPCode's form but not its values; e.g. socket timeout is
         * "504008" here and "504015" there.
         */
        public static final String STATE_RTSP_KEEP_ALIVE_TIMEOUT = "408001";
        public static final String STATE_RTSP_WAIT_MESSAGE_TIMEOUT = "408002";
        public static final String STATE_RTSP_SOCK_TIMEOUT = "504008";
        public static final String STATE_RTSP_STREAM_MODIFY_ERROR = "602019";

        /**
         * The DHHTTP counterpart is STATE_HTTPDH_AH_ENCRY_ERROR "130000", so the same failure has
         * a different code per protocol.
         */
        public static final String STATE_RTSP_AH_ENCRY_ERROR="120000";
    }

    //NETSDK status
    public static class NETSDKCode {
        public static final String NETSDK_ERROR = "-1";
        public static final String NETSDK_SUCCESS = "0";
        /**
         * Download states 1 to 3 follow NETSDK_SUCCESS "0".
         */
        public static final String NETSDK_DOWNLOAD_FILE_OVER = "1";
        public static final String NETSDK_DOWNLOAD_FAIL = "2";
        public static final String NETSDK_DOWNLOAD_STOP = "3";
        /**
         * Same "-1" as NETSDK_ERROR, so the two cannot be told apart at run time. A switch over
         * String may not list both as case labels, because duplicate constant labels do not
         * compile.
         */
        public static final String NETSDK_DOWNLOAD_REEOR = "-1";
    }

    //HLS
    public static class HLSCode {
        /**
         * Here "0" means failure, unlike NETSDK_SUCCESS and TURE_CALL_FUNC. Values skip 8 to 10
         * and 12.
         */
        public static final String HLS_DOWNLOAD_FAILD = "0";
        public static final String HLS_DOWNLOAD_BEGIN = "1";
        public static final String HLS_DOWNLOAD_END = "2";

        public static final String HLS_SEEK_SUCCESS = "3";
        public static final String HLS_SEEK_FAILD = "4";
        public static final String HLS_ABORT_DONE = "5";
        public static final String HLS_RESUME_DONE = "6";

        public static final String HLS_DOWNLOAD_TIMEOUT = "7";
        public static final String HLS_PASSWORD_ERROR = "11";

        public static final String HLS_EXTRACT_FAILED = "13";
        public static final String HLS_DEVICE_KEY_ERROR = "14";
        public static final String HLS_ENCRYPT_KEY_ERROR = "15";
        public static final String HLS_DOWNLOAD_STOP = "16";
    }


    /**
     * Two int options, 1 and 2. 0 matches neither, so a default-initialised int field holds no
     * valid choice.
     */
    public static class SlicePrefixST {
        public final static int HOST_DOMAIN = 1;
        public final static int URL_SUBSTRING = 2;
    }


    /**
     * Codes run 1 to 14 without gaps; 0 is not among them.
     */
    public static class ConvertCode {
        public static final int CONVERT_ERROR_INVALIDHANDLE = 1;
        public static final int CONVERT_ERROR_NOSUPPORT = 2;
        public static final int CONVERT_ERROR_THREAD = 3;
        public static final int CONVERT_ERROR_PARAM = 4;
        public static final int CONVERT_ERROR_FILEOPEN = 5;
        public static final int CONVERT_ERROR_FILEREAD = 6;
        public static final int CONVERT_ERROR_FILEWRITE = 7;
        public static final int CONVERT_ERROR_FORMAT = 8;
        public static final int CONVERT_ERROR_BUFFEROVERFLOW = 9;
        public static final int CONVERT_ERROR_SYSOUTOFMEM = 10;
        public static final int CONVERT_ERROR_NOIDRFRAME = 11;
        public static final int CONVERT_ERROR_NOOUTPUT = 12;
        public static final int CONVERT_ERROR_ORDER = 13;
        public static final int CONVERT_ERROR_ENCRYPTKEY = 14;
    }

    /**
     * Starts at 1, so an unset int field reads as none of these states.
     */
    public static class LoginState {
        public static final int LOGIN_INIT = 1;
        public static final int LOGIN_PREP2P = 2;
        public static final int LOGIN_PRELOGIN = 3;
    }

    public static class RESTCode {
        public static final String REST_ERROR = "-1";
        public static final String REST_NEED_REINIT = "-2";
    }

    /**
     * Tri-state: 0 for not yet initialised, 1 for success, -1 for failure. A default int field
     * therefore reads as no_init.
     */
    public static class AHServiceResult {
        public static final int fail_init = -1;
        public static final int success_init = 1;
        public static final int no_init = 0;
    }

    /**
     * Declared as an annotation type, whose fields are implicitly public static final, so members
     * are read as IdType.real. netsdkPlayBack holds "getNetsdkPlayBack", so its name and value
     * differ and lookups must use the value.
     */
    public @interface IdType {
        String talk = "talk";
        String real = "real";   //实时预览
        String playbackbytime = "playbackbytime";   //回放按时间
        String playbackbyfile = "playbackbyfile";   //回放按文件
        String netsdkReal = "netsdkReal";   //netsdk实时预览
        String netsdkPlayBack = "getNetsdkPlayBack";  //NETSDK回放

        String other = "other";
        String playcloudrecord = "playcloudrecord"; // cloud record
    }

}
