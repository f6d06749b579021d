/*
 * Singleton that serves as the talk SDK's listener for one activity, callback and window at a
 * time, forwarding talk results and data-length updates to the callback on the activity's UI
 * thread. attach must run before results can reach anyone: it stores a weak reference to the
 * activity, the callback and the window id, and installs this object as the SDK listener. detach
 * removes the listener and callback but keeps the activity reference and window id. Log strings
 * from the SDK go straight to EventReporter2, while analysis logs and talk results are enriched
 * from the window's LCChannel, reached by casting the callback to VideoViewProvider.
 */
package com.mm.android.playmodule.playback2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lorreno.lcsdk.LCSDK_Talk;
import com.lorreno.lcsdk.LCSDK_TalkerListener;
import com.lorreno.videoview.LCChannel;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.jjevent.EventReporter2;
import com.mm.android.mobilecommon.jjevent.bean.AndroidPlayStart;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkResult;
import com.mm.android.mobilecommon.jjevent.bean.AndroidTalkStart;
import com.mm.android.mobilecommon.jjevent.bean.EventBean;
import com.mm.android.mobilecommon.jjevent.util.ByteEncoder;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NetworkUtils;
import com.mm.android.playmodule.utils.PlayEventReporter;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 管理各个窗口的对讲
 */
public class TalkManager implements LCSDK_TalkerListener {

    private volatile static TalkManager sInstance;

    private TalkCallback callback;

    /**
     * Weak so the manager does not keep a finished activity alive; once it is cleared,
     * onDataLength and onTalkResult return without posting.
     */
    private Reference<FragmentActivity> activityRef;

    /**
     * Time in milliseconds of the latest talk result, written on the UI thread.
     */
    private long lastTalkTime = 0;

    /**
     * Window whose source is looked up and whose id is passed to the callback; each attach
     * overwrites it.
     */
    private int windowId;

    private TalkManager() {
    }

