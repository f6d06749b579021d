package com.mm.android.react.webview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;

/**
 * The web page screen that the route "/ReactNativeModule/activity/ImouWebViewActivity" opens: it
 * shows an ImouWebViewFragment with the route's extras (url, title, HELP, device ids...) as its
 * arguments; back goes back in the page before it leaves.
 */
@Route(path = "/ReactNativeModule/activity/ImouWebViewActivity")
public class ImouWebViewActivity extends BaseSingleFragmentActivity<ImouWebViewFragment> {

    @Override
    protected ImouWebViewFragment createFragment() {
        return new ImouWebViewFragment();
    }

    @Override
    public void onBackPressed() {
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
