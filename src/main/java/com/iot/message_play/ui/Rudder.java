/*
 * Draws a circular joystick and turns touches into Direction callbacks for a RudderListener.
 * onSizeChanged sizes the ring and knob from the view's bounds. onTouchEvent sorts each press by
 * its distance from the center into knob dragging (SNAP_BACK) or a tap on the outer ring (DRAG).
 * angleBetween, toDegrees and directionFromAngle then map the finger to a direction, and also set
 * the arrow rotation that onDraw reads. The ring, arrow and knob bitmaps are static and shared by
 * every instance: init decodes any that are null, reloadBitmaps swaps the ring background for the
 * direction mode, and release recycles them all.
 */
package com.iot.message_play.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iot.message_play.R;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.base.play_commponent.annotation.Direction;

@SuppressLint("DrawAllocation") public class Rudder extends View {
    /**
     * Ring center in view pixels. It starts at (100,100), and onSizeChanged moves it to the middle
     * of the view; until then touches and drawing use the default.
     */
    private final Point center = new Point(100, 100);

    /**
     * Half the height of the portrait knob bitmap, set in init. onSizeChanged subtracts a third of
     * it from half the shorter side to get radius.
     */
    private float buttonHalfHeight = 60;
    /**
     * Half-size of the drawn knob. onSizeChanged replaces it with radius*17/40 in integer math, so
     * a radius of 130 gives 55.
     */
    private float knobRadius = 60;

    /**
     * Kept apart from View's own enabled flag; while it is false, onTouchEvent consumes every
     * event and does nothing with it.
     */
    private boolean enabled;
    /**
     * Knob center in view coordinates; it equals center except while a SNAP_BACK drag moves it.
     * Some paths replace this Point object and others mutate it, so no other reference to it stays
     * current.
     */
    private Point knobPosition;
    /**
     * Ring radius in pixels. A press closer than radius/2 to center is the knob zone, radius/2 to
     * radius is the direction ring, and anything farther is ignored.
     */
    private int radius = 100;
    /**
     * Where the current press began; SNAP_BACK moves measure the finger's travel from here, and
     * both fields return to 0 on release.
     */
    private int downX, downY;
    /**
     * Press point minus center at ACTION_DOWN, so finger minus offset moves the knob by exactly
     * the finger's travel: center (200,150) and a press at (210,150) give offset (10,0), and the
     * finger at (240,150) puts the knob at (230,150).
     */
    private int offsetX, offsetY;
    /**
     * Holds NONE, SNAP_BACK or DRAG; it is chosen at ACTION_DOWN and reset to NONE at up or
     * cancel, and a press outside the ring leaves it as it was.
     */
    private int touchState;

    // NONE：没有触碰摇杆；
    // SNAP_BACK：按在中心摇杆上，摇杆跟随手指，松开后回到中心；
    // DRAG：按在外圈方向区域上
    private static final int NONE = 0;
    private static final int SNAP_BACK = 1;
    private static final int DRAG = 2;

    /**
     * Optional; every callback site checks it for null, and DRAG moves update the arrow only while
     * a listener is set.
     */
    private RudderListener listener = null;
    private boolean showArrow;
    /**
     * Arrow rotation in degrees clockwise, with 0 pointing up; directionFromAngle writes it as a
     * side effect and onDraw passes it to canvas.rotate.
     */
    private float angle;

    /**
     * Static, so every Rudder shares them: the first init decodes them, and one instance's release
     * or reloadBitmaps changes what all the others draw.
     */
    private static Bitmap circleBg;
    private static Bitmap arrowBitmap;
    private static Bitmap centerButtonBitmap;

    /**
     * Landscape set, drawn in place of the three above when landscapeOnly is true.
     */
    private static Bitmap landscapeCircleBg;
    private static Bitmap landscapeArrowBitmap;
    private static Bitmap landscapeButtonBitmap;

    /**
     * Chooses the direction mapping and ring background. directionFromAngle and reloadBitmaps
     * recognise "MODE_FOUR", "MODE_EIGHT" and "MODE_LEFT_RIGHT"; any other string maps like four
     * directions and leaves the background unchanged.
     */
    private String directionMode = "MODE_FOUR";

