/*
 * A touch-editable grid of cells in which the user marks rectangular regions by dragging, and
 * which is read or set as a rows-by-columns byte matrix. The cells sit in one flat list in
 * row-major order, laid out from viewWidth and viewHeight by initCells or layoutCells, and every
 * method finds a cell at row * columns + column. onTouchEvent sends gestures to onTouchDown, which
 * records the start point, and then to onTouchMove or onTouchUp. These turn the start and current
 * points into a cell-aligned rectangle that selects or clears cells, or, in mode 2, resize the
 * view and its FrameLayout parent from the distance between two fingers. onDraw paints grid lines
 * first and the selected cells on top, and each run of onTouchUp passes getAreas to the listener.
 */
package com.mm.android.iot_play_module.previewsetting.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.mm.android.iot_play_module.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动侦测View
 */

public class MotionAreaView extends View {
    /**
     * Grid dimensions; only setGridSize should change them, because it rebuilds cells so the list
     * size stays rows * columns.
     */
    private int rows = 18; //默认行
    private int columns = 22; //默认列

    /**
     * Pixel size used for cell layout and touch clamping; each nonzero onSizeChanged replaces it.
     */
    private int viewWidth = 250;
    private int viewHeight = 250;

    /**
     * Zero until the first nonzero size arrives; pinch scaling keeps width and height between
     * these values and five times them.
     */
    private int minWidth = 0;
    private int minHeight = 0;

    private int mode = 0; //模式（0：选中 ； 1：取消选中； 2：手势缩放）

    /**
     * With the default 18 x 22 grid this holds 396 cells, and the cell at row 2, column 3 is index
     * 2 * 22 + 3 = 47.
     */
    private List<AreaCell> cells = new ArrayList<>(); // 网格
    /**
     * onTouchMove sets selectionRect as a live preview in modes 0 and 1; drawSelection paints it
     * only when draggingAnimation is on, and touch down and up clear it.
     */
    private RectF selectionRect, dragRect; //拖动选择矩形
    private float startX, startY; //拖动手势的开始点

    /**
     * A start distance of 0 means no two-finger pinch is in progress, so onTouchMove skips
     * scaling.
     */
    private float pinchStartDistance = 0;
    private float pinchDistance = 0;
    private int startWidth, startHeight;

    /**
     * When on, moves only preview the rectangle and the cells change on release; when off, every
     * move applies the selection at once.
     */
    private boolean draggingAnimation;

    private int selectedColor;
    private int draggingColor;
    private int dividerColor;

    private AreaChangedListener listener;

    public MotionAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three colors come from the MotionAreaView styleable, with red, blue and white as
        // defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MotionAreaView);

        selectedColor = a.getColor(R.styleable.MotionAreaView_area_selected_color, Color.rgb(255, 0, 0));
        draggingColor = a.getColor(R.styleable.MotionAreaView_dragging_selected_color, Color.rgb(0, 161, 233));
        dividerColor = a.getColor(R.styleable.MotionAreaView_divide_line_color, Color.rgb(255, 255, 255));
        a.recycle();

