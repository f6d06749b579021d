// Stand-in for the vendor network SDK's SMART_ENCODE_CAPS_INFO (one smart-encode ability entry of
// NET_OUT_SMART_ENCODE_CAPS); the app only makes and prints it, so it carries no fields.
package com.company.NetSDK;

import java.io.Serializable;

public class SMART_ENCODE_CAPS_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
}
