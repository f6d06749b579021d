/*
 * Wraps a parsed JSON object describing an action and reads two fields from it. The Builder parses
 * the text and throws JSONException on null or malformed input, so build() is only reachable with
 * a parsed object that the getters then read.
 */
package com.mm.android.inteligentscene.json;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionInfo2 {
    private JSONObject json;
    private boolean ready = true;

    private ActionInfo2(JSONObject json) {
        this.json = json;
    }

    public static class Builder {
        private JSONObject json;

        public Builder(String jsonText) throws JSONException {
            if (jsonText != null) {
                this.json = new JSONObject(jsonText);
                return;
            }
            throw new JSONException("input is null");
        }

        public ActionInfo2 build() {
            return new ActionInfo2(this.json);
        }
    }

    public JSONObject getJson() {
        return this.json;
    }

    public long getGroupControlId() throws JSONException {
        JSONObject json = this.json;
        if (json != null) {
            // An absent or non-numeric groupControlId yields 0 instead of an exception, so a
            // missing id looks the same as id 0.
            return json.optLong("groupControlId");
        }
        throw new JSONException("input is null");
    }

    public String getContent() throws JSONException {
        JSONObject json = this.json;
        if (json != null) {
            return json.optString("content");
        }
        throw new JSONException("input is null");
    }
}