    /**
     * Any press inside the ring sends onRudderPressed. A ring press then sends onDirectionStart
     * once and ends with onRudderReleased alone. A knob drag sends onDirectionChanged on every
     * move, with null while the knob is within half the radius of its start, and ends with
     * onDirectionChanged(null) then onRudderReleased.
     */
    public interface RudderListener {

        void onDirectionChanged(Direction dir);

        void onRudderPressed();
        void onDirectionStart(Direction dir);
        void onRudderReleased();
    }

    /**
     * Set only by the AttributeSet constructor, from the landscape_only XML attribute; onDraw uses
     * it to choose the landscape bitmap set.
     */
    private boolean landscapeOnly = false;

    /**
     * Instances created in code keep landscapeOnly false and the four-direction mapping.
     */
    public Rudder(Context context) {
        super(context);
        init();
    }

    // 根据角度计算方向，同时设置箭头的旋转角度
    private Direction directionFromAngle (int angleDegree) {
        // Each branch chain below covers every int from 0 to 360, so this starting value is always
        // overwritten for toDegrees output.
        Direction direction = Direction.Left;
        LogUtils.log("RUDDER","directConvert,RudderMode ==" + directionMode);
        if("MODE_EIGHT".equals(directionMode)) {
            // Sector bounds sit on half degrees, so no int angle lies on a boundary between two of
            // the eight 45° sectors.
            if (angleDegree <= 22.5 || angleDegree > 337.5) {
                // 从90度（右）处开始
                direction = Direction.Right;
                angle = 90;
            } else if (angleDegree > 22.5 && angleDegree <= 67.5) {
                // 90度到0（右上角）
                direction = Direction.Right_up;
                angle = 45;
            } else if (angleDegree > 67.5 && angleDegree <= 112.5) {
                // 0度（上）
                direction = Direction.Up;
                angle = 0;
            } else if (angleDegree > 112.5 && angleDegree <= 157.5) {
                // 0度到270度（左上角）
                direction = Direction.Left_up;
                angle = 315;
            } else if (angleDegree > 157.5 && angleDegree <= 202.5) {
                // 270度（左）
                direction = Direction.Left;
                angle = 270;
            } else if (angleDegree > 202.5 && angleDegree <= 247.5) {
                // 270度到180度（左下角）
                direction = Direction.Left_down;
                angle = 225;
            } else if (angleDegree > 247.5 && angleDegree <= 292.5) {
                // 180度（下）
                direction = Direction.Down;
                angle = 180;
            } else if (angleDegree > 292.5 && angleDegree <= 337.5) {
                // 180度到90度（右下角）
                direction = Direction.Right_down;
                angle = 135;
            }
        } else if("MODE_LEFT_RIGHT".equals(directionMode)){
            // 91–270 is Left and everything else is Right, so straight up (90) counts as Right and
            // straight down (270) as Left.
            if (angleDegree > 90 && angleDegree <= 270) {
                direction = Direction.Left;
                angle = 270;
            } else if (angleDegree > 270 || angleDegree <= 90) {
                direction = Direction.Right;
                angle = 90;
            }
        }else {
            // The sectors are 90° wide around up, left and down; 0–45 and 316–360 give Right, and
            // a boundary value such as 135 falls into the earlier sector (Up).
            if (angleDegree > 45 && angleDegree <= 315) {
                if(angleDegree > 45 && angleDegree <= 135){
                    direction = Direction.Up;
                    angle = 0;
                } else if (angleDegree > 135 && angleDegree <= 225) {
                    direction = Direction.Left;
                    angle = 270;
                } else if (angleDegree > 225 && angleDegree <= 315) {
                    direction = Direction.Down;
                    angle = 180;
                }

            } else {
                direction = Direction.Right;
                angle = 90;
            }
        }
        return direction;
    }

