/*
 * Runs the copySn action from a bare activity with deviceId SN12345 and checks that the
 * clipboard's first item holds that id as text. The main looper is idled after the action so any
 * work it posted has run before the clipboard is read.
 */
package com.mm.android.devicemodule.dispatch.execute;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.lc.lib.dispatch.util.ActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The "device/copySn" action puts the device's serial number on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class CopySnActionTest {

    @Test
    public void copySnActionCopiesTheDeviceIdToTheClipboard() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActionHelper.doAction(caller, "lchg://device/copySn?deviceId=SN12345&channelId=0");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) caller.getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip's first item must be the deviceId from the link, unchanged.
        assertEquals("SN12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
