/*
 * Splits one rectangle into grid cells for a multi-window layout and returns the cell for a given
 * window ID. The layout is chosen by the static windowCount, read on every call, so changing it
 * changes every later result. The input Rect is only read, and each non-null result is a new Rect
 * the caller may modify. Cell sizes use integer division, so odd sizes are handled per layout as
 * noted below.
 */
package com.lorreno.videoview;

import android.graphics.Rect;

class WindowRectHelper {
    /**
     * Package-visible and mutable; its value must match one of the switch cases for getWindowRect
     * to return a cell.
     */
    static int windowCount = SpliteMode.FOUR_WINDOW.getCount();

    /**
     * rect must be non-null. For a listed count, an ID beyond that layout's cells returns an empty
     * Rect with all sides 0, not null.
     */
    static Rect getWindowRect(int windowId, Rect rect) {
        // Uses windowCount at call time, e.g. 9 routes to the 3 x 3 grid and 16 to the 4 x 4 grid;
        // any other unlisted count returns null.
        switch (windowCount) {
            case 1:
                // A count of 1 ignores windowId and returns a copy of the whole area.
                return copyRect(rect);
            case 4:
                return getFourWindowRect(windowId, rect);
            case 6:
                return getSixWindowRect(windowId, rect);
            case 9:
                return getNineWindowRect(windowId, rect);
            case 16:
                return getSixteenWindowRect(windowId, rect);
            default:
                return null;
        }
    }

    /**
     * Here hGap and vGap are the full width and height, halved where used; IDs run left to right,
     * then top to bottom.
     */
    private static Rect getFourWindowRect(int windowId, Rect rect) {
        int hGap = rect.right - rect.left;
        int vGap = rect.bottom - rect.top;
        // A fresh Rect per call; an ID outside 0 to 3 leaves it at all zeros.
        Rect destRect = new Rect();
        switch (windowId) {
            case 0:
                destRect.set(rect.left, rect.top, rect.left + hGap/2, rect.top + vGap/2);
                break;
            case 1:
                // Right-hand cells end at rect.right, so an odd width gives them the extra pixel:
                // width 101 makes left cells 50 wide and right cells 51.
                destRect.set(rect.left + hGap/2, rect.top, rect.right, rect.top + vGap/2);
                break;
            case 2:
                destRect.set(rect.left, rect.top + vGap/2, rect.left + hGap/2, rect.bottom);
                break;
            case 3:
                // Example: rect (0,0,200,100) with ID 3 gives (100,50,200,100).
                destRect.set(rect.left + hGap/2, rect.top + vGap/2, rect.right, rect.bottom);
                break;
        }

        return destRect;
    }

