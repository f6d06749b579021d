/*
 * Hosts a MyCloudWebViewFragment and builds the launch intent that carries the page title and url
 * as extras. Back presses first pop extra fragments, then let the fragment handle back before the
 * activity closes.
 */
package com.mm.android.easy4ip.me.settings.mycloud;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;

public class MyCloudWebViewActivity extends BaseSingleFragmentActivity {
    @Override
    protected BaseFragment createFragment() {
        return newFragment();
    }

    protected MyCloudWebViewFragment newFragment() {
        return new MyCloudWebViewFragment();
    }

    /**
     * The extras are keyed WEBTITLE and url, and callers may add more extras to the returned
     * intent before starting it.
     */
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("WEBTITLE",title);
        intent.putExtra("url",url);
        intent.setClass(context, MyCloudWebViewActivity.class);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // With two or more back stack entries, only the top one is removed and the activity stays
        // open.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // If the fragment returns false, it handled nothing, so the default back behaviour
            // runs.
            boolean canGoBack = ((MyCloudWebViewFragment) fragment).handleBackPressed();
            if (!canGoBack) {
                super.onBackPressed();
            }
        }
    }
}
