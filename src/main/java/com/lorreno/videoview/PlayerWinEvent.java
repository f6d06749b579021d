/*
 * Event naming a player id and a window id, optionally with a source name and index. toString
 * extends BaseEvent's text with both ids.
 */
package com.lorreno.videoview;

public class PlayerWinEvent extends BaseEvent {

    /**
     * Every constructor overwrites these -1 initializers.
     */
    private int playerId = -1;
    private int winId = -1;
    private String sourceName;
    private int index;

    public PlayerWinEvent(EventID id, int playerID, int winID) {
        super(id);
        this.playerId = playerID;
        this.winId = winID;
    }

    /**
     * Only this form sets the source name and index. The other forms leave them null and 0.
     */
    public PlayerWinEvent(EventID id, int playerID, int winID, String playerName, int index) {
        super(id);
        this.playerId = playerID;
        this.winId = winID;
        this.sourceName = playerName;
        this.index = index;
    }

    /**
     * Sets no event id, so getEventID returns null and toString prints null for it.
     */
    public PlayerWinEvent(int playerId, int winID) {
        this.playerId = playerId;
        this.winId = winID;
    }

    public String getSourceName() {
        return sourceName;
    }

    public int getPlayerId() {
        return playerId;
    }

    public int getIndex() {
        return index;
    }

    public int getWinId() {
        return winId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public void setWinId(int winId) {
        this.winId = winId;
    }

    /**
     * Appends the player and window ids to BaseEvent's text. For example, ids 2 and 5 add
     * ;<PlayerID> : 2;<WinID> : 5.
     */
    @Override
    public String toString() {
        return super.toString() + ";<PlayerID> : " + this.playerId
                + ";<WinID> : " + this.winId;
    }
}
