/*
 * AsyncTask that runs a configuration upload on a background thread and reports an integer result
 * code to an optional callback, along with the request type given at construction. params[0]
 * selects the action and params[1] carries the text passed to Easy4IpComponentApi.UploadConfig.
 */
package com.mm.android.olddevicemodule.push;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.olddevicemodule.share.utils.JsonHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

public class UploadTask extends AsyncTask<String, Integer, Integer> {

    private UploadCallback callback;
    private int requestType;

    public UploadTask(UploadCallback listener, int type) {
        this.callback = listener;
        this.requestType = type;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // -1 comes back when no upload is made or any exception is thrown, including a missing
        // params entry.
        int result = -1;
        try {
            String response = "";
            // Only "1" triggers an upload; "-1" and any other value skip straight to logging the
            // error code.
            if (!params[0].equals("-1")) {
                if (params[0].equals("1")) {
                    LogUtils.log("info", "params[1]:" + params[1]);
                    response = Easy4IpComponentApi.instance().UploadConfig(params[1]);
                    LogUtils.log("info", "upload config:" + response);
                    // parseResultCode turns the response text into the code returned by this task.
                    result = JsonHelper.parseResultCode(response);
                }
            }
            LogUtils.log("info", "error:" + Easy4IpComponentApi.instance().GetErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the main thread after doInBackground. The callback gets the code plus requestType,
     * so one listener can serve several tasks.
     */
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onResult(result, requestType);
        }
    }

    public interface UploadCallback {
        void onResult(int result, int requestType);
    }
}
