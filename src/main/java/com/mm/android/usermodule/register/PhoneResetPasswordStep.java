/*
 * Code-entry step for resetting a password by phone: the base fragment reads getAccountType and
 * getUsage to choose the flow, and initSubViews sets the title and clears any earlier code.
 */
package com.mm.android.usermodule.register;

import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;

public class PhoneResetPasswordStep extends RegisterCodeBaseFragment {

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Phone;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.ResetPassword;
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.common_forget_password);
        clearCode();
    }
}
