/*
 * Draws one tripwire line over a parent view and lets the user drag it. The line has two endpoint
 * circles, a dashed helper line through its midpoint at right angles to it, triangle arrows on the
 * helper line's ends and, in edit mode, A/B labels. Each entry method (setSaasLine, setEditLine,
 * startAddLine) stores the parent view and a Status and then calls calculateBaseParams. That
 * method builds the allowed areas and the endpoints, and refreshes the derived fields: length,
 * angle, centre, arrows and hit boxes. onTouchEvent sends down/move/up to hit testing, endpoint or
 * whole-line dragging inside lineAreaRect, and listener callbacks. onDraw places the view over the
 * parent once and then paints every part from the shared geometry fields. updateArrows reads
 * length, angle and centre, so those must be updated before it.
 */
package com.mm.android.mobilecommon.widget.CrossLine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.NotchUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.ViewLocationHelper;
import com.mm.android.mobilecommon.widget.BubbleSeekBar.BubbleUtils;

import java.util.ArrayList;

/**
 * @className: CrossLineView
 * @description: 拌线视图；
 */

public class CrossLineView extends View
{

    /**
     * The view whose size and screen position this overlay copies; every geometry method reads it,
     * and onDraw returns early while it is null, so an entry method must set it first.
     */
    View parentView;

    // 命中测试边距；
    static int touchMargin = 15;
    // 未选中时透明度；
    static int unfocusedAlpha = 130;
    // 触摸滑动最小距离；
    static float touchSlop = 2.0f;
    // 辅助连接线最小长度；
    static int minLineLength = 50;
    // SaaS 平台坐标系的缩放倍率；
    static int saasCoordScale = 8191;

    // 颜色画笔；
    Paint circlePaint;
    /**
     * Shared by the line, the arrow triangles, the A/B labels and the gray border; each of these
     * drawing steps sets the color, width, style and alpha it needs before drawing, while text
     * size and alignment are set once in initPaints.
     */
    Paint linePaint;
    /**
     * Dashed stroke for the helper line; its width and color are chosen per draw from the focused
     * state.
     */
    Paint dotLinePaint;

    // 辅助连接线长度；
    int arrowLength;
    // 填充三角形需要的 Path；
    Path arrowPath;
    /**
     * Reused for each arrow to rotate the upright triangle path around that arrow's centre by the
     * negated line angle.
     */
    Matrix rotateMatrix;

    // 连接线起始点(Center)；
    PointF dotLineStartP;
    // 连接线结束点(Center)；
    PointF dotLineEndP;
    // 拌线起始点(Center)；
    PointF lineStartP;
    // 拌线结束点(Center)；
    PointF lineEndP;
    // A 标签点；
    PointF labelAP;
    // B 标签点；
    PointF labelBP;
    // 拌线中心点；
    PointF lineCenterP;
    // Saas 设备返回的拌线起始点；
    PointF saasStartP;
    // Saas 设备返回的拌线结束点；
    PointF saasEndP;
    // 箭头一的填充三点点位；
    PointF[] startArrow;
    // 箭头二的填充三点点位；
    PointF[] endArrow;
    // 箭头一的中心点；
    PointF startArrowCenter;
    // 箭头二的中心点；
    PointF endArrowCenter;
    // 记录上一个手势事件的坐标；
    PointF lastTouchP;

    // 起始点圆点区域；
    Rect startCircleRect;
    // 终点圆点区域；
    Rect endCircleRect;
    // 拌线区域；（用于判断拌线是否被点击）
    ArrayList<Rect> crossLineRects;

    // 允许绘制拌线的区域；
    Rect lineAreaRect;
    // 灰色边缘的尺寸（设置时为百分比，计算后为像素）；
    Rect saasGrayBorder;
    // 灰色边缘设置时的百分比；
    Rect saasGrayBorderPercent;
    // 允许绘制箭头和辅助连接线的区域；
    Rect arrowAreaRect;

    /**
     * Parent width and height at the time the edit line's centre and length were recorded;
     * EditLine scales the centre by current size over these, e.g. x 300 recorded at width 600
     * becomes 600 at width 1200.
     */
    int preParentW;
    int preParentH;

    // 拌线颜色；
    int normalLineColor;
    /**
     * Also used for the inner dot of both endpoint circles, whether the line is focused or not.
     */
    int focusLineColor;

    // 拌线宽度；
    int normalLineWidth;
    int focusLineWidth;

    // 辅助连接线颜色；
    int dotLineNormalColor;
    int dotLineFocusColor;

    // 辅助连接线宽度；
    int dotLineNormalWidth;
    int dotLineFocusWidth;

    // 三角的垂直高度；
    int triangleNormalHeight;
    /**
     * When focused, this height and circleRadius also set criticalValue, the inset of the drawable
     * line area.
     */
    int triangleFocusHeight;

    // AB字体大小；
    int abTextSize;

    // 起始点和终点圆点颜色；
    int circleColor;
    // 起始点和终点圆点半径；
    int circleRadius;

    // A - B 拌线状态；
    CrossType crossType = CrossType.CrossBoth;
    // 线条状态；
    Status status;
    // 命中目标；
    TouchTarget touchTarget;

    // 临界值，由圆点半径和三角形高度组成；
    int criticalValue;
    // 拌线长度；
    int lineLength;
    // 拌线和水平线夹角 -90 ~ 90；
    float lineAngle;

    /**
     * Only appears in log messages.
     */
    String lineName;
    /**
     * Passed back through both listener callbacks so the owner can tell which line was selected or
     * edited.
     */
    int lineIndex;
    /**
     * When set, onTouchMove returns at once, so a tap can still focus the line but nothing moves.
     */
    boolean dragDisabled;

    /**
     * Picks the focus or normal width, color and triangle size in the getters, gates circle
     * drawing and full alpha, and changes criticalValue; the first tap on an unfocused line sets
     * it.
     */
    boolean focused;
    // 锁定Touch事件（编辑模式）；
    boolean touchLocked;
    /**
     * Makes attachToParent size and place the view only on the first onDraw.
     */
    boolean layoutApplied;
    /**
     * Set by each accepted drag step, so onTouchUp reports an edit and rebuilds hit boxes only
     * when the geometry actually changed.
     */
    boolean lineMoved;
    /**
     * Read once in initPaints; attachToParent uses it to choose the horizontal placement.
     */
    boolean isRtl ;
    /**
     * Switched by the touch handlers; drawGrayBorder draws nothing while it is false.
     */
    boolean showGrayBorder;

    /**
     * May be null; both callbacks are null-checked before use.
     */
    CrossLineListener listener;

    /**
     * onLineSelected fires when a tap lands on an unfocused line; onLineEdited fires on finger
     * lift after a drag that moved the line.
     */
    public interface CrossLineListener
    {
        void onLineSelected(int lineIndex);

        void onLineEdited(int lineIndex);
    }

    /**
     * Selects which branch of calculateBaseParams builds the geometry; AddLine also suppresses
     * arrows, and EditLine enables the A/B labels.
     */
    public enum Status
    {
        // 常规拌线；
        NormalLine(0),
        // 新增拌线（临时状态）；
        AddLine(1),
        // 拌线编辑模式；
        EditLine(2),
        // Saas 设备返回的拌线；
        SaasLine(3);

        int value;

        Status(int v)
        {
            this.value = v;
        }
    }

    public enum Quadrant
    {
        Quadrant1(0),
        Quadrant4(3);

        int value;

        Quadrant(int v)
        {
            this.value = v;
        }
    }

    /**
     * Decides which arrow triangles drawArrows paints; CrossNone also makes updateArrows return
     * without computing any arrow points.
     */
    public enum CrossType
    {
        // 越线方向：A->B；
        CrossAToB(0),
        // 越线方向：B->A；
        CrossBToA(1),
        // 越线方向：双向；
        CrossBoth(2),
        // 越线方向：无 或 异常；
        CrossNone(3);

        int value;

        CrossType(int v)
        {
            this.value = v;
        }
    }

    /**
     * Set by hitTest on finger down; during a drag it can switch between StartCircle and EndCircle
     * when the endpoints swap, and onTouchUp resets it to None.
     */
    public enum TouchTarget
    {
        None(0),
        StartCircle(1),
        EndCircle(2),
        CrossLine(3);

        int value;

        TouchTarget(int v)
        {
            this.value = v;
        }
    }

    /**
     * Like the other fluent setters, this only stores the value; nothing is recomputed or redrawn
     * here.
     */
    public CrossLineView setLineIndex(int lineIndex)
    {
        this.lineIndex = lineIndex;
        return this;
    }

    public CrossLineView setLineName(String name)
    {
        this.lineName = name;
        return this;
    }

    public CrossLineView setDragDisabled(boolean disabled)
    {
        this.dragDisabled = disabled;
        return this;
    }

