package com.mm.android.robot.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.robot.R;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.widget.ExceptionDialog;

/**
 * The robot error the robot page's banner shows, with its help page: the page ExceptionDialog
 * loaded when the banner came up ("robotErrorPageUrl") is shown under the error's title. It
 * closes on its close button, and when the robot page announces a newer error.
 */
public class ExceptionMessageDialogActivity extends LCActivity {
    private TextView titleText;
    private ViewGroup webContainer;
    private View webView;

    @Override
    public int getRootLayoutId() {
        return R.layout.alert_exception_message_dialog;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        titleText = findViewById(R.id.tv_title);
        webContainer = findViewById(R.id.webview_contianer);
        findViewById(R.id.close_iv).setOnClickListener(this);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        titleText.setText(getIntent().getStringExtra("robotErrorMessageTitle"));
        // The help page view is one for the app; it is taken from the page that showed it last.
        webView = ExceptionDialog.getInstance().getView();
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webContainer.addView(webView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.close_iv) {
            finish();
        }
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (TextUtils.equals(event.getMessage(), "robot_exit_exception_detail")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null && webView.getParent() == webContainer) {
            webContainer.removeView(webView);
        }
        super.onDestroy();
    }
}
