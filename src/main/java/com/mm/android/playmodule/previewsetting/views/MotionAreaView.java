/*
 * Draws a rows-by-columns grid (18 by 22 by default) over the view and lets the user select or
 * deselect rectangular blocks of cells by dragging, or resize the view by pinching. Cells are
 * stored in one flat row-major list, so index i * columns + j is row i, column j. initAreas
 * rebuilds that list, while layoutAreas only moves the cell rectangles when the size changes.
 * Touch handling depends on mode and on draggingAnimation, and every release commit hands the
 * listener the whole grid as a byte matrix of 0 and 1, the same format getAreas and setAreas use.
 */
package com.mm.android.playmodule.previewsetting.views;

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

import com.mm.android.playmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 侦测区域设置
 */

public class MotionAreaView extends View {
    // 行数
    private int rows = 18;
    // 列数
    private int columns = 22;
    // 拖拽开始时的X坐标
    private float downX;
    // 拖拽开始时的Y坐标
    private float downY;
    /**
     * Fallback size until attrs supply layout_width/height and onSizeChanged supplies the measured
     * size.
     */
    private int viewWidth = 250;
    private int viewHeight = 250;
    // 两点初始坐标间的距离
    private float initialSpan;
    // 当前展示的矩形
    private RectF dragRect;
    //预设的矩形
    private RectF pendingRect;
    // 两点当前坐标间的距离
    private float currentSpan;
    // 标识是否使用动画
    private boolean draggingAnimation;
    // 初始宽、高
    private int initialWidth, initialHeight;
    // 最小宽、高
    private int minWidth = 0, minHeight = 0;
    // 被选中的区域的颜色
    private int selectedColor;
    // 正在拖动的区域颜色
    private int draggingColor;
    // 分割线的颜色
    private int lineColor;
    /**
     * 0 selects cells, 1 deselects them and 2 pinch-resizes the view; read on every touch event.
     */
    private int mode = 0;
    /**
     * Holds rows * columns cells in row-major order; all index math in this class assumes that
     * layout.
     */
    private List<Area> areas = new ArrayList<Area>();
    private OnAreasChangedListener listener;

