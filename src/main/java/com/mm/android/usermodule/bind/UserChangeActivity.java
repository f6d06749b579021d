/*
 * Hosts a step-based verification flow in the R.id.comment container. Callers start it with a type
 * code, and optionally an UniAccountUniversalInfo, in the intent extras. onCreate then adds the
 * first step fragment chosen from that type and gives it the whole extras bundle as its arguments.
 * Back presses pop the steps until one remains and then finish, with a separate exit for
 * CancelDevicesResultFragment.
 */
package com.mm.android.usermodule.bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.account.CancelDevicesResultFragment;
import com.mm.android.usermodule.utils.CipherHelper;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/UserModule/activity/UserChangeActivity")
public class UserChangeActivity extends BaseFragmentActivity {

    /**
     * Both info starters put the type under USER_VERIFICATION_TYPE and the info under
     * USER_VERIFICATION_PARAMETER; they differ only in the launch call.
     */
    public static void startWithInfoForResult(Activity activity, int type, UniAccountUniversalInfo info, int requestCode) {
        Intent intent = new Intent(activity, UserChangeActivity.class);
        Bundle data = new Bundle();
        data.putInt("USER_VERIFICATION_TYPE", type);
        data.putSerializable("USER_VERIFICATION_PARAMETER", info);
        intent.putExtras(data);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithInfo(Activity activity, int type, UniAccountUniversalInfo info) {
        Intent intent = new Intent(activity, UserChangeActivity.class);
        Bundle data = new Bundle();
        data.putInt("USER_VERIFICATION_TYPE", type);
        data.putSerializable("USER_VERIFICATION_PARAMETER", info);
        intent.putExtras(data);

        activity.startActivity(intent);
    }

    /**
     * Switches on the type after CipherHelper.stripFlags has reduced it. Values 2 and 3 open step
     * 1, values 4 and 6 through 10 open step 2, and anything else, including 5, falls back to step
     * 1. Example: a stripped value of 7 gives UserChangeStep2Fragment.
     */
    private Fragment createStepFragment(int type) {
        int verificationType = CipherHelper.stripFlags(type);
        switch (verificationType) {
            case 2:
            case 3:
                return UserChangeStep1Fragment.newInstance();
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return UserChangeStep2Fragment.newInstance();
            default:
                return UserChangeStep1Fragment.newInstance();
        }
    }

    private void showInitialFragment() {
        // A missing type reads as 0 before stripping. getExtras relies on the intent carrying
        // extras, which each static starter in this class adds.
        int type = getIntent().getExtras().getInt("USER_VERIFICATION_TYPE", 0);


        Fragment fragment = createStepFragment(type);
        fragment.setArguments(getIntent().getExtras());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.comment, fragment);
        // Putting the first step on the back stack makes the count 1. onBackPressed treats that
        // count as the last step and finishes, rather than popping to an empty container.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Adds only the type, so fragments started this way find no USER_VERIFICATION_PARAMETER in
     * their arguments.
     */
    public static void startForResult(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, UserChangeActivity.class);
        intent.putExtra("USER_VERIFICATION_TYPE", type);

        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.comment);

        // On the result fragment, back posts cancelDevicesEnd and exits the whole activity,
        // whatever the back stack holds.
        if (fragment != null && fragment instanceof CancelDevicesResultFragment) {
            EventBus.getDefault().post(new StringEvent("cancelDevicesEnd"));
            finish();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_user_verification_activity);

        // On recreation the fragment manager restores the current step, so adding it again would
        // stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment();
        }
    }

    @Override
    protected void onDestroy() {
        ViewUtils2.releaseActivity(this);
        super.onDestroy();
    }
}
