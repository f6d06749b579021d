/*
 * Opens a ContactPhoneFragment for a device and offers back presses to that fragment first.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.base.BaseSingleFragmentActivity;
import com.mm.android.mobilecommon.entity.device.DHDevice;

public class ContactPhoneActivity extends BaseSingleFragmentActivity<ContactPhoneFragment> {
    /**
     * Sends the device as a serializable extra under "DHDEVICE_INFO".
     */
    public static void start(Activity activity, DHDevice dhDevice) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHDEVICE_INFO", dhDevice);
        Intent intent = new Intent(activity, ContactPhoneActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected ContactPhoneFragment createFragment() {
        return new ContactPhoneFragment();
    }

    @Override
    public void onBackPressed() {
        // The fragment consumes the press by returning true; otherwise the activity goes back
        // normally.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
