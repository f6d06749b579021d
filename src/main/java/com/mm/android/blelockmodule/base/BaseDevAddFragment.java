package com.mm.android.blelockmodule.base;

import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;

/**
 * Base of the add-lock steps: an MVP fragment (loading, messages, host context) whose steps make
 * their presenters themselves.
 */
public abstract class BaseDevAddFragment extends BaseMvpFragment<MvpPresenter> {
}
