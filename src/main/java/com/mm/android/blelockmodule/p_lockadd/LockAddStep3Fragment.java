/*
 * Third tip step of adding a lock. It builds its presenter with step index 1 and the shared
 * deviceAddInfo, and continuing opens step 4.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.os.Bundle;

import com.mm.android.blelockmodule.helper.FragmentNavigator;
import com.mm.android.blelockmodule.presenter.BleLockAddStepPresenter;

public class LockAddStep3Fragment extends BaseTipLockFragment {

    public static LockAddStep3Fragment newInstance() {
        LockAddStep3Fragment fragment = new LockAddStep3Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onContinue() {
        FragmentNavigator.showLockAddStep4(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is created only after super.initData, which keeps deviceAddInfo available
        // to it.
        presenter = new BleLockAddStepPresenter(this, 1, deviceAddInfo);
    }
}