    // 弧度转为0-360的角度，右侧为0度，逆时针增加
    private int toDegrees(float angleRad) {
        // angleBetween gives radians in [-π, π], negative above the center because screen y grows
        // downward. A negative value becomes its magnitude (above lands in 0–180), and a
        // non-negative d becomes 360 - d. Straight up, -π/2, gives 90; straight down, π/2, gives
        // 270; due right, 0, gives 360 rather than 0.
        int d;
        d = (int) Math.round((angleRad / Math.PI) * 180);
        if (d < 0) {
            return -d;
        }
        return 180 + (180 - d);
    }

    /**
     * acos of the x offset over the distance gives 0 to π, negated when p1 lies above center, so
     * the cos and sin of the result lead back along the same ray in screen coordinates. A p1 at
     * the center gives 0/0, which is NaN; toDegrees rounds NaN to 0 and returns 360, which maps to
     * Right.
     */
    private static float angleBetween(Point center, Point p1) {
        float rad = 0;
        float a = p1.x - center.x;
        float b = p1.y - center.y;
        rad = (float) Math.acos(a / (float) Math.sqrt(a * a + b * b)) * (p1.y < center.y ? -1 : 1);
        return rad;
    }

    private void init() {
        LogUtils.log("RUDDER","init: ");
        setBackgroundColor(Color.TRANSPARENT);
        setKeepScreenOn(true);
        enabled = true;
        Paint p = new Paint();
        p.setColor(Color.GREEN);
        p.setAntiAlias(true);

        // Copies the default center; onSizeChanged recenters the knob later.
        knobPosition = new Point(center);

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Decodes only when null, so later instances reuse the shared bitmaps; after release the
        // next init decodes them again.
        if(circleBg == null) {
            circleBg = BitmapFactory.decodeResource(getResources(),
                    R.drawable.lc_message_play_cloudstage_direction_default);
        }
        if(arrowBitmap == null) {
            arrowBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.lc_message_play_video_cloudstage_direction_up);
        }
        if(centerButtonBitmap == null) {
            centerButtonBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.lc_message_play_cloudstage_direction_button);
        }

        // 除了方向图片是全用同一张之外，其余都是左右两张，左边的是横屏用，右边的是竖屏用。使用时需注意
        if(landscapeCircleBg == null) {
            landscapeCircleBg = BitmapFactory.decodeResource(getResources(),
                    R.drawable.lc_message_play_video_cloudstage_direction_four);
        }
        if(landscapeArrowBitmap == null) {
            landscapeArrowBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.lc_message_play_video_cloudstage_direction_up);
        }
        if(landscapeButtonBitmap == null) {
            landscapeButtonBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.lc_message_play_video_cloudstage_direction_button);
        }
        // Taken from the portrait knob bitmap even when landscapeOnly is set.
        buttonHalfHeight = (float) (centerButtonBitmap.getHeight() / 2.0);
    }

    /**
     * Runs before init in the XML constructor; with no attributes, landscapeOnly stays false.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Rudder);
        landscapeOnly = a.getBoolean(R.styleable.Rudder_landscape_only, false);
        a.recycle();
    }

    /**
     * Only the switch from enabled to disabled resets the touch state and notifies the listener,
     * so repeated disable calls send nothing more; enabling only restores full alpha.
     */
    public void setRudderEnabled(boolean enabled) {

        if (this.enabled && !enabled) {
            touchState = NONE;
            showArrow = false;
            knobPosition = new Point(center);
            invalidate();
            if (listener != null) {
                listener.onDirectionChanged(null);
                listener.onRudderReleased();
            }
        }
        setEnabled(enabled);
        setAlpha(enabled ? 1.0f : 0.5f);
        this.enabled = enabled;
    }

    /**
     * Recycles and re-decodes only the ring backgrounds, and only those currently loaded. A
     * background that is null after release stays null, and onDraw draws nothing until some init
     * decodes it. Arrow and knob bitmaps are left untouched.
     */
    public void reloadBitmaps() {
        LogUtils.log("RUDDER","resetCircleBg,RudderMode ==" + directionMode);
        if("MODE_FOUR".equals(directionMode)){
            if(circleBg!=null){
                circleBg.recycle();
                circleBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.lc_message_play_cloudstage_direction_default_four);
            }
            if(landscapeCircleBg!=null){
                landscapeCircleBg.recycle();
                landscapeCircleBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.lc_message_play_video_cloudstage_direction_four);
            }
        }else if("MODE_EIGHT".equals(directionMode)){
            if(circleBg!=null){
                circleBg.recycle();
                circleBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.lc_message_play_cloudstage_direction_eight);
            }
            if(landscapeCircleBg!=null){
                landscapeCircleBg.recycle();
                landscapeCircleBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.lc_message_play_video_cloudstage_direction_default);
            }
        }else if("MODE_LEFT_RIGHT".equals(directionMode)){
            if(circleBg!=null){
                circleBg.recycle();
                circleBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.lc_message_play_cloudstage_direction_two);
            }
            if(landscapeCircleBg!=null){
                landscapeCircleBg.recycle();
                landscapeCircleBg = BitmapFactory.decodeResource(getResources(),
                        R.drawable.video_cloudstage_direction_two);
            }
        }
        invalidate();
    }


    public String getDirectionMode() {
        return directionMode;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bmp = landscapeOnly ? landscapeCircleBg : circleBg;
        // Returns early, because drawing a recycled bitmap throws.
        if (bmp == null || bmp.isRecycled()) {
            return;
        }
        try {
            canvas.save();
            canvas.translate(center.x, center.y);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Rect srcRect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            canvas.drawBitmap(bmp, srcRect, new RectF(-radius, -radius, radius, radius), paint);
            canvas.restore();

            if (showArrow) {
                Bitmap arrowBmp = landscapeOnly ? landscapeArrowBitmap : arrowBitmap;
                canvas.save();
                canvas.translate(center.x, center.y);
                canvas.rotate(angle);

                Rect srcBtnPressedRect = new Rect(0, 0, arrowBmp.getWidth(), arrowBmp.getHeight());
                canvas.drawBitmap(arrowBmp, srcBtnPressedRect, new RectF(-radius, -radius, radius, radius), paint);
                canvas.restore();
            }

            Bitmap centerBmp = landscapeOnly ? landscapeButtonBitmap : centerButtonBitmap;
            Rect srcBtnRect = new Rect(0, 0, centerBmp.getWidth(), centerBmp.getHeight());
            // Drawn after restore, so knobPosition is used in plain view coordinates.
            canvas.drawBitmap(centerBmp, srcBtnRect, new RectF(knobPosition.x - knobRadius, knobPosition.y - knobRadius, knobPosition.x + knobRadius, knobPosition.y + knobRadius), paint);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = (int) (Math.min(w, h) / 2 - buttonHalfHeight / 3);
        knobRadius = radius * 17 / 40;
        center.set(w / 2, h / 2);
        knobPosition.set(w / 2, h / 2);
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return true;
        }
        // Finger distance from center, truncated to an int; it drives the zone tests for
        // ACTION_DOWN and DRAG moves.
        int distance = (int) Math.sqrt(Math.pow(center.x - event.getX(), 2) + Math.pow(center.y - event.getY(), 2));
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (touchState == SNAP_BACK) {

                    // Measured from the press point, not from center, so this is how far the knob
                    // has travelled. The knob follows while d ≤ radius - knobRadius/2 (102.5 in
                    // the example); beyond that it is clamped.
                    int d = (int) Math.sqrt(Math.pow(downX - event.getX(), 2) + Math.pow(downY - event.getY(), 2));
                    if (d <= (radius - knobRadius / 2)) {
                        knobPosition.set((int) event.getX() - offsetX, (int) event.getY() - offsetY);
                    } else {
                        // 超出范围时把摇杆限制在圆周上
                        float rad = angleBetween(center, new Point((int) event.getX() - (downX - center.x), (int) event.getY() - (downY - center.y)));
                        // Subtracting the press offset from the finger gives the knob's unclamped
                        // spot. The knob goes on the circle of radius l along that spot's angle; l
                        // is (int)(130 - 27.5) = 102 in the example.
                        int l = (int) (radius - knobRadius / 2.0f);
                        knobPosition = new Point((center.x + (int) (l * Math.cos(rad))), (center.y + (int) (l * Math.sin(rad))));
                    }
                    // The direction comes from the finger's own angle around center, not from the
                    // knob's, and is worked out on every move even when it is not reported.
                    Direction d2 = directionFromAngle(toDegrees(angleBetween(center, new Point((int) event.getX(), (int) event.getY()))));
                    // Until the knob has moved radius/2 (65 pixels in the example) from its start,
                    // the arrow stays hidden and the listener gets null.
                    if (d >= radius / 2) {
                        showArrow = true;
                        if (listener != null) {
                            listener.onDirectionChanged(d2);
                        }
                    } else {
                        showArrow = false;
                        if (listener != null) {
                            listener.onDirectionChanged(null);
                        }
                    }
                } else if (touchState == DRAG) {
                    if (listener != null) {
                        // While the finger stays inside the ring the arrow follows it, and outside
                        // the ring the arrow hides; no direction callback is sent during these
                        // moves.
                        if (distance >= radius / 2 && distance <= radius) {
                            showArrow = true;
                            // 只更新箭头角度
                            directionFromAngle(toDegrees(angleBetween(center, new Point((int) event.getX(), (int) event.getY()))));
                        } else {
                            showArrow = false;
                        }
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                // With radius 130, distances 0–64 grab the knob and 65–130 hit the ring. A farther
                // press sets no state, so its later moves do nothing.
                if (distance < radius / 2) {
                    if (listener != null) {
                        listener.onRudderPressed();
                    }
                    touchState = SNAP_BACK;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    offsetX = downX - center.x;
                    offsetY = downY - center.y;
                } else if (distance >= radius / 2 && distance <= radius) {
                    if (listener != null) {
                        listener.onRudderPressed();
                    }
                    touchState = DRAG;
                    showArrow = true;
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    offsetX = downX - center.x;
                    offsetY = downY - center.y;
                    // A ring press reports its direction once here and sets the arrow angle.
                    Direction d2 = directionFromAngle(toDegrees(angleBetween(center, new Point((int) event.getX(), (int) event.getY()))));
                    if (listener != null) {
                        listener.onDirectionStart(d2);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A knob drag clears its direction and recenters the knob; a ring press sends only
                // the release.
                if (touchState == SNAP_BACK) {
                    showArrow = false;
                    knobPosition = new Point(center);
                    if (listener != null) {
                        listener.onDirectionChanged(null);
                        listener.onRudderReleased();
                    }
                } else if (touchState == DRAG) {
                    showArrow = false;
                    directionFromAngle(toDegrees(angleBetween(center, new Point((int) event.getX(), (int) event.getY()))));
                    knobPosition = new Point(center);
                    if (listener != null) {
                        listener.onRudderReleased();
                    }
                }
                downX = 0;
                downY = 0;
                touchState = NONE;
                invalidate();
                break;
        }
        // Returns true in every case, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Replaces the portrait knob bitmap for every instance, shown at the next redraw;
     * buttonHalfHeight keeps the value computed in init.
     */
    public void setCenterCircleBg(int id) {
        centerButtonBitmap = BitmapFactory.decodeResource(getResources(), id);
    }

    /**
     * The backgrounds reload at once, and the new mapping applies from the next touch.
     */
    public void setDirectionMode(String directionMode){
        this.directionMode = directionMode;
        reloadBitmaps();
    }


    /**
     * Frees the shared bitmaps when the screen holding the rudder goes away; the next rudder
     * created decodes them again.
     */
    public void release() {
        // Afterwards, any Rudder still on screen draws nothing, since onDraw stops when its
        // background is null.
        Bitmap[] bitmaps = {circleBg, arrowBitmap, centerButtonBitmap, landscapeCircleBg, landscapeArrowBitmap, landscapeButtonBitmap};
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        circleBg = null;
        arrowBitmap = null;
        centerButtonBitmap = null;
        landscapeCircleBg = null;
        landscapeArrowBitmap = null;
        landscapeButtonBitmap = null;
    }

    public void setRudderListener(RudderListener listener) {
        this.listener = listener;
    }

    public Rudder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the attributes before init decodes the bitmaps.
        readAttributes(context, attrs);
        init();
    }

}
