package com.mm.android.iot_play_module.previewsetting.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.text.TextUtilsCompat;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.CollectionUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.android.mobilecommon.widget.EdgeInfo;
import com.mm.android.mobilecommon.widget.EdgeIntersection;
import com.mm.android.mobilecommon.widget.RegionNode;

import java.util.ArrayList;
import java.util.List;

public class MotionRegionView extends View {

    // 绘制属性
    Context context;
    Paint fillPaint;              // 未选中区域背景
    Paint selectedFillPaint;
    Paint pointStrokePaint;       // 选中状态点的边框（画笔）
    Paint pointFillPaint;         // 选中状态点的填充（画笔）
    Paint dashPaint;               // 边框（画笔）
    Paint selectedDashPaint;      // 边框（画笔）

    // 数据
    int selectedPointIndex = -1;  // -1 表示没有点被选中
    /**
     * Vertices in view pixels, in drawing order. getPointList hands out this same list, so changes
     * made by callers show up on the next draw and touch.
     */
    List<Point2> pointList = new ArrayList<>(); // 点
    /**
     * Edge i runs from vertex i to vertex i+1, and the last edge wraps to 0. During vertex drags
     * only its size is read, as the edge count.
     */
    List<RegionNode> segmentList = new ArrayList<>(); // 线组合
    /**
     * Position of the last ACTION_DOWN or of the last applied whole-polygon drag; drag deltas are
     * measured from here.
     */
    float lastTouchX;
    float lastTouchY;
    View videoView = null;  // 预览视频部分的控件
    int videoViewWidth;     // 视频部分的宽度
    int videoViewHeight;    // 视频部分的高度
    /**
     * Set from the video size in onDraw and used as the upper clamp bound for touches and dragged
     * vertices, so it is 0 until the first sizing pass.
     */
    int regionWidth;        // 区域框的宽度
    int regionHeight;        // 区域框的高度
    int regionLeft;
    int regionTop;

    // 布局
    boolean regionParamsReady = false;

    // 用户操作
    boolean dragging = false;
    /**
     * Chooses the selected paints and whether vertex handles are drawn. It is set by touch on
     * ACTION_DOWN or by the two setters.
     */
    boolean regionSelected = false;

    // 业务参数
    String regionName;

    // 回调
    OnRegionEventListener regionListener;

    /**
     * onRegionChanged fires after each applied drag of the polygon or of a vertex. onRegionTouched
     * fires on an ACTION_DOWN inside the polygon that hit no vertex.
     */
    public interface OnRegionEventListener {
        void onRegionChanged();

        void onRegionTouched(MotionRegionView view);
    }

    public MotionRegionView(Context context) {
        this(context, null);
    }

    public MotionRegionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionRegionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // 初始化区域和点的画笔
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(10);
        fillPaint.setColor(this.context.getResources().getColor(R.color.c22));
        selectedFillPaint = new Paint();
        selectedFillPaint.setStyle(Paint.Style.FILL);
        selectedFillPaint.setStrokeWidth(10);
        selectedFillPaint.setColor(this.context.getResources().getColor(R.color.c21));
        pointStrokePaint = new Paint();
        pointStrokePaint.setStyle(Paint.Style.STROKE);
        pointStrokePaint.setStrokeWidth(8);
        pointStrokePaint.setAntiAlias(true);        // 设置画笔的抗锯齿效果
        pointStrokePaint.setColor(Color.rgb(255, 255, 255));
        pointFillPaint = new Paint();
        pointFillPaint.setStyle(Paint.Style.FILL);
        pointFillPaint.setStrokeWidth(8);
        pointFillPaint.setAntiAlias(true);           // 设置画笔的抗锯齿效果
        pointFillPaint.setColor(this.context.getResources().getColor(R.color.c10));

        // 初始化线条的画笔
        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(5);
        dashPaint.setColor(Color.argb(127, 255, 255, 255));
        float[] dashes = { 25, 8 };
        PathEffect pathEffect = new DashPathEffect(dashes, 0);
        dashPaint.setPathEffect(pathEffect);

