/*
 * Declares a generic getter whose return type is chosen by the caller.
 */
package com.lc.btl.image.glide.transform;

public interface ValueSupplier {

    <T> T get();

}
