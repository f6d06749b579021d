/*
 * Callback contract for player notifications; implementers must supply all 36 methods, as none has
 * a default body. Every callback carries an int naming the player, as playerId or player, and the
 * rest add positions, times, lengths, flags, messages or from/to pairs where a change is reported.
 */
package com.lorreno.videoview;

public interface PlayerEventListener {
    void onFileTime(int playerId, long currentPos, long totalPos);
    /**
     * Only callback that takes an EventID; the player ID is its second argument, not its first.
     */
    void onEvent(EventID eventCode, int player, int event, Object param);
    void onUserData(int player, String data, int irqn);
    void onNetwork(int playerId);
    void onEnhance(int playerId);
    void onTimeout(int playerId);
    void onBehaviour(int playerId);
    void onBadFile(int playerId);
    void onEnd(int playerId);
    void onWindowGone(int playerId);
    void onMessage(int playerId, String param);
    void onGlobalState(int playerId, boolean infoOrError);
    void onYieldState(int playerId, boolean infoOrError);
    void onFrameChange(int playerId);
    void onUpdate(int playerId);
    void onXAxis(int playerId);
    void onQuality(int playerId);
    void onGotoTime(int playerId);
    void onZoom(int playerId);
    void onPause2(int playerId);
    void onOpen(int playerId);
    void onMute(int playerId);
    void onOutput(int playerId);
    void onWindowStatus(int playerId, boolean opened,String isOpen);
    void onPosition(int playerId, float x, float y);
    void onVolumeChange(int playerId);
    void onReceiveData(int playerId, int len);
    void onMedia(int playerId);
    void onAbort(int playerId);
    void onKeyChange(int playerId, int oldKey, int newKey, PageChange pageChange);
    void onPlayerTime(int playerId, long time);
    void onPlayFinished(int playerId);
    void onVideoAvailable(int playerId);
    void onModeChange(int playerId, int fromMode, int toMode);
    void onPageChange(int playerId, int fromPage, int toPage, PageChange pageChange);
    void onWindowSelected(int playerId);
}
