/*
 * A round press-and-hold button that draws a ring and an icon, and steps through idle, pressing,
 * waiting and done states held in the shared state field. Touch events post messages to the
 * handler, which start or cancel a 2.5-second press animation that sweeps a progress arc and
 * reports a "3", "2", "1" countdown to the listener. If that animation finishes while still
 * pressing, a spinning loading animation runs for 10 seconds. When it ends while still waiting, a
 * success icon shows, and a delayed message returns the view to idle one second later.
 */
package com.mm.android.blelockmodule.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.R;

public class OpenDoorView extends View {
    /**
     * Fractional part of the loading animator's value, 0 to under 1; drawLoading turns it into a
     * rotation of up to 360 degrees.
     */
    private float loadingProgress;
    private ValueAnimator loadingAnimator;
    private ValueAnimator pressAnimator;
    /**
     * Latest press animator value, 0 to 1; drawProgressArc multiplies it by sweepAngle.
     */
    private float pressProgress;
    private OpenStateListener stateListener;

    /**
     * Decides both what onDraw paints and whether onTouchEvent handles touches; animator
     * listeners, the handler and public calls all write it on the UI thread.
     */
    private OpenState state = OpenState.OPEN_DEFUALT;

    private Paint bgPaint; // 圆圈背景色
    private Paint ringPaint; // 外环
    private Paint progressPaint; // 进度线
    private Paint textPaint; // 文本
    private Paint arcPaint;
    private Paint bitmapPaint;

    /**
     * Also used as the inset from the view edge for every circle and the arc, so the stroke is not
     * clipped.
     */
    private float strokeWidth = 0; // 主环线宽

    public enum OpenState {
        OPEN_DEFUALT,
        OPEN_ONCLICK,
        OPEN_WAIT,
        OPEN_OK
    }

    /**
     * -90 degrees is the top of the circle, so the press arc grows clockwise from 12 o'clock and
     * is complete at a 360-degree sweep.
     */
    private final float startAngle = -90;
    private final float sweepAngle = 360;
    /**
     * Number of countdown steps already reported during the current press; startPressAnimation
     * zeroes it, and each third of the press is reported only once and in order.
     */
    int tickCount = 0;

    /**
     * Message codes for the handler; resetMessage is only ever sent with a delay from showSuccess.
     */
    private final int pressMessage = 6546;
    private final int releaseMessage = 6547;
    private final int resetMessage = 6548;


    public OpenDoorView(Context context) {
        this(context, null);
    }

