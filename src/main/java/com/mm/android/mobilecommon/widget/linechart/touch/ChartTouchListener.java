/*
 * Touch handler for a LineChart that passes each event to a GestureDetector for drags and a
 * ScaleGestureDetector for pinches. Both listeners edit the chart's get_GodRect rectangle in
 * pixels and clamp it inside get_MainPlotRect. They then convert its edges to data values through
 * the mapping manager and pass them to setVisibleRange. The chart is invalidated whenever either
 * detector reports the event as consumed. One RectD is reused for every range update.
 */
package com.mm.android.mobilecommon.widget.linechart.touch;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

import com.mm.android.mobilecommon.widget.chart.geometry.RectD;
import com.mm.android.mobilecommon.widget.chart.transform.ChartTransform;
import com.mm.android.mobilecommon.widget.linechart.charts.LineChart;

public class ChartTouchListener implements View.OnTouchListener {
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;

    LineChart chart;

    RectD tmpRange = new RectD();

    public ChartTouchListener(LineChart lineChart) {
        chart = lineChart;
        gestureDetector = new GestureDetector(chart.getContext(), new GestureListener());
        scaleDetector = new ScaleGestureDetector(chart.getContext(), new ScaleListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ViewParent parent = v.getParent();
        if (parent != null) {
            // Asking the parent not to intercept keeps scrolling containers from taking over drags
            // and pinches on the chart; this is repeated on every event.
            parent.requestDisallowInterceptTouchEvent(true);
        }

        boolean consumed = gestureDetector.onTouchEvent(event);
        // The scale detector is called whatever the gesture detector returned, so pinches are
        // tracked even when the gesture detector consumes the event.
        consumed |= scaleDetector.onTouchEvent(event);

        if (consumed) {
            chart.invalidate();
            return true;
        }
        return false;
    }

    /**
     * The first four checks shift rect back inside bound while keeping its size; the last four
     * trim edges when rect is larger than bound. For example, with bound 0..100, rect -10..50
     * becomes 0..60. Rect -10..120 shifts to 0..130, then to -30..100, and is then trimmed to
     * 0..100.
     */
    private void clampRect(RectF rect, RectF bound){

        float width = rect.width();
        float height =  rect.height();
        if(rect.left < bound.left){
            rect.left = bound.left;
            rect.right = rect.left + width;
        }

        if(rect.top < bound.top){
            rect.top = bound.top;
            rect.bottom = rect.top + height;
        }

        if(rect.right > bound.right){
            rect.right = bound.right;
            rect.left = rect.right - width;
        }

        if(rect.bottom > bound.bottom){
            rect.bottom = bound.bottom;
            rect.top = rect.bottom - height;
        }

        if(rect.left < bound.left)
            rect.left = bound.left;

        if(rect.top < bound.top)
            rect.top = bound.top;

        if(rect.right > bound.right)
            rect.right = bound.right;

        if(rect.bottom > bound.bottom)
            rect.bottom = bound.bottom;
    }

    /**
     * Each data value is stored on the same side as the pixel edge it came from: rect.top gives
     * tmpRange.top and rect.bottom gives tmpRange.bottom. The same tmpRange object is overwritten
     * and passed on every call.
     */
    private void updateChartRange(RectF rect){
        ChartTransform mappingManager = chart.get_MappingManager();
        double xs = mappingManager.pixelXToDataX(rect.left);
        double xe = mappingManager.pixelXToDataX(rect.right);
        double ys = mappingManager.pixelYToDataY(rect.bottom);
        double ye = mappingManager.pixelYToDataY(rect.top);

        tmpRange.left = xs;
        tmpRange.top  = ye;
        tmpRange.right = xe;
        tmpRange.bottom = ys;

        chart.setVisibleRange(tmpRange);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true makes onTouch report the down event as consumed, which the view
            // framework needs in order to keep sending the rest of the gesture.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // render is the chart's own rectangle and is edited in place. The distance is the
            // previous position minus the current one, so subtracting it moves the rect with the
            // finger: a 15 px drag to the right gives distanceX -15 and left grows by 15.
            RectF render = chart.get_GodRect();
            RectF plotRect = chart.get_MainPlotRect();



            float width = render.width();
            float height = render.height();
            render.left += -distanceX;
            render.top += -distanceY;
            // right and bottom are rebuilt from the saved width and height, so a drag only moves
            // the rect and never resizes it.
            render.right = render.left + width;
            render.bottom = render.top + height;

            clampRect(render,plotRect);
            updateChartRange(render);
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float lastSpanX;
        float lastSpanY;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            lastSpanX = detector.getCurrentSpanX();
            lastSpanY = detector.getCurrentSpanY();
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 缩放比例
            float x = detector.getCurrentSpanX();
            // Scale is the ratio of the current span to the previous span, for example 200 to 220
            // px gives 1.1. A zero span on either side gives 1, which avoids dividing by zero or
            // collapsing the rect.
            float scaleX = (lastSpanX > 0 && x > 0) ? x / lastSpanX : 1f;
            float y = detector.getCurrentSpanY();
            float scaleY = (lastSpanY > 0 && y > 0) ? y / lastSpanY : 1f;
            RectF render = chart.get_GodRect();
            RectF plotRect = chart.get_MainPlotRect();

            // Scaling keeps left and top fixed and moves only right and bottom, so the rect grows
            // from its top-left corner, not from the pinch focus.
            render.right = render.left + render.width() * scaleX;
            render.bottom = render.top + render.height() * scaleY;

            clampRect(render,plotRect);
            updateChartRange(render);

            // The spans are stored after each step, so every ratio is relative to the previous
            // step rather than to the start of the pinch.
            lastSpanX = x;
            lastSpanY = y;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
        }
    }
}
