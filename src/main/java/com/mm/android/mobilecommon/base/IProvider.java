package com.mm.android.mobilecommon.base;

public interface IProvider extends com.mm.android.mobilecommon.base.IProvider {
    void release();
}
