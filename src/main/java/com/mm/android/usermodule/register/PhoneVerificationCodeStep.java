/*
 * Code-entry step of type Phone with usage GrantingCredit; unlike the register and reset steps,
 * initSubViews only sets the title and leaves the code field as it is.
 */
package com.mm.android.usermodule.register;

import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;

public class PhoneVerificationCodeStep extends RegisterCodeBaseFragment {

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Phone;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.GrantingCredit;
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.user_login_enter_verification_code);
    }
}
