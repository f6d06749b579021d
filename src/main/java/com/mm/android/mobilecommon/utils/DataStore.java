/*
 * Persists app settings and small serialized collections in the MMKV store "dh_data" through one
 * process-wide instance. Scalar getters and setters map straight onto MMKV encode and decode
 * calls. Lists and arbitrary objects are Java-serialized, Base64-encoded and stored as strings.
 * The static list helpers treat the list under one key as an index of links, where each link is
 * itself a key holding a per-link string. Named-store helpers bypass the instance and open a
 * separate MMKV file per name.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class DataStore {
    /**
     * Overwritten with the application context on every getInstance call; only clearAll reads it,
     * so clearAll relies on calling getInstance first.
     */
    private static Context appContext;

    /**
     * Blanks each indexed link's own value to "" rather than removing its key, then saves an empty
     * index under key.
     */
    public static void clearList(Context context, String key) {
        DataStore dataStore = DataStore.getInstance(context);
        ArrayList<String> urls = (ArrayList<String>) dataStore.getList(key, new ArrayList<String>());
        for (String url : urls) {
            dataStore.putString(url, "");
        }
        dataStore.putList(key, new ArrayList<String>());
    }

    public static void removeMatching(Context context, String key, String keyToSearch) {
        DataStore dataStore = DataStore.getInstance(context);
        ArrayList<String> lists = (ArrayList<String>) dataStore.getList(key, new ArrayList<String>());
        ArrayList<String> newlist = new ArrayList<String>();
        for (String l : lists) {
            // Substring match, so keyToSearch "cam1" also matches a link containing "cam12"; null
            // entries never match and are kept.
            if (l != null && l.contains(keyToSearch)) {
                dataStore.putString(l, "");
            } else {
                newlist.add(l);
            }
        }
        dataStore.putList(key, newlist);
    }

    /**
     * For example, combineKey("video", "land") gives "video_land".
     */
    public static String combineKey(String key, String orientation) {
        return key + "_" + orientation;
    }

    /**
     * Holder idiom: the JVM creates the single DataStore when this class is first touched, which
     * is the first getInstance call, and class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static DataStore instance = new DataStore();
    }

    private MMKV mmkv;

    /**
     * Opens "dh_data" on first use and caches it; MMKV must already be initialized by the
     * application, since this class never initializes it.
     */
    private MMKV getMmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("dh_data");
        }
        return mmkv;
    }

    private DataStore() {
        mmkv = null;
    }

    /**
     * Copies every entry from the SharedPreferences file "dh_data" into the MMKV store, then
     * empties that SharedPreferences file; the MMKV contents themselves are kept.
     */
    public static void clearAll(Context context) {
        DataStore dataStore = DataStore.getInstance(context);
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("dh_data", Context.MODE_PRIVATE);
        dataStore.getMmkv().importFromSharedPreferences(sharedPreferences);
        sharedPreferences.edit().clear().apply();

    }

    /**
     * The context is needed only to refresh appContext; every call returns the same instance.
     */
    public static DataStore getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.instance;
    }

    /**
     * Writes link → playNorm on every call, but appends link to the index only when absent, so
     * repeated calls update the value without duplicating the index entry.
     */
    public static void addToList(Context context, String key, String link, String playNorm) {
        DataStore ds = DataStore.getInstance(context);
        ds.putString(link, playNorm);
        ArrayList<String> lists = (ArrayList<String>) ds.getList(key, new ArrayList<String>());
        if (!lists.contains(link)) {
            lists.add(link);
        }
        ds.putList(key, lists);
    }

    /**
     * Named stores: each name is its own MMKV instance, apart from "dh_data". The context is
     * taken for symmetry with the other static helpers.
     */
    public static void putString(Context context, String name, String key, String value) {
        MMKV.mmkvWithID(name).encode(key, value);
    }

    public static void remove(Context context, String name, String key) {
        MMKV.mmkvWithID(name).removeValueForKey(key);
    }

    public static void clear(Context context, String name) {
        MMKV.mmkvWithID(name).clearAll();
    }

    /**
     * Missing keys read as false here, 0 in getInt/getLong/getFloat, and "" in getString.
     */
    public boolean getBoolean(String key) {
        return getMmkv().decodeBool(key, false);
    }


    public boolean getBooleanWithDefault(String key, boolean value) {
        return getMmkv().decodeBool(key, value);
    }

    /**
     * Reads a string written by putList, Base64-decodes it and deserializes a List; a missing or
     * empty value, or a deserialization failure, yields df.
     */
    public List<?> getList(String key, List<?> df) {
        String objectString = getMmkv().decodeString(key, "");
        if (TextUtils.isEmpty(objectString))
            return df;
        byte[] base64Bytes = Base64.decode(objectString, Base64.DEFAULT);
        InputStream inputStream = new ByteArrayInputStream(base64Bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            return (List<?>) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return df;
    }

    public float getFloat(String key) {
        return getMmkv().decodeFloat(key, 0F);
    }

    public int getInt(String key) {
        return getMmkv().decodeInt(key, 0);
    }


    public int getIntWithDefault(String key, int value) {
        return getMmkv().decodeInt(key, value);
    }

    public long getLong(String key) {
        return getMmkv().decodeLong(key, 0);
    }

    public long getLongWithDefault(String key, long value) {
        return getMmkv().decodeLong(key, value);
    }

    /**
     * Pairs with putObject, which encodes through the same Base64Utils; a value stored by putList
     * should be read back with getList, which uses android.util.Base64.
     */
    public Object getObject(String key, Object df) {
        String objectString = getMmkv().decodeString(key, "");
        if (TextUtils.isEmpty(objectString))
            return df;
        byte[] base64Bytes = Base64Utils.decode(objectString);
        InputStream inputStream = new ByteArrayInputStream(base64Bytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            return ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return df;
    }

    public String getString(String key) {
        return getMmkv().decodeString(key, "");
    }

    public String getStringWithDefault(String key, String value) {
        return getMmkv().decodeString(key, value);
    }

    public void putFloat(String key, float var) {
        getMmkv().encode(key, var);
    }

    public void putInt(String key, int var) {
        getMmkv().encode(key, var);
    }

    public void putLong(String key, long var) {
        getMmkv().encode(key, var);
    }

    public void putString(String key, String var) {
        getMmkv().encode(key, var);
    }

    public void putBoolean(String key, boolean var) {
        getMmkv().encode(key, var);
    }

    /**
     * Serializes the whole list and stores it as one Base64 string; if serialization fails, for
     * example an element that is not Serializable raising NotSerializableException, the error is
     * logged and the previous value under key is left unchanged.
     */
    public void putList(String key, List<?> var) {
        MMKV prefs = getMmkv();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(var);
            String productBase64 = new String(android.util.Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            prefs.encode(key, productBase64);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
    }

    /**
     * Same flow as putList, but for any Serializable object and with Base64Utils for the encoding.
     */
    public void putObject(String key, Object var) {
        MMKV prefs = getMmkv();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(var);
            String productBase64 = new String(Base64Utils.encode(baos.toByteArray()));
            prefs.encode(key, productBase64);
        } catch (IOException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }

    }
}
