/*
 * Supplies the first prompt text, which asks the user to verify their fingerprint.
 */
package com.mm.android.usermodule.fingerPrint;

import com.mm.android.usermodule.R;

public class FingerprintIdentifyFragment extends BaseFingerprintIdentifyFragment
{
    @Override
    String getPromptText()
    {
        return this.getResources().getString(R.string.plz_verify_touch_id);
    }
}
