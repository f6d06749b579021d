/*
 * Hosts the encryption password flow. Boolean extras on the launching intent pick the setting,
 * forget or update fragment. That fragment receives the intent extras as its arguments and is
 * added to the back stack in R.id.comment. The back key pops the back stack while more than one
 * entry exists, and otherwise finishes the activity.
 */
package com.mm.android.olddevicemodule.view.encryption;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.olddevicemodule.R;

public class EncryptionPasswordActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_device_encryption);
        showInitialFragment();
    }

    private void showInitialFragment() {
        if (getIntent() == null) {
            return;
        }

        // The chain below sets at most one flag, checked in the order setting, forget, update, so
        // the first true extra wins.
        boolean isUpdate = false;
        boolean isForget = false;
        boolean isSetting = false;

        // 设置设备加密
        if (getIntent().getBooleanExtra("IS_SETTING_PASSWORD", false)) {
            isSetting = true;
        }
        // 忘记加密密码
        else if (getIntent().getBooleanExtra("IS_FORGET_PASSWORD", false)) {
            isForget = true;
        }
        // 更新加密密码
        else if (getIntent().getBooleanExtra("IS_UPDATE_PASSWORD", false)) {
            isUpdate = true;
        }

        Fragment fragment = null;
        if (isUpdate) {
            fragment = new EncryptionUpdatePwdFragment();
        } else if (isForget) {
            fragment = new EncryptionForgetPwdFragment();
        } else if (isSetting) {
            fragment = new EncryptionSettingPwdFragment();
        }
        // With no flag set, no fragment is added and the container stays empty.
        if (fragment == null) {
            return;
        }

        // Any flag that selects a fragment came from the extras, so this bundle is non-null, which
        // the base password fragment relies on.
        fragment.setArguments(getIntent().getExtras());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.comment, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first fragment is itself a back stack entry, so a count of 1 means only it is
            // showing. Popping would leave the container empty, so the activity finishes instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
