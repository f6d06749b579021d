package com.mm.android.deviceaddmodule.contract;

/**
 * The tips value is stored together with the account and password.
 */
public interface CredentialCallback
{
    public void saveCredentials(String account, String password, String tips);

    public void onSave();

    /** The flow starts: it configures a device's network again, without binding it. */
    public void start();
}
