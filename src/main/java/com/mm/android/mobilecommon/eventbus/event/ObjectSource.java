/*
 * Contract for handing out reusable objects and taking them back.
 */
package com.mm.android.mobilecommon.eventbus.event;

public interface ObjectSource<T> {

    public T obtain();

    public void release(T obj);

}
