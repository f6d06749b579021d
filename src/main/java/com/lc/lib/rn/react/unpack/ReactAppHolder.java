/*
 * Exposes a static ReactApplication through getReactApp, which throws NullPointerException with
 * "ReactApp must be init!" while it is null; this holder's own getReactNativeHost returns null.
 */
package com.lc.lib.rn.react.unpack;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;

import java.util.Objects;

public class ReactAppHolder implements ReactApplication {

    private static volatile ReactApplication instance;

    public static ReactApplication getReactApp() {
        return Objects.requireNonNull(instance, "ReactApp must be init!");
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return null;
    }
}
