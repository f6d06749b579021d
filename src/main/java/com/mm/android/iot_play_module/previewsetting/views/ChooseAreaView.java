/*
 * Shows an editable polygon region over another view and lets the user drag the whole shape or
 * single vertices by touch. setRegion copies the caller's points and builds one edge record per
 * side. setBottomView supplies the size that onDraw uses, on its first pass after each setRegion,
 * to size and place this view. onTouchEvent then either hit-tests a vertex, moves every point by
 * the drag delta, or moves one vertex only when the reshaped outline passes an edge-crossing count
 * check. Listeners hear about area selection and shape changes.
 */
package com.mm.android.iot_play_module.previewsetting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.text.TextUtilsCompat;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.GeometryUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.EdgeIntersection;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.android.mobilecommon.widget.RegionNode;
import com.mm.android.mobilecommon.widget.EdgeInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaView extends View {
    private boolean editMode = false;
    private List<Point2> pointList = new ArrayList();
    /**
     * One node per polygon side, rebuilt by setRegion; its size sets how many edges the
     * vertex-drag crossing check compares.
     */
    private List<RegionNode> segmentList = new ArrayList<>();
    /**
     * Index in pointList of the vertex being dragged, or -1 when none; set on ACTION_DOWN and
     * cleared on up and on extra pointers.
     */
    private int selectedIndex = -1;
    /**
     * Size of the bottom view, read in measureBottomView; onDraw skips all drawing until both are
     * at least 3.
     */
    private int viewWidth, viewHeight;
    /**
     * Bottom view size minus a 10dp margin; used as the upper clamp for touch and dragged points.
     */
    private int layoutWidth, layoutHeight;
    private View bottomView = null;
    private Context context;
    private OnMotionAreaChangedListener changeListener;
    private OnAreaSelectedListener selectedListener;
    private String areaName;
    /**
     * Fill and dash paints come in pairs, one for normal display and one chosen in edit mode.
     */
    private Paint fillPaint;
    private Paint editFillPaint;
    private Paint pointStrokePaint;
    private Paint pointFillPaint;
    private Paint dashPaint;
    private Paint editDashPaint;
    private int marginStart;
    private int marginTop;
    /**
     * False until onDraw has applied layout params once; setRegion clears it so the next draw lays
     * out again.
     */
    private boolean laidOut = false;
    /**
     * Touch position at the last applied whole-shape move, so each move adds only the delta since
     * then.
     */
    private float lastX, lastY;
    public OnFingerUpListener fingerUpListener;

    public ChooseAreaView(Context context) {
        this(context, null);
    }

    public ChooseAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(10);
        fillPaint.setColor(context.getResources().getColor(R.color.c22));
        editFillPaint = new Paint();
        editFillPaint.setStyle(Paint.Style.FILL);
        editFillPaint.setStrokeWidth(10);
        editFillPaint.setColor(context.getResources().getColor(R.color.c21));
        pointStrokePaint = new Paint();
        pointStrokePaint.setStyle(Paint.Style.STROKE);
        pointStrokePaint.setStrokeWidth(8);
        pointStrokePaint.setAntiAlias(true);
        pointStrokePaint.setColor(Color.rgb(255, 255, 255));
        pointFillPaint = new Paint();
        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.setStrokeWidth(8);
        pointFillPaint.setAntiAlias(true);
        pointFillPaint.setColor(context.getResources().getColor(R.color.c10));
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(5);
        dashPaint.setColor(Color.argb(127, 255, 255, 255));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{25, 8}, 0));
        editDashPaint = new Paint();
        editDashPaint.setStyle(Paint.Style.STROKE);
        editDashPaint.setStrokeWidth(5);
        editDashPaint.setColor(context.getResources().getColor(R.color.c10));
        editDashPaint.setPathEffect(new DashPathEffect(new float[]{25, 8}, 0));
    }

    /**
     * 限制event 到预设区域范围内
     * @param event 手指事件
     * @param destWidth 目标宽
     * @param destHeight 目标高
     */
    private void clampEventToBounds(MotionEvent event, int destWidth, int destHeight){
        float nextX = event.getX();
        float nextY = event.getY();

        float margin = ViewUtils2.dip2px(context, 10);
        if (nextX < margin){
            nextX = margin;
        } else if (nextX > destWidth){
            nextX = destWidth;
        }

        if (nextY < margin){
            nextY = margin;
        } else if (nextY > destHeight){
            nextY = destHeight;
        }

        event.setLocation(nextX, nextY);
    }

    /**
     * Returns the first vertex within 80 pixels of (x, y), so where vertices are close together
     * the lower index wins; -1 when none is near or the list is empty.
     */
    private int findPointIndex(float x, float y) {
        if (pointList.size() == 0)
            return -1;
        for (int i = 0; i < pointList.size(); i++) {
            double dist = Math.sqrt((pointList.get(i).getX() - x) * (pointList.get(i).getX() - x) + (pointList.get(i).getY() - y) * (pointList.get(i).getY() - y));
            if (dist - 80 <= 0)
                return i;
        }
        return -1;
    }

    /**
     * Joins the points in list order and closes back to the first; an empty list gives an empty
     * path, so nothing is drawn.
     */
    private Path buildPolygonPath(List<Point2> pointlist) {
        Path path = new Path();
        if (pointlist.size() > 0) {
            path.moveTo(pointlist.get(0).getX(), pointlist.get(0).getY());
            for (int i = 1; i < pointlist.size(); i++) {
                path.lineTo(pointlist.get(i).getX(), pointlist.get(i).getY());
            }
            path.close();
        }
        return path;
    }

    /**
     * Copies the bottom view's current width and height; if that view has not been laid out yet
     * they may be 0, and onDraw will then keep returning early.
     */
    void measureBottomView() {
        if (bottomView == null) {
            return;
        }
        viewWidth = bottomView.getWidth();
        viewHeight = bottomView.getHeight();
        int[] location = new int[2];
        bottomView.getLocationOnScreen(location);
    }

    public boolean isLayoutInitialized() {
        return laidOut;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean flag) {
        editMode = flag;
        invalidate();
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the live list, so changes made by callers show on the next draw.
     */
    public List<Point2> getPointList() {
        return pointList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // First pass only: size this view from the bottom view and set its margins. Example: a
        // 1080x608 px bottom view with 10dp = 30 px gives a 1050x578 layout and an end margin of
        // marginStart + 1050 - 30.
        if (!laidOut) {

            if (viewWidth < 3 || viewHeight < 3) {
                return;
            }
            int margin = ViewUtils2.dip2px(context, 10);
            layoutWidth = viewWidth - margin;
            layoutHeight = viewHeight - margin;

            setLayoutParams(new FrameLayout.LayoutParams(layoutWidth, layoutHeight));

            // Layout direction follows the locale so the start and end margins land on the correct
            // side for right-to-left languages.
            setLayoutDirection(TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale));

            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(getLayoutParams());
            marginLayoutParams.setMarginStart(marginStart);
            marginLayoutParams.setMarginEnd(marginStart + marginLayoutParams.width - margin);
            marginLayoutParams.topMargin = marginTop;
            marginLayoutParams.bottomMargin = marginTop + marginLayoutParams.height - margin;

            setLayoutParams(new FrameLayout.LayoutParams(marginLayoutParams));

            laidOut = true;
        }


        Path path = buildPolygonPath(pointList);
        // The same path is filled first and then outlined with the dashed paint, so the dashes sit
        // on top of the fill.
        canvas.drawPath(path, editMode ? editFillPaint : fillPaint);

        canvas.drawPath(path, editMode ? editDashPaint : dashPaint);

        if (editMode) {

            // Each vertex is drawn twice at radius 8: a white stroked ring, then a filled dot of
            // the same radius.
            for (int i = 0; i < pointList.size(); i++) {
                // 画白色描边
                canvas.drawCircle(pointList.get(i).getX(), pointList.get(i).getY(), 8, this.pointStrokePaint);
                // 画填充点
                canvas.drawCircle(pointList.get(i).getX(), pointList.get(i).getY(), 8, this.pointFillPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamping runs before the switch, so vertex hits, inside tests and drag positions all use
        // in-bounds coordinates.
        clampEventToBounds(event, layoutWidth, layoutHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();

                // A touch near a vertex starts a vertex drag; otherwise the listener is told
                // whether the touch fell inside the polygon, and returning false when outside lets
                // the rest of the gesture go elsewhere.
                int nSelectedIndex = findPointIndex(event.getX(), event.getY());
                if (nSelectedIndex == -1) {
                    selectedIndex = -1;
                    boolean result = GeometryUtils.contains(new Point2(event.getX(), event.getY()), pointList);
                    if (selectedListener != null)
                        selectedListener.onAreaSelected(result ? areaName : null, result, areaName);

                    return result;
                } else {
                    selectedIndex = nSelectedIndex;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                break;
            // A second finger cancels any vertex drag and the event is not consumed.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                selectedIndex = -1;
                return false;

            case MotionEvent.ACTION_MOVE: {
                boolean flag = GeometryUtils.contains(new Point2(event.getX(), event.getY()), pointList);
                // No vertex is held and the finger is inside: the whole shape moves. Deltas of 5
                // px or less are ignored, and lastX/lastY stay fixed until a move is applied, so
                // small steps add up until one passes the threshold.
                if (selectedIndex == -1 && flag) {
                    //已落入区域内

                    float offsetX = event.getX() - lastX;
                    float offsetY = event.getY() - lastY;
                    if (Math.abs(offsetX) > 5 || Math.abs(offsetY) > 5) {
                        // Every point is shifted by the same delta and then clamped on its own, so
                        // a point pushed against an edge stops there while the others still move,
                        // which can change the shape.
                        List<Point2> newPointList = new ArrayList<>();
                        for (Point2 point2 : pointList) {
                            float nextX = point2.getX() + offsetX;
                            float nextY = point2.getY() + offsetY;

                            float margin = ViewUtils2.dip2px(context, 10);
                            if (nextX < margin){
                                nextX = margin;
                            } else if (nextX > layoutWidth){
                                nextX = layoutWidth;
                            }

                            if (nextY < margin){
                                nextY = margin;
                            } else if (nextY > layoutHeight){
                                nextY = layoutHeight;
                            }

                            LogUtils.debug("32752", "newX->" + nextX + " " + "newY->" + nextY);
                            Point2 newPoint = new Point2(nextX, nextY);
                            newPointList.add(newPoint);
                        }

                        pointList.clear();
                        pointList.addAll(newPointList);
                        invalidate();

                        lastX = event.getX();
                        lastY = event.getY();

                        if (changeListener != null) {
                            changeListener.onMotionAreaChanged();
                        }

                    }
                    // Returns false even after a move; the change listener has already run inside
                    // the branch.
                    return false;
                } else {
                    // Vertex drag path, also taken when no vertex is held and the finger is
                    // outside. The neighbour indices wrap, so vertex 0 has the last vertex as its
                    // previous one, and the last vertex has 0 as its next one.
                    float mousePointX = FileUtils2.roundToTwoDecimals(event.getX());
                    float mousePointY = FileUtils2.roundToTwoDecimals(event.getY());
                    int preIndex = -1;    //前一个点的index
                    int nextIndex = -1;   //后一个点的index
                    LogUtils.debug("32752 ChooseArea", "acton move -> X:+" + mousePointX + " Y:" + mousePointY);
                    if (selectedIndex == 0) { //如果移动点为第一个点
                        preIndex = pointList.size() - 1;
                        nextIndex = selectedIndex + 1;
                    } else if (selectedIndex == pointList.size() - 1) { //如果移动点为最后一个点
                        preIndex = selectedIndex - 1;
                        nextIndex = 0;
                    } else {
                        preIndex = selectedIndex - 1;
                        nextIndex = selectedIndex + 1;
                    }
                    // Catches selectedIndex of -1, which always yields a negative preIndex, so no
                    // point is moved.
                    if (preIndex < 0 || nextIndex < 0 || selectedIndex < 0)
                        return false;
                    Point2 pointNew = new Point2(mousePointX, mousePointY);   //移动点变化后的新点
                    // Builds one record per side, side i joining point i and the next point with
                    // wrap-around, with the two sides that touch the dragged vertex using the
                    // candidate position instead of its current one; each side is stored in both
                    // directions.
                    List<EdgeInfo> edgeInfoList = new ArrayList<>();    //定义线段和与之相邻边的信息结构体列表
                    for (int i = 0; i < pointList.size(); i++) {
                        int k1 = 0, k2 = 0;
                        if (i == pointList.size() - 1) {
                            k1 = pointList.size() - 1;
                            k2 = 0;
                        } else {
                            k1 = i;
                            k2 = i + 1;
                        }
                        EdgeInfo node = new EdgeInfo();   //存储线段和与之相邻边的信息
                        node.setIndex(i);
                        if (i == selectedIndex) {
                            node.setEdgeA(GeometryUtils.buildEdge(pointList.get(k2), pointNew));
                            node.setEdgeB(GeometryUtils.buildEdge(pointNew, pointList.get(k2)));
                        } else if (i == preIndex) {
                            node.setEdgeB(GeometryUtils.buildEdge(pointList.get(k1), pointNew));
                            node.setEdgeA(GeometryUtils.buildEdge(pointNew, pointList.get(k1)));
                        } else {
                            node.setEdgeA(GeometryUtils.buildEdge(pointList.get(k2), pointList.get(k1)));
                            node.setEdgeB(GeometryUtils.buildEdge(pointList.get(k1), pointList.get(k2)));
                        }
                        edgeInfoList.add(node);
                    }
                    //判断不相邻边是否相交
                    int iNum = 0;  //交点数
                    // Tests each unordered pair of sides from edgeInfoList, indexed by
                    // segmentList's size, which relies on setRegion having built one segment per
                    // point.
                    for (int i = 0; i <= segmentList.size() - 1; i++) {
                        for (int j = i + 1; j <= segmentList.size() - 1; j++) {
                            EdgeIntersection edgeIntersection = new EdgeIntersection(edgeInfoList.get(i), edgeInfoList.get(j));
                            if (edgeIntersection.intersects()) {
                                iNum += 1;
                            }
                        }
                    }
                    //交点数超过边数时不做移动
                    boolean isQuit = iNum - segmentList.size() > 0;
                    if (!isQuit) {
                        // The stored coordinates are the same rounded values used for the
                        // candidate point in the check.
                        pointList.get(selectedIndex).setX(FileUtils2.roundToTwoDecimals(event.getX()));
                        pointList.get(selectedIndex).setY(FileUtils2.roundToTwoDecimals(event.getY()));
                        invalidate();
                    }
                }
            }
            break;
            default:
                return false;
        }
        // Reached after a vertex hit on down, after up, and after a vertex-drag move even when it
        // was rejected.
        if (changeListener != null) {
            changeListener.onMotionAreaChanged();
        }
        return true;
    }

    public void setAreaName(String name) {
        areaName = name;
    }

    public void setBottomView(View view) {
        bottomView = view;
        measureBottomView();
    }

    public void setBottomViewAndUpdate(View view) {
        bottomView = view;
        measureBottomView();
        invalidate();
    }

    public void setMotionAreaChangedListener(OnMotionAreaChangedListener listener) {
        changeListener = listener;
    }

    public void setMotionAreaSelectedListener(OnAreaSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnFingerUpListener(OnFingerUpListener fingerUpListener){
        this.fingerUpListener = fingerUpListener;
    }

    /**
     * Copies each coordinate into new points, so later edits to the caller's list do not reach
     * this view.
     */
    public void setRegion(List<Point2> pointList) {
        this.pointList.clear();
        for (int i = 0; i < pointList.size(); i++) {
            Point2 point2 = new Point2();
            point2.setX(pointList.get(i).getX());
            point2.setY(pointList.get(i).getY());
            this.pointList.add(point2);
        }

        segmentList.clear();
        laidOut = false;

        // Side i links point i to point i+1, and the last side wraps to point 0, so n points give
        // n sides.
        for (int i = 0; i < this.pointList.size(); i++) {
            RegionNode node = new RegionNode();
            int k1, k2;
            if (i == (this.pointList.size() - 1)) {
                k1 = this.pointList.size() - 1;
                k2 = 0;
            } else {
                k1 = i;
                k2 = i + 1;
            }
            node.setIndex(i);
            node.setPrev(k1);
            node.setNext(k2);
            segmentList.add(node);
        }
        invalidate();
    }

    /**
     * name is areaName when the touch is inside the region and null otherwise; areaName is always
     * passed as the last argument.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(String name, boolean inArea, String areaName);
    }

    public interface OnMotionAreaChangedListener {
        void onMotionAreaChanged();
    }

    public interface OnFingerUpListener{

    };


}
