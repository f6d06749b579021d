/*
 * Hosts the registration and verification flow, with its fragments held in the R.id.comment
 * container. start passes the type, and on first creation showInitialFragment opens either the
 * country picker or Step 1 with country "CN". onActivityResult forwards two kinds of child
 * results: a chosen country goes out as a StringPair event on the default EventBus, and account
 * info under request code 2 is returned to the caller before the activity finishes. Back pops
 * fragments until only the first one is left, then finishes.
 */
package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.event.StringPair;
import com.mm.android.usermodule.utils.CipherHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName: UserVerificationActivity
 *
 * @Description: 注册页
 */
public class UserVerificationActivity extends BaseFragmentActivity {

    /**
     * Set to true in onCreate before showInitialFragment runs, so the choice there depends only on
     * the type.
     */
    private boolean showCountrySelect;

    private void showInitialFragment() {
        // Reads the extras bundle that start fills. The stored type is passed through
        // CipherHelper.stripFlags before the check against 0.
        int type = CipherHelper.stripFlags(getIntent().getExtras().getInt("USER_VERIFICATION_TYPE", 0));
        Fragment fragment;
        // Only a stripped type of 0 opens the country picker, which gets the launch extras as they
        // are. Any other type goes straight to Step 1 with the country fixed to "CN".
        if (showCountrySelect && 0 == type) {
            fragment = CountrySelectFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
        } else {
            fragment = UserVerificationStep1Fragment.newInstance();
            Bundle args = getIntent().getExtras();
            args.putString("USER_VERIFICATION_PARAMETER_COUNTRYS", "CN");
            fragment.setArguments(args);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.comment, fragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, UserVerificationActivity.class);
        intent.putExtra("USER_VERIFICATION_TYPE", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 carries a country name and code. They are broadcast as a StringPair so
        // subscribers on the default EventBus can take the selection.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String country_name = data.getStringExtra("ACCOUNT_COUNTRY");
            String code = data.getStringExtra("ACCOUNT_COUNTRY_CODE");
            EventBus.getDefault().post(new StringPair(country_name, code));
        }
        // Request code 2 copies the returned account info into a fresh result Intent under the
        // same key, passes it to whoever started this activity, and closes.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            LogUtils.log("225650", " UserVerificationActivity onActivityResult");
            UniAccountUniversalInfo accountInfo = (UniAccountUniversalInfo) data.getExtras().getSerializable("USER_VERIFICATION_PARAMETER");
            Intent resultData = new Intent();
            Bundle extras = new Bundle();
            extras.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
            resultData.putExtras(extras);
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment is itself a back-stack entry. For example, Step 1 plus Step 2 give a
        // count of 2 and back pops to Step 1; with a count of 1, back finishes instead of leaving
        // the container empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_module_user_verification_activity);

        showCountrySelect = true;

        if (savedInstanceState == null) {
            showInitialFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy.
        ViewUtils2.releaseActivity(this);
        super.onDestroy();
    }
}
