/*
 * A frame that stacks a centred spinner and a full-width failure text, showing at most one of
 * them. startLoading, stopLoading and showFailed each set the frame's own visibility together with
 * both children's. Both children start GONE, so nothing shows until one of these runs. A tap on
 * the failure text turns on the spinner and then calls the handler's onRefresh, and the spinner
 * stays until stopLoading or showFailed is called.
 */
package com.mm.android.olddevicemodule.share.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.olddevicemodule.R;

/**
 * Loading area of the old device setting pages: a spinner while loading, a failure text after a
 * failed load; tapping the failure text asks the loading handler to load again.
 */
public class DeviceLoadingView extends FrameLayout {

    /** Asked to load again when the failure text is tapped. */
    public interface OnLoadingListener {
        void onRefresh();
    }

    private final ProgressBar progressBar;
    private final TextView failedText;
    private OnLoadingListener loadingHandler;

    public DeviceLoadingView(Context context) {
        this(context, null);
    }

    public DeviceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        failedText = new TextView(context);
        failedText.setText(R.string.device_list_wifi_failed);
        failedText.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(failedText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        failedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler set, a tap does nothing and the failure text stays.
                if (loadingHandler != null) {
                    // The spinner goes on before onRefresh, so a handler that fails at once and
                    // calls showFailed still leaves the failure text showing.
                    startLoading();
                    loadingHandler.onRefresh();
                }
            }
        });
    }

    public void setLoadingHandler(OnLoadingListener loadingHandler) {
        this.loadingHandler = loadingHandler;
    }

    /**
     * The frame is made visible here as well, because stopLoading leaves it GONE.
     */
    public void startLoading() {
        setVisibility(View.VISIBLE);
        failedText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the whole frame rather than only its children, so it takes no space in the page after
     * a successful load.
     */
    public void stopLoading() {
        progressBar.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void showFailed() {
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        failedText.setVisibility(View.VISIBLE);
    }
}
