/*
 * Event tied to a window cell by an integer id, carrying an optional payload object. toString
 * prints the id and the payload's own text.
 */
package com.lorreno.videoview;

public class CellWindowEvent extends BaseEvent {

    private int winId;
    private Object payload;

    public CellWindowEvent(EventID eventId, int winId, Object payload) {
        super(eventId);
        this.winId = winId;
        this.payload = payload;
    }

    /**
     * Leaves the payload null, which toString then prints as the literal text null rather than
     * calling toString on it.
     */
    public CellWindowEvent(EventID eventId, int id) {
        super(eventId);
        this.winId = id;
        this.payload = null;
    }

    public Object getPayload() {
        return payload;
    }

    public int getWinId() {
        return winId;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setWinId(int winId) {
        this.winId = winId;
    }

    @Override
    public String toString() {

        StringBuilder log = new StringBuilder("CellWindowEvent = [");
        log.append(" mWinID = ").append(this.winId);
        log.append(" mObj = ").append(this.payload != null ? this.payload.toString() : "null");
        log.append("]");
        return log.toString();
    }
}
