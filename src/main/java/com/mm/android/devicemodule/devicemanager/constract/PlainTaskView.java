/*
 * A single no-argument callback telling the view a delete finished.
 */
package com.mm.android.devicemodule.devicemanager.constract;

import com.mm.android.mobilecommon.base.mvp.MvpView;

public interface PlainTaskView extends MvpView {
   void showDeleteDone();
}
