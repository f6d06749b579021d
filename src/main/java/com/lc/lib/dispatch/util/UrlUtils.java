/*
 * Parses and builds dispatch URIs. parseUriBean strips a caller-given scheme prefix, splits the
 * rest at the first '?' into an action path and a raw query, and turns the action into an optional
 * class part and a method part. parseQuery separately turns the text after the first '?' into an
 * ordered, decoded key/value map, and appendParams goes the other way, joining a map onto a URL.
 * All methods are static and keep no state.
 */
package com.lc.lib.dispatch.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lc.lib.dispatch.DispatchLogHolder;
import com.lc.lib.dispatch.bean.UriBean;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlUtils {

    /**
     * 从URI中解析UriBean，URI的格式如下标准规范： /{module}/{action}/{query}
     * eg: demo://com.test/module_name/action_name?key=value#faction，scheme = demo,authority=com.test
     *
     * @param uri    目标URI
     * @param scheme scheme
     * @return 如果URI开头的scheme和参数的scheme一致则解析出UriBean，反之返回null
     */
    public static UriBean parseUriBean(String uri, String scheme) {
        if (uri.startsWith(scheme)) {
            String action = null;
            String query = null;

            String formatUri = uri;
            int queryStartIndex = formatUri.indexOf("?");
            if (queryStartIndex != -1) {
                action = formatUri.substring(scheme.length(), queryStartIndex);
                query = formatUri.substring(queryStartIndex + 1);
            } else {
                action = formatUri.substring(scheme.length());
            }

            // Splits only at the first '/', so "m/a/b" gives class "m" and method "a/b"; without
            // any '/' the class stays null and the whole action is the method.
            String[] splitAction = action.split("/", 2);

            String className = null;
            String methodName = null;
            if (splitAction.length >= 2) {
                className = splitAction[0];
                methodName = splitAction[1];
            } else {
                methodName = splitAction[0];
            }

            // An empty method, as from action "m/" or a URI equal to the scheme, is logged and
            // rejected with null.
            if (TextUtils.isEmpty(methodName)) {
                DispatchLogHolder.logger.d("this action is not support (url= %s )", uri);
                return null;
            }
            return UriBean.newUriBean(className, methodName, query);

        }
        return null;
    }


    /**
     * 拼接url后面参数
     */
    public static String appendParams(@NonNull String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        // Keys are appended as given while each value goes through UrlCodec with "utf-8", a null
        // value becoming an empty one; e.g. {b: "2"} on "x?a=1" yields "x?a=1&b=2".
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        StringBuilder sf = new StringBuilder("");
        while (it.hasNext()) {
            try {
                Map.Entry<String, String> entry = it.next();
                sf.append(entry.getKey()).append("=")
                        .append(UrlCodec.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8")).append("&");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drops the single trailing '&' left by the loop.
        if (sf.length() > 0 && sf.lastIndexOf("&") == sf.length() - 1) {
            sf.deleteCharAt(sf.length() - 1);
        }
        // With an empty map the builder stays empty, so the result is the URL plus a bare "?" or
        // "&".
        url = url.contains("?") ? url + "&" + sf.toString() : url + "?" + sf.toString();
        return url;
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static HashMap<String, String> parseQuery(String url) {
        // 解码前先替换'+'，避免被解码成空格
        url = url.replaceAll("\\+", "_-_");
        // Keys and values are decoded after splitting, so an encoded '&' or '=' inside a value
        // stays in that value.
        String[] spUrl = url.split("\\?", 2);
        // LinkedHashMap keeps query order; a repeated key keeps its last value.
        HashMap<String, String> param = new LinkedHashMap<>();
        if (spUrl.length >= 2) {
            String paramStr = spUrl[1];
            String[] spParams = paramStr.split("&");
            for (String spParam : spParams) {
                // A segment without '=' maps its key to "", and an empty segment from "&&" puts an
                // entry under the empty key.
                String[] pKV = spParam.split("=", 2);
                if (pKV.length >= 1) {
                    param.put(decodePart(pKV[0]), pKV.length >= 2 ? decodePart(pKV[1]) : "");
                }
            }
        }
        return param;
    }

    private static String decodePart(String part) {
        // The single-argument URLDecoder.decode decodes with the platform default charset; the
        // placeholder is turned back into a literal '+' afterwards.
        return URLDecoder.decode(part).replaceAll("_-_", "\\+");
    }
}
