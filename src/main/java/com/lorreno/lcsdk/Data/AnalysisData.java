/*
 * Collects the metrics of one stream pull, such as timings, link kind, status codes and traffic
 * volume, and serializes them for reporting. startTime() clears the fields through reset() and
 * stamps the start. costTime() then records the time to the pull outcome, and endView() derives
 * the viewing time left after that cost. jsonString() fills failDesc and converts the object
 * through a shared Gson whose exclusion strategy drops seven bookkeeping fields. styleString()
 * rewrites that JSON as key=value pairs joined by '&', and both generateFailDesc and
 * setStreamCodeInfo read link, so link should be set before them.
 */
package com.lorreno.lcsdk.Data;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorreno.common.log.Logger;
import com.lorreno.lcsdk.LCSDK_StatusCode;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONObject;

public class AnalysisData {
    private String requestid = "";
    /**
     * Start time in milliseconds from System.currentTimeMillis(); costTime() and endView() measure
     * from it.
     */
    private long timestamp = 0L;
    /**
     * Outcome text from PullStreamResult; the empty string means no outcome yet, which setRes()
     * relies on.
     */
    private String res = "";
    /**
     * Default "4", restored by reset().
     */
    private String lpv = "4";
    private long sslCost = 0L;
    /**
     * Milliseconds from start to costTime(), clamped at zero by setCost().
     */
    private long cost = 0L;//可能是拉流成功,可能是拉流失败,
    private long apiCost = 0L;
    /**
     * Milliseconds of viewing as text, written by endView().
     */
    private String duration = "0";
    /**
     * Excluded from the JSON output.
     */
    private long vtSeconds = 0L;
    private String link = "";
    private String linkdesc = "";
    private String stopdesc = "";
    /**
     * Traffic in megabytes with six decimals, recomputed from flowBytes by appendFlow().
     */
    private String flow = "0.0";
    /**
     * Running byte total behind flow; excluded from the JSON output.
     */
    private long flowBytes = 0L;
    private String did = "";
    private String cid = "";
    private String pid = "";
    private String p2pInfo_statCode = "";
    private String p2pInfo_nattCt = "";
    private String mtsInfo_statCode = "";
    private String encryptInfo = "";
    private boolean isReported = false;
    private boolean retry = false;
    private boolean isPullStreamByHandle = false;
    /**
     * Set to "other" by reset(); excluded from the JSON output.
     */
    private String id = "";
    private String vd = "";
    /**
     * Overwritten on every jsonString() call, so values set by hand do not survive serialization.
     */
    private String failDesc = "";
    private String streamProto = "";
    private String netIPType = "";
    /**
     * Compared against EV_TYPE_AUDIO and EV_TYPE_VIDEO; excluded from the JSON output.
     */
    private int evType = 0;
    private int voice_type = 0;
    private String svrLinkType = "";
    private long getMtsUrlCost = 0L;
    private String digest = "";
    private int reqStreamCost = 0;
    private int traversalCost = 0;
    /**
     * Receives the raw argument of setCost(), even when it is negative.
     */
    private long retryCost = 0L;
    private int p2pNatState = 0;

    public static final int EV_TYPE_AUDIO = 1;
    public static final int EV_TYPE_VIDEO = 0;
    public static final String STREAM_PROTOCOL_STD_RTSP = "RTSP";
    public static final String STREAM_PROTOCOL_DHSP = "DHSP";

    /**
     * Gson matches on the declared field name, so renaming any listed field makes it appear in the
     * report; shouldSkipClass never skips a class.
     */
    static ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {

        @Override
        public boolean shouldSkipField(FieldAttributes arg0) {
            if ("isReported".equals(arg0.getName())) {
                return true;
            }
            if ("isPullStreamByHandle".equals(arg0.getName())) {
                return true;
            }
            if ("vtSeconds".equals(arg0.getName())) {
                return true;
            }
            if ("flowBytes".equals(arg0.getName())) {
                return true;
            }
            if ("retry".equals(arg0.getName())) {
                return true;
            }
            if ("id".equals(arg0.getName())) {
                return true;
            }
            if ("evType".equals(arg0.getName())) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> arg0) {
            return false;
        }
    };

