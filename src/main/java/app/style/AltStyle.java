/*
 * Supplies a fixed Style with index 6, text size 14 and padding 24 by 16; each getter returns a
 * constant.
 */
package app.style;

import app.ui.Style;

public class AltStyle implements Style {

    @Override
    public int getStyleIndex() {
        return 6;
    }

    @Override
    public int getAlpha() {
        return 0x11;
    }

    @Override
    public int getShadowColor() {
        return 0x88000000;
    }

    @Override
    public int getFrameCount() {
        return 3;
    }

    @Override
    public int getDuration() {
        return 30;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getPaddingLeft() {
        return 24;
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    /**
     * Right and bottom padding reuse left and top, so changing getPaddingLeft or getPaddingTop
     * keeps both sides symmetric; for example, 24 left gives 24 right.
     */
    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getLayer() {
        return 0xeeffffff;
    }
}
