package com.mm.android.deviceaddmodule.contract;

/**
 * The tips value is stored together with the account and password.
 */
public interface CredentialCallback
{
    public void saveCredentials(String account, String password, String tips);

    public void onSave();
}