    //       R0        R1       R2
    //        ---------------------
    // C0    |        |        |   |
    //       |        |        |   |
    //        ---------------------
    // C1    |        |        |   |
    //       |        |        |   |
    //        ---------------------
    // C2    |        |        |   |
    //       |        |        |   |
    //        ---------------------
    private static Rect getNineWindowRect(int windowId, Rect rect) {
        Rect destRect = new Rect();
        // Cells are a third of each side, rounded down; row is ID / 3 and column is ID % 3.
        int hGap = (rect.right - rect.left) / 3;
        int vGap = (rect.bottom - rect.top) / 3;
        switch (windowId) {
            case 0: {
                destRect.set(rect.left,
                        rect.top,
                        rect.left + hGap,
                        rect.top + vGap);
                break;
            }
            case 1: {
                destRect.set(rect.left + hGap,
                        rect.top,
                        rect.left + 2 * hGap,
                        rect.top + vGap);
                break;
            }
            case 2: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top,
                        rect.left + 3 * hGap,
                        rect.top + vGap);
                break;
            }
            case 3: {
                destRect.set(rect.left,
                        rect.top + vGap,
                        rect.left + hGap,
                        rect.top + 2 * vGap);
                break;
            }
            // Example: rect (10,20,310,320) gives 100-pixel cells, and ID 4 is the centre cell
            // (110,120,210,220).
            case 4: {
                destRect.set(rect.left + hGap,
                        rect.top + vGap,
                        rect.left + 2 * hGap,
                        rect.top + 2 * vGap);
                break;
            }
            case 5: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + vGap,
                        rect.left + 3 * hGap,
                        rect.top + 2 * vGap);
                break;
            }
            case 6: {
                destRect.set(rect.left,
                        rect.top + 2 * vGap,
                        rect.left + hGap,
                        rect.top + 3 * vGap);
                break;
            }
            case 7: {
                destRect.set(rect.left + hGap,
                        rect.top + 2 * vGap,
                        rect.left + 2 * hGap,
                        rect.top + 3 * vGap);
                break;
            }
            // The last row and column end at left + 3 * hGap and top + 3 * vGap, not at rect.right
            // and rect.bottom: width 100 gives hGap 33, so cells stop at 99 and one pixel column
            // lies in no cell.
            case 8: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + 2 * vGap,
                        rect.left + 3 * hGap,
                        rect.top + 3 * vGap);
                break;
            }
        }
        // IDs outside 0 to 8 skip every case and return the untouched new Rect.
        return destRect;
    }

    /**
     * rect复制
     */
    static Rect copyRect(Rect rect) {
        // Copies the four sides into a new Rect, so changes to the result leave the argument as it
        // was.
        Rect r = new Rect();
        r.set(rect);
        return r;
    }


    // Window 0 spans the top-left 2x2 cells of a 3x3 grid; windows 1-5 fill the remaining cells.
    private static Rect getSixWindowRect(int windowId, Rect rect) {
        Rect destRect = new Rect();
        // Same third-sized cells as the nine-window grid, rounded down the same way.
        int hGap = (rect.right - rect.left) / 3;
        int vGap = (rect.bottom - rect.top) / 3;
        switch (windowId) {
            // Example: rect (0,0,300,300) gives ID 0 (0,0,200,200), ID 1 (200,0,300,100) and ID 5
            // (200,200,300,300).
            case 0: {
                destRect.set(rect.left,
                        rect.top,
                        rect.left + 2 * hGap,
                        rect.top + 2 * vGap);
                break;
            }
            case 1: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top,
                        rect.left + 3 * hGap,
                        rect.top + vGap);
                break;
            }
            case 2: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + vGap,
                        rect.left + 3 * hGap,
                        rect.top + 2 * vGap);
                break;
            }
            // IDs 1 and 2 stack in the right column beside window 0; IDs 3 to 5 form the bottom
            // row, left to right.
            case 3: {
                destRect.set(rect.left,
                        rect.top + 2 * vGap,
                        rect.left + hGap,
                        rect.top + 3 * vGap);
                break;
            }
            case 4: {
                destRect.set(rect.left + hGap,
                        rect.top + 2 * vGap,
                        rect.left + 2 * hGap,
                        rect.top + 3 * vGap);
                break;
            }
            case 5: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + 2 * vGap,
                        rect.left + 3 * hGap,
                        rect.top + 3 * vGap);
                break;
            }
        }
        // IDs outside 0 to 5 return the empty new Rect.
        return destRect;
    }


    /**
     * Quarter-sized cells, rounded down; row is winId / 4 and column is winId % 4.
     */
    private static Rect getSixteenWindowRect(int winId, Rect rect) {
        Rect destRect = new Rect();
        // The grid ends at left + 4 * hGap, so a width of 402 gives hGap 100 and leaves the last 2
        // pixels outside every cell.
        int hGap = (rect.right - rect.left) / 4;
        int vGap = (rect.bottom - rect.top) / 4;
        switch (winId) {
            case 0: {
                destRect.set(rect.left,
                        rect.top,
                        rect.left + hGap,
                        rect.top + vGap);
                break;
            }
            case 1: {
                destRect.set(rect.left + hGap,
                        rect.top,
                        rect.left + 2 * hGap,
                        rect.top + vGap);
                break;

            }
            case 2: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top,
                        rect.left + 3 * hGap,
                        rect.top + vGap);
                break;
            }
            case 3: {
                destRect.set(rect.left + 3 * hGap,
                        rect.top,
                        rect.left + 4 * hGap,
                        rect.top + vGap);
                break;
            }
            case 4: {
                destRect.set(rect.left,
                        rect.top + vGap,
                        rect.left + hGap,
                        rect.top + 2 * vGap);
                break;
            }
            case 5: {
                destRect.set(rect.left + hGap,
                        rect.top + vGap,
                        rect.left + 2 * hGap,
                        rect.top + 2 * vGap);
                break;

            }
            // Example: rect (0,0,400,400) gives hGap 100, and ID 6 is row 1, column 2, so
            // (200,100,300,200).
            case 6: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + vGap,
                        rect.left + 3 * hGap,
                        rect.top + 2 * vGap);
                break;
            }
            case 7: {
                destRect.set(rect.left + 3 * hGap,
                        rect.top + vGap,
                        rect.left + 4 * hGap,
                        rect.top + 2 * vGap);
                break;
            }
            case 8: {
                destRect.set(rect.left,
                        rect.top + 2 * vGap,
                        rect.left + hGap,
                        rect.top + 3 * vGap);
                break;
            }
            case 9: {
                destRect.set(rect.left + hGap,
                        rect.top + 2 * vGap,
                        rect.left + 2 * hGap,
                        rect.top + 3 * vGap);
                break;

            }
            case 10: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + 2 * vGap,
                        rect.left + 3 * hGap,
                        rect.top + 3 * vGap);
                break;
            }
            case 11: {
                destRect.set(rect.left + 3 * hGap,
                        rect.top + 2 * vGap,
                        rect.left + 4 * hGap,
                        rect.top + 3 * vGap);
                break;
            }
            case 12: {
                destRect.set(rect.left,
                        rect.top + 3 * vGap,
                        rect.left + hGap,
                        rect.top + 4 * vGap);
                break;
            }
            case 13: {
                destRect.set(rect.left + hGap,
                        rect.top + 3 * vGap,
                        rect.left + 2 * hGap,
                        rect.top + 4 * vGap);
                break;

            }
            case 14: {
                destRect.set(rect.left + 2 * hGap,
                        rect.top + 3 * vGap,
                        rect.left + 3 * hGap,
                        rect.top + 4 * vGap);
                break;
            }
            case 15: {
                destRect.set(rect.left + 3 * hGap,
                        rect.top + 3 * vGap,
                        rect.left + 4 * hGap,
                        rect.top + 4 * vGap);
                break;
            }
        }
        // IDs outside 0 to 15 return an empty Rect.
        return destRect;
    }
}
