/*
 * Stand-in for com.lorreno.common.talk.TalkerListener, the media SDK's callback interface of a
 * two-way audio talk session. Only the callbacks the app implements are here.
 */
package com.lorreno.common.talk;

public interface TalkerListener {

    void onTalkResult(String result, int type);

    void onTalkLogMessage(String message);

    void onTalkStreamLogInfo(String message);

    void onTalkBegan();

    void onTalkPlayReady();

    void onAudioReceive(byte[] data, int length, int pos, int timeStamp, int streamId);

    void onAudioRecord(byte[] data, int length, int pos, int timeStamp, int streamId);

    void onIVSInfo(String info, long type, long length, long reserved);

    void onDataLength(int length);
}
