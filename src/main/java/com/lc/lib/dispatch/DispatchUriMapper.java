/*
 * Maps URIs through a replaceable lookup table filled by the configured param transform loader.
 */
package com.lc.lib.dispatch;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DispatchUriMapper {
    private static volatile Map<String,String> transformMap = new HashMap<>();

    /**
     * The background thread swaps in the loader's whole map; if the loader throws, the previous
     * map stays.
     */
    static void loadTransformMap(){
        new Thread(){
            @Override
            public void run() {
                try {
                    transformMap = DispatchConfig.getInstance().getParamTransformLoader().getTransformMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 按转换表对URI进行转换，无对应项时返回原值
     */
    public static String mapUri(String uri){
        // A missing or empty mapping falls back to the input, so an unlisted URI returns
        // unchanged.
        String areaCode = transformMap.get(uri);
        if(!TextUtils.isEmpty(areaCode)){
            return areaCode;
        }else{
            return uri;
        }
    }
}
