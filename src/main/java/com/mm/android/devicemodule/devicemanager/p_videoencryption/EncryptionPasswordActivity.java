/*
 * Hosts one password fragment, chosen by the "password_type" extra. SettingPassword and
 * ModifyPassword open EncryptionSettingPwdFragment, ForgetPassword opens
 * EncryptionValidCodeFragment, and any other value adds nothing. After recreation the reference is
 * re-read from the container. The back key goes to the fragment first.
 */
package com.mm.android.devicemodule.devicemanager.p_videoencryption;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.helper.DeviceConstant;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

public class EncryptionPasswordActivity extends BaseFragmentActivity {

    BaseFragment currentFragment;

    private void initFragment() {
        if (getIntent() == null) {
            return;
        }

        // Compares against the enum constant names, so the extra must carry names such as
        // "ModifyPassword".
        if (DeviceConstant.PasswordType.SettingPassword.name().equals(getIntent().getStringExtra("password_type"))
                || DeviceConstant.PasswordType.ModifyPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            currentFragment = new EncryptionSettingPwdFragment<>();
        } else if (DeviceConstant.PasswordType.ForgetPassword.name().equals(getIntent().getStringExtra("password_type"))) {
            currentFragment = new EncryptionValidCodeFragment<>();
        }
        if (currentFragment == null) {
            return;
        }
        // All intent extras become the fragment's arguments, which is where its initData finds
        // device_id and the token.
        currentFragment.setArguments(getIntent().getExtras());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.comment, currentFragment);
        // The first fragment is itself a back-stack entry, so the count is 1 here; exitPage and
        // onKeyDown then finish instead of popping to an empty container.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_frame_layout);

        if (savedInstanceState == null) {
            initFragment();
        } else {
            // The fragment manager has restored the fragment, so only the field is refreshed;
            // adding again would stack a duplicate.
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A fragment that reports back as handled decides for itself whether to leave.
            if(currentFragment != null && currentFragment.onBackPressed()) {
                return true;
            }

            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getSupportFragmentManager().popBackStack();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
