/*
 * Declares a generic getter whose return type is chosen by the caller.
 */
package com.lc.btl.image.provider;

public interface ValueProvider {

    <T> T get();

}
