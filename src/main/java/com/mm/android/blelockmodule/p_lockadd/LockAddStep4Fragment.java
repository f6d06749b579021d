/*
 * Last tip step of adding a lock. It builds its presenter with step index 2 and calls onConnecting
 * on it right away, and because onContinue is empty, no further step is opened from here.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.os.Bundle;

import com.mm.android.blelockmodule.presenter.BleLockAddStepPresenter;

public class LockAddStep4Fragment extends BaseTipLockFragment {

    public static LockAddStep4Fragment newInstance() {
        LockAddStep4Fragment fragment = new LockAddStep4Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContinue() {
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new BleLockAddStepPresenter(this, 2, deviceAddInfo);
        presenter.onConnecting();
    }
}
