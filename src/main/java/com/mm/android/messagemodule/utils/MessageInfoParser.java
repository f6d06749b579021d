/*
 * Wraps a push payload parsed as a JSON object and exposes its message fields as strings.
 * Instances come only from Builder, which parses the input text up front. Null or malformed input
 * therefore fails with JSONException when the Builder is constructed, not in the getters.
 */
package com.mm.android.messagemodule.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageInfoParser {
    private JSONObject json;

    private boolean available = true;

    /**
     * Each getter uses optString, so an absent key gives an empty string rather than an exception.
     */
    public String getMsgApId() throws JSONException {
        if (this.json == null) {
            throw new JSONException("input is null");
        }
        return this.json.optString("msgApId");
    }

    public String getMsgChannelId() throws JSONException {
        if (this.json == null) {
            throw new JSONException("input is null");
        }
        return this.json.optString("msgChannelId");
    }

    public String getMsgDeviceId() throws JSONException {
        if (this.json == null) {
            throw new JSONException("input is null");
        }
        // Prefers msgDeviceId and falls back to did when that is absent or empty, so {"did":"A1"}
        // yields "A1".
        String did = this.json.optString("msgDeviceId");
        if (TextUtils.isEmpty(did)) {
            did = this.json.optString("did");
        }
        return did;
    }

    public String getClient() throws JSONException {
        if (this.json == null) {
            throw new JSONException("input is null");
        }
        return this.json.optString("client");
    }

    public String getMsgType() throws JSONException {
        if (this.json == null) {
            throw new JSONException("input is null");
        }
        return this.json.optString("msgType");
    }

    public String getPid() throws JSONException {
        if (this.json == null) {
            throw new JSONException("input is null");
        }
        return this.json.optString("pid");
    }

    /**
     * Private, so every instance is created through Builder.
     */
    private MessageInfoParser(JSONObject json) {
        this.json = json;
    }

    public static class Builder {

        private JSONObject json;

        public Builder(String input) throws JSONException {
            if (input == null) {
                throw new JSONException("input is null");
            }
            // Parses immediately, and text that is not a JSON object throws here.
            this.json = new JSONObject(input);
        }

        public MessageInfoParser build() {
            MessageInfoParser parser = new MessageInfoParser(this.json);
            return parser;
        }

    }
}