    /**
     * toString() gives the reported text; None maps to "", which setRes() treats as still
     * undecided.
     */
    public enum PullStreamResult {
        success("success"),
        fail("fail"),
        retrytop2p("retry2p2p"),
        retrytomts("retry2mts"),
        None("");

        private String res;

        PullStreamResult(String r) {
            res = r;
        }

        public String toString() {
            return res;
        }
    }

    /**
     * Returns true only when code is listed for type 0, 1 or 5, or for any code when type is 99;
     * for example isFaile(1, "4") is true but isFaile(0, "4") is false. A null code throws for
     * types 0, 1 and 5, because a switch on a String dereferences it.
     */
    public static boolean isFaile(int type, String code) {
        if (type == 0) {
            switch (code) {
                case "0":
                case "1":
                case "3":
                case "7":
                case "10":
                case "120000":
                case "11":
                case "602019":
                case "-1":
                    return true;
            }
        } else if (type == 1) {
            switch (code) {
                case "0":
                case "4":
                case "11":
                case "7":
                case "13":
                    return true;
            }
        } else if (type == 5) {
            switch (code) {
                case "5000":
                case "400000":
                case "401000":
                case "403000":
                case "404000":
                case "408000":
                case "503000":
                case "503001":
                case "503006":
                case "503007":
                case "503008":
                case "503009":
                case "504000":
                case "500000":
                case "1000000":
                case "602017":
                case "1000005":
                case "-1":
                case "130000":
                    return true;
            }
        } else if (type == 99) {
            return true;
        }
        return false;
    }

    /**
     * Declared after exclusionStrategy, so static initialization in textual order has the strategy
     * ready when this Gson is built.
     */
    public static Gson gson = new GsonBuilder().setExclusionStrategies(exclusionStrategy).create();

    /**
     * Chooses the MTS status code when link is "MTS" and the P2P code otherwise; for example link
     * "P2P" with P2P code "7" gives "code is 7".
     */
    private String generateFailDesc() {
        return (res == "success" ? "no failure" : (link == "MTS" ? ("code is " + mtsInfo_statCode) : "code is " + p2pInfo_statCode));
    }

    /**
     * Refreshes failDesc first so the JSON matches the current res and link, then logs the text.
     */
    public String jsonString() {
        setFailDesc(generateFailDesc());
        String json = gson.toJson(this);
        Logger.d("[AnalysisData] ", json);
        return json;
    }

    public void setStart(long start) {
        timestamp = start;
    }

    public long getStart() {
        return timestamp;
    }

    public void setRequestid(String request) {
        this.requestid = request;
    }