    public static TalkManager getInstance() {
        if (sInstance == null) {
            synchronized (TalkManager.class) {
                if (sInstance == null) {
                    sInstance = new TalkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The activity reference is rebuilt only when it is missing, cleared or holds a different
     * activity, and the callback is replaced only when it differs. The callback must also
     * implement VideoViewProvider, because onDataAnalysis and onTalkResult cast it to that type.
     */
    public void attach(FragmentActivity activity, TalkCallback callback, int windowId) {
        if (null == activityRef || null == activityRef.get() || !activityRef.get().equals(activity)) {
            activityRef = null;
            activityRef = new WeakReference<>(activity);
        }
        if (null == this.callback || !this.callback.equals(callback)) {
            this.callback = callback;
        }
        // The listener check and install run under the same class lock that guards instance
        // creation.
        synchronized (TalkManager.class) {
            LCSDK_TalkerListener listener_talk = LCSDK_Talk.getListener();
            if (null == listener_talk || !listener_talk.equals(this)) {
                LCSDK_Talk.setListener(this);
            }
        }
        this.windowId = windowId;
    }

    /**
     * After this, results still posted to the UI thread find a null callback and do nothing.
     */
    public void detach() {
        LCSDK_Talk.setListener(null);
        callback = null;
    }

    public abstract interface TalkCallback {

        void onTalkResultReceived(int windowId, String code, int type);

        void onDataLengthChanged(int windowId, int length);
    }

    @Override
    public void onAudioReceive(byte[] bytes, int length, int pos, int timeStamp, int streamId) {

    }

    @Override
    public void onAudioRecord(byte[] bytes, int length, int pos, int timeStamp, int streamId) {

    }

    @Override
    public void onDataAnalysis(String log) {
        LogUtils.debug("225650", "====>" + log);
        LCChannel channelInfo = null;
        try {
            if (null != callback) {
                LCVideoView videoView = ((VideoViewProvider) callback).getVideoView();
                if (null == videoView) return;
                channelInfo = (LCChannel) videoView.getPlayerSource2(windowId);
            }
            if(channelInfo == null) return;

            String netType = PlayEventReporter.toNetworkName(NetworkUtils.getNetworkType());

            JSONObject joLog = new JSONObject(log);
            joLog.put("logId", "videoLog");
            joLog.put("scId", "scReal");
            joLog.put("evId", "talk");
            joLog.put("net",netType);
            joLog.put("country", ProviderRouter.getUserProvider().getUserInfo().getCountry());

            LogUtils.debug("225650", "=====>" + joLog.toString());

            EventReporter2.trackEncodedV3("real" , System.currentTimeMillis() , System.currentTimeMillis(), ByteEncoder.encode(joLog.toString().getBytes()),"v3");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataLength(final int length) {
        // The callback is checked inside the posted task rather than here, because detach may
        // clear it before the task runs on the UI thread.
        if (null == activityRef) return;
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onDataLengthChanged(windowId, length);
                }
            }
        });
    }

    @Override
    public void onIVSInfo(String data, long l, long l1, long l2) {

    }

    @Override
    public void onTalkBegan() {

    }

    @Override
    public void onTalkLogMessage(String s) {
        // Empty log strings are dropped; others are logged and passed on under the "_LCSDKLogInfo"
        // key.
        if (TextUtils.isEmpty(s)) return;
        LogUtils.logParts("cacheLog", "_", TalkManager.class.getSimpleName(), Thread.currentThread().getId(), "onTalkLogMessage ", s);
        EventReporter2.setupStub("_LCSDKLogInfo", s);
    }

    @Override
    public void onTalkPlayReady() {

    }

    @Override
    public void onTalkResult(final String s, final int i) {
        // now is taken on the calling thread before posting, so the reported cost leaves out the
        // UI queue delay; a talk started at 1000 ms with a result at 1450 ms gives a cost of 450.
        LogUtils.debug("LCSDK_talkResult", "onTalkResult: code==" + s + " type == " + i);
        if (null == activityRef) return;
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    LCVideoView videoView = ((VideoViewProvider)callback).getVideoView();
                    if (null == videoView) return;
                    // Without a source for the window, no result event is reported.
                    LCChannel channelInfo = (LCChannel) videoView.getPlayerSource2(windowId);
                    // An event is reported only when the channel holds a request id under the
                    // AndroidTalkStart name; a stored id also needs a time under that name plus
                    // "time", since the cast unboxes it.
                    String requestId = channelInfo == null ? null : channelInfo.getStringProperty(AndroidTalkStart.class.getSimpleName());
                    if (!TextUtils.isEmpty(requestId)) {
                        long time = (long) channelInfo.getSerializableProperty(AndroidTalkStart.class.getSimpleName() + "time");
                        AndroidTalkResult androidTalkResult = new AndroidTalkResult();
                        androidTalkResult.requestid = requestId;
                        // Any nonzero current stream mode is labelled MTS, and 0 is labelled P2P.
                        androidTalkResult.talkProtocolOnBegin = LCSDK_Talk.getCurStreamMode() != 0 ? "MTS" : "P2P";
                        androidTalkResult.time = now;
                        androidTalkResult.channelInfo = channelInfo;
                        androidTalkResult.type = i;
                        androidTalkResult.code = s;
                        androidTalkResult.cost = now - time;
                        LogUtils.logParts("cacheLog", "_", getClass().getSimpleName(), Thread.currentThread().getId(), "onTalkResult requestid = ", requestId);
                        // The result time is stored under the AndroidPlayStart name plus "time",
                        // not under the AndroidTalkStart key read above.
                        channelInfo.putProperty(AndroidPlayStart.class.getSimpleName() + "time", Long.valueOf(androidTalkResult.time));
                        EventReporter2.setupStub(EventBean.EventType.AndroidTalkResult.type, androidTalkResult.toString());
                    }
                    // The time update and the callback run whether or not an event was reported.
                    lastTalkTime = now;
                    callback.onTalkResultReceived(windowId, s, i);
                }
            }
        });

    }

    @Override
    public void onTalkStreamLogInfo(String s) {
        // Same handling as onTalkLogMessage, including its log label, but reported under the
        // "StreamAppLogInfo" key.
        if (TextUtils.isEmpty(s)) return;
        LogUtils.logParts("cacheLog", "_", TalkManager.class.getSimpleName(), Thread.currentThread().getId(), "onTalkLogMessage ", s);
        EventReporter2.setupStub("StreamAppLogInfo", s);

    }
}
