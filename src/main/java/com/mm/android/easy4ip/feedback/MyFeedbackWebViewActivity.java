/*
 * Activity that shows one CommonWebViewFragment, created in createFragment and kept in
 * webFragment. newIntent builds the intent that launches it with a title and an address. The back
 * key first pops extra fragment back-stack entries and then lets the fragment handle it. Activity
 * results are passed on to the fragment.
 */
package com.mm.android.easy4ip.feedback;

import android.content.Context;
import android.content.Intent;

import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;
import com.mm.android.mobilecommon.webview.CommonWebViewFragment;

/**
 * Hosts one CommonWebViewFragment; createFragment is the hook subclasses override to supply a
 * different one, and it keeps the reference for result forwarding.
 */
public class MyFeedbackWebViewActivity extends BaseSingleFragmentActivity<CommonWebViewFragment> {

	protected CommonWebViewFragment webFragment;

	@Override
	protected CommonWebViewFragment createFragment() {
		webFragment = new CommonWebViewFragment();
		return webFragment;
	}
	
	/**
	 * Builds an explicit intent with the title under "WEBTITLE" and the address under "url"; the
	 * caller still has to start it.
	 */
	public static Intent newIntent(Context packageContext, String title,  String url) {
		Intent intent = new Intent();
		intent.putExtra("WEBTITLE", title);
		intent.putExtra("url", url);	
		intent.setClass(packageContext, MyFeedbackWebViewActivity.class);
		return intent;
	}

    @Override
    public void onBackPressed() {
        // With more than one back-stack entry, only the top entry is popped. Otherwise the
        // fragment gets first chance, and the activity closes only when the fragment reports the
        // press as unhandled.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else if(!fragment.onBackPressed()){
            super.onBackPressed();
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		webFragment.onActivityResult(requestCode, resultCode, data);
	}
}