    /**
     * criticalValue, lineAreaRect and arrowAreaRect depend on this flag but keep their old values
     * until calculateBaseParams runs again.
     */
    public CrossLineView setFocused(boolean focused)
    {
        this.focused = focused;
        return this;
    }

    public CrossLineView setStatus(Status status)
    {
        this.status = status;
        return this;
    }

    public CrossLineView setListener(CrossLineListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * The rect holds percentages of the parent size, and null leaves any existing border
     * unchanged; it affects lineAreaRect only if set before the entry method calls
     * calculateBaseParams.
     */
    public CrossLineView setSaasGrayBorder(Rect rect)
    {
        if (rect == null)
        {
            return this;
        }

        if (this.saasGrayBorder == null)
        {
            this.saasGrayBorder = new Rect();
        }

        this.saasGrayBorder.left = rect.left;
        this.saasGrayBorder.top = rect.top;
        this.saasGrayBorder.right = rect.right;
        this.saasGrayBorder.bottom = rect.bottom;
        // A separate copy keeps the percentages, because calculateBaseParams overwrites
        // saasGrayBorder with pixel values each time it runs.
        this.saasGrayBorderPercent = new Rect(rect);
        return this;
    }

    public CrossType getCrossType()
    {
        return crossType;
    }

    public CrossLineView setCrossType(@NonNull CrossType crossType)
    {
        // CrossNone is logged as an abnormal value but still stored, which hides every arrow;
        // arrow points are not recomputed here but by the next updateArrows call.
        if (crossType == CrossType.CrossNone)
        {
            LogUtils.log("setCrossType - 设置越线方向时存在异常，超出(0、1、2)范围 - crossType: " + crossType + " lineName: " + lineName);
        }
        this.crossType = crossType;
        return this;
    }

    /**
     * Degrees in -90..90: positive when the end point is higher on screen than the start (smaller
     * y), negative when it is lower.
     */
    public float getLineAngle()
    {
        return lineAngle;
    }

    /**
     * Returns the field object itself, so a caller that changes it changes this view's geometry.
     */
    public PointF getLineCenterP()
    {
        return lineCenterP;
    }

    public PointF getLineEndP()
    {
        return lineEndP;
    }

    public PointF getLineStartP()
    {
        return lineStartP;
    }

    public int getLineIndex()
    {
        return lineIndex;
    }

    public String getLineName()
    {
        return lineName;
    }

    public int getLineLength()
    {
        return lineLength;
    }

    public Status getStatus()
    {
        return status;
    }

    /**
     * Needs parentView to have been set by an entry method.
     */
    public float getViewWidth()
    {
        return parentView.getWidth();
    }

    public float getViewHeight()
    {
        return parentView.getHeight();
    }

    // 同步 Saas 设备返回的拌线：
    public CrossLineView setSaasLine(@NonNull View parentView, PointF saasLineStartP, PointF sassLineEndP, @NonNull CrossType crossType)
    {
        LogUtils.log("syncSaasLine - :   parentView: " + parentView.getWidth() +
                "  parentView: " + parentView.getHeight() +
                "  saasLineStartP: " + saasLineStartP.toString() +
                "  sassLineEndP: " + sassLineEndP.toString() +
                "  crossType: " + crossType);

        // The device points are stored as given and converted to view pixels in
        // calculateBaseParams, so each recompute starts again from the device values.
        this.parentView = parentView;
        this.saasStartP = saasLineStartP;
        this.saasEndP = sassLineEndP;
        this.crossType = crossType;
        this.status = Status.SaasLine;

        calculateBaseParams();
        return this;
    }

    /***
     * 在拌线编辑模式下，按父视图尺寸的变化恢复拌线（选中并锁定 Touch 事件）；
     */
    public CrossLineView setEditLine(@NonNull View parentView, int parentW, int parentH, int lineLength, float lineAngle, @NonNull PointF lineCenterP)
    {
        // Length and centre are in the pixel space of the earlier parent size parentW by parentH;
        // calculateBaseParams rescales them and clamps the line into the current area.
        this.parentView = parentView;
        this.preParentW = parentW;
        this.preParentH = parentH;
        this.lineLength = lineLength;
        this.lineAngle = lineAngle;
        // The coordinates are copied into the existing lineCenterP, so the caller's point is not
        // kept.
        this. lineCenterP.x = lineCenterP.x;
        this. lineCenterP.y = lineCenterP.y;
        // The restored line is focused, and touches are locked so onTouchEvent consumes every
        // event without changing the line.
        this.focused = true;
        this.touchLocked = true;
        this.status = Status.EditLine;

        // Falls back to both directions only when null; any other value, CrossNone included, is
        // kept.
        if (this.crossType == null)
        {
            this.crossType = CrossType.CrossBoth;
        }

        calculateBaseParams();
        return this;
    }

    public void redraw()
    {
        invalidate();
    }

    public CrossLineView(Context context)
    {
        this(context, null);
    }

    public CrossLineView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CrossLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initPaints uses the loaded colors and sizes.
        readAttributes(context, attrs, defStyleAttr);
        initPaints();
    }

    // 功能：新增线；
    public CrossLineView startAddLine(@NonNull View parentView)
    {
        // calculateBaseParams places a horizontal line, half the area width long, in the middle of
        // the parent; CrossNone means no arrows until a direction is set.
        this.parentView = parentView;
        focused = true;
        status = Status.AddLine;
        crossType = CrossType.CrossNone;

        calculateBaseParams();
        return this;
    }