    public OpenDoorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenDoorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initialize();
    }

    private void initialize() {
    }

    /**
     * Shared by reset() and the delayed resetMessage; reports the idle state with an empty count.
     */
    private void resetState() {
        this.state = OpenState.OPEN_DEFUALT;
        if (stateListener != null) {
            stateListener.onStateChanged(this.state, "");
        }
        invalidate();
    }

    private void initPaints() {
        // 12dp converted to pixels for the current screen density.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources()
                .getDisplayMetrics());

        // 白色背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);

        // 外层环
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getResources().getColor(R.color.c53));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        // 进度条
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.c10));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        // 绘制默认状态文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.c40));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources()
                .getDisplayMetrics()));

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.c10));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 测量视图的大小
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();

        int widthWithoutPadding = width - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = height - getPaddingTop() - getPaddingBottom();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Mode 0 is MeasureSpec.UNSPECIFIED; in that case the larger padded side is used,
        // otherwise the smaller, so the content is always square. Example: an exact 300x200 spec
        // with no padding gives 200x200.
        int outputDimension = (heightMode == 0 || widthMode == 0) ? Math.max(heightWithoutPadding, widthWithoutPadding) : (widthWithoutPadding > heightWithoutPadding ? heightWithoutPadding : widthWithoutPadding);
        int finalWidth = outputDimension + getPaddingLeft() + getPaddingRight();
        int finalHeight = outputDimension + getPaddingTop() + getPaddingBottom();

        this.setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * A MOVE whose point falls outside the drawing rect is treated like a finger lift.
     */
    private boolean containsPoint(int x, int y) {
        Rect rect = new Rect();
        getDrawingRect(rect);
        return rect.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, waiting or showing success, events go to the default View handling, so a
        // running load cannot be interrupted by touch.
        if (isEnabled() && state != OpenState.OPEN_WAIT && state != OpenState.OPEN_OK ) {
            if (event.getAction() == MotionEvent.ACTION_DOWN ) {
                // A repeated DOWN while the press animation runs is consumed without restarting
                // the countdown.
                if ( pressAnimator != null && pressAnimator.isRunning() ) {
                    return true;
                }

                // Removing pending copies first keeps at most one press message queued.
                handler.removeMessages(pressMessage);
                handler.sendEmptyMessage(pressMessage);
            } else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
                handler.removeMessages(releaseMessage);
                handler.sendEmptyMessage(releaseMessage);
                return true;
            } else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
                int pX = (int)event.getX();
                int pY = (int)event.getY();
                if ( !containsPoint(pX, pY) ) {
                    handler.removeMessages(releaseMessage);
                    handler.sendEmptyMessage(releaseMessage);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the centre; every radius below uses getWidth()/2, which relies on
        // onMeasure making the view square.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        canvas.drawCircle(0, 0, getWidth() / 2 - strokeWidth, bgPaint);

        // setColor also resets alpha, so setAlpha must follow it: enabled draws a c10 ring at
        // alpha 102 (about 40%), disabled draws an opaque c53 ring.
        ringPaint.setColor(getResources().getColor(isEnabled() ? R.color.c10 : R.color.c53));
        ringPaint.setAlpha(isEnabled() ? 102 : 255);
        canvas.drawCircle(0, 0, getWidth() / 2 - strokeWidth, ringPaint);

        // The pressing state draws the idle button with the progress arc on top of it.
        if (state == OpenState.OPEN_DEFUALT) {
            drawIdleButton(canvas);
        } else if (state == OpenState.OPEN_WAIT) {
            drawLoading(canvas);
        } else if (state == OpenState.OPEN_ONCLICK) {
            drawIdleButton(canvas);
            drawProgressArc(canvas);
        } else if (state == OpenState.OPEN_OK) {
            drawSuccessIcon(canvas);
        }
    }

    /**
     * Decodes the enabled or disabled lock bitmap on each draw and centres it on the origin; the
     * text paint colour is also switched by the enabled state.
     */
    private void drawIdleButton(Canvas canvas) {
        int imageRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 31, getResources()
                .getDisplayMetrics());
        int elementGap = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources()
                .getDisplayMetrics());
        int textOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                .getDisplayMetrics());

        // 门锁背景
        Bitmap image = BitmapFactory.decodeResource(getResources(), isEnabled()
                ? R.drawable.middlepage_btn_open_n : R.drawable.middlepage_btn_open_d);

        textPaint.setColor(getResources().getColor(isEnabled() ? R.color.c43 : R.color.c53));

        canvas.drawBitmap(image, -1 * image.getWidth() / 2, -1 * image.getHeight() / 2, bitmapPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = Math.abs(fm.descent + fm.ascent);
        int lockY = -1 * image.getHeight() / 2 + image.getHeight() / 2;

        textPaint.setTextAlign(Paint.Align.CENTER);
    }


    private void drawSuccessIcon(Canvas canvas) {
        Bitmap successIcon = BitmapFactory.decodeResource(getResources(), R.drawable.middlepage_btn_open_h);
        // A full ring in the progress colour marks completion, with the success bitmap centred
        // over it.
        canvas.drawCircle(0, 0, getWidth() / 2 - strokeWidth, progressPaint);
        canvas.drawBitmap(successIcon, -1 * successIcon.getWidth() / 2, -1 * successIcon.getHeight() / 2, bitmapPaint);
    }

    // 进度环
    private void drawProgressArc(Canvas canvas) {
        // The arc's square has the same radius as the ring; for example, pressProgress 0.5 gives a
        // 180-degree arc from top to bottom.
        canvas.drawArc(new RectF(-(getWidth() / 2 - strokeWidth), -(getWidth() / 2 - strokeWidth), getWidth() / 2 - strokeWidth, getWidth() / 2 - strokeWidth), startAngle, (pressProgress) * sweepAngle, false, progressPaint);
    }

    // 转圈Loading环
    private void drawLoading(Canvas canvas) {
        canvas.drawCircle(0, 0, getWidth() / 2 - strokeWidth, progressPaint);
        Matrix matrix = new Matrix();
        Bitmap loadingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.bluetooth_icon_loading);

        // Post-operations act after the translate, so the bitmap is first centred on the origin,
        // then shrunk to 85% and rotated about that centre, and it spins in place.
        matrix.setTranslate(-1 * loadingIcon.getWidth() / 2, -1 * loadingIcon.getHeight() / 2);
        matrix.postScale(0.85f, 0.85f);
        matrix.postRotate(loadingProgress * 360);

        canvas.drawBitmap(loadingIcon, matrix, bitmapPaint);
    }

    public OpenStateListener getStateListener() {
        return stateListener;
    }

    /**
     * ValueAnimator.cancel also fires onAnimationEnd, so cancelling while the state is still
     * waiting moves straight to the success state.
     */
    public void cancelLoading() {
        if ( loadingAnimator != null ) {
            loadingAnimator.cancel();
        }
    }

    public void cancelPress() {
        if ( pressAnimator != null && pressAnimator.isRunning() ) {
            pressAnimator.cancel();
        }
    }

    /**
     * resetState runs first so that the cancel's onAnimationEnd no longer sees the waiting state
     * and does not show success.
     */
    public void reset() {
        resetState();
        cancelLoading();
    }

    /**
     * Called while waiting, this ends the spinner early and shows success via the end listener.
     */
    public void stopLoading() {
        cancelLoading();
    }

    public void setStateListener(OpenStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The animator and its listeners are created only once and reused. A reused one is cancelled
     * first, which briefly reports idle through the cancel listener, before the state becomes
     * pressing again and the countdown restarts.
     */
    public void startPressAnimation() {
        if ( pressAnimator != null ) {
            pressAnimator.cancel();
        } else {
            pressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            pressAnimator.setInterpolator(new LinearInterpolator());
            pressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // A release before the full 2.5 seconds returns to idle and notifies with an
                    // empty count.
                    state = OpenState.OPEN_DEFUALT;
                    if (stateListener != null) {
                        stateListener.onStateChanged(state, "");
                    }
                    invalidate();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //loading 10秒
                    if ( state == OpenState.OPEN_ONCLICK ) {
                        startLoading(10*1000);
                    }
                }
            });
            pressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pressProgress = (float)animation.getAnimatedValue();
                    if ( state ==OpenState.OPEN_ONCLICK ) {
                        // The 2500 ms press splits into thirds of about 833 ms: the first update
                        // reports "3", the first value at or above 1/3 reports "2", and the first
                        // at or above 2/3 reports "1".
                        if ( 0.0f <= pressProgress && pressProgress < 1.0f / 3 && tickCount == 0 ) {
                            tickCount++;
                            if (stateListener != null) {
                                stateListener.onStateChanged(state, "3");
                            }
                            invalidate();
                            return;
                        }
                        if ( 1.0f/3 <= pressProgress && pressProgress < 2.0f / 3 && tickCount == 1 ) {
                            tickCount++;
                            if (stateListener != null) {
                                stateListener.onStateChanged(state, "2");
                            }
                            invalidate();
                            return;
                        }
                        if ( 2.0f/3 <= pressProgress && pressProgress < 1.0f && tickCount == 2  ) {
                            tickCount++;
                            if (stateListener != null) {
                                stateListener.onStateChanged(state, "1");
                            }
                        }
                    }
                    invalidate();
                }
            });
            // Length of the hold needed to trigger loading.
            pressAnimator.setDuration( 2500 );
        }
        this.state = OpenState.OPEN_ONCLICK;
        tickCount = 0;
        pressAnimator.start();
    }

    /**
     * Each call builds a new animator running 0 to 8, so the icon makes eight turns over time ms;
     * 10000 ms gives one turn every 1.25 seconds.
     */
    public void startLoading(int time) {
        this.state = OpenState.OPEN_WAIT;
        loadingAnimator = ValueAnimator.ofFloat(0.0f, 8.0f);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setDuration(time);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Keeps only the fraction: 3.25 becomes 0.25, which is a 90-degree rotation.
                loadingProgress = (float) (value - Math.floor(value));
                invalidate();
            }
        });
        loadingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Skipped after reset(), which sets the idle state before cancelling.
                if (state == OpenState.OPEN_WAIT) {
                    showSuccess();
                }
            }
        });
        if (stateListener != null) {
            stateListener.onStateChanged(state, "");
        }
        loadingAnimator.start();
    }

    private void showSuccess(){
        this.state = OpenState.OPEN_OK;
        if (stateListener != null) {
            stateListener.onStateChanged(state, "");
        }
        // Returns to idle one second after success through the handler's resetMessage.
        handler.sendEmptyMessageDelayed(resetMessage, 1000);
        invalidate();
    }

    public interface OpenStateListener {
        /**
         * remainCount carries "3", "2" or "1" during the press countdown and an empty string for
         * other state reports.
         */
        public void onStateChanged(OpenState state, String remainCount);
    }


    /**
     * Created with no Looper argument, so it runs on the constructing thread; touches only post
     * messages, and the animators start or cancel on a later pass of the message loop.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case pressMessage:
                    startPressAnimation();
                    break;
                case releaseMessage:
                    cancelPress();
                    break;
                case resetMessage:
                    resetState();
                    break;
            }
        }
    };
}
