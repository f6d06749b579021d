/*
 * Checks a list of Android permissions sent as an array-like string and reports {"enable": true}
 * only when every one is already granted. If any is missing, it requests the whole list with
 * request code 1 and returns without calling back. Empty input, a non-FragmentActivity host and
 * exceptions all end silently.
 */
package com.mm.android.react.dispatch.handler;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lc.lib.dispatch.callback.ResultConsumer;
import com.lc.lib.dispatch.handler.AbstractActionHandler;
import com.mm.android.react.dispatch.protocol.bean.RequestPermissionParams;

public class RequestPermissionHandler extends AbstractActionHandler<RequestPermissionParams> {

    @Override
    public void execute(Activity activity, ResultConsumer callback, RequestPermissionParams tParams) {
        try {
            if (tParams == null || TextUtils.isEmpty(tParams.permission)) {
                return;
            }
            // For ["android.permission.CAMERA","android.permission.RECORD_AUDIO"] this leaves two
            // quoted names joined by a comma; the split and loop below turn them into two plain
            // names.
            final String replace = tParams.permission.replace("[", "").replace("]", "");
            if (replace.length() <= 0 || !(activity instanceof FragmentActivity)) {
                return;
            }
            final String[] split = replace.split(",");
            // A string of only commas, such as ",", splits to an empty array because trailing
            // empty strings are dropped.
            if (split.length == 0) {
                return;
            }
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i].replace("\"", "");
            }
            //判断当前拥有权限
            for (String s : split) {
                int permissionCheck = ContextCompat.checkSelfPermission(activity, s);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, split, 1);
                    return;
                }
            }
            final JSONObject result = new JSONObject();
            result.put("enable", true);
            succeedWith(callback, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
