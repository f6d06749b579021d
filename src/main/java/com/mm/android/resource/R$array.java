/*
 * Holds integer IDs for three array resources, and the private constructor prevents instantiation.
 */
package com.mm.android.resource;

public final class R$array {
    private R$array() {}

    public static final int city_list = 0x7f030006;
    public static final int jazzy_effects = 0x7f03000b;
    public static final int zone_list = 0x7f030021;
}
