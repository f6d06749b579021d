/*
 * Code-entry step for email registration: the base fragment reads getAccountType and getUsage to
 * choose the flow, and initSubViews sets the title and clears any previously typed code.
 */
package com.mm.android.usermodule.register;

import com.mm.android.unifiedapimodule.entity.user.UniAccountUniversalInfo;
import com.mm.android.usermodule.R;

public class EmailRegisterStep extends RegisterCodeBaseFragment {

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Email;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.Register;
    }

    @Override
    public void initSubViews() {
        setTitleName(R.string.user_register_register_account);
        clearCode();
    }

}
