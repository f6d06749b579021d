/*
 * Static facade over one PrefsStore opened for the store "dh_data" with the application context.
 * The store is created on the first get or put and reused afterwards. Each method passes its key
 * and value straight to the matching store method.
 */
package com.lc.btl.util;

import app.base.common.context.AppContextHolder;
import com.lc.btl.prefs.PrefsStore;

public class PrefsHelper {
    private  static  PrefsStore sStore ;

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getStore().getBoolean2(key,false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getStore().getBoolean2(key,defValue);
    }

    public static long getLong(String key, long defValue) {
        return getStore().getLong2(key,defValue);
    }

    private static PrefsStore getStore(){
        // The check is not locked, and the first call must happen once AppContextHolder can supply
        // a context.
        if(sStore==null){
            sStore = PrefsStore.open(AppContextHolder.getContext(), "dh_data");
        }

        return  sStore;
    }

    public static String getString(String key) {
        return getStore().getString2(key);
    }

    /**
     * The value's type is left to PrefsStore.putValue to handle.
     */
    public static<T> void putObject(String key, T value) {
        getStore().putValue(key,value);
    }

    public static void putBoolean(String key, boolean value) {
        getStore().putBoolean2(key,value);
    }

    public static void putLong(String key, long value) {
        getStore().putLong2(key, value);
    }

    public static void putString(String key, String value){
        getStore().putString2(key,value);
    }

}