    // [线条绘制区域大小] && [各种尺寸]
    void calculateBaseParams()
    {
        // Inset that keeps circles and arrows clear of the edges, e.g. focused with circleRadius
        // 30 and triangleFocusHeight 48 gives 2 * 48 = 96; unfocused uses only the normal triangle
        // height.
        criticalValue = 2 * (focused ? Math.max(circleRadius, triangleFocusHeight) : triangleNormalHeight);

        LogUtils.log("calBaseParam - criticalValue: " + criticalValue + " saasGrayBorder: " +
                (this.saasGrayBorder != null ? this.saasGrayBorder.toString() : "null"));

        // 未设置saasGrayBorder；
        if (this.saasGrayBorder == null)
        {
            // Without a border the area is the parent bounds shrunk by criticalValue on every
            // side, e.g. parent 0,0,1080,600 with 96 gives 96,96,984,504.
            lineAreaRect = new Rect(
                    parentView.getLeft() + criticalValue,
                    parentView.getTop() + criticalValue,
                    parentView.getRight() - criticalValue,
                    parentView.getBottom() - criticalValue
            );
        }
        else
        {
            // saasGrayBorder 按百分比换算为像素，且不小于临界值；
            this.saasGrayBorder.left = Math.max(criticalValue, parentView.getWidth() * this.saasGrayBorderPercent.left / 100);
            // Integer percent math, e.g. height 600 at 10 percent gives 60, which the max raises
            // to a criticalValue of 96.
            this.saasGrayBorder.top = Math.max(criticalValue,  parentView.getHeight() * this.saasGrayBorderPercent.top / 100);
            this.saasGrayBorder.right = Math.max(criticalValue, parentView.getWidth() * this.saasGrayBorderPercent.right / 100);
            this.saasGrayBorder.bottom = Math.max(criticalValue, parentView.getHeight() * this.saasGrayBorderPercent.bottom / 100);

            // The border sides are now in pixels and each is at least criticalValue, so this area
            // is never larger than the one built without a border.
            lineAreaRect = new Rect(
                    parentView.getLeft() + this.saasGrayBorder.left,
                    parentView.getTop() + this.saasGrayBorder.top,
                    parentView.getRight() - this.saasGrayBorder.right,
                    parentView.getBottom() - this.saasGrayBorder.bottom
            );
        }
        LogUtils.log("calBaseParam - saasGrayBorder: " + (this.saasGrayBorder != null ? this.saasGrayBorder.toString() : "null") + " lineAreaRect: " + lineAreaRect.toString());

        // Limits the helper line's endpoints; it is inset by twice the current triangle height and
        // ignores the gray border.
        arrowAreaRect = new Rect(
                parentView.getLeft() + 2 * getTriangleVerticalHeight(),
                parentView.getTop() + 2 * getTriangleVerticalHeight(),
                parentView.getRight() - 2 * getTriangleVerticalHeight(),
                parentView.getBottom() - 2 * getTriangleVerticalHeight()
        );

        // Only SaasLine, AddLine and EditLine set endpoints; NormalLine and any other status keep
        // the current points and only get new area rectangles.
        switch (status)
        {
            // Each device coordinate maps as v / saasCoordScale * parent size, done in float
            // because the points are floats, e.g. x 2000 at width 1080 gives about 263.7; each
            // result is then clamped into lineAreaRect.
            case SaasLine:
            {
                // Saas 坐标换算为视图坐标，并限制在拌线区域内；
                // lineStartP
                if (saasStartP.x / saasCoordScale * parentView.getWidth() < lineAreaRect.left) {
                    this.lineStartP.x = lineAreaRect.left;
                }
                else if (saasStartP.x / saasCoordScale * parentView.getWidth() > lineAreaRect.right) {
                    this.lineStartP.x = lineAreaRect.right;
                }
                else {
                    this.lineStartP.x = saasStartP.x / saasCoordScale * parentView.getWidth();
                }

                // lineStartP
                if (saasStartP.y / saasCoordScale * parentView.getHeight() < lineAreaRect.top) {
                    this.lineStartP.y = lineAreaRect.top;
                }
                else if (saasStartP.y / saasCoordScale * parentView.getHeight() > lineAreaRect.bottom) {
                    this.lineStartP.y = lineAreaRect.bottom;
                }
                else {
                    this.lineStartP.y = saasStartP.y / saasCoordScale * parentView.getHeight();
                }

                // lineEndP
                if (saasEndP.x / saasCoordScale * parentView.getWidth() < lineAreaRect.left) {
                    this.lineEndP.x = lineAreaRect.left;
                }
                else if (saasEndP.x / saasCoordScale * parentView.getWidth() > lineAreaRect.right) {
                    this.lineEndP.x = lineAreaRect.right;
                }
                else {
                    this.lineEndP.x = saasEndP.x / saasCoordScale * parentView.getWidth();
                }

                // lineEndP
                if (saasEndP.y / saasCoordScale * parentView.getHeight() < lineAreaRect.top) {
                    this.lineEndP.y = lineAreaRect.top;
                }
                else if (saasEndP.y / saasCoordScale * parentView.getHeight() > lineAreaRect.bottom) {
                    this.lineEndP.y = lineAreaRect.bottom;
                }
                else {
                    this.lineEndP.y = saasEndP.y / saasCoordScale * parentView.getHeight();
                }

                // Length, angle and centre come before updateArrows, which reads all three; the
                // hit boxes come last because updateCrossLineRects uses lineLength and lineAngle.
                updateLength();
                updateLineAngle();
                updateCenter();
                updateArrows();
                updateStartCircleRect();
                updateEndCircleRect();
                updateCrossLineRects();
                break;
            }

            // A new line is horizontal and centred on the parent, e.g. area width 888 gives length
            // 444 with endpoints 222 px left and right of the centre.
            case AddLine:
            {
                // 拌线长度取编辑区域宽度的一半；
                lineLength = getLayoutAreaWidth() / 2;
                // Angle and length are set directly here, and updateArrows would return early for
                // AddLine anyway, so only the circle and line hit boxes are built.
                lineAngle = 0;

                lineCenterP.x = parentView.getLeft() + (parentView.getRight() - parentView.getLeft()) / 2.0f;
                lineCenterP.y = parentView.getTop() + (parentView.getBottom() - parentView.getTop()) / 2.0f;

                lineStartP.x = lineCenterP.x - (lineLength / 2.0f);
                lineStartP.y = lineCenterP.y;
                lineEndP.x = lineCenterP.x + (lineLength / 2.0f);
                lineEndP.y = lineCenterP.y;

                updateStartCircleRect();
                updateEndCircleRect();
                updateCrossLineRects();
                break;
            }

            case NormalLine:
            break;

            case EditLine:
            {
                // Rescales the stored centre to the new parent size; the line length is left
                // unscaled in the short-line branch.
                lineCenterP.x = parentView.getWidth() * lineCenterP.x / preParentW;
                lineCenterP.y = parentView.getHeight() * lineCenterP.y / preParentH;
                float lineDegree = Math.abs(lineAngle);

                // Step1:拌线较短时，由中心点计算端点，再整体平移回界内;
                if (lineLength <= 4 * circleRadius)
                {
                    // A short line is rebuilt from the centre at its old length and angle, e.g.
                    // length 100 at 30° gives px 43.3 and py 25; with a non-negative angle the
                    // start is lower-left (larger y).
                    float px = (float) (Math.cos(Math.toRadians(lineDegree)) * lineLength / 2.0);
                    float py = (float) (Math.sin(Math.toRadians(lineDegree)) * lineLength / 2.0);

                    lineStartP.x = lineCenterP.x - px;
                    lineStartP.y = lineAngle < 0 ? (lineCenterP.y - py) : (lineCenterP.y + py);
                    lineEndP.x = lineCenterP.x + px;
                    lineEndP.y = lineAngle < 0 ? (lineCenterP.y + py) : (lineCenterP.y - py);

                    // Each shift moves start, end and centre by the same delta, so length and
                    // angle stay the same; px is never negative, so start.x ≤ end.x, and only the
                    // start can cross the left edge and only the end the right.
                    if (lineStartP.x < lineAreaRect.left)
                    {
                        float delta = lineAreaRect.left - lineStartP.x;

                        lineStartP.x += delta;
                        lineEndP.x += delta;
                        lineCenterP.x += delta;
                    }

                    if (lineStartP.y < lineAreaRect.top)
                    {
                        float delta = lineAreaRect.top - lineStartP.y;

                        lineStartP.y += delta;
                        lineEndP.y += delta;
                        lineCenterP.y += delta;
                    }

                    if (lineStartP.y > lineAreaRect.bottom)
                    {
                        float delta = lineStartP.y - lineAreaRect.bottom;

                        lineStartP.y -= delta;
                        lineEndP.y -= delta;
                        lineCenterP.y -= delta;
                    }

                    if (lineEndP.x > lineAreaRect.right)
                    {
                        float delta = lineEndP.x - lineAreaRect.right;

                        lineStartP.x -= delta;
                        lineEndP.x -= delta;
                        lineCenterP.x -= delta;
                    }

                    if (lineEndP.y < lineAreaRect.top)
                    {
                        float delta = lineAreaRect.top - lineEndP.y;

                        lineStartP.y += delta;
                        lineEndP.y += delta;
                        lineCenterP.y += delta;
                    }

                    if (lineEndP.y > lineAreaRect.bottom)
                    {
                        float delta = lineEndP.y - lineAreaRect.bottom;

                        lineStartP.y -= delta;
                        lineEndP.y -= delta;
                        lineCenterP.y -= delta;
                    }
                }
                // Step2:拌线较长时
                else
                {
                    // deltaX holds the vertical extent (sin) and deltaY the horizontal one (cos);
                    // the next two lines scale them by the height and width ratios separately.
                    float deltaX = (float) Math.sin(Math.toRadians(lineDegree)) * lineLength;
                    float deltaY = (float) Math.cos(Math.toRadians(lineDegree)) * lineLength;

                    // Uneven scaling changes the slope, e.g. 200 px at 45° (141.4 each way) with
                    // height 400 to 800 and width unchanged gives 282.8 by 141.4, about 63.4°,
                    // which is why the angle is recomputed below.
                    deltaX = (deltaX * parentView.getHeight()) / preParentH;
                    deltaY = (deltaY * parentView.getWidth()) / preParentW;

                    // As in the short-line case, a negative angle puts the start above the centre
                    // and a non-negative angle puts it below.
                    lineStartP.x = lineCenterP.x - deltaY / 2.0f;
                    lineStartP.y = lineAngle < 0 ? lineCenterP.y - deltaX / 2.0f : lineCenterP.y + deltaX / 2.0f;

                    lineEndP.x = lineCenterP.x + deltaY / 2.0f;
                    lineEndP.y = lineAngle < 0 ? lineCenterP.y + deltaX / 2.0f : lineCenterP.y - deltaX / 2.0f;

                    // 重新计算角度;
                    updateLineAngle();
                    // Within 1° of horizontal or vertical, each coordinate is clamped on its own,
                    // since at these angles that barely turns the line.
                    lineDegree = Math.abs(lineAngle);

                    // 1. 水平或垂直;
                    if (lineDegree < 1 || 90.0f - lineDegree < 1)
                    {
                        if (lineStartP.x < lineAreaRect.left)
                        {
                            lineStartP.x = lineAreaRect.left;
                        }

                        if (lineStartP.x > lineAreaRect.right)
                        {
                            lineStartP.x = lineAreaRect.right;
                        }

                        if (lineStartP.y < lineAreaRect.top)
                        {
                            lineStartP.y = lineAreaRect.top;
                        }

                        if (lineStartP.y > lineAreaRect.bottom)
                        {
                            lineStartP.y = lineAreaRect.bottom;
                        }

                        if (lineEndP.x < lineAreaRect.left)
                        {
                            lineEndP.x = lineAreaRect.left;
                        }

                        if (lineEndP.x > lineAreaRect.right)
                        {
                            lineEndP.x = lineAreaRect.right;
                        }

                        if (lineEndP.y < lineAreaRect.top)
                        {
                            lineEndP.y = lineAreaRect.top;
                        }

                        if (lineEndP.y > lineAreaRect.bottom)
                        {
                            lineEndP.y = lineAreaRect.bottom;
                        }
                    }
                    // 2. 斜线：沿原角度把端点收回到边界内;
                    else
                    {
                        // For sloped lines the endpoints are clamped on copies; a vertical
                        // overflow moves the point onto that edge and slides x along the line from
                        // the centre using the tangent of the angle to the vertical.
                        PointF a = new PointF(lineStartP.x, lineStartP.y);
                        PointF b = new PointF(lineEndP.x, lineEndP.y);
                        float degree = Math.abs(lineDegree);
                        // 与竖直方向的夹角；
                        float degree90 = 90.0f - degree;
                        // dx and dy are scratch offsets from the centre, rewritten by each clamp
                        // that fires.
                        float dx = 0.0f;
                        float dy = 0.0f;

                        if (a.y < lineAreaRect.top)
                        {
                            a.y = lineAreaRect.top;
                            // E.g. angle -30, centre (500,300), start y 50 above top 96: y becomes
                            // 96, dx = 204 * tan 60° ≈ 353.3 and x = 146.7.
                            dx = (float)(Math.abs(lineCenterP.y - a.y) * Math.tan(Math.toRadians(degree90)));
                            a.x = lineCenterP.x - dx;
                        }
                        else if (a.y > lineAreaRect.bottom)
                        {
                            a.y = lineAreaRect.bottom;
                            dx = (float)(Math.abs(lineCenterP.y - a.y) * Math.tan(Math.toRadians(degree90)));
                            a.x = lineCenterP.x - dx;
                        }

                        // The horizontal check runs after the vertical one and puts the point on
                        // the left edge, with y rebuilt from the angle; a negative angle keeps the
                        // start above the centre.
                        if (a.x < lineAreaRect.left)
                        {
                            a.x = lineAreaRect.left;
                            dy = (float)Math.tan(Math.toRadians(degree)) * Math.abs(lineCenterP.x - a.x);
                            a.y = lineAngle < 0 ? lineCenterP.y - dy : lineCenterP.y + dy;
                        }

                        // b
                        if (b.y < lineAreaRect.top)
                        {
                            b.y = lineAreaRect.top;
                            dx = (float)(Math.abs(lineCenterP.y - b.y) * Math.tan(Math.toRadians(degree90)));
                            b.x = lineCenterP.x + dx;
                        }
                        else if (b.y > lineAreaRect.bottom)
                        {
                            b.y = lineAreaRect.bottom;
                            dx = (float)(Math.abs(lineCenterP.y - b.y) * Math.tan(Math.toRadians(degree90)));
                            b.x = lineCenterP.x + dx;
                        }

                        // Mirror of the start case on the right edge; here a non-negative angle
                        // puts the end above the centre.
                        if (b.x > lineAreaRect.right)
                        {
                            b.x = lineAreaRect.right;
                            dy = (float)Math.tan(Math.toRadians(degree)) * Math.abs(b.x - lineCenterP.x);
                            b.y = lineAngle >= 0 ? lineCenterP.y - dy : lineCenterP.y + dy;
                        }

                        // The clamped copies replace the endpoints only after both are done,
                        // because each clamp reads the unchanged centre.
                        lineStartP.x = a.x;
                        lineStartP.y = a.y;
                        lineEndP.x = b.x;
                        lineEndP.y = b.y;
                    }
                }

                // Clamping can shorten or shift the line, so every derived value is rebuilt from
                // the final endpoints.
                updateLength();
                updateLineAngle();
                updateCenter();
                updateArrows();
                updateStartCircleRect();
                updateEndCircleRect();
                updateCrossLineRects();
                break;
            }

            default:
            break;
        }

        LogUtils.log("calBaseParam - status: " + status +
                "  lineName: " + lineName +
                "  parentView.getLeft(): " + parentView.getLeft() +
                "  parentView.getTop(): " + parentView.getTop() +
                "  parentView.getRight(): " + parentView.getRight() +
                "  parentView.getBottom(): " + parentView.getBottom() +
                "  preParentW: " + preParentW +
                "  preParentH: " + preParentH +
                "  criticalValue: " + criticalValue +
                "  lineAreaRect: " + rectToString(lineAreaRect) +
                "  lineLength: " + lineLength +
                "  lineAngle: " + lineAngle +
                "  lineCenterP: " + lineCenterP.toString() +
                "  lineStartP: " + lineStartP.toString() +
                "  lineEndP: " + lineEndP.toString() +
                "  lineWith: " + getLineWidth() +
                "  dotLineWidth: " + getDotLineWidth() +
                "  triangleVerticalHeight: " + getTriangleVerticalHeight());
    }

