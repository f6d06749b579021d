/*
 * Implements Releasable with a release method that does nothing.
 */
package com.mm.android.devicemodule.scenemode.view;

import com.mm.android.mobilecommon.base.mvp.Releasable;

public class EmptySceneModeView implements Releasable {

    @Override
    public void release() {
    }

}
