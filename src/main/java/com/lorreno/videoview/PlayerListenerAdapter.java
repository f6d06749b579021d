/*
 * Listener base that gives empty bodies to most player callbacks, so subclasses override only the
 * events they need. Subclasses must still implement onPlayerClosed, onUserData and
 * onVideoAvailable, which stay abstract here. Any callback left unoverridden silently drops its
 * event.
 */
package com.lorreno.videoview;

public abstract class PlayerListenerAdapter extends BaseListener implements
        PlayerEventListener {

    @Override
    public void onKeyChange(int winId, int pageIndex, int pageCount,
                            PageChange event) {
    }

    @Override
    public void onAbort(int playerId) {
    }

    @Override
    public void onBehaviour(int bufferbar) {
    }

    /**
     * Here the window id arrives as a String, while the other callbacks pass int ids.
     */
    @Override
    public void onMessage(int errorMessage, String winId) {
    }

    @Override
    public void onEnd(int playerId) {
    }

    @Override
    public void onGotoTime(int playerId) {
    }

    @Override
    public void onMedia(int playerId) {
    }

    @Override
    public void onMute(int playerId) {
    }

    @Override
    public void onNetwork(int playerId) {
    }

    @Override
    public void onOpen(int playerId) {
    }

    public abstract void onPlayerClosed();

    @Override
    public void onPageChange(int oldWinId, int pageIndex, int pageCount,
                             PageChange event) {
    }

    @Override
    public void onPause2(int playerId) {
    }

    @Override
    public void onUpdate(int playerId) {
    }

    /**
     * Redeclared abstract, so every subclass must handle user data itself.
     */
    @Override
    public abstract void onUserData(int playerId, String userdata, int size);

    /**
     * Also abstract, so every subclass must react when video becomes available.
     */
    @Override
    public abstract void onVideoAvailable(int playerId);

    @Override
    public void onXAxis(int arg) {
    }

    @Override
    public void onZoom(int playerId) {
    }

    @Override
    public void onQuality(int playerId) {
    }

    @Override
    public void onFrameChange(int playerId) {
    }

    @Override
    public void onWindowGone(int playerId) {
    }

    @Override
    public void onYieldState(int playerId, boolean occuipied) {
    }

    @Override
    public void onPlayerTime(int playerId, long timestamp) {
    }

    @Override
    public void onFileTime(int playerId, long minTime, long maxTime) {
    }

    @Override
    public void onBadFile(int playerId) {
    }

    @Override
    public void onPlayFinished(int playerId) {
    }

    @Override
    public void onTimeout(int playerId) {

    }
}
