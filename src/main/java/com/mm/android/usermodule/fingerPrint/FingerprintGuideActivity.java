/*
 * Presents a small dimmed dialog window whose icon, title, message and two buttons come from a
 * Bundle stored under HELP_TO_ACT. The Flag string in that bundle decides what each button does.
 * onCreate sizes the window, inflates the layout and finds the views before reading the extras, so
 * the views exist before they are filled. Clicks post FingerprintEvent messages on the EventBus
 * for other screens and usually close this one. The "third" flag instead opens system settings and
 * waits for the result. On destroy the activity records device_finger_guide as true in DataStore.
 */
package com.mm.android.usermodule.fingerPrint;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.usermodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class FingerprintGuideActivity extends BaseFragmentActivity
{
    private TextView titleView;

    private TextView messageView;

    private ImageView icon;

    private TextView openButton;

    private TextView cancelButton;

    /**
     * Read from the extras in readIntentExtras, which is also the only place the click listeners
     * are bound.
     */
    private String flag;

    private void onCancelClicked()
    {
        // Only the "first" flag notifies subscribers on cancel; with any other flag the dialog
        // simply closes.
        switch (this.flag)
        {
            case "first":
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.toCancelDialog));
                break;
        }

        this.finish();
    }

    private void onOpenClicked()
    {
        switch (this.flag)
        {
            case "first":
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.firstOpenDialog));
                this.finish();
                break;
            case "second":
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.firstOpenDialogFinish));
                this.finish();
                break;
            case "third":
                // The dialog stays open here. Settings is started with request code 9, and
                // onActivityResult posts firstOpenDialog and finishes when it returns.
                Intent myIntent = new Intent(Settings.ACTION_SETTINGS);
                this.startActivityForResult(myIntent, 9);
                break;
            case "FORBIT_FINGERPRINT":
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.forbitFp));
                this.finish();
                break;
            case "UP_TO_MAXIXUM_WRONG_TIMES":
                // Finishes first, then asks subscribers to go to login. When standalone,
                // LoginFingerprintActivity answers this event by clearing account data and opening
                // the login page.
                this.finish();
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.toLoginActivity));
                break;
            default:
                this.finish();
                break;
        }
    }

    private void bindClickListeners()
    {
        this.cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                onCancelClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        this.openButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                onOpenClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Empty or null text hides the view with GONE so it takes no space; otherwise the view is
     * shown with the text.
     */
    private void setTextOrHide(TextView textView, String content)
    {
        if (TextUtils.isEmpty(content))
        {
            textView.setVisibility(View.GONE);
        }
        else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    /**
     * Labels the button the same way setTextOrHide does, then picks its colour from the other
     * button's text. It uses c32 when the open button has no text, and therefore is hidden, and
     * c50 otherwise.
     */
    private void bindButton(TextView button, String leftBtn, String rightBtn)
    {
        if (TextUtils.isEmpty(leftBtn))
        {
            button.setVisibility(View.GONE);
        }
        else
        {
            button.setVisibility(View.VISIBLE);
            button.setText(leftBtn);
        }

        if (TextUtils.isEmpty(rightBtn))
        {
            button.setTextColor(this.getResources().getColor(R.color.c32));
        }
        else
        {
            button.setTextColor(this.getResources().getColor(R.color.c50));
        }
    }

    private void initView()
    {
        this.titleView = this.findViewById(R.id.fp_tv_title);
        this.messageView = this.findViewById(R.id.fp_tv_message);
        this.icon = this.findViewById(R.id.fp_icon);
        this.openButton = this.findViewById(R.id.tv_open_fp);
        this.cancelButton = this.findViewById(R.id.tv_cancel_fp);
    }

    private void readIntentExtras()
    {
        Bundle extras = getIntent().getBundleExtra("HELP_TO_ACT");
        if (extras == null)
        {
            return;
        }

        // getInt returns 0 when commonIcon is missing, and 0 is treated as "no icon".
        int iconResId = extras.getInt("commonIcon");
        String titleString = extras.getString("commonTitle");
        String messageString = extras.getString("commonTips");
        String cancelString = extras.getString("commonLeftBtnText");
        String openString = extras.getString("commonRightBtnText");
        this.flag = extras.getString("Flag");

        // The icon and the title share the header. A non-zero resource shows the image and hides
        // the title.
        if (iconResId == 0)
        {
            icon.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
        else
        {
            icon.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            icon.setImageResource(iconResId);
        }

        // The title text is applied only when there is no icon, because otherwise the title is
        // already hidden.
        if (iconResId == 0)
        {
            setTextOrHide(titleView, titleString);
        }
        setTextOrHide(messageView, messageString);
        setTextOrHide(openButton, openString);
        // The cancel button's colour depends on openString, the text of the other button.
        bindButton(cancelButton, cancelString, openString);
        bindClickListeners();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so returning from settings in any way posts
        // firstOpenDialog and closes the dialog.
        if (requestCode == 9)
        {
            EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.firstOpenDialog));
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Portrait is requested only below API 26.
        if (Build.VERSION.SDK_INT < 26)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
        // The y offset below is density times 100/3 pixels, negated. At density 3.0 that gives
        // -100 px, about 33 dp upward, and the int cast truncates toward zero.
        LayoutParams params = getWindow().getAttributes();
        // shift the dialog window upwards
        params.y = (int) -(ViewUtils2.getDensity(this) * 100.0F / 3.0F);
        getWindow().setAttributes(params);
        // Width is half the screen width in pixels, for example 540 on a 1080-pixel-wide display;
        // height wraps the content.
        this.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels/2, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(R.layout.user_module_activity_main_guide_fingerprint);
        // Tapping outside does not close the dialog.
        this.setFinishOnTouchOutside(false);

        // The views must be found before readIntentExtras fills them.
        initView();
        readIntentExtras();
    }

    @Override
    protected void onDestroy()
    {
        // Written on every destroy, whichever button closed the dialog.
        DataStore.getInstance(this).putBoolean("device_finger_guide", true);
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