    // 功能：命中测试;
    boolean hitTest(int x, int y)
    {
        // Circles are tested first, so a touch inside both an endpoint box and a line box counts
        // as an endpoint drag; returns true when anything was hit.
        touchTarget = TouchTarget.None;

        if (startCircleRect.contains(x, y))
        {
            touchTarget = TouchTarget.StartCircle;
        }
        else if (endCircleRect.contains(x, y))
        {
            touchTarget = TouchTarget.EndCircle;
        }
        else
        {
            // 判断拌线是否被命中时更加宽容；
            for (Rect rect: crossLineRects)
            {
                if (rect.contains(x, y))
                {
                    touchTarget = TouchTarget.CrossLine;
                    break;
                }
            }
        }

        return touchTarget != TouchTarget.None;
    }

    // 辅助连接线长度：拌线长度的 1/5，且不小于最小值；
    void updateArrowLength() {

        // Integer division, e.g. line length 444 gives 88, while 200 gives 40, which is raised to
        // the 50 minimum.
        this.arrowLength = (lineLength / 5);
        if (arrowLength < CrossLineView.minLineLength) {
            arrowLength = CrossLineView.minLineLength;
        }
    }

    // 功能：计算箭头位置参数；
    public void updateArrows()
    {
        // For AddLine or CrossNone the helper line, arrow and label points keep their values from
        // the last full call.
        if (status == Status.AddLine || crossType == CrossType.CrossNone) {
            return;
        }

        // 计算辅助连接线长度；
        updateArrowLength();

        // 根据线的角度、计算出辅助连接线的端点位置；
        float alpha = Math.abs(lineAngle);
        // The helper line runs at right angles to the tripwire: a horizontal line (alpha 0) gives
        // arrowDX 0 and arrowDY half the length, e.g. 44 px straight up and down from the centre
        // for length 88.
        float arrowDX = (float)Math.sin(Math.toRadians(alpha)) * (arrowLength / 2.0f);
        float arrowDY = (float)Math.cos(Math.toRadians(alpha)) * (arrowLength / 2.0f);
        boolean boundaryCheckRequired = false;

        // With a negative angle the line falls to the right, so the perpendicular runs from
        // upper-right (start) to lower-left (end).
        if (lineAngle < 0.0f) {

            // Each check below moves an overflowing endpoint onto the edge of arrowAreaRect it
            // crossed and rebuilds the other coordinate along the same perpendicular, measured
            // from the centre.
            dotLineStartP.x = (lineCenterP.x + arrowDX);
            dotLineStartP.y = (lineCenterP.y - arrowDY);

            dotLineEndP.x = (lineCenterP.x - arrowDX);
            dotLineEndP.y = (lineCenterP.y + arrowDY);

            // 辅助连接线 超出边界重置;
            if (dotLineStartP.x > arrowAreaRect.right)
            {
                boundaryCheckRequired = true;

                dotLineStartP.x = arrowAreaRect.right;
                dotLineStartP.y = lineCenterP.y - (float)(Math.abs(lineCenterP.x - arrowAreaRect.right) / Math.tan(Math.toRadians(alpha)));
            }

            if (dotLineStartP.y < arrowAreaRect.top)
            {
                boundaryCheckRequired = true;

                dotLineStartP.y = arrowAreaRect.top;
                dotLineStartP.x = lineCenterP.x + (float)(Math.abs(lineCenterP.y - arrowAreaRect.top) * Math.tan(Math.toRadians(alpha)));
            }

            if (dotLineEndP.x < arrowAreaRect.left)
            {
                boundaryCheckRequired = true;

                dotLineEndP.x = arrowAreaRect.left;
                dotLineEndP.y = lineCenterP.y + (float)(Math.abs(lineCenterP.x - arrowAreaRect.left) / Math.tan(Math.toRadians(alpha)));
            }

            if (dotLineEndP.y > arrowAreaRect.bottom)
            {
                boundaryCheckRequired = true;

                dotLineEndP.y = arrowAreaRect.bottom;
                dotLineEndP.x = lineCenterP.x - (float)(Math.abs(lineCenterP.y - arrowAreaRect.bottom) * Math.tan(Math.toRadians(alpha)));
            }
        }
        else
        {
            // With a non-negative angle the perpendicular runs from upper-left (start) to
            // lower-right (end).
            dotLineStartP.x = (lineCenterP.x - arrowDX);
            dotLineStartP.y = (lineCenterP.y - arrowDY);

            dotLineEndP.x = (lineCenterP.x + arrowDX);
            dotLineEndP.y = (lineCenterP.y + arrowDY);

            // 辅助连接线 超出边界重置;
            if (dotLineStartP.x < arrowAreaRect.left)
            {
                boundaryCheckRequired = true;

                dotLineStartP.x = arrowAreaRect.left;
                dotLineStartP.y = lineCenterP.y - (float)(Math.abs(lineCenterP.x - arrowAreaRect.left) / Math.tan(Math.toRadians(alpha)));
            }

            if (dotLineStartP.y < arrowAreaRect.top)
            {
                boundaryCheckRequired = true;

                dotLineStartP.y = arrowAreaRect.top;
                dotLineStartP.x = lineCenterP.x - (float)(Math.abs(lineCenterP.y - arrowAreaRect.top) * Math.tan(Math.toRadians(alpha)));
            }

            if (dotLineEndP.x > arrowAreaRect.right)
            {
                boundaryCheckRequired = true;

                dotLineEndP.x = arrowAreaRect.right;
                dotLineEndP.y = lineCenterP.y + (float)(Math.abs(lineCenterP.x - arrowAreaRect.right) / Math.tan(Math.toRadians(alpha)));
            }

            if (dotLineEndP.y > arrowAreaRect.bottom)
            {
                boundaryCheckRequired = true;

                dotLineEndP.y = arrowAreaRect.bottom;
                dotLineEndP.x = lineCenterP.x + (float)(Math.abs(lineCenterP.y - arrowAreaRect.bottom) * Math.tan(Math.toRadians(alpha)));
            }
        }

        // 端点被边界修正后，重新计算辅助连接线长度；
        if (boundaryCheckRequired)
        {
            updateArrowLength();
        }

        if (status != Status.AddLine && crossType != CrossType.CrossNone) {

            // Case:三角形的三点布局；
            float baseLength = getTriangleVerticalHeight();
            // Half the triangle base is height / tan 60°, then widened by an eighth in integer
            // math, e.g. height 48 gives 27, plus 3, so 30.
            int halfBottomLength = (int)(baseLength * 1.0f / Math.tan(Math.toRadians(60.0f)));

            halfBottomLength = halfBottomLength + (halfBottomLength / 8);

            // Point 0 is the apex, set straight up or down from the centre with the base through
            // the centre; drawArrows later rotates it to lie along the helper line.
            if (lineAngle < 0.0f) {

                // 箭头一：位于辅助连接线结束点；
                startArrowCenter.x = dotLineEndP.x;
                startArrowCenter.y = dotLineEndP.y;

                startArrow[0].x = startArrowCenter.x;
                startArrow[0].y = startArrowCenter.y + getTriangleVerticalHeight();
                startArrow[1].x = startArrowCenter.x - halfBottomLength;
                startArrow[1].y = startArrowCenter.y;
                startArrow[2].x = startArrowCenter.x + halfBottomLength;
                startArrow[2].y = startArrowCenter.y;

                // 箭头二：位于辅助连接线起始点;
                endArrowCenter.x = dotLineStartP.x;
                endArrowCenter.y = dotLineStartP.y;

                endArrow[0].x = endArrowCenter.x;
                endArrow[0].y = endArrowCenter.y - getTriangleVerticalHeight();
                endArrow[1].x = endArrowCenter.x - halfBottomLength;
                endArrow[1].y = endArrowCenter.y;
                endArrow[2].x = endArrowCenter.x + halfBottomLength;
                endArrow[2].y = endArrowCenter.y;
            }
            else
            {
                // 箭头一：位于辅助连接线起始点;
                startArrowCenter.x = dotLineStartP.x;
                startArrowCenter.y = dotLineStartP.y;

                startArrow[0].x = startArrowCenter.x;
                startArrow[0].y = startArrowCenter.y - getTriangleVerticalHeight();
                startArrow[1].x = startArrowCenter.x - halfBottomLength;
                startArrow[1].y = startArrowCenter.y;
                startArrow[2].x = startArrowCenter.x + halfBottomLength;
                startArrow[2].y = startArrowCenter.y;

                // 箭头二：位于辅助连接线结束点;
                endArrowCenter.x = dotLineEndP.x;
                endArrowCenter.y = dotLineEndP.y;

                endArrow[0].x = endArrowCenter.x;
                endArrow[0].y = endArrowCenter.y + getTriangleVerticalHeight();
                endArrow[1].x = endArrowCenter.x - halfBottomLength;
                endArrow[1].y = endArrowCenter.y;
                endArrow[2].x = endArrowCenter.x + halfBottomLength;
                endArrow[2].y = endArrowCenter.y;
            }
        }

        // 编辑模式：计算 A、B 标签位置；
        if (status == Status.EditLine)
        {
            // Labels sit twice the triangle height away; within 5° of vertical they go straight
            // below or above the arrow centres, otherwise they are shifted by the cosine and sine
            // of the angle.
            float abDY = getTriangleVerticalHeight() * 2;
            float abDX = (float)Math.cos(Math.toRadians(alpha)) * abDY;
            float abDY0 = (float)Math.sin(Math.toRadians(alpha)) * abDY;

            if (lineAngle < 0 && lineAngle > -90)
            {
                if (90.0f - alpha < 5.0f)
                {
                    labelAP.x = startArrowCenter.x;
                    labelAP.y = startArrowCenter.y + abDY;
                    labelBP.x = endArrowCenter.x;
                    labelBP.y = endArrowCenter.y + abDY;
                }
                else
                {
                    labelAP.x = startArrow[0].x + abDX;
                    labelAP.y = startArrow[0].y + abDY0;
                    labelBP.x = endArrowCenter.x + abDX;
                    labelBP.y = endArrowCenter.y + abDY0;
                }
            }
            else
            {
                if (90.0f - alpha < 5.0f)
                {
                    labelAP.x = startArrowCenter.x;
                    labelAP.y = startArrowCenter.y - abDY;
                    labelBP.x = endArrowCenter.x;
                    labelBP.y = endArrowCenter.y - abDY;
                }
                else
                {
                    labelAP.x = startArrowCenter.x + abDX;
                    labelAP.y = startArrowCenter.y - abDY0;
                    labelBP.x = endArrow[0].x + abDX;
                    labelBP.y = endArrow[0].y - abDY0;
                }
            }
        }
    }

