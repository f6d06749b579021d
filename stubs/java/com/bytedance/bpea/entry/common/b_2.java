// Stand-in for the vendor privacy SDK's (bpea) obfuscated request b_2: one sensitive API call,
// by its id and the data types it touches.
package com.bytedance.bpea.entry.common;

import com.bytedance.bpea.basics.c_2;

public class b_2 {
    final c_2[] dataTypes;
    final String apiId;

    private b_2(c_2[] dataTypes, String apiId) {
        this.dataTypes = dataTypes;
        this.apiId = apiId;
    }

    public static b_2 a(c_2[] dataTypes, String apiId) {
        return new b_2(dataTypes, apiId);
    }
}
