/*
 * Shows the page after registration by putting UserVerificationStep3Fragment into the R.id.comment
 * container, passing it the verification type, account and account info read from the launch
 * Intent. start writes those three extras under the keys that onCreate reads back, so both must
 * stay in step. A back key-down is consumed here, and onBackPressed just finishes the activity.
 */
package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;

/**
 * ClassName: UserRegisterSuccessActivity
 *
 * @Description: 注册成功页面
 */
public class UserRegisterSuccessActivity extends BaseFragmentActivity {

    /**
     * Filled in onCreate from the Intent extras and handed unchanged to the Step 3 fragment; each
     * stays null if the Intent carried no extras.
     */
    private String account;
    private String verificationType;
    private UniAccountUniversalInfo accountInfo;

    /**
     * If newInstance returns null there is nothing to show, so the activity closes instead of
     * staying on an empty container. commitAllowingStateLoss lets the add go through even after
     * the activity state has been saved.
     */
    private void showVerificationStep() {
        UserVerificationStep3Fragment fragment = UserVerificationStep3Fragment.newInstance(verificationType, account, accountInfo);
        if (null == fragment) {
            finish();
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.comment, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The usage argument is stored under the type key, so it arrives in onCreate as
     * verificationType. Starting for result lets the caller match the reply by requestCode.
     */
    public static void start(Activity activity, String usage, String account, int requestCode, UniAccountUniversalInfo accountInfo) {
        Intent intent = new Intent(activity, UserRegisterSuccessActivity.class);
        intent.putExtra("USER_VERIFICATION_PARAMETER_TYPE", usage);
        intent.putExtra("USER_VERIFICATION_PARAMETER_ACCOUNT", account);
        intent.putExtra("USER_VERIFICATION_PARAMETER", accountInfo);
        activity.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_module_user_verification_activity);

        if (getIntent() != null & getIntent().getExtras() != null) {
            verificationType = getIntent().getStringExtra("USER_VERIFICATION_PARAMETER_TYPE");
            account = getIntent().getStringExtra("USER_VERIFICATION_PARAMETER_ACCOUNT");
            accountInfo = (UniAccountUniversalInfo) getIntent().getSerializableExtra("USER_VERIFICATION_PARAMETER");
        }

        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            showVerificationStep();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key-down as handled, so the default handling in super is
        // skipped for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