    void updateLineAngle()
    {
        // Ends within 1 px vertically give 0°; within 1 px horizontally give 90 when the end is
        // higher on screen or level, else -90.
        if (Math.abs(lineStartP.y - lineEndP.y) <= 1)
            this.lineAngle = 0;
        else if (Math.abs(lineStartP.x - lineEndP.x) <= 1)
        {
            if (lineStartP.y >= lineEndP.y)
                lineAngle = 90;
            else
                lineAngle = -90;
        }
        else
        {
            // E.g. start (100,300) and end (400,127): rise 173 over 300 gives 30°, and since the
            // end has the smaller y the angle stays +30.
            float angle = (float)Math.abs(Math.toDegrees(Math.atan2(
                    Math.abs(lineEndP.y - lineStartP.y),
                    Math.abs(lineEndP.x - lineStartP.x)
            )));

            // Slopes within 1° of an axis snap to exactly 0 or ±90, which the arrow and hit-box
            // code treat as their own cases.
            if (angle < 1)
                lineAngle = 0;
            else if (90.0f - angle < 1)
            {
                if (lineEndP.y < lineStartP.y)
                    lineAngle = 90;
                else
                    lineAngle = -90;
            }
            else
            {
                lineAngle = lineEndP.y > lineStartP.y ? (-angle) : angle;
            }
        }
    }

    void updateLength()
    {
        // Truncated to whole pixels by distance.
        this.lineLength = distance(lineStartP, lineEndP);
    }

    void updateCenter()
    {
        this.lineCenterP.x = (lineEndP.x + lineStartP.x) / 2.0f;
        this.lineCenterP.y = (lineEndP.y + lineStartP.y) / 2.0f;
    }

    void updateStartCircleRect() {
        // A square 4 * circleRadius wide centred on the start, twice the drawn radius in each
        // direction, so the circle is easy to hit; coordinates are truncated to ints.
        this.startCircleRect.left = (int)lineStartP.x - circleRadius * 2;
        this.startCircleRect.top = (int)lineStartP.y - circleRadius * 2;
        this.startCircleRect.right = (int)lineStartP.x + circleRadius * 2;
        this.startCircleRect.bottom = (int)lineStartP.y + circleRadius * 2;
    }

