/*
 * Text view that counts down whole steps while a ring's arc shrinks with the remaining count.
 * setProgress sets both the current and the maximum value and restarts the timer. Each finish
 * callback lowers progress by one, redraws and shows the number; once progress is already 0, a
 * finish callback reports completion instead. onMeasure must run before onDraw because it builds
 * the square bounds for the arc and sizes the optional gradient. Attaching to a window restarts a
 * counting timer, and detaching stops it.
 */
package com.mm.android.mobilecommon.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dialog2.AutoHideTimer

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backPaint = Paint()
    private val progPaint = Paint()

    private var progColors: IntArray? = null
    private var progressBounds: RectF? = null

    private var progress = 0
    private var maxProgress = 0

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView)
        backPaint.style = Paint.Style.STROKE
        backPaint.strokeCap = Paint.Cap.ROUND
        backPaint.isAntiAlias = true
        backPaint.isDither = true
        backPaint.strokeWidth = a.getDimension(R.styleable.CircularProgressView_backWidth, 5.0f)
        backPaint.color = a.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY)
        progPaint.style = Paint.Style.STROKE
        progPaint.strokeCap = Paint.Cap.ROUND
        progPaint.isAntiAlias = true
        progPaint.isDither = true
        progPaint.strokeWidth = a.getDimension(R.styleable.CircularProgressView_progWidth, 10.0f)
        progPaint.color = a.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE)
        val progStartColor = a.getColor(R.styleable.CircularProgressView_progStartColor, -1)
        val progFirstColor = a.getColor(R.styleable.CircularProgressView_progFirstColor, -1)
        // A gradient is used only when both colours are given. -1 marks a colour as not set, so
        // opaque white, which is also -1, counts as absent.
        progColors =
            if (progStartColor != -1 && progFirstColor != -1) intArrayOf(progStartColor, progFirstColor) else null
        progress = a.getInteger(R.styleable.CircularProgressView_circle_progress, 0)
        // The starting value also serves as the maximum, so the ring starts full.
        maxProgress = progress
        a.recycle()
    }

    // 倒计时相关
    private var completeListener: OnCompleteListener? = null
    private var isCounting = false
    private val countDownTimer =
      AutoHideTimer(1000, object : AutoHideTimer.AutoHideListener{
          override fun onStart() {
              text = progress.toString()
          }
          override fun onFinish() {
              // For example, with progress 3, three finish calls take it to 0 and show 2, 1, 0. A
              // fourth call fires onComplete, and any later call fires it again while progress
              // stays 0.
              if (progress > 0) {
                  progress -= 1
                  invalidate()
                  text = progress.toString()
              } else {
                  completeListener?.onComplete()
              }
          }
      }, 1000)

    fun startCountDown() {
        isCounting = true
        countDownTimer.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The timer restarts from the current progress, not the maximum, so a view that is
        // detached and reattached mid-count resumes where it stopped.
        if (isCounting) {
            countDownTimer.stop()
            countDownTimer.start()
        }
    }

    override fun onDetachedFromWindow() {
        countDownTimer.stop()
        super.onDetachedFromWindow()
    }

    /**
     * maxProgress is left unchanged, so the arc sweeps 0° until setProgress is called again.
     */
    fun resetCountDown() {
        text = ""
        progress = 0
        isCounting = false
        countDownTimer.stop()
    }

    fun getProgress(): Int {
        return progress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        progressBounds!!.let {
            // 这里绘制的注意点涉及圆心、直径、起始角度、扇形角度 progress 与中心位置
            canvas.drawArc(it, 0f, 360f, false, backPaint)
            // This guards the division below; with no maximum, the progress arc has zero sweep.
            if (maxProgress <= 0) {
                canvas.drawArc(it, 275f, 0f, false, progPaint)
            } else {
                // The sweep uses integer math and starts at 275°. Progress 30 of 60 sweeps 180°,
                // while 1 of 7 sweeps 51° because 360/7 truncates.
                canvas.drawArc(it, 275f, (progress * 360 / maxProgress).toFloat(), false, progPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val mRequireWidth = measuredWidth - paddingLeft - paddingRight
        val mRequireHeight = measuredHeight - paddingTop - paddingBottom

        // The circle fits the smaller padded side, less the wider stroke, so half a stroke on each
        // side stays inside. For example, 200×160 with padding 10 gives 180×140, realSize 140,
        // border max(5,10)=10, circleSize 130, left 35, top 15.
        val realSize = if (mRequireWidth > mRequireHeight) mRequireHeight else mRequireWidth
        val borderWidth = if (backPaint.strokeWidth > progPaint.strokeWidth) backPaint.strokeWidth else progPaint.strokeWidth

        val circleSize = (realSize - borderWidth).toInt()
        val circleLeft = paddingLeft + (mRequireWidth - circleSize) / 2
        val circleTop = paddingTop + (mRequireHeight - circleSize) / 2

        progressBounds = RectF(circleLeft.toFloat(), circleTop.toFloat(), (circleLeft + circleSize).toFloat(), (circleTop + circleSize).toFloat())

        // 色彩渲染
        progColors?.let {
            if (it.size > 1) {
                // The gradient runs vertically from y=0 to y=measuredWidth and mirrors beyond
                // that. It is rebuilt on every measure.
                progPaint.shader = LinearGradient(0f, 0f,0f, measuredWidth.toFloat(), it, null, Shader.TileMode.MIRROR)
            }
        }
    }

    /***
     *  视觉属性设置
     */

    fun setBackColor(@ColorRes color: Int) {
        backPaint.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    fun setBackWidth(width: Int) {
        backPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setProgColor(@ColorRes color: Int) {
        progPaint.color = ContextCompat.getColor(context, color)
        // This clears any gradient so the solid colour shows, and the next measure does not
        // rebuild it.
        progPaint.shader = null
        progColors = null
        invalidate()
    }

    /**
     * A null array or one with fewer than two entries is ignored. The resolved colours are stored
     * so that onMeasure rebuilds the gradient for the current width.
     */
    fun setProgColor(@ColorRes colors: IntArray?) {
        colors?.let {
            if (it.size >= 2) {
                var clrs = IntArray(it.size)
                progColors = clrs
                for (i in clrs.indices) {
                    clrs[i] = ContextCompat.getColor(context, it[i])
                }
                progPaint.shader = LinearGradient(0f, 0f,0f, measuredWidth.toFloat(), clrs, null, Shader.TileMode.MIRROR)
                invalidate()
            }
        }
    }

    fun setProgWidth(width: Int) {
        progPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    /**
     * 设置倒计时初始值并重新开始计时
     */
    fun setProgress(progress: Int) {
        // This also sets the maximum, so each call starts from a full ring. The timer is stopped
        // before start so that it restarts.
        this.progress = progress
        maxProgress = progress
        isCounting = true
        countDownTimer.stop()
        countDownTimer.start()
    }

    fun setOnCountDownCompleteListener(listener: OnCompleteListener) {
        completeListener = listener
    }

    interface OnCompleteListener {
        fun onComplete()
    }
}
