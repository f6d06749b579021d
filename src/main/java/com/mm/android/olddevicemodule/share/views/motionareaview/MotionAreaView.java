/*
 * Draws a rows-by-columns grid of cells and lets touch gestures select cells, deselect them or
 * resize the whole grid, depending on the current mode. onTouchEvent routes down, move and up
 * events to three handlers that share the clamped start point, the rubber-band rectangles and the
 * pinch spans; selection only changes on release, snapped to whole cells. In mode 2 a two-finger
 * pinch resizes this view, the play view and the parent FrameLayout, and the resulting
 * onSizeChanged rescales every cell while keeping its selection. Callers load and read selections
 * as byte or bit arrays indexed row first, then column.
 */
package com.mm.android.olddevicemodule.share.views.motionareaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MotionAreaView extends View
{
  private ViewGroup playView;
  private int selectedColor = Color.rgb(255, 0, 0);
  private int highlightColor = Color.rgb(0, 161, 233);
  private int gridColor = Color.rgb(177, 177, 148);
  private int shadowColor = Color.rgb(255, 255, 255);
  private int highlightAlpha = 70;
  private int gridAlpha = 255;
  private int rows = 0;
  private int columns = 0;
  private float startX;
  private int width = 0;
  private int height = 0;
  /**
   * Size first reported by onSizeChanged; pinch zoom never shrinks below it nor grows past five
   * times it.
   */
  private int minWidth = 0;
  private int minHeight = 0;
  private float startY;
  /**
   * Zero means no pinch started, which makes move and up ignore mode 2.
   */
  private float initialSpan;
  private float currentSpan;
  private int startWidth;
  private int startHeight;
  private RectF selectRect;
  private RectF deselectRect;
  /**
   * 0 selects on release, 1 deselects on release, 2 pinch-resizes; any other value changes no
   * cells.
   */
  private int mode = 0;
  private CustomScrollView scrollView;
  private CustomHScrollView hScrollView;
  /**
   * Row-major: cell (x, y) sits at index x + y * columns, e.g. with 22 columns cell (3, 2) is
   * index 47.
   */
  private List<AreaCell> cells = new ArrayList();

  public MotionAreaView(Context context, AttributeSet attrs){
    super(context, attrs);
    // Reads the declared layout sizes as plain ints, falling back to 250 pixels; the grid defaults
    // to 22 columns by 18 rows.
    this.width = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_width", 250);
    this.height = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "layout_height", 250);
    this.columns = 22;
    this.rows = 18;
    buildCells();
  }

  /**
   * Rewrites each rect in place so selection flags survive a resize; e.g. width 440 over 22
   * columns gives 20-pixel cells, so column 3 spans 60 to 80.
   */
  private void updateCellBounds() {
    if (this.cells.isEmpty()) {
      buildCells();
      return;
    }

    float cellWidth = (float) this.width / this.columns;
    float cellHeight = (float) this.height / this.rows;
    for (int y = 0; y < this.rows; y++) {
      for (int x = 0; x < this.columns; x++) {
        float left = x * cellWidth;
        float top = y * cellHeight;
        // Indexing assumes cells still holds rows * columns entries in row-major order, as
        // buildCells made it.
        this.cells.get(x + y * this.columns).rect.left = left;
        this.cells.get(x + y * this.columns).rect.top = top;
        this.cells.get(x + y * this.columns).rect.right = (left + cellWidth);
        this.cells.get(x + y * this.columns).rect.bottom = (top + cellHeight);
      }

    }

    invalidate();
  }

  /**
   * Unlike updateCellBounds this discards every selection, since all cells are recreated
   * unselected.
   */
  private void buildCells() {
    this.cells.clear();
    float cellWidth = (float) this.width / this.columns;
    float cellHeight = (float) this.height / this.rows;
    for (int y = 0; y < this.rows; y++) {
      for (int x = 0; x < this.columns; x++) {
        float left = x * cellWidth;
        float top = y * cellHeight;
        RectF rect = new RectF(left, top, left + cellWidth, top + cellHeight);
        AreaCell cell = new AreaCell(rect, false);
        this.cells.add(cell);
      }

    }
    this.selectRect = null;
    this.deselectRect = null;

    invalidate();
  }

  private void drawCells(Canvas canvas)
  {
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    for (AreaCell cell : this.cells) {
      // setColor also resets alpha from the color, so setAlpha must come after it; unselected
      // cells are painted fully transparent.
      if (cell.selected) {
        paint.setColor(this.selectedColor);
        paint.setAlpha(this.highlightAlpha);
        canvas.drawRect(cell.rect, paint);
      } else {
        paint.setColor(this.selectedColor);
        paint.setAlpha(0);
        canvas.drawRect(cell.rect, paint);
      }
    }
    // The live drag rectangle is drawn over the cells in the highlight color.
    if (this.selectRect != null) {
      paint.setColor(this.highlightColor);
      paint.setAlpha(this.highlightAlpha);
      canvas.drawRect(this.selectRect, paint);
    }
    if (this.deselectRect != null) {
      paint.setColor(this.highlightColor);
      paint.setAlpha(this.highlightAlpha);
      canvas.drawRect(this.deselectRect, paint);
    }
  }

  private void drawGrid(Canvas canvas) {
    Paint paint = new Paint();
    paint.setFlags(1);
    paint.setAntiAlias(true);
    paint.setColor(this.gridColor);
    paint.setStrokeWidth(1.0F);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAlpha(this.gridAlpha);
    float cellWidth = (float) this.width / this.columns;
    float cellHeight = (float) this.height / this.rows;

    // Lines start at the first interior boundary and end on the right and bottom edges; no line is
    // drawn at 0.
    for (int col = 1; col <= this.columns; col++) {
      canvas.drawLine(col * cellWidth, 0.0F, col * cellWidth, this.height, paint);
    }
    for (int row = 1; row <= this.rows; row++) {
      canvas.drawLine(0.0F, row * cellHeight, this.width, row * cellHeight, paint);
    }

    // second set of lines, offset by one pixel
    paint.setColor(this.shadowColor);
    for (int col = 1; col <= this.columns; col++) {
      canvas.drawLine(col * cellWidth + 1.0F, 0.0F, col * cellWidth + 1.0F, this.height, paint);
    }
    for (int row = 1; row <= this.rows; row++) {
      canvas.drawLine(0.0F, row * cellHeight + 1.0F, this.width, row * cellHeight + 1.0F, paint);
    }
    paint.setAlpha(220);
  }

  /**
   * Also runs for a second finger going down, so the start point is reset to pointer 0's position
   * then.
   */
  private void handleTouchDown(MotionEvent event)
  {
    this.initialSpan = 0.0F;
    this.currentSpan = 0.0F;
    this.selectRect = null;
    this.deselectRect = null;
    this.startX = event.getX();
    this.startY = event.getY();
    // Clamps the start point inside the view so findCellAt can find a cell for it on release.
    if (this.startX < 0.0F) {
      this.startX = 1.0F;
    }
    if (this.startX >= this.width) {
      this.startX = (this.width - 1);
    }
    if (this.startY < 0.0F) {
      this.startY = 1.0F;
    }
    if (this.startY >= this.height) {
      this.startY = (this.height - 1);
    }

    // Pinch only starts when a second pointer is present; the current size and finger spacing
    // become the baseline for scaling.
    if (this.mode == 2) {
      this.initialSpan = 0.0F;
      this.currentSpan = 0.0F;
      if (event.getPointerCount() > 1) {
        this.startWidth = this.width;
        this.startHeight = this.height;
        this.initialSpan = getPinchDistance(event);
        if (this.scrollView != null) {
          this.scrollView.setScrollEnable(false);
        }

        if (this.hScrollView != null)
          this.hScrollView.setScrollEnable(false);
      }
    }
  }

  /**
   * Clears the rubber-band rectangles so they vanish on the next draw, whatever the mode.
   */
  private void handleTouchUp(MotionEvent event)
  {
    this.selectRect = null;
    this.deselectRect = null;
    float startX = this.startX;
    float startY = this.startY;
    float endX = event.getX();
    float endY = event.getY();
    if (endX < 0.0F) {
      endX = 1.0F;
    }
    if (endX >= this.width) {
      endX = this.width - 1;
    }
    if (endY < 0.0F) {
      endY = 1.0F;
    }
    if (endY >= this.height) {
      endY = this.height - 1;
    }

    AreaCell startCell = null;
    AreaCell endCell = null;
    RectF findRect = null;
    // Modes 0 and 1 snap both ends to their cells and affect every cell lying wholly inside the
    // two cells' bounding box; e.g. start in cell (1, 1) and end in cell (3, 2) cover columns 1 to
    // 3 and rows 1 to 2, six cells.
    switch (this.mode) {
    case 0:
      startCell = findCellAt(startX, startY);
      endCell = findCellAt(endX, endY);
      findRect = new RectF(Math.min(startCell.rect.left, endCell.rect.left), Math.min(startCell.rect.top, endCell.rect.top), Math.max(startCell.rect.right, endCell.rect.right), Math.max(startCell.rect.bottom, endCell.rect.bottom));

      for (AreaCell cell : this.cells) {
        if (findRect.contains(cell.rect)) {
          cell.selected = true;
        }
      }
      invalidate();
      break;
    case 1:
      startCell = findCellAt(startX, startY);
      endCell = findCellAt(endX, endY);

      findRect = new RectF(Math.min(startCell.rect.left, endCell.rect.left), Math.min(startCell.rect.top, endCell.rect.top), Math.max(startCell.rect.right, endCell.rect.right), Math.max(startCell.rect.bottom, endCell.rect.bottom));

      for (AreaCell cell : this.cells) {
        if (findRect.contains(cell.rect)) {
          cell.selected = false;
        }
      }
      invalidate();
      break;
    // Scrolling is re-enabled only when handleTouchDown had started a pinch and disabled it.
    case 2:
      if (this.initialSpan == 0.0F)
        break;
      if (this.scrollView != null) {
        this.scrollView.setScrollEnable(true);
      }
      if (this.hScrollView == null) break;
      this.hScrollView.setScrollEnable(true);
    }
  }

  private void handleTouchMove(MotionEvent event)
  {
    float endX = event.getX();
    float endY = event.getY();
    if (endX < 0.0F) {
      endX = 1.0F;
    }
    if (endX > this.width) {
      endX = this.width - 1;
    }
    if (endY < 0.0F) {
      endY = 1.0F;
    }

    if (endY > this.height) {
      endY = this.height - 1;
    }

    float scaleFactor = 0.0F;
    int newWidth = 0;
    int newHeight = 0;

    // In modes 0 and 1 the rectangle runs from the start point to the finger and is only a
    // preview; cells change on release.
    switch (this.mode) {
    case 0:
      this.selectRect = new RectF(this.startX, this.startY, endX, endY);
      invalidate();
      break;
    case 1:
      this.deselectRect = new RectF(this.startX, this.startY, endX, endY);
      invalidate();
      break;
    case 2:
      if ((this.initialSpan == 0.0F) ||
        (event.getPointerCount() <= 1))
      {
        break;
      }
      if (this.scrollView != null) {
        this.scrollView.setScrollEnable(false);
      }
      if (this.hScrollView != null) {
        this.hScrollView.setScrollEnable(false);
      }
      // pinch zoom: scale the view by the change in finger distance
      this.currentSpan = getPinchDistance(event);
      // E.g. fingers 200 px apart growing to 300 give 1.5, so a 400-pixel start width becomes 600.
      scaleFactor = this.currentSpan / this.initialSpan;
      newWidth = (int)(scaleFactor * this.startWidth);
      newHeight = (int)(scaleFactor * this.startHeight);

      if (newWidth < this.minWidth)
        newWidth = this.minWidth;
      if (newHeight < this.minHeight) {
        newHeight = this.minHeight;
      }
      // Past five times the minimum the move is ignored entirely, leaving the size from the last
      // accepted step.
      if ((newWidth > this.minWidth * 5) || 
        (newHeight > this.minHeight * 5))
      {
        return;
      }

      // Requires setPlayView to have been called and the parent to be a FrameLayout; the new size
      // reaches onSizeChanged, which rescales the cells.
      setLayoutParams(new FrameLayout.LayoutParams(newWidth, newHeight));
      this.playView.setLayoutParams(new FrameLayout.LayoutParams(newWidth, newHeight));
      ((FrameLayout)getParent()).setLayoutParams(new FrameLayout.LayoutParams(newWidth, newHeight));
    }

    invalidate();
  }

  /**
   * RectF.contains includes left and top but not right and bottom, so a point on a shared edge
   * belongs to the right or lower cell; null when no cell holds the point.
   */
  private AreaCell findCellAt(float x, float y) {
    for (AreaCell cell : this.cells) {
      if (cell.rect.contains(x, y)) {
        return cell;
      }
    }
    return null;
  }

  /**
   * Distance between pointers 0 and 1; an invalid pointer index yields 0, which the zoom code
   * treats as no pinch.
   */
  private float getPinchDistance(MotionEvent event) {
    try {
      float x = event.getX(0) - event.getX(1);
      float y = event.getY(0) - event.getY(1);
      return (float)Math.sqrt(x * x + y * y);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }return 0.0F;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // Grid first so selected cells and drag rectangles are blended over the lines.
    drawGrid(canvas);
    drawCells(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Masking with 0xFF drops the pointer index so pointer-down events (5) match; down, move and
    // up are 0, 2 and 1.
    switch (event.getAction() & 0xFF) {
    case 0:
    case 5:
      handleTouchDown(event);
      break;
    case 2:
      handleTouchMove(event);
      break;
    case 1:
      handleTouchUp(event);
    case 3:
    case 4:
    default:
      // Returning true for every action keeps this view receiving the rest of the gesture.
      return true;
    }

    return true;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    super.onSizeChanged(w, h, oldw, oldh);
    // The first non-zero size, seen while width is unset or negative, becomes the minimum and the
    // base for the five-times zoom limit.
    if ((w != 0) && (h != 0)) {
      if (this.width <= 0) {
        this.minWidth = w;
        this.minHeight = h;
      }
      this.width = w;
      this.height = h;
      // Keeps selections, unlike setGridSize, because updateCellBounds moves cells rather than
      // rebuilding them.
      updateCellBounds();
    }
  }

  /**
   * Rebuilding at the new dimensions drops all selections, so load areas after calling this.
   */
  public void setGridSize(int rows, int cols) {
    this.rows = rows;
    this.columns = cols;
    this.startY = 0.0F;
    this.startX = 0.0F;
    this.selectRect = null;
    this.deselectRect = null;
    buildCells();
  }

  /**
   * Either may be null; those given have scrolling switched off during a pinch so they do not
   * compete with it.
   */
  public void setScrollViews(CustomScrollView verticalScrollView, CustomHScrollView horizontalScrollView)
  {
    this.scrollView = verticalScrollView;
    this.hScrollView = horizontalScrollView;
  }

  /**
   * Only marks cells whose entry is non-zero; zero entries leave existing selections, so call
   * clearSelection first to replace them.
   */
  public void setAreas(byte[][] areaStatus) {
    for (int y = 0; y < areaStatus.length; y++) {
      for (int x = 0; x < areaStatus[y].length; x++) {
        if (areaStatus[y][x] != 0) {
          this.cells.get(x + y * this.columns).selected = true;
        }
      }
    }
    invalidate();
  }

  // each entry is one row; bit x marks column x as selected
  public void setAreas(long[] areaStatus)
  {
    // E.g. a row value of 5 (binary 101) marks columns 0 and 2; clear bits never unmark a cell.
    for (int y = 0; y < areaStatus.length; y++)
    {
      long bits = areaStatus[y];
      for (int x = 0; x < this.columns; x++) {
        // 1L << x is a long shift, so columns below 64 map to distinct bits.
        if ((bits & 1L << x) != 0L) {
          this.cells.get(x + y * this.columns).selected = true;
        }
      }
    }
  }

  /**
   * Unmarks every cell covered by the array's shape; the array's values are ignored.
   */
  public void clearAreas(byte[][] areaStatus) {
    for (int y = 0; y < areaStatus.length; y++) {
      for (int x = 0; x < areaStatus[y].length; x++) {
        this.cells.get(x + y * this.columns).selected = false;
      }
    }

    this.selectRect = null;
    this.deselectRect = null;

    invalidate();
  }

  /**
   * Returns a fresh rows-by-columns array of 1 and 0 in the same layout setAreas(byte[][]) reads.
   */
  public byte[][] getAreas() {
    byte[][] result = new byte[this.rows][this.columns];

    for (int y = 0; y < result.length; y++) {
      for (int x = 0; x < result[y].length; x++) {
        if (this.cells.get(x + y * this.columns).selected)
          result[y][x] = 1;
        else {
          result[y][x] = 0;
        }
      }
    }
    return result;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Unmarks all cells and drops any pending drag rectangle, then redraws.
   */
  public void clearSelection() {
    for (int y = 0; y < this.rows; y++) {
      for (int x = 0; x < this.columns; x++) {
        this.cells.get(x + y * this.columns).selected = false;
      }
    }

    this.selectRect = null;
    this.deselectRect = null;
    invalidate();
  }

  /**
   * Resized together with this view during a pinch, so it must be set before mode 2 is used.
   */
  public void setPlayView(ViewGroup view)
  {
    this.playView = view;
  }
}