    void updateEndCircleRect() {
        this.endCircleRect.left = (int)lineEndP.x - circleRadius * 2;
        this.endCircleRect.top = (int)lineEndP.y - circleRadius * 2;
        this.endCircleRect.right = (int)lineEndP.x + circleRadius * 2;
        this.endCircleRect.bottom = (int)lineEndP.y + circleRadius * 2;
    }

    // 计算拌线的触摸命中区域（比线条本身更宽，便于手指点中）;
    void updateCrossLineRects() {

        // Rebuilt from scratch on every call, so old boxes never stay behind.
        this.crossLineRects.clear();
        // 水平线；
        if (Math.abs(lineStartP.y - lineEndP.y) <= 1.0f)
        {
            // The box runs right from the start, which works because dragging swaps endpoints to
            // keep the start at the smaller x.
            Rect rect = new Rect();

            rect.left = (int)lineStartP.x - touchMargin;
            rect.top = (int)lineStartP.y - getLineWidth() / 2 - touchMargin;
            rect.right = (int)lineStartP.x + lineLength + touchMargin;
            rect.bottom = (int)lineStartP.y + getLineWidth() / 2 + touchMargin;

            this.crossLineRects.add(rect);
        }
        else if (Math.abs(lineStartP.x - lineEndP.x) <= 1.0f)
        {
            Rect rect = new Rect();

            // With a negative angle the start is above the end, so the box grows downward from the
            // start; otherwise it grows upward from the start.
            if (lineAngle < 0.0f)
            {
                rect.left = (int)lineStartP.x - getLineWidth() / 2 - touchMargin;
                rect.top = (int)lineStartP.y - touchMargin;
                rect.right = (int)lineStartP.x + getLineWidth() / 2 + touchMargin;
                rect.bottom = (int)lineStartP.y + lineLength + touchMargin;
            }
            else
            {
                rect.left = (int)lineStartP.x - getLineWidth() / 2 - touchMargin;
                rect.top = (int)lineStartP.y - lineLength - touchMargin;
                rect.right = (int)lineStartP.x + getLineWidth() / 2 + touchMargin;
                rect.bottom = (int)lineStartP.y + touchMargin;
            }

            this.crossLineRects.add(rect);
        }
        else
        {
            float dx = lineLength;
            float r = getLineWidth() * 2.0f;
            // The sloped line is covered by overlapping boxes stepped every r = 2 * lineWidth
            // along the line, with n = ceil(length / r). For example, 100 and r = 24 give n = 5 and
            // boxes at d = 24, 48, 72 and 96; the loop starts at 1, so no box is centred on the
            // start point itself.
            int n = (int)(dx / r);

            if (dx % r > 0) {
                n += 1;
            }

            // n - 1 boxes are built, so a line shorter than r (e.g. 20 with r 24, n = 1) gets no
            // line box and can only be grabbed at its circles.
            for (int i = 1; i < n; i++)
            {
                float d = r * i;
                // The rise is sin(lineAngle) * d, subtracted from y because a positive angle means
                // the end lies higher on screen, where y is smaller.
                float t = (float) Math.sin(Math.toRadians(lineAngle)) * d;
                float c = (float) Math.cos(Math.toRadians(lineAngle)) * d;
                Rect rect = new Rect();

                // Each box extends 2r plus the margin around its point, e.g. line width 18 gives r
                // 36 and 87 px in each direction, so boxes spaced r apart overlap heavily.
                rect.left = (int)(lineStartP.x + c - r * 2.0f - touchMargin);
                rect.top = (int)(lineStartP.y - t - r * 2.0f - touchMargin);
                rect.right = (int)(lineStartP.x + c + r * 2.0f + touchMargin);
                rect.bottom = (int)(lineStartP.y - t + r * 2.0f + touchMargin);

                this.crossLineRects.add(rect);
            }
        }
    }

    boolean getEnableShowGrayBorder()
    {
        // A gray hint needs both a configured border and a focused line.
        return saasGrayBorder != null && focused == true;
    }

    int getLayoutAreaWidth() {
        // Returns 0 before calculateBaseParams has built the area.
        if (lineAreaRect == null)
            return 0;
        return lineAreaRect.right - lineAreaRect.left;
    }

    int getLayoutAreaHeight() {
        if (lineAreaRect == null)
            return 0;
        return lineAreaRect.bottom - lineAreaRect.top;
    }

    int getLineWidth()
    {
        return this.focused ? focusLineWidth : normalLineWidth;
    }

    int getLineColor()
    {
        return this.focused ? focusLineColor : normalLineColor;
    }

    // 辅助连接线宽度；
    int getDotLineWidth()
    {
        return this.focused ? dotLineFocusWidth : dotLineNormalWidth;
    }

    // 辅助连接线颜色；
    int getDotLineColor()
    {
        return this.focused ? dotLineFocusColor : dotLineNormalColor;
    }

    // [三角形的垂直高度]；
    int getTriangleVerticalHeight()
    {
        return this.focused ? triangleFocusHeight : triangleNormalHeight;
    }

    // 绘制：起始圆点和终点圆点;
    void drawCircles(@NonNull Canvas canvas)
    {
        // Unfocused lines show no endpoint circles; focused ones get an outer circle of
        // circleRadius and an inner dot of half the line width plus 4 px.
        if (focused == false)
            return;

        circlePaint.setColor(circleColor);
        canvas.drawCircle(lineStartP.x, lineStartP.y, this.circleRadius, circlePaint);
        // 内圆使用选中拌线的颜色；
        circlePaint.setColor(this.focusLineColor);
        canvas.drawCircle(lineStartP.x, lineStartP.y, (getLineWidth() / 2.0f) + 4, circlePaint);

        circlePaint.setColor(circleColor);
        canvas.drawCircle(lineEndP.x, lineEndP.y, this.circleRadius, circlePaint);
        // 内圆使用选中拌线的颜色；
        circlePaint.setColor(this.focusLineColor);
        canvas.drawCircle(lineEndP.x, lineEndP.y, (getLineWidth() / 2.0f) + 4, circlePaint);
    }

    // 绘制：拌线;
    void drawLine(@NonNull Canvas canvas)
    {
        linePaint.setStrokeWidth((float)getLineWidth());
        linePaint.setColor(this.getLineColor());
        linePaint.setStyle(Paint.Style.STROKE);
        // Alpha is set after the color because setColor also replaces the paint's alpha.
        linePaint.setAlpha(focused ? 255 : unfocusedAlpha);

        canvas.drawLine(lineStartP.x, lineStartP.y, lineEndP.x, lineEndP.y, linePaint);
    }

    // 绘制：辅助连接线
    void drawDotLine(@NonNull Canvas canvas)
    {
        dotLinePaint.setStrokeWidth(getDotLineWidth());
        dotLinePaint.setColor(getDotLineColor());
        dotLinePaint.setAlpha(focused ? 255 : unfocusedAlpha);

        canvas.drawLine(dotLineStartP.x, dotLineStartP.y, dotLineEndP.x, dotLineEndP.y, dotLinePaint);
    }

    /**
     * crossStart paints the startArrow triangle and crossEnd the endArrow one; AddLine never shows
     * arrows, and labels need EditLine with a real direction.
     */
    void drawArrows(@NonNull Canvas canvas)
    {
        // 越线方向：B -> A 或双向时绘制箭头一;
        boolean crossStart = (status != Status.AddLine && (crossType == CrossType.CrossBoth || crossType == CrossType.CrossBToA));
        // 越线方向：A -> B 或双向时绘制箭头二;
        boolean crossEnd = (status != Status.AddLine && (crossType == CrossType.CrossBoth || crossType == CrossType.CrossAToB));

        // 编辑模式：绘制 A B 标签（AddLineMode:不显示）；
        boolean enableDrawArrows = (status == Status.EditLine && crossType != CrossType.CrossNone);

        // Step4.1:绘制箭头.
        if (crossStart || crossEnd)
        {
            // linePaint is switched to a filled style for the triangles, with a fixed 2 px stroke
            // that rounds their corners.
            linePaint.setColor(this.getDotLineColor());
            linePaint.setStrokeWidth(2.0f);
            linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            linePaint.setAlpha(focused ? 255 : unfocusedAlpha);
        }

        if (crossStart)
        {
            // Step4.1.1:构建三角形的path;
            arrowPath.reset();
            // The triangle is built upright and then turned by -lineAngle, because a positive line
            // angle means a rising line, which is a counter-clockwise turn on a y-down canvas.
            arrowPath.moveTo(startArrow[0].x, startArrow[0].y);
            arrowPath.lineTo(startArrow[1].x, startArrow[1].y);
            arrowPath.lineTo(startArrow[2].x, startArrow[2].y);
            arrowPath.close();
            // Step4.1.2:旋转
            rotateMatrix.setRotate(-lineAngle, startArrowCenter.x, startArrowCenter.y);
            arrowPath.transform(rotateMatrix);
            // Step4.1.3:填充
            canvas.drawPath(arrowPath, linePaint);
        }

        if (crossEnd)
        {
            // Step4.1.1:构建三角形的path;
            arrowPath.reset();
            arrowPath.moveTo(endArrow[0].x, endArrow[0].y);
            arrowPath.lineTo(endArrow[1].x, endArrow[1].y);
            arrowPath.lineTo(endArrow[2].x, endArrow[2].y);
            arrowPath.close();
            // Step4.1.2:旋转
            rotateMatrix.setRotate(-lineAngle, endArrowCenter.x, endArrowCenter.y);
            arrowPath.transform(rotateMatrix);
            // Step4.1.3:填充
            canvas.drawPath(arrowPath, linePaint);
        }

        // Step4.2:绘制箭头附近的标签
        if (enableDrawArrows || enableDrawArrows)
        {
            linePaint.setColor(this.getDotLineColor());
            linePaint.setStrokeWidth(1.0f);
        }

        // The text uses the centre alignment and text size set once in initPaints.
        if (enableDrawArrows)
            canvas.drawText("A", labelAP.x, labelAP.y, linePaint);

        if (enableDrawArrows)
            canvas.drawText("B", labelBP.x, labelBP.y, linePaint);
    }

