/*
 * Holds the horizontal, vertical and zoom values of a PtzLocGetRequest response as doubles with
 * final getters and setters. Each defaults to 0.0 when never set, and no range is enforced here.
 */
package com.iot.message_play.model.api;

import com.lc.btl.lf.bean.DataInfo;


public final class PtzLocGetRequest$ResponseData extends DataInfo {

    private double horizontal;

    private double vertical;

    private double zoom;

    public final double getHorizontal() {
        return this.horizontal;
    }

    public final double getVertical() {
        return this.vertical;
    }

    public final double getZoom() {
        return this.zoom;
    }

    public final void setHorizontal(double horizontal) {
        this.horizontal = horizontal;
    }

    public final void setVertical(double vertical) {
        this.vertical = vertical;
    }

    public final void setZoom(double zoom) {
        this.zoom = zoom;
    }
}
