/*
 * Supplies a default per-page cell limit and builds a VideoWindow for a given maximum cell count.
 */
package com.lorreno.videoview;

public interface CellCountProvider {
    public int getDefaultMaxPageCellCounts();
    public VideoWindow getCell(int maxCellCount);
}
