/*
 * Groups a type code with parallel lists of rule indexes and cross-line entries.
 */
package com.mm.android.iot_play_module.entity;

import java.util.ArrayList;

public class CrossLineSettings {
    public int type;
    /**
     * Both lists start empty rather than null, but as public fields they can still be replaced.
     */
    public ArrayList<Integer> ruleIndexes = new ArrayList<>();
    public ArrayList<DevCrossLineInfo> crossLines = new ArrayList<>();
}
