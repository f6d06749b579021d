/*
 * Draws a three-by-three grid of circular cells and lets the user trace a pattern across them with
 * one finger, then reports the traced cells and their joined indices to an OnPatternListener.
 * Touch events flow from onTouchEvent into the down, move and up handlers. These handlers hit-test
 * cells with getCellAt, append new ones to selectedCells through selectCell and request redraws
 * through setPattern. Each Cell carries a state of 0 (normal), 1 (selected) or 2 (error), which
 * drawCellsAndLines turns into outlines, filled centres, connecting lines and direction triangles.
 * Cell geometry is computed in the constructor and again in onMeasure, and the cells are moved
 * rather than recreated so the selected list stays valid. A posted runnable resets the grid after
 * a delay unless it is cancelled first.
 */
package com.mm.android.mobilecommon.widget.GestureLock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mm.android.mobilecommon.R;

import java.util.ArrayList;
import java.util.List;

public class GestureLockView extends View {

    /**
     * Used in drawArrow as the height factor of a triangle whose sides are about innerRadius long;
     * roughly 0.866.
     */
    private static final double cos30 = Math.cos(Math.toRadians(30));

    /**
     * Optional; every place that calls back checks it for null first.
     */
    private OnPatternListener listener;
    /**
     * Last finger position seen on ACTION_MOVE; the rubber-band line from the last selected cell
     * ends here.
     */
    private float touchX;
    private float touchY;

    private int normalColor;
    private int selectColor;
    private int errorColor;

    private int normalStrokeWidth;
    /**
     * selectStrokeWidth also sets the stroke width of errorPaint.
     */
    private int selectStrokeWidth;

    /**
     * When true, connecting lines run from centre to centre with triangles from drawArcLine; when
     * false they stop at the circle edges with triangles from drawArrow. readAttributes forces it
     * false when the inner size mode is 2.
     */
    private boolean lineIncludesCell;
    private boolean showTriangleIndicator;

    /// 九宫格cell中心点最小间隔
    private int cellStepX;
    private int cellStepY;
    /// 九宫格cell图形半径
    private int cellRadius;
    /// 内实心图形半径
    private int innerRadius;
    /// 内实心图形尺寸
    private int innerCellSizeMode;

    /**
     * isTouching becomes true only after the first ACTION_MOVE, and isFinished is true between
     * gestures; the line to the finger is drawn only while isTouching is true and isFinished is
     * false.
     */
    private boolean isTouching = false;
    private boolean isError = false;
    private boolean isFinished = true;

    private Paint normalPaint;
    private Paint selectPaint;
    private Paint errorPaint;

    private Path path;
    private Matrix matrix;

    /// 宫格中的点
    private Cell mCells[][] = new Cell[3][3];
    /// 选中的点
    private List<Cell> selectedCells = new ArrayList<Cell>();

    private int viewWidth, viewHeight;
    /**
     * Fixed inset in pixels on every side of the grid, used by both calculateSizes and the cell
     * position formulas.
     */
    private int padding = 10;

    private boolean isStealthMode = false;
    private boolean isHapticEnabled = false;

    /**
     * Remembered delay, reused when clearPatternDelayed is called with a negative value.
     */
    private long clearDelay = 600;

