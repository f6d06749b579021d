/*
 * Computes one cell of a parent Rect laid out as a grid. splitRect picks the layout from gridSize:
 * the whole rect, 2x2, 3x3, 3x3 with one merged 2x2 cell, or 4x4. It passes direction as the cell
 * index, counted row by row from the top left. Each helper builds a new Rect and only reads
 * parent. An index outside the layout matches no branch, so the result stays an empty Rect with
 * all sides 0.
 */
package com.lc.media.components.utils.i

import android.graphics.Rect

object RectSplitter {
    // direction: 0 = left top, 1 = right top, 2 = left bottom, 3 = right bottom
    private fun quadrant(direction: Int, parent: Rect): Rect {
        val result = Rect()

        when (direction) {
            0 -> result.set(
                parent.left, parent.top,
                parent.left + (parent.width() / 2),
                parent.top + (parent.height() / 2)
            )
            1 -> result.set(
                parent.left + (parent.width() / 2),
                parent.top,
                parent.right,
                parent.top + (parent.height() / 2)
            )
            2 -> result.set(
                parent.left,
                parent.top + (parent.height() / 2),
                parent.left + (parent.width() / 2),
                parent.bottom
            )
            3 -> result.set(
                parent.left + (parent.width() / 2),
                parent.top + (parent.height() / 2),
                parent.right,
                parent.bottom
            )
        }

        return result
    }

    /**
     * Splits into a 3x3 grid, with indexes 0 to 2 on the top row. For a parent at (0,0,300,300),
     * pw and ph are 100, so index 4 gives (100,100,200,200) and index 8 gives (200,200,300,300).
     */
    private fun ninthPart(index: Int, parent: Rect): Rect {
        val result = Rect()

        // cell size, offset by the parent's origin
        val pw = parent.left + parent.width() / 3
        // With the parent at 0,0, the last column and row end at 3*pw and 3*ph. A width of 301
        // gives pw 100, so its last pixel lies in no cell.
        val ph = parent.top + parent.height() / 3

        when (index) {
            0 -> {
                result.set(
                    parent.left, parent.top,
                    pw, ph
                )
            }
            1 -> {
                result.set(
                    parent.left + pw, parent.top,
                    pw + pw, ph
                )
            }
            2 -> {
                result.set(
                    parent.left + pw + pw, parent.top,
                    pw + pw + pw, ph
                )
            }

            3 -> {
                result.set(
                    parent.left, parent.top + ph,
                    pw, ph + ph
                )
            }
            4 -> {
                result.set(
                    parent.left + pw, parent.top + ph,
                    pw + pw, ph + ph
                )
            }
            5 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph,
                    pw + pw + pw, ph + ph
                )
            }

