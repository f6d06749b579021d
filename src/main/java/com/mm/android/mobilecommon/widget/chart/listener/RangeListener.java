/*
 * Callback that receives a new left and bottom value as doubles.
 */
package com.mm.android.mobilecommon.widget.chart.listener;

public interface RangeListener {

    void onValueChanged(double left, double bottom);
}
