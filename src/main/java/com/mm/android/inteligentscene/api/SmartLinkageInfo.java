/*
 * Holds three doubles for the horizontal position, vertical position and zoom of a linkage action.
 * Each starts at 0.0 until it is set.
 */
package com.mm.android.inteligentscene.api;

import com.lc.btl.lf.bean.DataInfo;


/**
 * 联动操作项的模型
 */
public final class SmartLinkageInfo extends DataInfo{

    /**
     * 水平方向
     */
    private double horizontal;

    /**
     * 竖直方向
     */
    private double vertical;

    /**
     * 缩放大小
     */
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

    /**
     * Any double is accepted, including negative, NaN or infinite values; this class enforces no
     * range.
     */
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
