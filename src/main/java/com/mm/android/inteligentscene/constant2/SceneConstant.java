/*
 * Holds one shared string key in a static field that is not final.
 */
package com.mm.android.inteligentscene.constant2;

public class SceneConstant {
    public static String enterFromDeviceKey = "is_enter_form_device";
}
