/*
 * Stand-in for com.lorreno.common.ShareMediaLink.NativeShareLink, the media SDK's native registry
 * of shared (reusable) media links. There is no native link pool here, so no handle is ever a
 * live shared link. Only the call the app makes.
 */
package com.lorreno.common.ShareMediaLink;

public class NativeShareLink {

    public static boolean isOptHandleOKEx(String handleKey, int type) {
        return false;
    }
}
