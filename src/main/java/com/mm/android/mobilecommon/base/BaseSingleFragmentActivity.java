/*
 * Activity that hosts exactly one fragment. onCreate inflates the container layout and, only on a
 * fresh start, asks the subclass for the fragment, passes it the intent extras as arguments and
 * adds it to R.id.comment.
 */
package com.mm.android.mobilecommon.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.R;

/**
 * 该activity只有一个fragment
 */

public abstract class BaseSingleFragmentActivity<T extends BaseFragment> extends BaseFragmentActivity {

    protected T fragment;

    protected void loadFragment() {
        Bundle bundle = getIntent().getExtras();
        fragment = createFragment();
        if (fragment == null) {
            return;
        }
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.comment, fragment);
        // Lets the commit go through even if the activity's state has already been saved.
        ft.commitAllowingStateLoss();
    }

    protected abstract T createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mobile_common_comment);
        // After a restore, the fragment manager re-adds the earlier fragment by itself, so loading
        // again would add a second one. The fragment field is not set in that case.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }
}
