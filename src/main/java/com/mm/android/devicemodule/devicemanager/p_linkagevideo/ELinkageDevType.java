/*
 * Kinds of owner a linkage list can belong to, chosen by the fragments from their arguments.
 */
package com.mm.android.devicemodule.devicemanager.p_linkagevideo;

public enum ELinkageDevType {
    Device,
    Ap,
    Iot
}
