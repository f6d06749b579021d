/*
 * Full-area loading overlay whose text can be set before or after its views are bound, and which
 * swallows touches so the content underneath cannot be used while it shows.
 */
package com.lc.lib.ui.control;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lc.btl.base.view.LoadingIndicator;
import com.lc.lib.ui.R;
import com.lc.lib.ui.base.LfFrameLayout;

public class LoadingView extends LfFrameLayout implements LoadingIndicator {

    TextView loadingTextView;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children see events first; onTouchEvent then takes whatever they
        // leave.
        return false;
    }

    /**
     * Last value passed to setLoadingMsg, kept so afterViewBind can apply it when the text view
     * did not exist yet.
     */
    private String loadingMsg;

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        if (loadingMsg != null) {
            loadingTextView.setText(loadingMsg);
        }
    }

    @Override
    public void setLoadingMsg(String message) {
        loadingMsg = message;
        if (loadingTextView != null) {
            loadingTextView.setText(message);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every touch stops it from reaching views behind the overlay.
        return true;
    }

    @Override
    public void bindView(View rootView) {
        loadingTextView = (TextView)rootView.findViewById(R.id.loadingText);
    }
}
