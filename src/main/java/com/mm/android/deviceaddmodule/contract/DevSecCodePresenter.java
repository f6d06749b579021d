/*
 * Presenter with a single validate() call. SearchView uses it as its type argument.
 */
package com.mm.android.deviceaddmodule.contract;

public interface DevSecCodePresenter{
    public void validate();
}
