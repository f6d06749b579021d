/*
 * Gear types, named bright and fls.
 */
package com.mm.android.inteligentscene.constant2;

public enum InterfaceConstant$GearType {
    bright,
    fls
}
