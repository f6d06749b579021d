/*
 * Marker observer type that adds no calls to MvpObserver.
 */
package com.mm.android.robot.contract;

import com.lc.stl.mvp.MvpObserver;

public interface PlaceholderView extends MvpObserver {
}
