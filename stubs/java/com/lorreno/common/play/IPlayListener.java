/*
 * Stand-in for com.lorreno.common.play.IPlayListener, the media SDK's player callback base class
 * (its native player calls these with the play's id as a string). Every callback is a no-op here;
 * the app's listeners override the ones they handle. Only the callbacks the app overrides.
 */
package com.lorreno.common.play;

public class IPlayListener {

    public void onPlayFinished(String strUUID) {}

    public void onBadFile(String strUUID) {}

    public void onPlayBegan(String strUUID) {}

    public void onNetworkDisconnected(String strUUID) {}

    public void onRecordStop(String strUUID, int errorcode) {}

    public void onFileTime(String strUUID, long startTime, long endTime) {}

    public void onReceiveData(String strUUID, int dataRate) {}

    public void onPlayerTime(String strUUID, long time) {}

    public void onResolutionChanged(String strUUID, int width, int height) {}

    public void onFrameLost(String strUUID) {}

    public void onConnectInfoConfig(String strUuid, String certNo, String token, int proto, int port) {}

    public void onStreamLogInfo(String strUUID, String info) {}

    public void onProgressStatus(String strUUID, String info) {}

    public void onStreamCallback(String strUUID, byte[] info, int infoLen) {}

    public void onPlayerResult(String strUUID, String strErrorId, int source) {}

    public void onDataAnalysis(int step, String data) {}

    public void onIVSInfo(String strUUID, String info, long infoType, long timeStamp, long reserved) {}

    public void onIVSRawInfo(String strUUID, String info, long infoType, long timeStamp, long reserved) {}
}
