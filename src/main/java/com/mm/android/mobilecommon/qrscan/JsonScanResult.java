/*
 * Turns loosely written key-value text from a scanned code, such as {SN:ABC,DT:X}, into a result
 * object. The constructor first rewrites the text into quoted JSON and parses it with org.json. It
 * then looks up each field under several spellings of its key through findFirstValue and stores
 * what it finds with the inherited setters. Fields whose key is absent stay as empty strings, and
 * so does every field if parsing throws.
 */
package com.mm.android.mobilecommon.qrscan;

import com.mm.android.mobilecommon.utils.LogUtils;

import org.json.JSONObject;

public class JsonScanResult extends ScanResult2 {
    /**
     * Spellings of each key in lookup order; the first one present in the parsed object wins.
     */
    private static final String[] snKeys = {"SN", "sN", "Sn", "sn"};
    private static final String[] dtKeys = {"DT", "dT", "Dt", "dt"};
    private static final String[] rdKeys = {"RD", "rD", "Rd", "rd"};
    private static final String[] rcKeys = {"RC", "rC", "Rc", "rc"};
    private static final String[] ncKeys = {"NC", "nC", "Nc", "nc"};
    private static final String[] scKeys = {"SC", "sC", "Sc", "sc"};
    private static final String[] pidKeys = {"PID", "PiD", "Pid", "PId", "pId", "pID", "pId", "pID", "piD", "pid"};
    private static final String[] uidKeys = {"UID", "UiD", "Uid", "UId", "uId", "uID", "uId", "uID", "uiD", "uid"};
    private static final String[] cidKeys = {"CID", "CiD", "Cid", "CId", "cId", "cID", "cId", "cID", "ciD", "cid"};
    private static final String[] imeiKeys = {"IMEI", "imei"};
    private static final String[] tokenKeys = {"TOKEN", "token"};

    public JsonScanResult(String s) {
        super(s);
        // Full-width colons are turned into ASCII ones so the quoting loop below treats them as
        // separators.
        s = s.replace('\uff1a', ':');
        if (s.indexOf("{") < 0)
            s = "{" + s;
        if (s.indexOf("}") < 0)
            s = s + "}";
        // 给键值加上引号，转换为JSON格式
        StringBuffer stringbuffer = new StringBuffer();
        // Quotes every key and value by putting a quote on each side of each separator and inside
        // each brace; for example {SN:ABC,DT:X} becomes {"SN":"ABC","DT":"X"}. Semicolons are
        // quoted the same way as commas.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '{') {
                stringbuffer.append(c);
                stringbuffer.append("\"");
            } else if (c == ':' || c == ',' || c == ';') {
                stringbuffer.append("\"");
                stringbuffer.append(c);
                stringbuffer.append("\"");
            } else if (c == '}') {
                stringbuffer.append("\"");
                stringbuffer.append(c);
            } else {
                stringbuffer.append(c);
            }
        }
        // These defaults are kept when parsing fails or a key is missing.
        String sn = "";
        String dt = "";
        String rd = "";
        String rc = "";
        String nc = "";
        String sc = "";
        String pid = "";
        String uid = "";
        String cid = "";
        String imei = "";
        String token = "";

        try {
            JSONObject jsonObject = new JSONObject(stringbuffer.toString());
            sn = findFirstValue(jsonObject, snKeys, "");
            dt = findFirstValue(jsonObject, dtKeys, "");
            rd = findFirstValue(jsonObject, rdKeys, "");
            rc = findFirstValue(jsonObject, rcKeys, "");
            nc = findFirstValue(jsonObject, ncKeys, "");
            sc = findFirstValue(jsonObject, scKeys, "");
            pid = findFirstValue(jsonObject, pidKeys, "");
            uid = findFirstValue(jsonObject, uidKeys, "");
            cid = findFirstValue(jsonObject, cidKeys, "");
            imei = findFirstValue(jsonObject, imeiKeys, "");
            token = findFirstValue(jsonObject, tokenKeys, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSerialNumber(sn);
        setRegCode(rc);
        setProductId(pid);
        setMode(dt);
        setNetworkCode(nc);
        setSecurityCode(sc);
        setImeiCode(imei);
        setUserId(uid);
        setAppConfigId(cid);
        setToken(token);
        LogUtils.log("28140", toString());
    }

    /**
     * Returns the value of the first key in keys that the object has, as optString gives it, or
     * emptyValue when none of them is present.
     */
    private String findFirstValue(JSONObject object, String[] keys, String emptyValue) {
        String value = emptyValue;
        for (String key : keys) {
            if (object.has(key)) {
                value = object.optString(key, emptyValue);
                return value;
            }
        }

        return value;
    }
}
