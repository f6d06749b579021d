/*
 * Plain data holder for one section of a grid layout. It records the section's index, its column
 * count, and its cells in list order. Each cell pairs an item index range with the view shown in
 * that cell.
 */
package com.mm.android.devicehomemodule.p_home.section;

import android.view.View;

import java.util.List;

public class SectionGroup {
    /**
     * 用于描述一个单元格中元素
     */
    public static class CellItem {
        /**
         * section中某一个Item的开始索引，如0
         */
        public int startIndex;
        /**
         * section中某一个Item的结束索引，如2
         */
        public int endIndex;
        /**
         * 在该单元格中显示的View
         */
        public View view;
    }

    /**
     * 该Section索引或下标
     */
    public int index;
    /**
     * 该Section的显示列数
     */
    public int size;
    /**
     * 排列显示在每个单元格中的元素
     */
    public List<CellItem> items;
}
