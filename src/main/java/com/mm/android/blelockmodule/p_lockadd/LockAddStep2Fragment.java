/*
 * Second tip step of adding a lock. After the parent's initData, it creates the presenter with
 * step index 0 and the shared deviceAddInfo, and continuing opens step 3.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.os.Bundle;

import com.mm.android.blelockmodule.helper.FragmentNavigator;
import com.mm.android.blelockmodule.presenter.BleLockAddStepPresenter;

public class LockAddStep2Fragment extends BaseTipLockFragment {

    public static LockAddStep2Fragment newInstance() {
        LockAddStep2Fragment fragment = new LockAddStep2Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContinue() {
        FragmentNavigator.showLockAddStep3(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // deviceAddInfo is passed here, so it must be set by super.initData or earlier.
        presenter = new BleLockAddStepPresenter(this, 0, deviceAddInfo);
    }
}
