// Stand-in for the HMS push kit's data message (com.huawei.hms.push): its data, a JSON object of
// the key-value pairs it was built with, as the kit gives it to the message service.
package com.huawei.hms.push;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public String getData() {
        return new JSONObject(data).toString();
    }

    public static class Builder {
        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new LinkedHashMap<>(data));
        }
    }
}
