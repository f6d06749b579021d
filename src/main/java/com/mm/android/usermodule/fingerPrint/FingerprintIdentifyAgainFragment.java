/*
 * Supplies the retry prompt text, shown after a fingerprint fails to match.
 */
package com.mm.android.usermodule.fingerPrint;

import com.mm.android.usermodule.R;

public class FingerprintIdentifyAgainFragment extends BaseFingerprintIdentifyFragment
{
    @Override
    String getPromptText()
    {
        return this.getResources().getString(R.string.mobile_common_retry);
    }
}
