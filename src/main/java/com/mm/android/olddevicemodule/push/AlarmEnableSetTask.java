/*
 * Sends an alarm-enable request to the cloud service in the background and returns an error code,
 * where 20000 means success. The listener gets that code along with the channel and subscription
 * map given at construction. Those two values are not sent; they are only carried through so the
 * caller can match the result to its request.
 */
package com.mm.android.olddevicemodule.push;

import android.os.AsyncTask;

import com.telberen.client.api.things.easy4ipdevice.AlarmEnableSet;
import com.lc.lib.http.client.CivilClient2;
import com.lc.stl.exception.BusinessException;

import java.util.HashMap;
import java.util.LinkedList;

public class AlarmEnableSetTask extends AsyncTask<AlarmEnableSet.RequestData, Integer, Integer> {
    private AlarmEnableSetListener listener;
    private int channel = 0;
    /**
     * putAll copies the caller's entries into this task's own map, but the lists inside are still
     * shared with the caller.
     */
    private HashMap<String, LinkedList<Integer>> subscriptions = new HashMap<>();

    public interface AlarmEnableSetListener {
        void onSetResult(int errorCode, int channel, HashMap<String, LinkedList<Integer>> subscriptions);
    }
    public AlarmEnableSetTask(AlarmEnableSetListener listener, int channel, HashMap<String, LinkedList<Integer>> subscriptions) {
        this.listener = listener;
        this.channel = channel;
        this.subscriptions.putAll(subscriptions);
    }

    @Override
    protected Integer doInBackground(AlarmEnableSet.RequestData... params) {
        // Only params[0] is used; any extra arguments are ignored.
        if (params == null || params.length == 0) {
            return -1;//parameters illegal
        }

        // Stays 20000 unless the request throws a BusinessException, whose errorCode then replaces
        // it.
        int errorCode = 20000;
        AlarmEnableSet req = new AlarmEnableSet();
        req.data = params[0];
        AlarmEnableSet.Response resp = null;
        try {
            resp = (AlarmEnableSet.Response) CivilClient2.getInstance().request2(req, 15 * 1000);
        } catch (BusinessException e) {
            e.printStackTrace();
            errorCode = e.errorCode;
        }

        // Runs after the catch too; an empty response without a business error code ends as -1.
        if (errorCode == 20000 && (resp == null || resp.data == null)) {
            errorCode = -1;//unknown err
        }

        return errorCode;
    }
    @Override
    protected void onPostExecute(Integer code) {
        super.onPostExecute(code);
        if (listener != null) {
            listener.onSetResult(code, channel, subscriptions);
        }
    }
}
