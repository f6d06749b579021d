/*
 * Moves the lock-adding flow between its screens. Each public method builds the target fragment,
 * puts it in place of whatever fills R.id.content in the calling fragment's FragmentManager, and
 * pushes the change onto the back stack so that Back returns to the previous step. All of them use
 * the same slide animations and commit with commitAllowingStateLoss. A null fragment, or one with
 * no FragmentManager, makes the call do nothing.
 */
package com.mm.android.blelockmodule.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.entity.bleEntity.BleBindInfo;
import com.mm.android.blelockmodule.entity.bleEntity.BleLoginInfo;
import com.mm.android.blelockmodule.p_lockadd.AddFailFragment;
import com.mm.android.blelockmodule.p_lockadd.AddSuccessFragment;
import com.mm.android.blelockmodule.p_lockadd.LockAddStep2Fragment;
import com.mm.android.blelockmodule.p_lockadd.LockAddStep3Fragment;
import com.mm.android.blelockmodule.p_lockadd.LockAddStep4Fragment;

public class FragmentNavigator {

    /**
     * The order is the enter and exit animations for forward moves, then popEnter and popExit for
     * Back. setCustomAnimations reads them by position, so swapping any two changes which
     * transition plays.
     */
    private static void setSlideAnimations(FragmentTransaction transaction) {
        transaction.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_left_back_in,
                R.anim.slide_right_back_out
        );
    }

    /**
     * apMode is passed unchanged into AddFailFragment.newInstance.
     */
    public static void showAddFailFragment(Fragment fragment, String apMode) {
        // Checked first because getFragmentManager is null once the fragment is detached, and
        // beginTransaction would then throw.
        if (fragment == null || fragment.getFragmentManager() == null)return;
        AddFailFragment lockAddWifiFragment = AddFailFragment.newInstance(apMode);
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        setSlideAnimations(fragmentTransaction);
        fragmentTransaction.replace(R.id.content, lockAddWifiFragment);
        // The back-stack entry has no name, so it can only be popped in order, not by name.
        fragmentTransaction.addToBackStack(null);
        // Commits even after the host state is saved, so the move is not refused at that point but
        // may be dropped when the state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The step screens take no arguments, unlike the fail and success screens.
     */
    public static void showLockAddStep2(Fragment fragment) {
        if (fragment == null || fragment.getFragmentManager() == null)return;
        LockAddStep2Fragment fragmentForBle = LockAddStep2Fragment.newInstance();
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        setSlideAnimations(fragmentTransaction);
        fragmentTransaction.replace(R.id.content, fragmentForBle);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showLockAddStep3(Fragment fragment) {
        if (fragment == null || fragment.getFragmentManager() == null)return;
        LockAddStep3Fragment fragmentForBle = LockAddStep3Fragment.newInstance();
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        setSlideAnimations(fragmentTransaction);
        fragmentTransaction.replace(R.id.content, fragmentForBle);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void showLockAddStep4(Fragment fragment) {
        if (fragment == null || fragment.getFragmentManager() == null)return;
        LockAddStep4Fragment fragmentForBle = LockAddStep4Fragment.newInstance();
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        setSlideAnimations(fragmentTransaction);
        fragmentTransaction.replace(R.id.content, fragmentForBle);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Both the bind and the login info are handed to AddSuccessFragment.newInstance for the final
     * screen.
     */
    public static void showAddSuccessFragment(Fragment fragment, BleBindInfo bleBindInfo, BleLoginInfo bleLoginInfo) {
        if (fragment == null || fragment.getFragmentManager() == null)return;
        AddSuccessFragment addSuccessFragment = AddSuccessFragment.newInstance(bleBindInfo, bleLoginInfo);
        FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        setSlideAnimations(fragmentTransaction);
        fragmentTransaction.replace(R.id.content, addSuccessFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