    // 绘制：灰色边缘（辅助提示）；
    void drawGrayBorder(@NonNull Canvas canvas)
    {
        // showGrayBorder only becomes true when getEnableShowGrayBorder holds, so saasGrayBorder
        // is set whenever the strips below are drawn.
        if (showGrayBorder == false)
            return;

        linePaint.setColor(ContextCompat.getColor(getContext(), R.color.c77));
        linePaint.setStrokeWidth(1.0f);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setAlpha(80);

        // Four translucent strips: the left side at full height, then the top, right and bottom
        // strips.
        canvas.drawRect(0, 0, this.saasGrayBorder.left, parentView.getHeight(), linePaint);
        canvas.drawRect(this.saasGrayBorder.left, 0, parentView.getWidth(), this.saasGrayBorder.top, linePaint);

        canvas.drawRect(
                parentView.getWidth() - this.saasGrayBorder.right,
                this.saasGrayBorder.top,
                parentView.getWidth(),
                parentView.getHeight(),
                linePaint);

        canvas.drawRect(
                lineAreaRect.left,
                parentView.getHeight() - this.saasGrayBorder.bottom,
                parentView.getWidth() - this.saasGrayBorder.right,
                parentView.getHeight(),
                linePaint);
    }

    // 功能：按 parentView 设置尺寸和屏幕位置（只执行一次）;
    void attachToParent()
    {
        // On the first draw the view takes the parent's size and the locale's layout direction,
        // then is moved to the parent's screen position with the notch height taken off x.
        if (layoutApplied == true)
            return;

        layoutApplied = true;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentView.getWidth(), parentView.getHeight());
        this.setLayoutParams(params);
        this.setLayoutDirection(
                TextUtilsCompat.getLayoutDirectionFromLocale(getResources().getConfiguration().locale));

        int[] tt = new int[2];
        parentView.getLocationOnScreen(tt);
        int notchScreenValue = NotchUtils.getNotchHeight(getContext());

        LogUtils.log("onDraw tt[0]: " + tt[0] + " tt[1]: " + tt[1] + " notchScreenValue: " + notchScreenValue);

