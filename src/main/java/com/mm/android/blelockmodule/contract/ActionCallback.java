/*
 * Single-method callback interface whose onAction takes no arguments and returns nothing.
 */
package com.mm.android.blelockmodule.contract;

public interface ActionCallback {
    void onAction();
}
