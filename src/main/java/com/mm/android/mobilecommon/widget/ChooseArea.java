/*
 * Draws an editable closed polygon over another view and lets the user drag either one vertex or
 * the whole shape. setRegion copies the points, builds one RegionNode per edge and clears
 * initialized; the next onDraw then sizes and places this view over the view given to
 * setBottomView and sets the maxX/maxY drag limits, so setBottomView must come before the first
 * draw. onTouchEvent clamps every event, picks a vertex on ACTION_DOWN, and on ACTION_MOVE either
 * shifts all points or moves the chosen vertex if a self-intersection count allows it. The
 * listeners are told of selection taps and shape changes, and setHighlighted switches paints and
 * shows the vertex dots.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.text.TextUtilsCompat;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.GeometryUtils;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NotchUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;

import java.util.ArrayList;
import java.util.List;

public class ChooseArea extends View {

  /**
   * Vertices in drawing order; the path closes from the last back to the first. Drags change this
   * list in place, and getPointList hands out the same list.
   */
  private List<Point2> points = new ArrayList<Point2>();
  /**
   * One node per edge, rebuilt by setRegion; its size is the edge count used by the intersection
   * test in onTouchEvent.
   */
  private List<RegionNode> regionNodes = new ArrayList<RegionNode>();
  /**
   * Index of the vertex being dragged, or -1. Set by a vertex hit on ACTION_DOWN and cleared on
   * ACTION_UP and on second-finger events.
   */
  private int selectedIndex = -1;

  /**
   * Upper clamp limits: bottomView's width and height minus 10dp, set in the first onDraw after
   * setRegion.
   */
  private int maxX;
  private int maxY;

  /**
   * onDraw draws nothing and leaves initialized false until this is set.
   */
  private View bottomView = null;

  private Paint fillPaint;
  private Paint pointFillPaint;
  private Paint pointStrokePaint;
  private Paint dashPaint;

  private Paint highlightFillPaint;
  private Paint highlightDashPaint;

  /**
   * Start point for the whole-shape drag delta; it only moves after a shift larger than 5px, so
   * small moves add up until they pass that threshold.
   */
  private float lastTouchX;
  private float lastTouchY;

  private String areaName;
  private Context context;
  private boolean highlighted = false;

  /**
   * False until onDraw has copied bottomView's size and position; setRegion clears it so the next
   * draw does that again.
   */
  private boolean initialized = false;

  private OnAreaChangedListener changedListener;

  private OnAreaSelectedListener selectedListener;

  public OnFingerUpListener fingerUpListener;

  public interface OnAreaChangedListener {

    void onAreaChanged();
  }

  public interface OnAreaSelectedListener {

    /**
     * Called on an ACTION_DOWN that hits no vertex; the first argument is areaName when the touch
     * is inside the polygon and null otherwise, and the last argument is always areaName.
     */
    void onAreaSelected(String s, boolean flagInside, String motionAreaName);
  }

  public ChooseArea(Context context) {
    this(context, null);
  }

  public ChooseArea(Context context, AttributeSet attributeset) {
    this(context, attributeset, 0);
  }

  public ChooseArea(Context context, AttributeSet attributeset, int defStyleAttr) {
    super(context, attributeset, defStyleAttr);
    // Builds the paints once: fill and dashed outline in normal and highlighted colours, and a
    // white ring with a coloured fill for vertex dots.
    this.context = context;
    this.fillPaint = new Paint();
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setStrokeWidth(10F);
    this.fillPaint.setColor(context.getResources().getColor(R.color.c22));

    this.highlightFillPaint = new Paint();
    this.highlightFillPaint.setStyle(Paint.Style.FILL);
    this.highlightFillPaint.setStrokeWidth(10F);
    this.highlightFillPaint.setColor(context.getResources().getColor(R.color.c21));

    this.pointStrokePaint = new Paint();
    this.pointStrokePaint.setStyle(Paint.Style.STROKE);
    this.pointStrokePaint.setStrokeWidth(8F);
    this.pointStrokePaint.setAntiAlias(true);
    this.pointStrokePaint.setColor(Color.rgb(255, 255, 255));

    this.pointFillPaint = new Paint();
    this.pointFillPaint.setStyle(Paint.Style.FILL);
    this.pointFillPaint.setStrokeWidth(8F);
    this.pointFillPaint.setAntiAlias(true);
    this.pointFillPaint.setColor(context.getResources().getColor(R.color.c10));

    this.dashPaint = new Paint();
    this.dashPaint.setStyle(Paint.Style.STROKE);
    this.dashPaint.setStrokeWidth(5F);
    this.dashPaint.setColor(Color.argb(127, 255, 255, 255));

    // Dashes of 25px with gaps of 8px, the same pattern as the highlighted outline.
    dashPaint.setPathEffect(new DashPathEffect(new float[]{25, 8}, 0));

    this.highlightDashPaint = new Paint();
    this.highlightDashPaint.setStyle(Paint.Style.STROKE);
    this.highlightDashPaint.setStrokeWidth(5F);
    this.highlightDashPaint.setColor(context.getResources().getColor(R.color.c10));

    highlightDashPaint.setPathEffect(new DashPathEffect(new float[]{25, 8}, 0));
  }


  /**
   * Returns the first vertex within 80px of (touchX, touchY), or -1. Lower indexes win when touch radii
   * overlap.
   */
  private int findPointIndex(float touchX, float touchY) {
    if(this.points.size() == 0) {
      return -1;
    } else {
      for(int i = 0; i < this.points.size(); i++) {
        // Distance minus 80, so zero or less means a hit. Example: vertex (100,100), touch
        // (160,180): distance 100, d = 20, no hit.
        double d = Math.sqrt(
            (this.points.get(i).x - touchX) * (this.points.get(i).x - touchX) + (this.points.get(i).y
                - touchY) * (this.points.get(i).y - touchY)) - 80D;
        if(d <= 0.0D) {
          return i;
        }
      }

      return -1;
    }
  }

  /**
   * Rewrites the event itself, so all later getX/getY calls in onTouchEvent see x in [10dp, w] and
   * y in [10dp, h].
   */
  private void clampEvent(MotionEvent obtain, int w, int h) {

    float x = obtain.getX();
    float y = obtain.getY();
    if(x < ViewUtils2.dip2px(context, 10)) {
      x = ViewUtils2.dip2px(context, 10);
    } else if(x > w) {
      x = w;
    }

    if(y < ViewUtils2.dip2px(context, 10)) {
      y = ViewUtils2.dip2px(context, 10);
    } else if(y > h) {
      y = h;
    }

    obtain.setLocation(x, y);
  }

  /**
   * An empty list gives an empty path, so nothing is drawn; close() adds the edge from the last
   * point back to the first.
   */
  private Path buildPath(List<Point2> pList) {
    Path path = new Path();
    if(pList.size() > 0) {
      path.moveTo(pList.get(0).x, pList.get(0).y);
      for(int i = 1; i < pList.size(); i++) {
        path.lineTo(pList.get(i).x, pList.get(i).y);
      }

      path.close();
    }
    return path;
  }

  public void setHighlighted(boolean flag) {
    highlighted = flag;
    invalidate();
  }

  public String getAreaName() {
    return areaName;
  }

  /**
   * Returns the live list, so the caller sees drags and changes the drawn shape if it edits the
   * list.
   */
  public List<Point2> getPointList() {
    return points;
  }

  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);

    // One-time layout against bottomView, redone after each setRegion.
    if(!initialized) {
      LogUtils.debug("32752", "getParams method()");
      if(bottomView == null) {
        LogUtils.debug("32752", "you must set the bottom view !");
        return;
      }

      // Takes bottomView's current size, so bottomView must already be laid out or the overlay
      // gets 0x0.
      setLayoutParams(new FrameLayout.LayoutParams(bottomView.getWidth(), bottomView.getHeight()
      ));
      setLayoutDirection(TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale));
      int tt[] = new int[2];
      bottomView.getLocationOnScreen(tt);
      int notchScreenValue = NotchUtils.getNotchHeight(getContext());

      LogUtils.info("onDraw tt[0]: " + tt[0] + " tt[1]: " + tt[1] + " notchScreenValue: " + notchScreenValue);

      // Places the overlay at bottomView's screen position minus the notch height; in RTL the x
      // position is just the negative notch height.
      if (ViewUtils2.isRtl(getContext())) {
          ViewLocationHelper.setLocation(this, -notchScreenValue, tt[1], true);
      } else {
          ViewLocationHelper.setLocation(this, tt[0] - notchScreenValue, tt[1], false);
      }

      maxX = bottomView.getWidth() - ViewUtils2.dip2px(context, 10);
      maxY = bottomView.getHeight() - ViewUtils2.dip2px(context, 10);
      initialized = true;
    }

    Path path = buildPath(points);

    // Fill first, then the dashed outline over the same path so the outline stays visible.
    canvas.drawPath(path, highlighted ? highlightFillPaint : fillPaint);

    canvas.drawPath(path, highlighted ? highlightDashPaint : dashPaint);

    // Vertex dots only when highlighted: a white ring of radius 8 with the fill drawn over it.
    if(highlighted) {
      for(int i = 0; i < points.size(); i++) {
        canvas.drawCircle(points.get(i).x, points.get(i).y, 8F / 1.0F, pointStrokePaint);
        canvas.drawCircle(points.get(i).x, points.get(i).y, 8F / 1.0F, pointFillPaint);
      }
    }

  }


  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {

    // Clamp before any branch, so hit tests and new vertex positions use bounded coordinates.
    clampEvent(motionEvent, maxX, maxY);
    switch(motionEvent.getActionMasked()) {

      case MotionEvent.ACTION_DOWN:

        lastTouchX = motionEvent.getX();
        lastTouchY = motionEvent.getY();
        int touchedIndex = findPointIndex(motionEvent.getX(), motionEvent.getY());
        // No vertex hit: returning flagInside means a touch outside the polygon returns false and
        // gets no further events of this gesture, while one inside keeps them for the whole-shape
        // drag.
        if(touchedIndex == -1) {
          selectedIndex = -1;
          boolean flagInside = GeometryUtils.contains(
              new Point2(motionEvent.getX(), motionEvent.getY()), points);
          if(selectedListener != null) {
            selectedListener.onAreaSelected(
                flagInside ? areaName : null, flagInside,
                areaName);
          }
          return flagInside;
        }

        // Vertex hit: falls through to the changed-listener call and returns true.
        selectedIndex = touchedIndex;
        break;

      case MotionEvent.ACTION_UP:
        selectedIndex = -1;
        break;

      case MotionEvent.ACTION_MOVE:
        boolean flagContain = GeometryUtils.contains(
            new Point2(motionEvent.getX(), motionEvent.getY()), points);
        // Whole-shape drag only when no vertex is held and the finger is inside the polygon.
        if(selectedIndex == -1 && flagContain) {
          float dx = motionEvent.getX() - lastTouchX;
          float dy = motionEvent.getY() - lastTouchY;
          // Example: last touch (100,100); a move to (103,104) changes nothing, a move to
          // (107,100) shifts every point by dx = 7. Each coordinate is clamped on its own, so
          // points at an edge stop while the others keep moving.
          if(Math.abs(dx) > 5 || Math.abs(dy) > 5) {

            List<Point2> pointList = new ArrayList<Point2>();
            for(int index = 0; index < points.size(); index++) {
              float newX = points.get(index).getX() + dx;
              float newY = points.get(index).getY() + dy;
              if(newX < ViewUtils2.dip2px(context, 10)) {
                newX = ViewUtils2.dip2px(context, 10);
              } else {
                if(newX > maxX) {
                  newX = maxX;
                }
              }
              if(newY < ViewUtils2.dip2px(context, 10)) {
                newY = ViewUtils2.dip2px(context, 10);
              } else {
                if(newY > maxY) {
                  newY = maxY;
                }
              }
              LogUtils.debug("32752", "newX->" + newX + " newY->" + newY);
              pointList.add(new Point2(newX, newY));
            }

            points.clear();
            points.addAll(pointList);

            invalidate();
            lastTouchX = motionEvent.getX();
            lastTouchY = motionEvent.getY();
            if(changedListener != null) {
              changedListener.onAreaChanged();
            }
          }

          return false;
        }

        // Vertex drag path: the new position is rounded to two decimals.
        float posX = FileUtils2.roundToTwoDecimals(motionEvent.getX());
        float posY = FileUtils2.roundToTwoDecimals(motionEvent.getY());
        LogUtils.debug("32752 ChooseArea", "acton move -> X:+" + posX + " Y:" + posY);
        int next = 0;
        int prev = 0;
        // Neighbours wrap around. Example with 4 points: selected 0 gives prev 3, next 1; selected
        // 3 gives prev 2, next 0.
        if(selectedIndex == 0) {
          prev = points.size() - 1;
          next = selectedIndex + 1;
        } else if(selectedIndex == points.size() - 1) {
          prev = selectedIndex - 1;
          next = 0;
        } else {
          next = selectedIndex + 1;
          prev = selectedIndex - 1;
        }

        // selectedIndex is -1 here when the finger is outside the polygon with no vertex held;
        // that move is ignored.
        if(prev < 0 || next < 0 || selectedIndex < 0) {
          return false;
        }

        Point2 currentPoint = new Point2(posX, posY);
        List<EdgeInfo> edgeInfos = new ArrayList<EdgeInfo>();
        // Edge j joins point j to point j+1, and the last edge joins the last point to point 0;
        // edge A and edge B are the same segment in opposite directions. The edges at the held
        // vertex (j == selectedIndex and j == prev) use the proposed position instead of the
        // stored one.
        for(int j = 0; j < points.size(); j++) {
          int nextIndex = j;
          int preIndex = j;
          if(j == points.size() - 1) {
            nextIndex = points.size() - 1;
            preIndex = 0;
          } else {
            preIndex = j + 1;
          }
          EdgeInfo edgeInfo = new EdgeInfo();
          edgeInfo.setIndex(j);
          if(j == selectedIndex) {
            edgeInfo.setEdgeA(GeometryUtils.buildEdge(points.get(preIndex), currentPoint));
            edgeInfo.setEdgeB(GeometryUtils.buildEdge(currentPoint, points.get(preIndex)));
          } else if(j == prev) {
            edgeInfo.setEdgeB(GeometryUtils.buildEdge(points.get(nextIndex), currentPoint));
            edgeInfo.setEdgeA(GeometryUtils.buildEdge(currentPoint, points.get(nextIndex)));
          } else {
            edgeInfo.setEdgeA(GeometryUtils.buildEdge(points.get(preIndex), points.get(nextIndex)));
            edgeInfo.setEdgeB(GeometryUtils.buildEdge(points.get(nextIndex), points.get(preIndex)));
          }
          edgeInfos.add(edgeInfo);
        }

        // Count pairwise edge intersections of the moved polygon
        int sumInnerIntersections = 0;
        // Tests each unordered pair of edges once. Example: 4 edges give 6 pairs; if 5 of them
        // report an intersection, 5 - 4 > 0 and the move is rejected.
        for(int firstEdgeIndex = 0; firstEdgeIndex < regionNodes.size(); firstEdgeIndex++) {
          for(int secondEdgeIndex = firstEdgeIndex + 1; secondEdgeIndex < regionNodes.size(); secondEdgeIndex++) {
            EdgeIntersection edgeIntersection = new EdgeIntersection(edgeInfos.get(firstEdgeIndex),
                edgeInfos.get(secondEdgeIndex));
            if(edgeIntersection.intersects()) {
              sumInnerIntersections++;
            }
          }

        }

        // The vertex moves only when the pair count is at most the edge count (adjacent edges
        // always touch). Otherwise the touch is still consumed, but the shape stays unchanged.
        boolean flagInnerIntersections = sumInnerIntersections - regionNodes.size() > 0;
        if(!flagInnerIntersections) {
          // Writes into the existing Point2, so anyone holding getPointList sees the new position.
          points.get(selectedIndex).x = FileUtils2.roundToTwoDecimals(motionEvent.getX());
          points.get(selectedIndex).y = FileUtils2.roundToTwoDecimals(
              motionEvent.getY());
          invalidate();
        }
        break;

      // ACTION_POINTER_DOWN and ACTION_POINTER_UP: a second finger drops the held vertex without
      // notifying the listener.
      case 5:
      case 6:
        selectedIndex = -1;
        return false;

      default:
        return false;
    }
    // Reached after a vertex ACTION_DOWN, ACTION_UP and every vertex-drag move, even when the
    // intersection test rejected the move.
    if(changedListener != null) {
      changedListener.onAreaChanged();
    }
    return true;
  }

  public void setAreaName(String s) {
    areaName = s;
  }

  public void setBottomView(View view) {
    bottomView = view;
  }

  public void setMotionAreaChangedListener(OnAreaChangedListener motionAreaChangedListener) {
    changedListener = motionAreaChangedListener;
  }

  public void setMotionAreaSelectedListener(OnAreaSelectedListener motionAreaSelectedListener) {
    selectedListener = motionAreaSelectedListener;
  }

  public void setOnFingerUpListener(OnFingerUpListener fingerUpListener) {
    this.fingerUpListener = fingerUpListener;
  }

  public interface OnFingerUpListener {

  }

  /**
   * Copies the coordinates into new Point2 objects, so later drags do not change the caller's
   * list. Each node records its edge start and end: i to i+1, and the last point to 0. Clearing
   * initialized makes the next draw lay out the view again.
   */
  public void setRegion(List<Point2> pList) {
    points.clear();

    for(int i = 0; i < pList.size(); i++) {
      Point2 p = new Point2();
      p.setX(pList.get(i).getX());
      p.setY(pList.get(i).getY());
      points.add(p);
    }

    regionNodes.clear();
    initialized = false;

    for(int i = 0; i < points.size(); i++) {
      RegionNode regionNode = new RegionNode();
      int prev, next;
      if(i == points.size() - 1) {
        prev = points.size() - 1;
        next = 0;
      } else {
        prev = i;
        next = i + 1;
      }
      regionNode.setIndex(i);
      regionNode.setPrev(prev);
      regionNode.setNext(next);
      regionNodes.add(regionNode);
    }
    invalidate();
  }

}