        // In RTL only the negative notch height is passed as x; the parent's screen x is used only
        // in the other branch.
        if (isRtl)
        {
            ViewLocationHelper.setLocation(this, -notchScreenValue, tt[1], true);
        }
        else
        {
            ViewLocationHelper.setLocation(this, (tt[0] - notchScreenValue), tt[1], false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Paint order matters: the gray border goes under everything, the line covers the helper
        // line, and the arrows go on top.
        super.onDraw(canvas);

        if (parentView == null)
            return;

        attachToParent();
        drawGrayBorder(canvas);
        drawCircles(canvas);
        drawDotLine(canvas);

        // 正常拌线;
        drawLine(canvas);
        drawArrows(canvas);
    }

    int distance(PointF a, PointF b)
    {
        // Truncates to an int, which the slop and minimum-length checks compare against.
        return (int)(Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y)));
    }

    String rectToString(@NonNull Rect rect)
    {
        return "@rect(" +
                "left: " + rect.left + " " +
                "top: " + rect.top + " " +
                "right: " + rect.right + " " +
                "bottom: " + rect.bottom + ")";
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // A locked view consumes every event and does nothing with it.
        boolean returnValue = true;
        if (touchLocked == true)
            return returnValue;

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // false means a tap that only focused the line: the event is consumed, but
                // touchTarget is None, so later moves in that gesture are ignored.
                if (onTouchDown(event.getX(), event.getY()) == false)
                {
                    return returnValue;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                onTouchMove(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }

        // 未命中拌线时不消费事件；
        if (touchTarget == TouchTarget.None) {
            // Events that hit nothing are not consumed, so views below can handle them.
            return false;
        }

        return returnValue;
    }

    // 功能：处理 onTouchEvent 的 ACTION_DOWN 阶段;
    boolean onTouchDown(float fx, float fy)
    {
        int x = (int)fx;
        int y = (int)fy;

        // A miss also clears the gray hint, redrawing only if it was showing.
        if (hitTest(x, y) == false)
        {
            // 未命中时清除灰色边缘;
            if (showGrayBorder)
            {
                redraw();
            }

            showGrayBorder = false;
            return true;
        }

        showGrayBorder = false;
        // The first tap on an unfocused line only focuses it and notifies the listener, and the
        // target is cleared so this gesture cannot drag it.
        if (focused == false)
        {
            this.focused = true;

            redraw();

            if (listener != null)
            {
                listener.onLineSelected(lineIndex);
            }
            touchTarget = TouchTarget.None;
            return false;
        }

        // 记录手指按下；
        this.lastTouchP.x = fx;
        this.lastTouchP.y = fy;
        // lastTouchP is the reference for the first move's delta and slop check.
        return true;
    }

    // 功能：处理 ACTION_MOVE（拖拽）；
    void onTouchMove(float fx, float fy)
    {
        if (dragDisabled == true)
            return;

        if (hasTouchTarget() == false)
            return;

        PointF touchP = new PointF(fx, fy);
        // distance truncates, so a move of 1.9 px (1) is ignored while 2.5 px (2) passes the 2.0
        // slop.
        if (distance(touchP, this.lastTouchP) < touchSlop)
        {
            return;
        }

        // 移出拌线编辑区域时: 显示灰色边缘（辅助提示）；
        if (lineAreaRect.contains((int)fx, (int)fy) == false)
        {
            // With the finger outside the area nothing moves and lastTouchP is kept, so the next
            // move inside is measured from the last accepted point.
            if (this.getEnableShowGrayBorder() && showGrayBorder == false)
            {
                showGrayBorder = true;
                redraw();
            }
            return;
        }

        showGrayBorder = false;
        switch (touchTarget)
        {
            // The start cannot come within 4 * circleRadius of the end, e.g. radius 30 means 120
            // px; such moves are dropped.
            case StartCircle:
            {
                // 终点太近不可以拖拽；（不允许起点和终点重合）
                if (distance(touchP, lineEndP) <= 4 * circleRadius)
                {
                    break;
                }

                // 起始点交换（保持起点在左、终点在右）
                if (touchP.x > lineEndP.x)
                {
                    // Dragging the start past the end's x swaps them so the start keeps the
                    // smaller x, and the target switches so the finger keeps moving the same
                    // point.
                    lineStartP.x = lineEndP.x;
                    lineStartP.y = lineEndP.y;

                    lineEndP.x = touchP.x;
                    lineEndP.y = touchP.y;

                    touchTarget = TouchTarget.EndCircle;
                }
                else
                {
                    lineStartP.x = touchP.x;
                    lineStartP.y = touchP.y;
                }

                lastTouchP.x = touchP.x;
                lastTouchP.y = touchP.y;
                lineMoved = true;

                // Hit boxes are not rebuilt during the drag; onTouchUp rebuilds them.
                updateLength();
                updateLineAngle();
                updateCenter();
                updateArrows();

                redraw();
                break;
            }

            case EndCircle:
            {
                // 起点太近不可以拖拽；(不允许起点和终点重合)
                if (distance(touchP, lineStartP) <= 4 * circleRadius)
                {
                    break;
                }

                // Mirror of the start case: an end dragged left of the start becomes the new
                // start.
                if (touchP.x < lineStartP.x)
                {
                    // 起始点向左边交换；
                    lineEndP.x = lineStartP.x;
                    lineEndP.y = lineStartP.y;

                    lineStartP.x = touchP.x;
                    lineStartP.y = touchP.y;

                    touchTarget = TouchTarget.StartCircle;
                }
                else
                {
                    lineEndP.x = touchP.x;
                    lineEndP.y = touchP.y;
                }

                lastTouchP.x = touchP.x;
                lastTouchP.y = touchP.y;
                lineMoved = true;

                updateLength();
                updateLineAngle();
                updateCenter();
                updateArrows();

                redraw();
                break;
            }

            case CrossLine:
            {
                // 1. 起始点和终点分别保持同样的位移；
                float dx = touchP.x - lastTouchP.x;
                // The whole line moves by the finger's delta since the last accepted point.
                float dy = touchP.y - lastTouchP.y;
                // 是否发生了越界修正;
                boolean factor = false;
                PointF a = new PointF(lineStartP.x, lineStartP.y);
                PointF b = new PointF(lineEndP.x, lineEndP.y);

                float fixedX, fixedY, fixedX1, fixedY1;
                fixedX = a.x + dx;
                fixedY = a.y + dy;
                fixedX1 = b.x + dx;
                fixedY1 = b.y + dy;

                // Each endpoint is clamped only on sides it can cross, so at an edge the line can
                // shorten or tilt, e.g. start x 100 with dx -10 and left 96 stops at 96 while the
                // end moves the full 10.
                if (fixedX < lineAreaRect.left)
                {
                    factor = true;
                    a.x = lineAreaRect.left;
                }
                else
                    a.x = fixedX;

                if (fixedY < lineAreaRect.top)
                {
                    factor = true;
                    a.y = lineAreaRect.top;
                }
                else if (fixedY > lineAreaRect.bottom)
                {
                    factor = true;
                    a.y = lineAreaRect.bottom;
                }
                else
                    a.y = fixedY;

                if (fixedX1 > lineAreaRect.right)
                {
                    factor = true;
                    b.x = lineAreaRect.right;
                }
                else
                    b.x = fixedX1;

                if (fixedY1 < lineAreaRect.top)
                {
                    factor = true;
                    b.y = lineAreaRect.top;
                }
                else if (fixedY1 > lineAreaRect.bottom)
                {
                    factor = true;
                    b.y = lineAreaRect.bottom;
                }
                else
                    b.y = fixedY1;

                // A clamp that leaves the line too short drops the step; lastTouchP is kept, so
                // the next delta includes this one.
                if (distance(a, b) <= 4 * circleRadius)
                {
                    break;
                }

                // The endpoints are committed only after clamping and the length check pass.
                lineStartP.x = a.x;
                lineStartP.y = a.y;

                lineEndP.x = b.x;
                lineEndP.y = b.y;
                lastTouchP.x = touchP.x;
                lastTouchP.y = touchP.y;
                lineMoved = true;

                // 拌线被边界修正时: 显示灰色边缘（辅助提示）；
                if (factor && getEnableShowGrayBorder())
                {
                    // The hint is set without a redraw here, but the redraw at the end of this
                    // case paints it.
                    if (showGrayBorder == false)
                    {
                        showGrayBorder = true;
                    }
                }
                else
                    showGrayBorder = false;

                // Same rebuild order as the endpoint drags, arrows last.
                updateLength();
                updateLineAngle();
                updateCenter();
                updateArrows();

                redraw();
                break;
            }
        }
    }

    void onTouchUp()
    {
        // A drag that moved the line reports the edit and rebuilds its circle and line hit boxes
        // so the next hitTest matches where the line now is.
        if (lineMoved && hasTouchTarget())
        {
            if (listener != null) {
                listener.onLineEdited(lineIndex);
            }

            updateStartCircleRect();
            updateEndCircleRect();
            updateCrossLineRects();
        }

        // Reset on every lift, so each gesture starts again from hitTest.
        touchTarget = TouchTarget.None;
        lineMoved = false;
    }

    boolean hasTouchTarget()
    {
        return touchTarget != TouchTarget.None;
    }

    // 功能：画笔初始化；
    void initPaints()
    {
        // Also sets the starting state: NormalLine, CrossNone, no target, and zeroed point and
        // rect objects that the geometry code later fills in place.
        isRtl = ViewUtils2.isRtl(getContext());

        LogUtils.log("init - isRTLMode: " + isRtl);

        status = Status.NormalLine;
        crossType = CrossType.CrossNone;
        touchTarget = TouchTarget.None;

        lineStartP = new PointF();
        lineEndP = new PointF();
        lineCenterP = new PointF();

        dotLineStartP = new PointF();
        dotLineEndP = new PointF();

        // 标有字母AB的标签位置；
        labelAP = new PointF();
        labelBP = new PointF();

        // 箭头
        endArrow = new PointF[] {
                new PointF(0.0f, 0.0f),
                new PointF(0.0f, 0.0f),
                new PointF(0.0f, 0.0f),
        };
        startArrow = new PointF[] {
                new PointF(0.0f, 0.0f),
                new PointF(0.0f, 0.0f),
                new PointF(0.0f, 0.0f)
        };

        startArrowCenter = new PointF();
        endArrowCenter = new PointF();

        lastTouchP = new PointF();

        startCircleRect = new Rect();
        endCircleRect = new Rect();

        crossLineRects = new ArrayList<>();

        // 起点和终点圆点；
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        // 拌线 和 箭头画笔；
        linePaint = new Paint();
        linePaint.setColor(focusLineColor);
        linePaint.setStrokeWidth(getLineWidth());
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setAntiAlias(true);

        // Set only here; drawArrows uses this paint to draw the A/B labels.
        linePaint.setTextAlign(Paint.Align.CENTER);//字体的对齐方式：居中对齐
        linePaint.setTextSize(abTextSize);

        // 辅助连接线 画笔；
        dotLinePaint = new Paint();
        dotLinePaint.setColor(dotLineFocusColor);
        circlePaint.setStrokeWidth(getDotLineWidth());
        dotLinePaint.setStyle(Paint.Style.STROKE);
        dotLinePaint.setStrokeCap(Paint.Cap.ROUND);
        dotLinePaint.setAntiAlias(true);

        // Dashes of 30 px on and 30 px off, starting 20 px into the pattern.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{ 30, 30, 30, 30 }, 20);
        dotLinePaint.setPathEffect(pathEffect);

        // 三角填充
        arrowPath = new Path();
        rotateMatrix = new Matrix();
    }

    /**
     * @param defStyleAttr if 0 then default style is normal.
     */
    void readAttributes(Context context, AttributeSet attrs, int defStyleAttr)
    {
        TypedArray a = null;
        // A zero style attribute reads only the XML attributes; otherwise that theme style also
        // supplies defaults.
        if (defStyleAttr == 0) {
            a = context.obtainStyledAttributes(attrs, R.styleable.CrossLineView);
        }
        else {
            a = context.obtainStyledAttributes(attrs, R.styleable.CrossLineView, defStyleAttr, 0);
        }

        // Each attribute is optional, and the default dp or sp values are converted to pixels.
        normalLineWidth = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvLineNormalWidth,
                BubbleUtils.dp2px(4));
        normalLineColor = a.getColor(
                R.styleable.CrossLineView_clvLineNormalColor,
                ContextCompat.getColor(context, R.color.c10));

        focusLineWidth = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvLineFocusWidth,
                BubbleUtils.dp2px(6));
        focusLineColor = a.getColor(
                R.styleable.CrossLineView_clvLineFocusColor,
                ContextCompat.getColor(context, R.color.c10));

        dotLineNormalWidth = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvDotLineNormalWidth,
                BubbleUtils.dp2px(1));
        dotLineNormalColor = a.getColor(
                R.styleable.CrossLineView_clvDotLineNormalColor,
                ContextCompat.getColor(context, R.color.c43));

        dotLineFocusWidth = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvDotLineFocusWidth,
                BubbleUtils.dp2px(3));
        dotLineFocusColor = a.getColor(
                R.styleable.CrossLineView_clvDotLineFocusColor,
                ContextCompat.getColor(context, R.color.c43));

        triangleNormalHeight = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvTriangleNormalVerticalHeight,
                BubbleUtils.dp2px(8));
        triangleFocusHeight = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvTriangleFocusVerticalHeight,
                BubbleUtils.dp2px(16));
        abTextSize = a.getDimensionPixelSize(R.styleable.CrossLineView_clvABFontSize,
                BubbleUtils.sp2px(20));

        circleColor = a.getColor(
                R.styleable.CrossLineView_clvLineCircleColor,
                ContextCompat.getColor(context, R.color.c43));
        circleRadius = a.getDimensionPixelSize(
                R.styleable.CrossLineView_clvLineCircleRadius,
                BubbleUtils.dp2px(10));

        // The TypedArray is recycled after all values are copied out, so it must not be read
        // later.
        a.recycle();
    }
}
