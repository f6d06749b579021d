/*
 * Weekdays in order from Sunday, so Sunday has ordinal zero.
 */
package com.mm.android.inteligentscene.constant2;

public enum InterfaceConstant$Period {
    Sunday,
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday
}