        // This size only seeds initCells below; onSizeChanged replaces it once the view has a real
        // size.
        if (attrs != null) {
            viewWidth = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 250);
            viewHeight = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", 250);
        }

        // Building cells here lets getAreas, setAreas and touch handling work before the first
        // layout pass.
        initCells();
    }


    /**
     * 重新布局所有cell
     */
    private void layoutCells() {
        // Existing RectF objects are moved in place, so selection state survives a resize; an
        // empty list falls back to a full rebuild.
        if (cells.isEmpty()) {
            initCells();
            return;
        }

        // For example, a 250-pixel-wide view with 22 columns gives cells about 11.36 pixels wide.
        float w = viewWidth / (float) columns;
        float h = viewHeight / (float) rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // lay out each cell
                float left = w * column;
                float top = h * row;
                RectF rect = cells.get(row * columns + column).rect;
                rect.left = left;
                rect.top = top;
                rect.right = rect.left + w;
                rect.bottom = rect.top + h;
            }
        }
        invalidate();
    }

    /**
     * 触摸手指按下的处理方法
     */
    private void onTouchDown(MotionEvent event) {
        // Each down or second-finger down starts a new gesture, dropping any pinch and preview
        // left from before.
        pinchStartDistance = 0;
        pinchDistance = 0;
        selectionRect = null;
        dragRect = null;
        startX = event.getX();
        startY = event.getY();

        // Clamp the start point into the view so cellAt later finds a cell; a point on the right or
        // bottom edge is pulled inside the last cell.
        if (startX < 0)
            startX = 1;
        if (startX >= viewWidth)
            startX = viewWidth - 1;
        if (startY < 0)
            startY = 1;
        if (startY >= viewHeight)
            startY = viewHeight - 1;

        // With ACTION_DOWN only one pointer exists, so a pinch actually starts on
        // ACTION_POINTER_DOWN, when the second finger lands.
        if (mode == 2) {
            pinchStartDistance = 0;
            pinchDistance = 0;
            if (event.getPointerCount() > 1) {
                startWidth = viewWidth;
                startHeight = viewHeight;
                pinchStartDistance = getPinchDistance(event);
            }
        }
    }

    /**
     * 触摸移动的处理方法
     */
    private void onTouchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (x < 0)
            x = 1;
        if (x > viewWidth)
            x = viewWidth - 1;
        if (y < 0)
            y = 1;
        if (y > viewHeight)
            y = viewHeight - 1;

        // Local copies let the swaps below normalize the rectangle without moving the stored
        // anchor, which later moves and onTouchUp still need.
        float startX = this.startX;
        float startY = this.startY;

        switch (mode) {
            case 0: {
                // For example, a start at (100, 80) and a finger at (40, 120) give the rectangle
                // (40, 80, 100, 120).
                if (x < startX) {
                    float tmp = startX;
                    startX = x;
                    x = tmp;
                }
                if (y < startY) {
                    float tmp = startY;
                    startY = y;
                    y = tmp;
                }
                selectionRect = new RectF(startX, startY, x, y);
            }
            break;
            case 1: {
                if (x < startX) {
                    float tmp = startX;
                    startX = x;
                    x = tmp;
                }
                if (y < startY) {
                    float tmp = startY;
                    startY = y;
                    y = tmp;
                }
                selectionRect = new RectF(startX, startY, x, y);
            }
            break;
            case 2: {
                if (pinchStartDistance == 0) {
                    break;
                }
                if (event.getPointerCount() <= 1) {
                    break;
                }
                pinchDistance = getPinchDistance(event);
                // For example, a start width of 300, a start distance of 100 and a current
                // distance of 150 give a width of 300 * 1.5 = 450.
                int width = (int) (startWidth * (pinchDistance / pinchStartDistance));
                int height = (int) (startHeight * (pinchDistance / pinchStartDistance));
                if (width < minWidth)
                    width = minWidth;
                if (height < minHeight)
                    height = minHeight;
                // Above five times the minimum the move is dropped: the size is left as it was and
                // no redraw is requested.
                if (width > minWidth * 5) {
                    return;
                }
                if (height > minHeight * 5) {
                    return;
                }
                // The parent must be a FrameLayout, or the cast below throws; both get the same
                // size.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                this.setLayoutParams(layoutParams);
                ((FrameLayout) this.getParent()).setLayoutParams(new FrameLayout.LayoutParams(width, height));
            }
            break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * 触摸手指抬起的处理方法
     */
    private void onTouchUp(MotionEvent event) {
        // The preview is dropped before the selection is applied, so the next draw shows only the
        // cells.
        selectionRect = null;
        dragRect = null;

        float x = event.getX();
        float y = event.getY();

        if (x < 0)
            x = 1;
        if (x >= viewWidth)
            x = viewWidth - 1;
        if (y < 0)
            y = 1;
        if (y >= viewHeight)
            y = viewHeight - 1;

        switch (mode) {
            case 0: {
                // The two corner cells span a rectangle; a start in row 1, column 2 and an end in
                // row 3, column 0 cover rows 1 to 3 and columns 0 to 2, which is 9 cells.
                AreaCell c1 = cellAt(startX, startY);
                AreaCell c2 = cellAt(x, y);

                float l = Math.min(c1.rect.left, c2.rect.left);
                float t = Math.min(c1.rect.top, c2.rect.top);
                float r = Math.max(c1.rect.right, c2.rect.right);
                float b = Math.max(c1.rect.bottom, c2.rect.bottom);
                RectF rectF = new RectF(l, t, r, b);
                // RectF.contains counts shared edges as inside, so cells lying exactly on the
                // spanned border are included.
                for (AreaCell cell : cells) {
                    if (rectF.contains(cell.rect)) {
                        cell.selected = true;
                    }
                }
                invalidate();
            }
            break;
            case 1: {
                AreaCell c1 = cellAt(startX, startY);
                AreaCell c2 = cellAt(x, y);

                float l = Math.min(c1.rect.left, c2.rect.left);
                float t = Math.min(c1.rect.top, c2.rect.top);
                float r = Math.max(c1.rect.right, c2.rect.right);
                float b = Math.max(c1.rect.bottom, c2.rect.bottom);
                RectF rectF = new RectF(l, t, r, b);
                for (AreaCell cell : cells) {
                    if (rectF.contains(cell.rect)) {
                        cell.selected = false;
                    }
                }
                invalidate();
            }
            break;
            // In mode 2 no cell changes, but the listener below is still called.
            default:
                break;
        }

        // The listener must be registered before any touch reaches this point, since it is called
        // without a check.
        listener.onAreasChanged(getAreas());

    }

    private void drawSelection(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Unselected cells are painted fully transparent; the next setColor call restores the
        // opaque alpha of selectedColor.
        for (AreaCell cell : cells) {
            if (cell.selected) {
                paint.setColor(selectedColor);
                canvas.drawRect(cell.rect, paint);
            } else {
                paint.setColor(selectedColor);
                paint.setAlpha(0);
                canvas.drawRect(cell.rect, paint);
            }
        }

        // The preview is painted after the cells, so it covers them while the finger moves.
        if (draggingAnimation) {
            if (selectionRect != null) {
                paint.setColor(draggingColor);
                canvas.drawRect(selectionRect, paint);
            }
            if (dragRect != null) {
                paint.setColor(draggingColor);
                canvas.drawRect(dragRect, paint);
            }
        }
    }

    private void drawGrid(Canvas canvas) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(dividerColor);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        // Lines are drawn at each cell boundary from 1 to the count, so the last one lies on the
        // right or bottom edge.
        float w = viewWidth / (float) columns;
        float h = viewHeight / (float) rows;

        for (int i = 1; i <= columns; i++) {
            float x = w * (i);
            canvas.drawLine(x, 0, x, viewHeight, paint);
        }
        for (int i = 1; i <= rows; i++) {
            float y = h * (i);
            canvas.drawLine(0, y, viewWidth, y, paint);
        }

        //实线
        paint.setColor(dividerColor);
        // The second pass repeats every line shifted by one pixel, which makes each divider about
        // two pixels wide.
        for (int i = 1; i <= columns; i++) {
            float x = 1 + w * (i);
            canvas.drawLine(x, 0, x, viewHeight, paint);
        }
        for (int i = 1; i <= rows; i++) {
            float y = 1 + h * (i);
            canvas.drawLine(0, y, viewWidth, y, paint);
        }

        paint.setAlpha(220);
    }

    private AreaCell cellAt(float x, float y) {
        AreaCell ret = null;
        // Returns the first cell whose half-open rectangle holds the point, or else the cell
        // nearest by grid index.
        for (AreaCell cell : cells)
            if (cell.rect.contains(x, y)) {
                ret = cell;
                break;
            }
        if (ret == null) {
            // For example, x = 300 in a 250-pixel view with 22 columns gives 300 * 22 / 250 =
            // 26.4, which is truncated to 26 and clamped to column 21.
            int column = Math.min(Math.max((int) (x * columns / viewWidth), 0), columns - 1);
            int row = Math.min(Math.max((int) (y * rows / viewHeight), 0), rows - 1);
            ret = cells.get(row * columns + column);
        }
        return ret;
    }

    /**
     * 初始化每一个cell
     */
    private void initCells() {
        // A full rebuild discards every selection, unlike layoutCells.
        cells.clear();
        float w = viewWidth / (float) columns;
        float h = viewHeight / (float) rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // set up each cell
                float left = w * column;
                float top = h * row;

                RectF rectF = new RectF(left, top, left + w, top + h);
                AreaCell cell = new AreaCell(rectF, false);
                cells.add(cell);
            }
        }
        selectionRect = null;
        dragRect = null;
        invalidate();
    }

    /**
     * 单个小cell
     */
    private class AreaCell {
        private RectF rect;
        private boolean selected = false;

        private AreaCell(RectF rect, boolean isFirstSelect) {
            this.rect = rect;
            this.selected = isFirstSelect;
        }
    }

    /**
     * Returns the distance between pointers 0 and 1, or 0 when reading pointer 1 throws
     * IllegalArgumentException, which also leaves any pinch unstarted.
     */
    private float getPinchDistance(MotionEvent ev) {
        float distance = 0;
        try {
            float x = ev.getX(0) - ev.getX(1);
            float y = ev.getY(0) - ev.getY(1);
            distance = (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * 清空区域
     */
    public void clearSelection() {
        // Only the flags are reset; the listener is not notified.
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                cells.get(row * columns + column).selected = false;
            }
        }
        selectionRect = null;
        dragRect = null;
        invalidate();
    }

    /**
     * 获取区域
     */
    public byte[][] getAreas() {
        // Each call returns a new array in which 1 marks a selected cell and 0 an unselected one.
        byte[][] ret = new byte[rows][columns];
        for (int i = 0; i < ret.length; i++)
            for (int j = 0; j < ret[i].length; j++)
                if (cells.get(i * columns + j).selected)
                    ret[i][j] = 1;
                else
                    ret[i][j] = 0;
        return ret;
    }

    /**
     * 反相
     */
    public void invertSelection() {
        // Every cell flips its state; the listener is not notified.
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < columns; j++)
                cells.get(i * columns + j).selected = !cells.get(i * columns + j).selected;
        invalidate();
    }

    /**
     * 设置网格的行数和列数
     */
    public void setGridSize(int r, int c) {
        // The new grid is rebuilt at the current pixel size with no cell selected.
        rows = r;
        columns = c;
        startX = startY = 0;
        selectionRect = null;
        dragRect = null;
        initCells();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawGrid(canvas);
        drawSelection(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored, so a collapsed view keeps its last layout.
        if (w != 0 && h != 0) {
            // minWidth and minHeight are recorded from the first real size, whatever the layout
            // declared, and they bound pinch scaling.
            if (minWidth == 0 || minHeight == 0) {
                minWidth = w;
                minHeight = h;
            }
            viewWidth = w;
            viewHeight = h;
            layoutCells();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking the low byte gives the action without the pointer index, so ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP match for any finger.
        switch (event.getAction() & 0xFF) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // With dragging animation off and outside pinch zoom, every move event runs the
                // full touch-up handling, so selection is applied continuously while the finger
                // moves and the listener fires on each move.
                if (draggingAnimation || mode == 2)
                    onTouchMove(event);
                else
                    onTouchUp(event);

                break;
            case MotionEvent.ACTION_UP:
                if (draggingAnimation)
                    onTouchUp(event);
                break;
            // Lifting one finger of a pinch keeps the recorded start size and distance.
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // A second finger restarts the gesture: the preview is dropped and the anchor moves to
            // the primary pointer.
            case MotionEvent.ACTION_POINTER_DOWN:
                onTouchDown(event);
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * 设置初始化区域
     */
    public void setAreas(byte[][] data) {
        // Nonzero entries only set cells and never clear them, so call clearSelection first to
        // replace a selection. Entries map to i * columns + j, so data should have at most rows
        // rows of at most columns entries each.
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[i].length; j++) {
                if (data[i][j] != 0) {
                    cells.get(i * columns + j).selected = true;
                }
            }
        }
    }

    /**
     * 是否拖动选中方块
     */
    public void setDraggingAnimation(boolean enable) {
        // Read on every touch event, so a change takes effect from the next event.
        this.draggingAnimation = enable;
    }

    /**
     * 设置模式（0：选中 ； 1：取消选中； 2：手势缩放）
     */
    public void setMode(int mode) {
        // Values other than 0, 1 and 2 make touches leave both the cells and the size unchanged.
        this.mode = mode;
    }

    public void setMotionAreaChangedListener(AreaChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the getAreas matrix each time onTouchUp runs.
     */
    public interface AreaChangedListener {
        void onAreasChanged(byte[][] areas);
    }
}
