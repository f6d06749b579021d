/*
 * Contract with one call that queries messages by title, begin and end bounds and an endByte
 * value, with loading, tag and recreate flags.
 */
package com.mm.android.messagemodule.ui.mvp.contract;

import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

public interface MessageQueryView extends MvpPresenter{
    void queryMessages(String title, String begin, String end, String endByte, boolean showLoading, String tag, boolean recreate);
}
