/*
 * Supplies a fixed Style with text size 16, padding 16 by 10 and a vertical offset of 240; each
 * getter returns a constant.
 */
package app.style;

import app.ui.Style;

public class DefaultStyle implements Style {

    @Override
    public int getAlpha() {
        return 0x51;
    }

    @Override
    public int getShadowColor() {
        return 0xee575757;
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
        return 16;
    }

    @Override
    public int getPaddingLeft() {
        return 16;
    }

    @Override
    public int getPaddingTop() {
        return 10;
    }

    /**
     * Right and bottom padding mirror left and top, so edits to getPaddingLeft or getPaddingTop
     * apply to both sides; for example, 10 top gives 10 bottom.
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
        return 240;
    }

    @Override
    public int getLayer() {
        return -1;
    }
}
