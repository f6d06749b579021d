/*
 * Record stream types: main or extra1.
 */
package com.mm.android.inteligentscene.constant2;

public enum InterfaceConstant$RecordStreamType {
    main,
    extra1
}
