package app.host;

import android.content.DialogInterface;

import org.robolectric.shadows.ShadowAlertDialog;

import static app.host.Wait.waitFor;

/**
 * The user's part of a captcha: waits for the check that the captcha SDK stand-in shows
 * (stubs/java/com/geetest/sdk/GT3GeetestUtils) and completes it.
 */
public final class Captcha {

    private Captcha() {
    }

    public static void complete() throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), "the captcha");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
