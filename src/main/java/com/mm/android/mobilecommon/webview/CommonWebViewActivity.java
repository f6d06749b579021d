/*
 * Shows a single CommonWebViewFragment and passes it the back button; createIntent puts the title
 * and URL under the fragment's extra keys.
 */
package com.mm.android.mobilecommon.webview;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;

public class CommonWebViewActivity extends BaseSingleFragmentActivity<CommonWebViewFragment> {
    public static Intent createIntent(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra(CommonWebViewFragment.EXTRA_TITLE, title);
        intent.putExtra(CommonWebViewFragment.EXTRA_URL, url);
        intent.setClass(context, CommonWebViewActivity.class);
        return intent;
    }

    @Override
    protected CommonWebViewFragment createFragment() {
        return new CommonWebViewFragment();
    }

    @Override
    public void onBackPressed() {
        // With more than one back-stack entry, back pops it; otherwise the fragment's
        // onBackPressed, which returns true, walks web history or finishes, so super is not
        // reached through it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
