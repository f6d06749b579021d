// Stand-in for the vendor privacy SDK's (bpea) obfuscated check entry a_2 (instance b): lets a
// sensitive API call through only when the privacy cert declares a usage for each data type the
// call touches.
package com.bytedance.bpea.entry.common;

import com.bytedance.bpea.basics.BPEAException;
import com.bytedance.bpea.basics.PrivacyCert;
import com.bytedance.bpea.basics.PrivacyUsage;
import com.bytedance.bpea.basics.c_2;

public class a_2 {
    public static final a_2 b = new a_2();

    public void a(PrivacyCert cert, b_2 request) throws BPEAException {
        for (c_2 dataType : request.dataTypes) {
            if (!declares(cert, dataType.toString())) {
                throw new BPEAException("api " + request.apiId + ": cert has no usage for " + dataType);
            }
        }
    }

    private static boolean declares(PrivacyCert cert, String dataType) {
        if (cert == null || cert.getPrivacyUsages() == null) {
            return false;
        }
        for (PrivacyUsage usage : cert.getPrivacyUsages()) {
            if (usage != null && dataType.equalsIgnoreCase(usage.getDataType())) {
                return true;
            }
        }
        return false;
    }
}
