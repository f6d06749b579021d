/*
 * Builds the JSON password string used to log in to the MQTT broker. getPassword gathers the
 * username, a 32-character random nonce, a UTC timestamp and the client UA into a map. It signs
 * those four values with HMAC-SHA256, keyed by the loader's password, and adds the Base64
 * signature to the map. Every value comes from the static MqttConfigLoader, so
 * setIMQTTConfigLoader must run before getPassword or getUsername; otherwise they throw
 * NullPointerException.
 */
package com.lc.lib.mqtt.bean;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import com.lc.btl.util.JsonHelper;
import com.lc.lib.mqtt.callback.MqttConfigLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MQTTHead {
    private static final String HEAD_DATE = "x-pcs-date";
    private static final String HEAD_NONCE = "x-pcs-nonce";
    private static final String HEAD_SIGNATURE = "x-pcs-signature";
    public static final String HEAD_UA = "x-pcs-client-ua";
    public static final String HEAD_USERNAME = "x-pcs-username";

    /**
     * Volatile, so a loader set on one thread is seen by callers on other threads.
     */
    private static volatile MqttConfigLoader loader;

    private static String HMacSha256(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        mac.init(secret_key);

        byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 digest on a single line with no trailing newline, so it can sit
        // inside the JSON value.
        String result = Base64.encodeToString(digest, Base64.NO_WRAP);
        return result;
    }

    private static String dateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // The zone is forced to UTC because the pattern ends in a literal 'Z'; without this the
        // device's local time would be labelled as UTC.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String getPassword() {
        Map<String, String> header = new HashMap<>();
        header.put(HEAD_USERNAME, getUsername());
        header.put(HEAD_NONCE, randomNonce(32));
        header.put(HEAD_DATE, dateString());
        header.put(HEAD_UA, loader.getClientUa());
        // The signature is computed before it is put into the map, so it covers only the four
        // other entries.
        String signature = getSignature(header, loader.getPassword());
        header.put(HEAD_SIGNATURE, signature);

        return JsonHelper.toJson(header);
    }

    private static String getSignature(Map<String, String> headMap, String password) {
        StringBuilder sb = new StringBuilder(1024);
        // Lines go in a fixed order (UA, date, nonce, username), each written as "name:value" plus
        // a newline. Whoever checks the signature must rebuild this exact string, so reordering
        // the lines breaks authentication.
        sb.append(HEAD_UA).append(":").append(headMap.get(HEAD_UA)).append('\n');
        sb.append(HEAD_DATE)
                .append(':')
                .append(headMap.get(HEAD_DATE))
                .append('\n');
        sb.append(HEAD_NONCE)
                .append(':')
                .append(headMap.get(HEAD_NONCE))
                .append('\n');
        sb.append(HEAD_USERNAME)
                .append(':')
                .append(headMap.get(HEAD_USERNAME))
                .append('\n');

        String signature = null;
        try {
            signature = HMacSha256(sb.toString(), password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    /**
     * A name that does not yet start with "uuid" gets the prefix "uuid\"; a null name becomes
     * empty.
     */
    public static String getUsername() {
        String username = loader.getUsername();
        if (username == null) {
            username = "";
        } else if (!username.startsWith("uuid")) {
            username = "uuid\\" + username;
        }

        return username;
    }

    private static String randomNonce(int count) {
        String source = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder(count);
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // The index is nextInt(10000) % 62, always in 0..61; for example, 9999 % 62 = 17,
            // which picks 'r'.
            sb.append(source.charAt(random.nextInt(10000) % source.length()));
        }
        return sb.toString();
    }

    public static void setIMQTTConfigLoader(MqttConfigLoader mqttConfigLoader) {
        loader = mqttConfigLoader;
    }
}
