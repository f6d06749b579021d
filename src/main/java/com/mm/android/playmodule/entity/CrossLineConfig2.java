/*
 * Groups an int type with point ids and line infos in lists that start empty, not null.
 */
package com.mm.android.playmodule.entity;

import java.util.ArrayList;

public class CrossLineConfig2 {
    public int type;
    public ArrayList<Integer> pointIds = new ArrayList<>();
    public ArrayList<DevCrossLineInfo> lineInfos = new ArrayList<>();
}
