/*
 * Hosts the fingerprint prompt as a dimmed, half-width dialog and swaps its fragment in response
 * to FingerprintEvent messages. It starts with FingerprintIdentifyFragment. The first failed match
 * replaces that with FingerprintIdentifyAgainFragment, and later failures shake its text. Success,
 * error, lock and cancel messages close the dialog; success and the errors are answered with a
 * DialogCloseBack event for the screen that started authentication. Any pause posts
 * stopAuthenticate and finishes, so the dialog lives only while it is in the foreground.
 */
package com.mm.android.usermodule.fingerPrint;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.fingerprint.FingerprintEvent;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.usermodule.R;

import org.greenrobot.eventbus.EventBus;

public class FingerprintIdentifyActivity extends BaseFragmentActivity
{
    /**
     * The runtime class of this field decides what a failed match does. It stays null after
     * recreation from saved state, because the restored fragment is not reassigned here.
     */
    private BaseFingerprintIdentifyFragment fragment;

    public void configureWindow()
    {
        this.getWindow().setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
        LayoutParams params = getWindow().getAttributes();
        // shift the dialog window upwards
        params.y = (int) -(ViewUtils2.getDensity(this) * 100.0F / 3.0F);
        getWindow().setAttributes(params);
        this.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels/2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showAgainFragment()
    {
        fragment = new FingerprintIdentifyAgainFragment();
        // Replaces the contents of R.id.comment, so the retry prompt takes the place of the first
        // prompt.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 26)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        configureWindow();
        this.setContentView(R.layout.user_module_common_activity);
        this.setFinishOnTouchOutside(false);

        // Skipped on recreation because the fragment manager restores the earlier fragment itself.
        if (savedInstanceState == null) {
            fragment = new FingerprintIdentifyFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commit();
        }
    }

    @Override
    public void onMessageEvent(StringEvent event)
    {
        super.onMessageEvent(event);

        if(event instanceof FingerprintEvent)
        {
            String msg = event.getMessage();

            if (FingerprintEvent.lgSuccess.equals(msg))
            {
                // Closes first, then posts lgSuccessDialogCloseBack so that
                // LoginFingerprintActivity moves on to the main screen.
                this.finish();
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.lgSuccessDialogCloseBack));
            }
            else if(FingerprintEvent.lgFailed.equals(msg)||FingerprintEvent.actPwdFailed.equals(msg))
            {
                // The field is null after a restore from saved state, and the failure is then
                // ignored.
                if (this.fragment == null)
                {
                    return;
                }

                if (fragment instanceof FingerprintIdentifyFragment)
                {
                    showAgainFragment();
                }
                else if (fragment instanceof FingerprintIdentifyAgainFragment)
                {
                    fragment.shake();
                }
            }
            else if (FingerprintEvent.lgError.equals(msg))
            {
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.lgErrorDialogCloseBack));
                this.finish();
            }
            else if (FingerprintEvent.actPwdError.equals(msg))
            {
                EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.actPwdErrorDialogCloseBack));
                this.finish();
            }
            else if (FingerprintEvent.actPwdSuccess.equals(msg)||FingerprintEvent.deviceLocked.equals(msg)||FingerprintEvent.identityCancel.equals(msg))
            {
                this.finish();
            }
        }
    }

    @Override
    protected void onPause()
    {
        // Any pause, such as switching apps, cancels the sensor through stopAuthenticate and
        // closes the dialog.
        EventBus.getDefault().post(new FingerprintEvent(FingerprintEvent.stopAuthenticate));
        this.finish();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
