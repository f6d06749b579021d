/*
 * Lets the presenter set, read and redraw a two-dimensional byte grid, reset it, and turn editing
 * on or off.
 */
package com.mm.android.playmodule.previewsetting.view;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface MotionDetectView extends MvpView {
    public void setMotionData(byte[][] data);

    public void refreshMotionArea();

    public void reset();

    public byte[][] getMotionData();

    public void setEditable(boolean editable);
}