    /**
     * Posted through postDelayed, so it runs on the view's UI thread, returns every selected cell
     * to state 0 and empties the list.
     */
    private Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            setPattern(DisplayMode.NORMAL);
        }
    };

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before initLayout, because initPaints takes its colours and widths
     * from the fields readAttributes fills. viewWidth is still 0 here, so the sizes and positions
     * computed now are provisional until onMeasure recomputes them.
     */
    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        initLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCellsAndLines(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();

        /// 高宽不同时，以宽为准
        if (viewWidth != viewHeight) {
            // Only the field used for layout is forced square; the measured height reported to the
            // framework stays as super.onMeasure set it.
            viewHeight = viewWidth;
        }

        // Sizes must be computed before positions, because updateCellPositions reads cellStepX and
        // cellRadius.
        calculateSizes();
        updateCellPositions();
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is finished and reported exactly like a lifted finger.
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp();
                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the later MOVE and UP
        // events of the gesture coming to this view.
        return true;
    }

    /**
     * 在隐秘模式下，将不再显示待验证的选中图案
     */
    public void setInStealthMode(boolean isStealthMode) {
        this.isStealthMode = isStealthMode;
    }

    /**
     * 设置图案改变的监听器
     *
     * @param listener the callback method during pattern operation
     */
    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /**
     * 显示模式
     */
    public enum DisplayMode {
        NORMAL,
        SELECT,
        ERROR,
    }

    /**
     * 设置显示模式
     */
    public void setPattern(DisplayMode displayMode) {
        // SELECT has no case of its own: it changes no state and only requests a redraw. ERROR
        // recolours the current cells but keeps the list, so segments stay drawn with errorPaint
        // until a NORMAL reset.
        switch (displayMode) {
            case NORMAL:
                // Cells must be reset before the list is cleared, since the list is the only
                // record of which cells left state 0.
                for (Cell cell : selectedCells) {
                    cell.setState(0);
                }
                selectedCells.clear();
                break;
            case ERROR:
                for (Cell cell : selectedCells) {
                    cell.setState(2);
                }
                break;
        }

        invalidateView();
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        isHapticEnabled = enabled;
    }

    public void clearPattern() {
        // Also overwrites the remembered delay with 600 milliseconds.
        clearPatternDelayed(600);
    }

    public void clearPatternDelayed(long delay) {
        // A negative delay reuses the stored value; for example, after clearPatternDelayed(1000),
        // a call with -1 waits 1000 milliseconds again.
        if (delay >= 0) {
            this.clearDelay = delay;
        }
        // Removing first keeps at most one pending reset, so repeated calls restart the wait
        // instead of stacking resets.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, clearDelay);
    }

    public void cancelClearPattern() {
        removeCallbacks(clearPatternRunnable);
    }

    /**
     * 图案改变的监听器
     */
    public interface OnPatternListener {
        /**
         *  开始移动
         */
        void onPatternStarted();

        /**
         * 图案完成
         *
         * @param cellList cell list
         */
        void onPatternDetected(List<Cell> cellList, @NonNull String numberStr);
    }

    /**
     * A cell already in the list is neither re-added nor vibrated for, so each cell appears at
     * most once and consecutive entries are always different cells.
     */
    private void selectCell(Cell cell) {
        if (!selectedCells.contains(cell)) {
            cell.setState(1);
            performHapticFeedback2();
            selectedCells.add(cell);
        }
        // Called even for a repeated cell; with SELECT this only asks for a redraw.
        setPattern(DisplayMode.SELECT);
    }

    /**
     * Returns null when the touch falls in no cell's circle, for example in the gaps between rows.
     */
    private Cell getCellAt(float x, float y) {
        for (int i = 0; i < mCells.length; i++) {
            for (int j = 0; j < mCells[i].length; j++) {
                Cell cell = mCells[i][j];
                // The hit area is a circle with a radius of cellRadius around the cell centre. When
                // hit areas overlap, the first cell in row order wins.
                if (PatternUtils.isTouchInCell(cell.x, cell.y, cellRadius, x, y, cellRadius / 4)) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * When the segment jumps over the middle cell of a row, column or diagonal that was selected
     * earlier, it is drawn as two pieces through that cell instead of a line crossing its circle.
     * Example: the pattern 2, 1, 3 draws the step from 1 to 3 as 2-1 and 2-3.
     */
    private void drawCrossingLine(Cell lastCell, Cell cell, Canvas canvas, Paint paint) {
        Cell skippedCell = getSkippedCell(lastCell, cell);

        if (skippedCell != null && selectedCells.contains(skippedCell)) {
            drawTrimmedLine(skippedCell, lastCell, canvas, paint);
            drawTrimmedLine(skippedCell, cell, canvas, paint);
        } else {
            drawTrimmedLine(lastCell, cell, canvas, paint);
        }
    }

    /**
     * The line starts on the edge of the last cell's circle, cellRadius along the direction to the
     * finger, and is skipped while the finger is still inside that circle. Example: cell at
     * (47,47), finger at (147,47): distance 100, start x = 37/100*100 + 47 = 84.
     */
    private void drawLineToTouch(Cell lastCell, Canvas canvas, Paint paint) {
        float curDistance = PatternUtils.distance(lastCell.getX(), lastCell.getY(), touchX, touchY);
        if (curDistance > cellRadius) {
            canvas.drawLine(
                    cellRadius / curDistance * (touchX - lastCell.getX()) + lastCell.getX(),
                    cellRadius / curDistance * (touchY - lastCell.getY()) + lastCell.getY(),
                    touchX,
                    touchY,
                    paint
            );
        }
    }

    private void drawDirectLine(Cell cellA, Cell cellB, Canvas canvas, Paint paint) {
        canvas.drawLine(cellA.getX(), cellA.getY(), cellB.getX(), cellB.getY(), paint);
    }

    /**
     * Trims cellRadius off both ends so the line runs between the two circle outlines. Example:
     * centres at x 47 and 160 on one row, distance 113, radius 37: the line spans x 84 to 123.
     */
    private void drawTrimmedLine(Cell cellA, Cell cellB, Canvas canvas, Paint paint) {
        float cellDistance = PatternUtils.distance(cellA.getX(), cellA.getY(), cellB.getX(), cellB.getY());

        canvas.drawLine(
                (cellRadius / cellDistance) * (cellB.getX() - cellA.getX()) + cellA.getX(),
                (cellRadius / cellDistance) * (cellB.getY() - cellA.getY()) + cellA.getY(),
                (cellDistance - cellRadius) / cellDistance * (cellB.getX() - cellA.getX()) + cellA.getX(),
                (cellDistance - cellRadius) / cellDistance * (cellB.getY() - cellA.getY()) + cellA.getY(),
                paint
        );
    }

    /**
     * Builds a triangle above cellA's centre pointing straight up. Its tip is 2*innerRadius above
     * the centre and its base lies innerRadius*cos30 lower, about innerRadius wide, so the sides
     * are all about innerRadius. The triangle is then rotated about the centre towards curCell.
     */
    private void drawArrow(Cell cellA, Cell curCell, Canvas canvas, Paint paint) {
        float cellDistance = PatternUtils.distance(cellA.getX(), cellA.getY(), curCell.getX(), curCell.getY());

        float a = cellA.getX();
        float bLeft = cellA.getY() - 2 * innerRadius;
        float bRight = cellA.getY() - 2 * innerRadius + (float) (innerRadius * cos30);

        float cLeft = cellA.getX() - innerRadius / 2;
        float cRight = cellA.getX() + innerRadius / 2;

        float angleX = PatternUtils.angleFromX(cellA.getX(), cellA.getY(), curCell.getX(), curCell.getY(), cellDistance);
        float angleY = PatternUtils.angleFromY(cellA.getX(), cellA.getY(), curCell.getX(), curCell.getY(), cellDistance);

        // path and matrix are shared by every triangle drawn, so each call resets the path before
        // building its own.
        path.reset();

        path.moveTo(a, bLeft);
        path.lineTo(cLeft, bRight);
        path.lineTo(cRight, bRight);
        path.close();

        // angleY is measured from the downward y axis and carries no sign, so the side of the
        // target picks the direction: rightward targets turn clockwise by 180 - angleY, others
        // counter-clockwise. Examples: straight right gives +90, straight below gives 180,
        // straight left gives -90.
        if (angleX >= 0 && angleX <= 90) {
            matrix.setRotate(180 - angleY, cellA.getX(), cellA.getY());
        } else {
            matrix.setRotate(angleY - 180, cellA.getX(), cellA.getY());
        }

        path.transform(matrix);

        canvas.drawPath(path, paint);
    }

    /**
     * Cells are drawn first and lines afterwards, so lines and triangles appear on top of the
     * circles.
     */
    private void drawCellsAndLines(Canvas canvas) {
        for (int i = 0; i < mCells.length; i++) {
            for (int j = 0; j < mCells[i].length; j++) {
                if (mCells[i][j].getState() == 0) {
                    canvas.drawCircle(mCells[i][j].getX(), mCells[i][j].getY(), cellRadius, normalPaint);
                } else if (mCells[i][j].getState() == 1) {
                    // selectPaint and errorPaint are switched between stroke and fill here and
                    // left in FILL, so the triangle paths drawn later with them come out filled.
                    selectPaint.setStyle(Style.STROKE);
                    canvas.drawCircle(mCells[i][j].getX(), mCells[i][j].getY(), cellRadius, selectPaint);
                    selectPaint.setStyle(Style.FILL);
                    canvas.drawCircle(mCells[i][j].getX(), mCells[i][j].getY(), innerRadius, selectPaint);
                } else if (mCells[i][j].getState() == 2) {
                    errorPaint.setStyle(Style.STROKE);
                    canvas.drawCircle(mCells[i][j].getX(), mCells[i][j].getY(), cellRadius, errorPaint);
                    errorPaint.setStyle(Style.FILL);
                    canvas.drawCircle(mCells[i][j].getX(), mCells[i][j].getY(), innerRadius, errorPaint);
                }
            }
        }

        if (selectedCells.size() > 0) {
            Cell preCell = selectedCells.get(0);

            // Each segment takes the paint of its end cell; after an ERROR display every selected
            // cell is in state 2, so all segments use errorPaint.
            for (int i = 1; i < selectedCells.size(); i++) {
                Cell cell = selectedCells.get(i);

                Paint currentPaint = selectPaint;

                if (cell.getState() == 1) {
                    currentPaint = selectPaint;
                } else if (cell.getState() == 2) {
                    currentPaint = errorPaint;
                }

                // A state-0 cell draws no segment, but preCell still advances past it.
                if (cell.getState() != 0) {
                    if (lineIncludesCell) {
                        drawDirectLine(preCell, cell, canvas, currentPaint);
                        if (showTriangleIndicator) {
                            drawArcLine(preCell, cell, canvas, currentPaint);
                        }
                    } else {
                        drawCrossingLine(preCell, cell, canvas, currentPaint);
                        if (showTriangleIndicator) {
                            drawArrow(preCell, cell, canvas, currentPaint);
                        }
                    }
                }

                preCell = cell;
            }

            // The rubber-band line always uses selectPaint and appears only between the first move
            // and the lift.
            if (isTouching && !isFinished) {
                drawLineToTouch(preCell, canvas, selectPaint);
            }
        }
    }

    /**
     * Draws a triangle on the centre-to-centre line. Its tip sits 2*innerRadius from cellA's
     * centre towards curCell, and the other two corners sit innerRadius back from the tip at 30
     * degrees either side, forming an equilateral triangle that points at curCell. Both angles
     * come from acos and have no sign, so the four branches choose signs by the quadrant of the
     * direction. Example: a target straight right (angleX 0, angleY 90) gives corners at (a -
     * 0.866r, b + 0.5r) and (a - 0.866r, b - 0.5r).
     */
    private void drawArcLine(Cell cellA, Cell curCell, Canvas canvas, Paint paint) {
        float cellDistance = PatternUtils.distance(cellA.getX(), cellA.getY(), curCell.getX(), curCell.getY());

        float a = (2 * innerRadius / cellDistance) * (curCell.getX() - cellA.getX()) + cellA.getX();
        float b = (2 * innerRadius / cellDistance) * (curCell.getY() - cellA.getY()) + cellA.getY();

        float angleX = PatternUtils.angleFromX(cellA.getX(), cellA.getY(), curCell.getX(), curCell.getY(), cellDistance);
        float angleY = PatternUtils.angleFromY(cellA.getX(), cellA.getY(), curCell.getX(), curCell.getY(), cellDistance);

        float bLeftX, bLeftY;
        float bRightX, bRightY;

        if (angleX >= 0 && angleX <= 90 && angleY >= 0 && angleY <= 90) {
            bLeftX = a - (float) (innerRadius * Math.cos(Math.toRadians(angleX - 30)));
            bLeftY = b - (float) (innerRadius * Math.sin(Math.toRadians(angleX - 30)));

            bRightX = a - (float) (innerRadius * Math.sin(Math.toRadians(angleY - 30)));
            bRightY = b - (float) (innerRadius * Math.cos(Math.toRadians(angleY - 30)));
        } else if (angleX >= 0 && angleX <= 90 && angleY <= 180 && angleY > 90) {
            bLeftX = a - (float) (innerRadius * Math.cos(Math.toRadians(angleX + 30)));
            bLeftY = b + (float) (innerRadius * Math.sin(Math.toRadians(angleX + 30)));

            bRightX = a - (float) (innerRadius * Math.sin(Math.toRadians(180 - angleY + 30)));
            bRightY = b + (float) (innerRadius * Math.cos(Math.toRadians(180 - angleY + 30)));
        } else if (angleX <= 180 && angleX > 90 && angleY >= 90 && angleY < 180) {
            bLeftX = a + (float) (innerRadius * Math.cos(Math.toRadians(180 - angleX - 30)));
            bLeftY = b + (float) (innerRadius * Math.sin(Math.toRadians(180 - angleX - 30)));

            bRightX = a + (float) (innerRadius * Math.sin(Math.toRadians(180 - angleY - 30)));
            bRightY = b + (float) (innerRadius * Math.cos(Math.toRadians(180 - angleY - 30)));
        } else {
            bLeftX = a + (float) (innerRadius * Math.cos(Math.toRadians(180 - angleX + 30)));
            bLeftY = b - (float) (innerRadius * Math.sin(Math.toRadians(180 - angleX + 30)));

            bRightX = a + (float) (innerRadius * Math.sin(Math.toRadians(angleY + 30)));
            bRightY = b - (float) (innerRadius * Math.cos(Math.toRadians(angleY + 30)));
        }

        path.reset();

        path.moveTo(a, b);
        path.lineTo(bLeftX, bLeftY);
        path.lineTo(bRightX, bRightY);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Returns the middle cell only when both cells share a row, a column or a corner-to-corner
     * diagonal with a gap of two. Neighbours and knight-like jumps, such as row 0 column 0 to row
     * 1 column 2, return null.
     */
    private Cell getSkippedCell(Cell src, Cell dst) {
        if (src.getRow() == dst.getRow()) {
            if (Math.abs(dst.getColumn() - src.getColumn()) > 1) {
                return mCells[src.getRow()][1];
            }
        } else if (src.getColumn() == dst.getColumn()) {
            if (Math.abs(dst.getRow() - src.getRow()) > 1) {
                return mCells[1][src.getColumn()];
            }
        } else if (Math.abs(dst.getColumn() - src.getColumn()) > 1 && Math.abs(dst.getRow() - src.getRow()) > 1) {
            return mCells[1][1];
        }
        return null;
    }

    /**
     * Every gesture starts from an empty grid. isTouching stays false until the first move, so a
     * tap draws no line to the finger. A pending delayed clear is cancelled only when a listener
     * is set.
     */
    private void handleTouchDown(float x, float y) {
        isTouching = false;
        isError = true;
        isFinished = false;
        setPattern(DisplayMode.NORMAL);

        if (listener != null) {
            cancelClearPattern();
            listener.onPatternStarted();
        }

        Cell cell = getCellAt(x, y);
        if (cell != null) {
            selectCell(cell);
        }
    }

    private void handleTouchMove(float x, float y) {
        isTouching = true;
        touchX = x;
        touchY = y;

        Cell cell = getCellAt(x, y);
        if (cell != null) {
            selectCell(cell);
        }
        setPattern(DisplayMode.SELECT);
    }

    private void handleTouchUp() {
        isTouching = false;
        isFinished = true;
        isError = false;
        setPattern(DisplayMode.SELECT);

        if (listener != null) {
            // Example: tracing the top row left to right and then the centre gives indices 1, 2,
            // 3, 5 and the string "1235"; an empty selection gives an empty string.
            String patternStr = PatternUtils.patternToString(selectedCells);
            // The listener receives the view's own list, which the next touch-down or delayed
            // clear empties, so it must copy any cells it wants to keep.
            listener.onPatternDetected(selectedCells, patternStr);
        }
    }

    /**
     * Vibrates only when enabled through setTactileFeedbackEnabled, and the flags make it ignore
     * both the system and the view's own haptic settings.
     */
    private void performHapticFeedback2() {
        if (isHapticEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
    }

    /**
     * In stealth mode no redraw is requested, so state changes made through setPattern stay
     * invisible until something else redraws the view.
     */
    private void invalidateView() {
        if (!isStealthMode) {
            postInvalidate();
        }
    }

    private void initLayout() {
        calculateSizes();
        initCells();
        initPaints();
        initPath();
        initMatrix();
    }

    private void initCells() {
        // Spacing between neighbouring centres. Example with width 320: 100 + 50 - 37 = 113,
        // giving centres at 47, 160 and 273, so the outer circles end exactly at the padding (273
        // + 37 = 310).
        int apertureDistance = cellStepX + cellStepX / 2 - cellRadius;

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Rows use the same spacing as columns because onMeasure keeps the grid square;
                // index runs 1 to 9 in row order.
                mCells[i][j] = new Cell(
                        j * apertureDistance + cellRadius + padding,
                        i * apertureDistance + cellRadius + padding,
                        i,
                        j,
                        i * 3 + j + 1
                );
            }
        }
    }

    private void calculateSizes() {
        // Four radii fit across the padded width: with width 320, (320 - 20) / 4 / 2 = 37 in
        // integer arithmetic.
        cellRadius = (viewWidth - 2 * padding) / 4 / 2;

        // Mode 0, mode 1 and any other value give a third, a half and two thirds of the cell
        // radius, that is 12, 18 and 24 for a radius of 37.
        if (innerCellSizeMode == 0) {
            innerRadius = cellRadius / 3;
        } else if (innerCellSizeMode == 1) {
            innerRadius = cellRadius / 2;
        } else {
            innerRadius = 2 * cellRadius / 3;
        }

        cellStepX = (viewWidth - 2 * padding) / 3;
        cellStepY = (viewHeight - 2 * padding) / 3;
    }

    private void initMatrix() {
        matrix = new Matrix();
    }

    private void initPaints() {
        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setStrokeWidth(normalStrokeWidth);
        normalPaint.setStyle(Style.STROKE);
        normalPaint.setAntiAlias(true);

        selectPaint = new Paint();
        selectPaint.setColor(selectColor);
        selectPaint.setStrokeWidth(selectStrokeWidth);
        selectPaint.setAntiAlias(true);

        errorPaint = new Paint();
        errorPaint.setColor(errorColor);
        errorPaint.setStrokeWidth(selectStrokeWidth);
        errorPaint.setAntiAlias(true);
    }

    private void initPath() {
        path = new Path();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without attrs the same defaults as below are used for colors, stroke widths and the
        // triangle flag.
        if (attrs == null) {
            normalColor = ContextCompat.getColor(context, R.color.c42);
            selectColor = ContextCompat.getColor(context, R.color.c10);
            errorColor = ContextCompat.getColor(context, R.color.c30);
            normalStrokeWidth = 2;
            selectStrokeWidth = 3;
            showTriangleIndicator = true;
            return;
        }

        TypedArray ta;
        // With no default style attribute the two-argument lookup is used; otherwise defaults from
        // the theme attribute defStyleAttr also apply.
        if (defStyleAttr == 0) {
            ta = context.obtainStyledAttributes(attrs, R.styleable.GestureLockView);
        } else {
            ta = context.obtainStyledAttributes(attrs, R.styleable.GestureLockView, defStyleAttr, 0);
        }

        normalColor = ta.getColor(R.styleable.GestureLockView_glvCellNormalColor, ContextCompat.getColor(context, R.color.c42));
        selectColor = ta.getColor(R.styleable.GestureLockView_glvCellSelectColor, ContextCompat.getColor(context, R.color.c10));
        errorColor = ta.getColor(R.styleable.GestureLockView_glvCellErrorColor, ContextCompat.getColor(context, R.color.c30));

        normalStrokeWidth = ta.getDimensionPixelSize(R.styleable.GestureLockView_glvCellNormalStrokeWidth, 2);
        selectStrokeWidth = ta.getDimensionPixelSize(R.styleable.GestureLockView_glvCellSelectStrokeWidth, 3);

        lineIncludesCell = ta.getBoolean(R.styleable.GestureLockView_glvIsLineIncludeCell, false);
        showTriangleIndicator = ta.getBoolean(R.styleable.GestureLockView_glvIsShowTriangleIndicator, true);

        // Any value other than 0 or 1 becomes mode 2, which also turns lineIncludesCell off
        // whatever its attribute said.
        int innerCellMode = ta.getInteger(R.styleable.GestureLockView_glvInnerCellSize, 0);
        if (innerCellMode == 0) {
            innerCellSizeMode = 0;
        } else if (innerCellMode == 1) {
            innerCellSizeMode = 1;
        } else {
            innerCellSizeMode = 2;
            lineIncludesCell = false;
        }

        // Recycled once every value is copied into fields; the TypedArray must not be read after
        // this.
        ta.recycle();
    }

    /**
     * Moves the existing cells instead of recreating them, so their states and the references held
     * in selectedCells stay valid across a re-measure.
     */
    private void updateCellPositions() {
        int apertureDistance = cellStepX + cellStepX / 2 - cellRadius;

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                mCells[i][j].setX(j * apertureDistance + cellRadius + padding);
                mCells[i][j].setY(i * apertureDistance + cellRadius + padding);
            }
        }
    }

    /**
     * CELL of the pattern lock view
     */
    public class Cell {
        private int row;
        private int column;
        private int x;
        private int y;
        private int index;
        /**
         * 0 normal, 1 selected, 2 error, as read by drawCellsAndLines; any other value draws no
         * circle.
         */
        private int state = 0;

        public Cell(int x, int y, int row, int column, int index) {
            this.x = x;
            this.y = y;
            this.row = row;
            this.column = column;
            this.index = index;
        }

        public int getColumn() {
            return column;
        }

        public int getIndex() {
            return index;
        }

        public int getRow() {
            return row;
        }

        public int getState() {
            return state;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setX(int x) {
            this.x = x;
        }

        public void setY(int y) {
            this.y = y;
        }
    }

}
