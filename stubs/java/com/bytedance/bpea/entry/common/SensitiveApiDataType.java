// Stand-in for the vendor privacy SDK's (bpea) SensitiveApiDataType; only the types the app names.
package com.bytedance.bpea.entry.common;

import com.bytedance.bpea.basics.c_2;

public enum SensitiveApiDataType implements c_2 {
    AUDIO,
    CAMERA
}
