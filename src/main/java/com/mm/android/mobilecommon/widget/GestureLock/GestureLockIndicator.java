/*
 * Keeps a 3x3 grid of flags that setIndicator and clearIndicator rewrite and onDraw reads. Each
 * change clears the flags, sets the new ones and calls invalidate, so the next draw shows the new
 * pattern. Each dot is centred in an equal third of the view's width and height.
 */
package com.mm.android.mobilecommon.widget.GestureLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Small 3x3 dot grid above the gesture lock showing the pattern drawn so far: the dots of the
 * pattern's cells are filled, the others drawn as rings.
 */
public class GestureLockIndicator extends View {
    private static final int SIZE = 3;

    /**
     * Indexed [row][column]; true means the dot is drawn filled, false means it is drawn as a
     * ring.
     */
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockIndicator(Context context) {
        this(context, null);
    }

    public GestureLockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A stroke one density unit wide, so the ring is 1dp thick on any screen.
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.GRAY);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF4A90E2);
    }

    /** Fills the dots of the given cells, clearing the previous pattern. */
    public void setIndicator(List<GestureLockView.Cell> cells) {
        // Clearing first stops cells of the previous pattern from staying filled; an empty list
        // leaves every dot as a ring.
        clearSelection();
        for (GestureLockView.Cell cell : cells) {
            // Row and column must each be 0 to 2, or the array access throws.
            selected[cell.getRow()][cell.getColumn()] = true;
        }
        invalidate();
    }

    /** Shows all dots empty. */
    public void clearIndicator() {
        clearSelection();
        invalidate();
    }

    private void clearSelection() {
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / SIZE;
        float cellHeight = (float) getHeight() / SIZE;
        // Example: a 90x60 view gives 30x20 cells and radius min(30, 20) / 4 = 5; cell (row 1,
        // column 2) is centred at (75, 30).
        float radius = Math.min(cellWidth, cellHeight) / 4f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float cx = cellWidth * column + cellWidth / 2f;
                float cy = cellHeight * row + cellHeight / 2f;
                canvas.drawCircle(cx, cy, radius, selected[row][column] ? fillPaint : ringPaint);
            }
        }
    }
}
