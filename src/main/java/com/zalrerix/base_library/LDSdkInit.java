package com.zalrerix.base_library;

/**
 * Map settings the host app hands to the map library: optional palettes of 15 colour strings each
 * for the areas as drawn normally and when selected (null or another length: the library's own
 * colour resources are used).
 */
public class LDSdkInit {
    public static String[] mapNormalColor;
    public static String[] mapSelectColor;
}