        selectedDashPaint = new Paint();
        selectedDashPaint.setStyle(Paint.Style.STROKE);
        selectedDashPaint.setStrokeWidth(5);
        selectedDashPaint.setColor(this.context.getResources().getColor(R.color.c10));
        selectedDashPaint.setPathEffect(pathEffect);

    }

    /**
     * Copies the preview's current size. getWidth and getHeight are 0 until that view has been
     * laid out, and onDraw then draws nothing, so in that case setVideoView has to be called again
     * after layout.
     */
    void calBottomViewParam(){
        if (null == videoView){
            return;
        }
        this.videoViewWidth = videoView.getWidth();
        this.videoViewHeight = videoView.getHeight();

        int tt[]=new int[2];
        videoView.getLocationOnScreen(tt);
        LogUtils.debug("MotionRegionView - calBottomViewParam videoViewWith->" + this.videoViewWidth + " videoViewHeight -> "
                + this.videoViewHeight + " tt 0->" + tt[0] + " tt 1->" + tt[1]);
    }

    /**
     * Moves the event itself, so every later getX/getY in onTouchEvent sees the clamped point.
     * Example with windowWidth 600: x 650 becomes 600, and an x below the dip2px(context, 0) bound
     * is raised to that bound.
     */
    void clampEventToRegion(MotionEvent touchEvent, int windowWidth, int windowHeight){
        float x = touchEvent.getX();
        float y = touchEvent.getY();
        if (x < ViewUtils2.dip2px(context, 0)) {
            x = ViewUtils2.dip2px(context, 0);
        } else if (x > windowWidth) {
            x = windowWidth;
        }
        if (y < ViewUtils2.dip2px(context, 0)) {
            y = ViewUtils2.dip2px(context, 0);
        } else if (y > windowHeight) {
            y = windowHeight;
        }
        touchEvent.setLocation(x,y);
    }

    /**
     * Even-odd ray test that counts the edges crossed by a rightward horizontal ray from p.
     * Horizontal edges are skipped, and each edge's y range is half-open, so a ray through a
     * shared vertex counts once. Example: square (0,0),(10,0),(10,10),(0,10) and p (5,5). The
     * right edge meets the ray at x 10 > 5 and counts, the left edge meets it at x 0 and does not;
     * one crossing is odd, so p is inside. An empty list gives false.
     */
    boolean isPointInRegion(Point2 p, List<Point2> lpSet) {
        int N = lpSet.size();
        //交叉点数量
        int intersectCount = 0;
        for (int i = 0; i < N; i++) {
            //相邻的两个顶点
            Point2 p1 = lpSet.get(i);
            Point2 p2 = lpSet.get((i + 1) % N);
            //水平边或射线不在边的纵向范围内时跳过，交点在该点右侧时计数
            if (p1.getY() == p2.getY() || p.getY() < Math.min(p1.getY(), p2.getY())
                    || p.getY() >= Math.max(p1.getY(), p2.getY())
                    || !((p.getY() - p1.getY()) * (p2.getX() - p1.getX()) / (p2.getY() - p1.getY()) + p1.getX() > p.getX())) {
                continue;
            }
            intersectCount++;
        }
        return intersectCount % 2 == 1;
    }

    /**
     * Returns the lowest index whose vertex lies within 80 px of (x, y), so where handles overlap
     * the earlier vertex wins. Returns -1 when nothing is that close or there are no vertices.
     */
    int findPointIndexAt(float x, float y) {
        if(pointList.size() == 0){
            return -1;
        }
        for (int i = 0; i < pointList.size(); i++) {
            // 与顶点距离在 80 以内视为选中该点
            double distance = Math.sqrt((pointList.get(i).getX() - x)*(pointList.get(i).getX() - x)+(pointList.get(i).getY() - y)*(pointList.get(i).getY() - y)) - 80;
            if (distance <= 0){
                return i;
            }else {
                continue;
            }
        }

        return -1;
    }

    /**
     * Returns sp2 pushed 40 px further along the direction from sp1, truncated to ints. Example:
     * sp1 (0,0) and sp2 (30,40) give distance 50 and ratio 0.8, so the result is (54,72).
     */
    Point2 getExtendedPoint(Point2 sp1, Point2 sp2) {
        float dis = (float)Math.sqrt((sp2.getX()-sp1.getX())*(sp2.getX()-sp1.getX()) + (sp2.getY()-sp1.getY())*(sp2.getY()-sp1.getY()));
        float ratio = 40/dis;//沿 sp1->sp2 方向将 sp2 延长 40
        float newSX = (float) (sp2.getX() + ratio*(sp2.getX() - sp1.getX()));
        float newSY = (float) (sp2.getY() + ratio*(sp2.getY() - sp1.getY()));
        return new Point2((int)newSX,(int)newSY);
    }

    /**
     * Starts at vertex 0, joins the rest in order and closes back to it. An empty list gives an
     * empty path, so nothing is drawn.
     */
    Path buildRegionPath(List<Point2> pointList) {
        Path ret = new Path();
        if (pointList.size() > 0) {
            ret.moveTo(pointList.get(0).getX(), pointList.get(0).getY());
            for (int i = 1; i < pointList.size(); i++) {
                ret.lineTo(pointList.get(i).getX(), pointList.get(i).getY());
            }
            ret.close();
        }
        return ret;
    }

    public boolean isRegionSelected(){
        return this.regionSelected;
    }

    public List<Point2> getPointList() {
        return pointList;
    }

    public String getRegionName(){
        return regionName;
    }

    /**
     * Unlike setVideoView(view, true), this does not redraw; it is meant for chaining while the
     * view is being built.
     */
    public MotionRegionView withVideoView(View view){
        setVideoView(view, false);
        return this;
    }

    public void setVideoView(View view, boolean refresh){
        videoView = view;
        calBottomViewParam();
        if (refresh){
            invalidate();
        }
    }

    public MotionRegionView withListener(OnRegionEventListener listener){
        regionListener = listener;
        return this;
    }

    public MotionRegionView withRegion(List<Point2> region){
        LogUtils.debug("MotionRegionView - setRegion - regionName-> " + regionName + "points->" + (region != null ? Integer.valueOf(region.size()): "null"));
        setRegion(region, false);
        return this;
    }

    /**
     * Copies each vertex into a new Point2, so later edits do not touch the caller's list, then
     * builds one segment per vertex. Clearing regionParamsReady makes the next onDraw redo the
     * sizing. Example with 4 vertices: segments 0-1, 1-2, 2-3, 3-0.
     */
    public void setRegion(List<Point2> region, boolean refresh){
        regionParamsReady = false;

        // 生成区域展示数据
        pointList.clear();
        for (int i = 0; i < region.size(); i++) {
            Point2 nt = new Point2();
            nt.setX(region.get(i).getX());
            nt.setY(region.get(i).getY());
            pointList.add(nt);
        }

        segmentList.clear();
        for (int i = 0; i < pointList.size(); i++) {
            RegionNode np = new RegionNode();
            int line, hline ;
            if (i == (pointList.size()-1)) {
                line = pointList.size()-1; hline = 0;
            } else {
                line = i; hline = i+1;
            }
            np.setIndex(i);
            np.setStartIndex(line);
            np.setEndIndex(hline);
            segmentList.add(np);
        }

        if(refresh){
            invalidate();
        }
    }

    public MotionRegionView withRegionName(String name){
        regionName = name;
        return this;
    }

    public void refresh(){
        invalidate();
    }

    /**
     * Redraws at once, whereas setRegionSelected only stores the flag for the next draw.
     */
    public void updateRegionSelected(boolean value){
        regionSelected = value;
        this.invalidate();
    }

    public void setRegionSelected(boolean value){
        regionSelected = value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.debug("MotionRegionView - onDraw isSetRegionBaseParamOk->" + regionParamsReady +" isRegionSelected -> "
                + regionSelected+" videoViewHeight->" + videoViewHeight + " regionName -> " + regionName);

        // 检查控件
        if(false == regionParamsReady){
            // Without a usable preview size (under 3 px in either direction) nothing is drawn, and
            // the sizing is retried on the next draw.
            if((videoViewWidth<3)||(videoViewHeight < 3))
                return;
            // 有效参数
            int areaMargin = 0;
            // With areaMargin 0 the view takes exactly the preview's size, and that size also
            // becomes the touch clamp bound.
            regionWidth = videoViewWidth-areaMargin;
            regionHeight = videoViewHeight-areaMargin;
            LogUtils.debug("MotionRegionView - onDraw areaMargin->"+ areaMargin+
                    " videoViewWith -> " + videoViewWidth + " videoViewHeight->"+ videoViewHeight + " regionWidth -> " + regionWidth + " regionHeight->" + regionHeight );
            // 设置布局参数
            FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(regionWidth,regionHeight);
            setLayoutParams(viewParams);

            // 按当前语言设置布局方向
            setLayoutDirection(TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale));
            // Margins are set on a copy of the layout params just applied, then wrapped again as
            // FrameLayout.LayoutParams before being set.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(getLayoutParams());
            LogUtils.debug("MotionRegionView - onDraw marginLayoutParams.width -> " + marginLayoutParams.width
                    + " marginLayoutParams.height->"+marginLayoutParams.height);
            marginLayoutParams.setMarginStart(regionLeft);
            marginLayoutParams.setMarginEnd(regionLeft + marginLayoutParams.width - areaMargin);
            marginLayoutParams.topMargin = regionTop;
            marginLayoutParams.bottomMargin = regionTop + marginLayoutParams.height - areaMargin;

            viewParams = new FrameLayout.LayoutParams(marginLayoutParams);
            setLayoutParams(viewParams);

            // 设置透明背景
            setBackgroundResource(android.R.color.transparent);

            // Set last, so the sizing block runs once per setRegion and not on every draw.
            regionParamsReady = true;
        }

        // 绘制区域背景
        Path path = buildRegionPath(pointList);
        Paint usedFillPaint = isRegionSelected() ? selectedFillPaint: fillPaint;
        canvas.drawPath(path, usedFillPaint);

        // 绘制区域边线
        Paint usedDrawPenPaint = isRegionSelected() ? selectedDashPaint: dashPaint;
        canvas.drawPath(path, usedDrawPenPaint);


        // 绘制顶点
        if(regionSelected) {
            for (int a = 0; a < pointList.size(); a++) {
                canvas.drawCircle(pointList.get(a).getX(), pointList.get(a).getY(), 8, pointStrokePaint);
                canvas.drawCircle(pointList.get(a).getX(), pointList.get(a).getY(), 8, pointFillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 事件约束到有效区域内
        clampEventToRegion(event, regionWidth, regionHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:{
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                //查询点是否被选中
                int touchedIndex = findPointIndexAt(event.getX(), event.getY());
                // Returning false for a touch outside the polygon declines the gesture, so its
                // MOVE and UP events do not arrive here; a vertex hit returns true and keeps the
                // stream.
                if(touchedIndex == -1){
                    selectedPointIndex = -1;
                    // 点没选中，判断是否选中了区域
                    boolean regionTouched = isPointInRegion(new Point2(event.getX(), event.getY()), pointList);
                    LogUtils.debug("MotionRegionView - onTouchEvent ACTION_DOWN - selected -> " + regionTouched + " isRegionSelected->" + regionSelected);
                    // Redraws only when the selection actually flips; a touch outside the polygon
                    // deselects it.
                    if(regionSelected != regionTouched) {
                        regionSelected = regionTouched;
                        MotionRegionView.this.invalidate();
                    }

                    if (regionListener != null && regionTouched){
                        regionListener.onRegionTouched(MotionRegionView.this);
                    }

                    return regionTouched;
                }
                selectedPointIndex = touchedIndex;

                return true;
            } case MotionEvent.ACTION_UP: {
                selectedPointIndex = -1;
                return true;
            }case MotionEvent.ACTION_POINTER_DOWN: case MotionEvent.ACTION_POINTER_UP:{
                selectedPointIndex = -1;
                return false;
            }case MotionEvent.ACTION_MOVE: {
                boolean isPtContainedInRegion = isPointInRegion(new Point2(event.getX(), event.getY()), pointList);
                // 未选中顶点且在区域内：拖动整个多边形
                if (selectedPointIndex == -1
                        && isPtContainedInRegion) {
                    float distanceX = event.getX() - lastTouchX;
                    float distanceY = event.getY() - lastTouchY;
                    if (!(Math.abs(distanceX) > 5 || Math.abs(distanceY) > 5)) {
                        // 移动距离过小，不处理
                        return false;
                    }

                    List<Point2> newXY = new ArrayList<Point2>();
                    for (Point2 point : pointList) {
                        float x = point.getX() + distanceX;
                        float y = point.getY() + distanceY;

                        // Each vertex is clamped on its own, so pushing past a border flattens the
                        // polygon against it instead of stopping the drag.
                        if (x < ViewUtils2.dip2px(context, 0)) {
                            x = ViewUtils2.dip2px(context, 0);
                        } else if (x > regionWidth) {
                            x = regionWidth;
                        }
                        if (y < ViewUtils2.dip2px(context, 0)) {
                            y = ViewUtils2.dip2px(context, 0);
                        } else if (y > regionHeight) {
                            y = regionHeight;
                        }

                        newXY.add(new Point2(x, y));
                    }
                    pointList.clear();
                    pointList.addAll(newXY);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    MotionRegionView.this.invalidate();

                    if(null!= regionListener){
                        regionListener.onRegionChanged();
                    }
                    return false;
                } else {
                    //限制并修改多边形-1-查找修改的点的边
                    //点的坐标
                    float mPoint_X = CollectionUtils.normalize(event.getX());
                    float mPoint_Y = CollectionUtils.normalize(event.getY());
                    // line and hline are the vertices before and after the held one, wrapping at
                    // both ends. Example with 5 vertices: holding 0 gives 4 and 1, and holding 4
                    // gives 3 and 0.
                    int line, hline;
                    if (selectedPointIndex == 0) {
                        line = pointList.size() - 1; //上一条边
                        hline = selectedPointIndex + 1;//下一条边
                    } else if (selectedPointIndex == (pointList.size() - 1)) {
                        line = selectedPointIndex - 1;
                        hline = 0;
                    } else {
                        line = selectedPointIndex - 1;
                        hline = selectedPointIndex + 1;
                    }
                    //无效点，不处理
                    if (line < 0 || hline < 0 || selectedPointIndex < 0) return false;
                    //判断修改的点是否相交,遍历所有边，修改的点被排除在外
                    Point2 wSP = new Point2(mPoint_X, mPoint_Y);//假如移动点到位置，保证两条邻边不要和其他边相交

                    //构建边集合
                    List<EdgeInfo> currEl = new ArrayList<EdgeInfo>();
                    for (int a = 0; a < pointList.size(); a++) {
                        int line1, hline1;
                        if (a == (pointList.size() - 1)) {
                            line1 = pointList.size() - 1;
                            hline1 = 0;
                        } else {
                            line1 = a;
                            hline1 = a + 1;
                        }

                        EdgeInfo ee = new EdgeInfo();
                        ee.setIndex(a);
                        if (a == selectedPointIndex) {
                            ee.setStartPoint(getExtendedPoint(pointList.get(hline1), wSP));
                            ee.setEndPoint(getExtendedPoint(wSP, pointList.get(hline1)));
                        } else if (a == line) {
                            ee.setEndPoint(getExtendedPoint(pointList.get(line1), wSP));
                            ee.setStartPoint(getExtendedPoint(wSP, pointList.get(line1)));
                        } else {
                            ee.setStartPoint(getExtendedPoint(pointList.get(hline1), pointList.get(line1)));
                            ee.setEndPoint(getExtendedPoint(pointList.get(line1), pointList.get(hline1)));
                        }
                        currEl.add(ee);
                    }
                    // 统计所有边之间的交点数
                    int le = 0;
                    for (int a = 0; a < segmentList.size(); a++) {
                        for (int b = a + 1; b < segmentList.size(); b++) {
                            EdgeIntersection eii = new EdgeIntersection(currEl.get(a), currEl.get(b));
                            if (eii.isIntersected()) {
                                le++;
                            }
                        }
                    }
                    // 交点数超过阈值，不移动该点
                    if ((le - segmentList.size() > 0)) {
                        // The vertex stays put, but returning true keeps the gesture, so later
                        // moves can still place it.
                        return true;
                    }
                    pointList.get(selectedPointIndex).setX(CollectionUtils.normalize(event.getX()));
                    pointList.get(selectedPointIndex).setY(CollectionUtils.normalize(event.getY()));
                    MotionRegionView.this.invalidate();
                    //callback
                    if (null != regionListener) {
                        regionListener.onRegionChanged();
                    }
                }

            }
        }

        return false;
    }
}
