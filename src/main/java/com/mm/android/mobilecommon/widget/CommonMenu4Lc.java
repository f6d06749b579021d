package com.mm.android.mobilecommon.widget;

import java.io.Serializable;

/**
 * One button of a bottom menu: its text, text colour, background, text size (pixels) and an
 * optional text appearance style (0 for none), all as resource ids except the size.
 */
public class CommonMenu4Lc implements Serializable {
    private int stringId;
    private int colorId;
    private int drawId;
    private int textSize;
    private int textAppearance;
    /** Margins around the button in pixels: left, top, right, bottom. */
    private final int[] margins = new int[4];

    public int getStringId() {
        return stringId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getDrawId() {
        return drawId;
    }

    public void setDrawId(int drawId) {
        this.drawId = drawId;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextAppearance() {
        return textAppearance;
    }

    public void setTextAppearance(int textAppearance) {
        this.textAppearance = textAppearance;
    }

    /** Space around the button in the menu, in pixels. */
    public void setMargins(int left, int top, int right, int bottom) {
        margins[0] = left;
        margins[1] = top;
        margins[2] = right;
        margins[3] = bottom;
    }

    /** The margins as left, top, right, bottom pixels. */
    public int[] getMargins() {
        return margins.clone();
    }
}