            6 -> {
                result.set(
                    parent.left, parent.top + ph + ph,
                    pw, ph + ph + ph
                )
            }
            7 -> {
                result.set(
                    parent.left + pw, parent.top + ph + ph,
                    pw + pw, ph + ph + ph
                )
            }
            8 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph + ph,
                    pw + pw + pw, ph + ph + ph
                )
            }
        }

        return result
    }

    /**
     * Uses the 3x3 cells but merges the top-left four into one. For (0,0,300,300), index 0 is
     * (0,0,200,200) and indexes 1 and 2 stack down the right column, as (200,0,300,100) and
     * (200,100,300,200).
     */
    private fun sixthPart(index: Int, parent: Rect): Rect {
        val result = Rect()

        // cell size, offset by the parent's origin
        val pw = parent.left + parent.width() / 3
        val ph = parent.top + parent.height() / 3

        when (index) {
            // Index 0 spans two columns and two rows, so the six cells together still cover the
            // full 3x3 area.
            0 -> {
                result.set(
                    parent.left, parent.top,
                    pw+pw, ph+ph
                )
            }
            1 -> {
                result.set(
                    parent.left + pw+pw, parent.top,
                    pw + pw + pw, ph
                )
            }
            2 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph,
                    pw + pw + pw, ph + ph
                )
            }
            // The bottom row has the same bounds as ninthPart's indexes 6 to 8, numbered here 3 to
            // 5.
            3 -> {
                result.set(
                    parent.left, parent.top + ph + ph,
                    pw, ph + ph + ph
                )
            }
            4 -> {
                result.set(
                    parent.left + pw, parent.top + ph + ph,
                    pw + pw, ph + ph + ph
                )
            }
            5 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph + ph,
                    pw + pw + pw, ph + ph + ph
                )
            }
        }

        return result
    }

    /**
     * Splits into a 4x4 grid, with indexes 0 to 3 on the top row. For (0,0,400,400), pw and ph are
     * 100, so index 6 is (200,100,300,200) and index 15 is (300,300,400,400).
     */
    private fun sixteenthPart(index: Int, parent: Rect): Rect {
        val result = Rect()

        // cell size, offset by the parent's origin
        val pw = parent.left + parent.width() / 4
        // With the parent at 0,0, the grid ends at 4*pw and 4*ph. Up to three pixels of the
        // division remainder in each direction fall outside every cell.
        val ph = parent.top + parent.height() / 4

        when (index) {
            0 -> {
                result.set(
                    parent.left, parent.top,
                    pw, ph
                )
            }
            1 -> {
                result.set(
                    parent.left + pw, parent.top,
                    pw + pw,
                    ph
                )
            }
            2 -> {
                result.set(
                    parent.left + pw + pw,
                    parent.top,
                    pw + pw + pw,
                    ph
                )
            }
            3 -> {
                result.set(
                    parent.left + pw + pw + pw,
                    parent.top,
                    pw + pw + pw + pw,
                    ph
                )
            }
            4 -> {
                result.set(
                    parent.left,
                    parent.top + ph,
                    pw,
                    ph + ph
                )
            }
            5 -> {
                result.set(
                    parent.left + pw, parent.top + ph,
                    pw + pw,
                    ph + ph
                )
            }
            6 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph,
                    pw + pw + pw,
                    ph + ph
                )
            }
            7 -> {
                result.set(
                    parent.left + pw + pw + pw,
                    parent.top + ph,
                    pw + pw + pw + pw,
                    ph + ph
                )
            }
            8 -> {
                result.set(
                    parent.left,
                    parent.top + ph + ph,
                    pw,
                    ph + ph + ph
                )
            }
            9 -> {
                result.set(
                    parent.left + pw, parent.top + ph + ph,
                    pw + pw, ph + ph + ph
                )
            }
            10 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph + ph,
                    pw + pw + pw, ph + ph + ph
                )
            }
            11 -> {
                result.set(
                    parent.left + pw + pw + pw, parent.top + ph + ph,
                    pw + pw + pw + pw, ph + ph + ph
                )
            }
            12 -> {
                result.set(
                    parent.left, parent.top + ph + ph + ph,
                    pw, ph + ph + ph + ph
                )
            }

            13 -> {
                result.set(
                    parent.left + pw, parent.top + ph + ph + ph,
                    pw + pw, ph + ph + ph + ph
                )
            }
            14 -> {
                result.set(
                    parent.left + pw + pw, parent.top + ph + ph + ph,
                    pw + pw + pw, ph + ph + ph + ph
                )
            }
            15 -> {
                result.set(
                    parent.left + pw + pw + pw, parent.top + ph + ph + ph,
                    pw + pw + pw + pw, ph + ph + ph + ph
                )
            }
        }

        return result
    }


    /**
     * gridSize 1 returns a copy of the whole parent whatever the direction, and 6, 9 and 16 use
     * their own layouts. Any other value, 4 included, falls back to quadrant, so gridSize 2 or 0
     * also gives quarters.
     */
    fun splitRect(direction: Int, parent: Rect, gridSize: Int) : Rect {
        return when (gridSize) {
            1 -> {
                copyRect(parent)
            }
            6 -> {
                sixthPart(direction, parent)
            }
            9 -> {
                ninthPart(direction, parent)
            }
            16 -> {
                sixteenthPart(direction, parent)
            }
            else -> {
                quadrant(direction, parent)
            }
        }
    }

    /**
     * Returns a separate Rect, so callers can change the result without touching parent.
     */
    fun copyRect(parent: Rect): Rect {
        val rect = Rect()
        rect.set(parent)
        return rect
    }
}
