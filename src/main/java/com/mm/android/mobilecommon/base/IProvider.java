/*
 * Extends ARouter's provider contract with a release step.
 */
package com.mm.android.mobilecommon.base;

public interface IProvider extends com.alibaba.android.arouter.facade.template.IProvider {
    void release();
}
