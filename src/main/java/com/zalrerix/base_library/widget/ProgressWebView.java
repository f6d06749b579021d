/*
 * A WebView that lays a thin horizontal progress bar over its page and fills it from the load
 * progress reported to its own WebChromeClient, hiding the bar at 100. The constructor builds the
 * bar and installs that client, and scroll changes move the bar by the scroll offset so it stays
 * at the top of the visible area.
 */
package com.zalrerix.base_library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zalrerix.base_library.R;

public class ProgressWebView extends WebView {
    public ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_drawable);
        mProgressBar.setProgressDrawable(drawable);
        // The bar is full width and 8 pixels high. The AbsoluteLayout cast in onScrollChanged
        // works because WebView is an AbsoluteLayout, which converts these params to its own type
        // when the bar is added.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 8);
        mProgressBar.setLayoutParams(layoutParams);
        addView(mProgressBar);
        // Progress reaches the bar only through this client, so setting another WebChromeClient
        // later stops the bar from updating.
        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the bar is hidden, and any lower value shows it again, so a new load after a
            // finished one brings the bar back.
            if (i == 100) {
                mProgressBar.setVisibility(GONE);
            } else {
                if (mProgressBar.getVisibility() == GONE) {
                    mProgressBar.setVisibility(VISIBLE);
                }
                mProgressBar.setProgress(i);
            }
            super.onProgressChanged(webView, i);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