    public MotionAreaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionAreaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        // Without attributes the colors fall back to red for selected cells, blue for the drag
        // preview and white for grid lines.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MotionAreaView);
        selectedColor = a.getColor(
                R.styleable.MotionAreaView_area_selected_color,
                Color.rgb(255, 0, 0));
        draggingColor = a.getColor(
                R.styleable.MotionAreaView_dragging_selected_color,
                Color.rgb(0, 161, 233));
        lineColor = a.getColor(
                R.styleable.MotionAreaView_divide_line_color,
                Color.rgb(255, 255, 255));
        a.recycle();
        if (attrs != null) {
            // The raw layout_width/height ints are read here. match_parent gives -1, and
            // onSizeChanged captures the first real size as the minimum.
            viewWidth = attrs.getAttributeIntValue(
                    "http://schemas.android.com/apk/res/android",
                    "layout_width", 250);
            viewHeight = attrs.getAttributeIntValue(
                    "http://schemas.android.com/apk/res/android",
                    "layout_height", 250);
        }
        initAreas();
    }

    private void initAreas() {
        areas.clear();
        // Each cell is viewWidth / columns wide. With 250 px and 22 columns that is about 11.36
        // px, so cell j spans j * 11.36 to (j + 1) * 11.36. Every selection is discarded.
        float w = (float) viewWidth / columns;
        float h = (float) viewHeight / rows;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                float l = j * w;
                float t = i * h;
                float r = l + w;
                float b = t + h;
                RectF rectF = new RectF(l, t, r, b);

                Area area = new Area(rectF, false);
                areas.add(area);
            }
        }
        dragRect = null;
        pendingRect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is drawn first, so filled cells paint over the lines.
        drawGrid(canvas);
        drawAreas(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored so the grid never gets zero-sized cells.
        if (w == 0 || h == 0) {
            return;
        }
        if (minWidth == 0 || minHeight == 0) { // 初始化时为原始大小250*250,这时设置可能为MATCH_PARENT,在这里取到控件实际初始化的宽高
            minWidth = w;
            minHeight = h;
        }
        // layoutAreas keeps the current selection because it only moves the existing rectangles.
        this.viewWidth = w;
        this.viewHeight = h;
        layoutAreas();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index, so a second finger's down also reaches
        // onTouchDown. Returning true keeps the rest of the gesture coming to this view.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Without dragging animation and outside pinch zoom, every move commits the
                // selection at once instead of drawing a preview rectangle.
                if (draggingAnimation || mode == 2) {
                    onTouchMove(event);
                } else {
                    onTouchUp(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // In the select modes, release commits only with animation on; without it, each
                // move has already committed.
                if (draggingAnimation) {
                    onTouchUp(event);
                }
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        // Clamps the down point into the view: negatives become 1, and values at or past the size
        // become size - 1. For example, x = 260 on a 250 px view becomes 249.
        initialSpan = 0;
        currentSpan = 0;
        dragRect = null;
        pendingRect = null;
        downX = event.getX();
        downY = event.getY();
        if (downX < 0) {
            downX = 1;
        }
        if (downX >= viewWidth) {
            downX = viewWidth - 1;
        }
        if (downY < 0) {
            downY = 1;
        }
        if (downY >= viewHeight) {
            downY = viewHeight - 1;
        }

        if (mode == 2) {	//缩放模式,将尺寸保存下来作为比较基准
            initialSpan = 0;
            currentSpan = 0;
            // Zoom needs two fingers. A one-finger down leaves initialSpan at 0, which onTouchMove
            // treats as no baseline.
            if (event.getPointerCount() > 1) {	//多点触摸
                initialWidth = viewWidth;
                initialHeight = viewHeight;
                initialSpan = spacing(event);
            }
        }
   }

    private void onTouchMove(MotionEvent event) {
        // Unlike the down handler, a coordinate equal to the size is not clamped here; it only
        // affects the preview rectangle.
        float x = event.getX();
        float y = event.getY();
        if (x < 0) {
            x = 1;
        }
        if (x > viewWidth) {
            x = viewWidth - 1;
        }
        if (y < 0) {
            y = 1;
        }
        if (y > viewHeight) {
            y = viewHeight - 1;
        }
        switch (mode) {
            case 0:	//框选
            case 1:	//框选取消
                float startX = downX;
                float startY = downY;
                // Swaps coordinates so the preview rectangle is normalized for any drag direction.
                // For example, down (100, 80) and move (40, 120) give (40, 80, 100, 120).
                if(x < startX){
                    float tmp = x;
                    x = startX;
                    startX = tmp;
                }
                if(y < startY){
                    float tmp = y;
                    y = startY;
                    startY = tmp;
                }
                dragRect = new RectF(startX, startY, x, y);
                break;
            case 2:	//缩放
                if(initialSpan != 0 && event.getPointerCount() > 1){
                    int width = initialWidth;
                    int height = initialHeight;
                    currentSpan = spacing(event);
                    // Scale is relative to the size at the second finger's down: 300 px with spans
                    // 100 then 150 gives 450 px. Each side is floored at the first measured size,
                    // and a result above five times it returns without resizing or redrawing.
                    float scale = currentSpan / initialSpan;
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                    if(width < minWidth){
                        width = minWidth;
                    }
                    if(height < minHeight){
                        height = minHeight;
                    }
                    if(width > minWidth * 5 || height > minHeight  * 5){
                        return;
                    }
                    // The parent must be a FrameLayout; it is given the same size so it grows with
                    // the view.
                    this.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    ((FrameLayout) this.getParent()).setLayoutParams(new FrameLayout.LayoutParams(width, height));
                }
                break;
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event){
        // Snaps the down point and this point to their cells and takes the bounding box of the two
        // cells. Every cell fully inside it is set (mode 0) or cleared (mode 1). With 10 px cells,
        // down (15, 5) and up (32, 27) cover columns 1 to 3 and rows 0 to 2. Cells outside the box
        // keep their state.
        dragRect = null;
        pendingRect = null;
        float x = event.getX();
        float y = event.getY();
        if (x < 0) {
            x = 1;
        }
        if (x >= viewWidth) {
            x = viewWidth - 1;
        }
        if (y < 0) {
            y = 1;
        }
        if (y >= viewHeight) {
            y = viewHeight - 1;
        }
        switch (mode) {
            case 0:	//框选
                Area startRect = findAreaAt(downX, downY);
                Area endRect = findAreaAt(x, y);
                float left = Math.min(startRect.rect.left, endRect.rect.left);
                float top = Math.min(startRect.rect.top, endRect.rect.top);
                float right = Math.max(startRect.rect.right, endRect.rect.right);
                float bottom = Math.max(startRect.rect.bottom, endRect.rect.bottom);
                RectF rectF = new RectF(left,top,right,bottom);
                for (Area area2 : areas) {
                    if (rectF.contains(area2.rect)) {
                        area2.selected = true;
                    }
                }
                invalidate();
                break;
            case 1:	//框选取消
                Area startRect2 = findAreaAt(downX, downY);
                Area endRect2 = findAreaAt(x, y);
                float left2 = Math.min(startRect2.rect.left, endRect2.rect.left);
                float top2 = Math.min(startRect2.rect.top, endRect2.rect.top);
                float right2 = Math.max(startRect2.rect.right, endRect2.rect.right);
                float bottom2 = Math.max(startRect2.rect.bottom, endRect2.rect.bottom);
                RectF rectF2 = new RectF(left2,top2,right2,bottom2);
                for (Area area2 : areas) {
                    if (rectF2.contains(area2.rect)) {
                        area2.selected = false;
                    }
                }
                invalidate();
                break;
            case 2:	//缩放
                break;
        }
        // Every mode reaches this call, zoom included, and the listener gets a fresh matrix.
        listener.onAreasChanged(getAreas());
    }

    public void setMotionAreaChangedListener(OnAreasChangedListener listener) {
        this.listener = listener;
    }

    private void drawAreas(Canvas canvas) {
        // Unselected cells are drawn with alpha 0, so only selected cells show. setColor restores
        // alpha from the color value, so the next selected cell is opaque again. Preview
        // rectangles are drawn only when animation is on.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        for (Area area : areas) {
            if (area.selected) {
                paint.setColor(selectedColor);
                canvas.drawRect(area.rect, paint);
            } else {
                paint.setColor(selectedColor);
                paint.setAlpha(0);
                canvas.drawRect(area.rect, paint);
            }
        }

        if (draggingAnimation) {
            if (dragRect != null) {
                paint.setColor(draggingColor);
                canvas.drawRect(dragRect, paint);
            }
            if(pendingRect != null){
                paint.setColor(draggingColor);
                canvas.drawRect(pendingRect, paint);
            }
        }
    }

    // 绘制网格分割线,分别为竖线的横坐标,横线的纵坐标
    private void drawGrid(Canvas canvas) {

        // Each divider is drawn twice, one pixel apart, giving two-pixel lines. Indices start at
        // 1, so there is no line on the left and top edges, but there is one on the right and
        // bottom edges.
        Paint mPaint = new Paint();
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // 反走样，平滑
        mPaint.setAntiAlias(true);
        mPaint.setColor(lineColor);
        // 定义线的宽度
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        float w = (float) viewWidth / columns;
        float h = (float) viewHeight / rows;

        for (int i = 1; i <= columns; i++) {
            float x = w * i;
            canvas.drawLine(x, 0, x, viewHeight, mPaint);
        }

        for (int i = 1; i <= rows; i++) {
            float y = h * i;
            canvas.drawLine(0, y, viewWidth, y, mPaint);
        }

        mPaint.setColor(lineColor);

        for (int i = 1; i <= columns; i++) {
            float x = w * i + 1;
            canvas.drawLine(x, 0, x, viewHeight, mPaint);
        }

        for (int i = 1; i <= rows; i++) {
            float y = h * i + 1;
            canvas.drawLine(0, y, viewWidth, y, mPaint);
        }
        mPaint.setAlpha(220);
    }

    /**
     * Returns the first cell containing the point, or else the cell nearest by grid index.
     */
    private Area findAreaAt(float x, float y) {
        for (Area area : areas) {
            if (area.rect.contains(x, y)) {
                return area;
            }
        }
        // Fallback for points no cell contains, such as exactly on the right or bottom edge, since
        // RectF.contains excludes those. The index is clamped, so x = 250 on a 250 px, 22-column
        // view gives column 21.
        int col = Math.min(Math.max((int) (x * columns / viewWidth), 0), columns - 1);
        int row = Math.min(Math.max((int) (y * rows / viewHeight), 0), rows - 1);
        return areas.get(row * columns + col);
    }

    /**
     * 重新计算areas矩阵的尺寸及位置
     */
    private void layoutAreas() {
        // 如果areas已经被初始化,则需要重新计算areas矩阵的尺寸及位置
        // 否则就需要根据当前行列数初始化areas矩阵
        if (areas.size() == 0) {
            // Selections survive a resize because the same Area objects keep their flags and only
            // their rectangles are reset.
            initAreas();
            return;
        }
        float w = (float) viewWidth / columns;
        float h = (float) viewHeight / rows;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                float l = j * w;
                float t = i * h;
                float r = l + w;
                float b = t + h;
                Area area = areas.get(i * columns + j);
                area.rect.set(l, t, r, b);
            }
        }
        invalidate();
    }

    /**
     * @return 两点距离
     */
    private float spacing(MotionEvent event) {
        // getX(1) throws IllegalArgumentException when there is no second pointer; the returned 0
        // then means no span.
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public byte[][] getAreas() {
        // Row i of the matrix holds list entries i * columns through i * columns + columns - 1; 1
        // marks a selected cell.
        byte[][] result = new byte[rows][columns];
        for (int i = 0; i < result.length; i++) {
            for (int j = 0; j < result[i].length; j++) {
                Area area = areas.get(i * columns + j);
                if (area.selected) {
                    result[i][j] = 1;
                } else {
                    result[i][j] = 0;
                }
            }
        }
        return result;
    }

    public void setAreas(byte[][] selectedAreas) {
        // Only nonzero entries set cells, and zeros leave existing selections, so clearSelection
        // must run first to replace the state. The matrix must not exceed rows by columns for the
        // index to stay in range. No redraw is requested here.
        for (int i = 0; i < selectedAreas.length; i++) {
            for (int j = 0; j < selectedAreas[i].length; j++) {
                byte selected = selectedAreas[i][j];
                if (selected != 0) {
                    Area area = areas.get(i * columns + j);
                    area.selected = true;
                }
            }
        }
    }

    public void clearSelection() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Area area = areas.get(i * columns + j);
                area.selected = false;
            }
        }
        dragRect = null;
        pendingRect = null;
        invalidate();
    }

    public void invertSelection() {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                Area area = areas.get(i * columns + j);
                area.selected = !area.selected;
            }
        }
        invalidate();
    }

    /**
     * Rebuilds every cell at the current size, so all selections are lost.
     */
    public void setGridSize(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        downX = 0;
        downY = 0;
        dragRect = null;
        pendingRect = null;
        initAreas();
    }

    /**
     * 设置是否使用动画
     */
    public void setDraggingAnimation(boolean b) {
        // Controls both whether preview rectangles are drawn and whether select modes commit on
        // release or on each move.
        this.draggingAnimation = b;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * One grid cell: its rectangle in view pixels and its selection flag.
     */
    private class Area {
        private Area(RectF rectF, boolean b) {
            this.rect = rectF;
            this.selected = b;
        }

        private RectF rect;
        private boolean selected = false;
    }

    /**
     * Receives the getAreas matrix after each commit in onTouchUp.
     */
    public interface OnAreasChangedListener {
        void onAreasChanged(byte[][] areas);
    }
}