    public String getRequestid() {
        return requestid;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setLpv(String lpv) {
        this.lpv = lpv;
    }

    public String getLpv() {
        return lpv;
    }

    /**
     * For example setCost(-5) stores 0 in cost but -5 in retryCost.
     */
    public void setCost(long cost) {
        if (cost < 0){
            this.cost = 0;
        }
        else {
            this.cost = cost;
        }
        retryCost = cost;
    }

    public long getCost() {
        return cost;
    }

    public long getApicost() {
        return apiCost;
    }

    public long getSslcost() {
        return sslCost;
    }

    /**
     * Zero or negative values are stored as 0.
     */
    public void setSslcost(long cost) {
        sslCost = cost <= 0 ? 0 : cost;
    }

    public void setApicost(long cost) {
        apiCost = cost <= 0 ? 0 : (cost);
    }

    public void setLinkdesc(String linkdesc) {
        this.linkdesc = linkdesc;
    }

    public void appendLinkDesc(String newlinkdesc) {
    }

    public String getLinkdesc() {
        return linkdesc;
    }

    public void setStopdesc(String stopdesc) {
        this.stopdesc = stopdesc;
    }

    public String getStopdesc() {
        return stopdesc;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getFlow() {
        return flow;
    }

    /**
     * Divides the running total by 1024 twice; for example 524288 bytes in total give "0.500000".
     */
    public void appendFlow(int addedBytes) {
        flowBytes += addedBytes;
        DecimalFormat df8 = new DecimalFormat("0.000000");
        flow = df8.format(((double) flowBytes / 1024 / 1024));
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setP2pInfoStatCode(String statCode) {
        this.p2pInfo_statCode = statCode;
    }

    public void setP2pInfoNattCt(String nattCt) {
        this.p2pInfo_nattCt = nattCt;
    }


    public void setP2pNatState(int state) {
        p2pNatState = state;
    }

    public int getP2pNatState() {
        return p2pNatState;
    }

    public void setMtsInfoStatCode(String statCode) {
        this.mtsInfo_statCode = statCode;
    }

    public void setEncryptInfo(String info) {
        this.encryptInfo = info;
    }

    public String getEncryptInfo() {
        return encryptInfo;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    /**
     * Uses setRes(None) because it is the only way to clear res. setCost(0) also zeroes retryCost.
     * encryptInfo, failDesc and traversalCost keep their values here.
     */
    private void reset() {
        setRequestid("");
        setStart(0l);
        setRes(PullStreamResult.None);
        setLpv("4");
        setSslcost(0l);
        setCost(0l);
        setApicost(0l);
        setDuration("0");
        setLink("");
        setLinkdesc("");
        setStopdesc("");
        setFlow("0.0");
        setDid("");
        setPid("");
        setCid("");
        p2pInfo_statCode = "";
        p2pInfo_nattCt = "";
        mtsInfo_statCode = "";
        vd = "";
        vtSeconds = 0;
        flowBytes = 0;
        setPullStreamByHandle(false);
        setReported(false);
        setRetry(false);
        setId("other");
        streamProto = "";
        netIPType = "";
        evType = 0;
        voice_type = 0;
        svrLinkType = "";
        getMtsUrlCost = 0;
        setReqStreamCost(0);
        setDigest("");
        retryCost = 0;
        p2pNatState = 0;
    }

    /**
     * Must open each session, since reset() wipes everything recorded earlier.
     */
    public void startTime() {
        reset();
        setStart(Long.valueOf(System.currentTimeMillis()));
    }


    /**
     * Measures from timestamp, so startTime() must run first.
     */
    public void costTime() {
        setCost((Long.valueOf(System.currentTimeMillis()) - timestamp));
    }

    /**
     * Subtracts the pull cost as well as the start; for example start 1000, cost 300 and now 5000
     * give "3700". A result of zero or less becomes "0".
     */
    public void endView() {
        double durion = ((Long) System.currentTimeMillis() - cost - timestamp);
        setDuration((durion > 0 ? String.valueOf(Math.round(durion)) : "0"));
    }

    /**
     * The first non-None result wins; setRes(fail) followed by setRes(success) leaves "fail" until
     * None or reset() clears it.
     */
    public void setRes(PullStreamResult result) {
        if (result == PullStreamResult.None) {
            res = result.toString();
        } else {
            if (res.equals(PullStreamResult.None.toString()))
                res = result.toString();
        }
    }

    public String getRes() {
        return res;
    }

    public void setReqStreamCost(int reqCost) {
        reqStreamCost = reqCost;
    }

    public int getReqStreamCost() {
        return reqStreamCost;
    }

    public void setTraversalCost(int traversalCost) {
        this.traversalCost = traversalCost;
    }

    /**
     * Works on the JSON produced by jsonString(), so failDesc is refreshed and the excluded fields
     * are absent. If any step throws, the pairs appended so far are returned, a trailing '&'
     * included.
     */
    public String styleString() {
        String jsonStr = jsonString();

        StringBuffer sb = new StringBuffer();
        String key;
        String value;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                key = String.valueOf(iterator.next());
                value = jsonObject.getString(key);
                sb.append(key);
                sb.append("=");
                sb.append(value);
                sb.append("&");
            }

            // Drops the final '&'; an empty object yields an empty string.
            if ((sb.length() - 1 >= 0) &&
                    (String.valueOf(sb.charAt(sb.length() - 1)).equals("&"))) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (Exception e) {
            return sb.toString();
        }
        return sb.toString();
    }

    /**
     * Any mode other than STREAM_MAIN, null included, gives "SD".
     */
    public void setVd(LCSDK_StatusCode.STREAMMODE streamMode) {
        if (streamMode == LCSDK_StatusCode.STREAMMODE.STREAM_MAIN) {
            this.vd = "HD";
        } else {
            this.vd = "SD";
        }
    }

    public String getVd() {
        return this.vd;
    }

    public void setFailDesc(String desc) {
        failDesc = desc;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public boolean isPullStreamByHandle() {
        return isPullStreamByHandle;
    }

    public void setPullStreamByHandle(boolean pullstreambyhandle) {
        isPullStreamByHandle = pullstreambyhandle;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * 1 gives "ipv4", 2 gives "ipv6", and any other value clears the field.
     */
    public void setNetIPType(int ipType) {
        switch (ipType) {
            case 1:
                netIPType = "ipv4";
                break;
            case 2:
                netIPType = "ipv6";
                break;
            default:
                netIPType = "";
                break;
        }
    }

    public void setEventType(int evType) {
        this.evType = evType;
    }

    public void setStreamProtocol(String protocol) {
        this.streamProto = protocol;
    }

    public void setVoiceType(int type) {
        voice_type = type;
    }

    /**
     * Values other than 1, 0 and -1 leave the previous svrLinkType in place.
     */
    public void setAliveUseType(int type) {
        switch (type) {
            case 1:
                svrLinkType = "optimized_reuse_link";
                break;
            case 0:
                svrLinkType = "optimized_new_link";
                break;
            case -1:
                svrLinkType = "none_optimized";
                break;
        }
    }

    public void setGenerateUrlCost(long costTime) {
        getMtsUrlCost = costTime;
    }

    public void setDigest(String streamDigest) {
        digest = streamDigest;
    }

    /**
     * Routes by link, so link must already be set; an empty link stores the code as the P2P code.
     */
    public void setStreamCodeInfo(String icode) {
        if (link.equals("MTS")) {
            setMtsInfoStatCode(icode);
        } else {
            setP2pInfoStatCode(icode);
        }
    }

    public String getDigest() {
        return digest;
    }
    /**
     * 链路建链方式
     * 0表示LOCAL
     * 1表示P2P
     * 2表示udp穿越
     * 3表示tcp穿越
     * 4表示MTS
     * -1表示无
     */
    public enum LinkType {
        LOCAL(0),
        P2P(1),
        RELAY_UDP(2),
        RELAY_TCP(3),
        MTS(4),
        NONE(-1);

        /**
         * Numeric link code used by toString().
         */
        private int index;

        LinkType(int index) {
            this.index = index;
        }

        /**
         * 根据返回类型解析，未知类型返回NONE
         */
        public static LinkType init(int p2pType) {
            // Unknown values fall through to NONE, the same as -1.
            switch (p2pType) {
                case 0:
                    return LOCAL;
                case 1:
                    return P2P;
                case 2:
                    return RELAY_UDP;
                case 3:
                    return RELAY_TCP;
                case 4:
                    return MTS;
                case -1:
                    return NONE;
                default:
                    return NONE;
            }
        }

        public String toString() {
            // Both RELAY_UDP and RELAY_TCP print "RELAY" and NONE prints "", so this text cannot
            // tell the relay kinds apart; use name() for that.
            switch (index) {
                case 0:
                    return "LOCAL";
                case 1:
                    return "P2P";
                case 2:
                    return "RELAY";
                case 3:
                    return "RELAY";
                case 4:
                    return "MTS";
                case -1:
                    return "";
            }
            return "";
        }
    }
}
