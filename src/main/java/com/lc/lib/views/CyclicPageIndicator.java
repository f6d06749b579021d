/*
 * Draws a row of circular dots for a ViewPager, one per indicator, and paints the selected page's
 * dot again on top in a second colour. Once bound through setViewPager, it becomes the pager's
 * page-change listener and forwards each callback to an optional outer listener. It folds pager
 * positions onto the dot count with a modulo, so a pager with many virtual pages cycles over a few
 * dots. A Handler created with the view advances the pager one page every three seconds and keeps
 * rescheduling until stopAutoScroll clears it. The dot count comes from setIndicatorCount when
 * set, otherwise from the pager's adapter.
 */
package com.lc.lib.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lc.lib.R;
import com.lc.lib.ui.util.ViewUtils;
import com.viewpagerindicator.PageIndicator;

public class CyclicPageIndicator
  extends View
  implements PageIndicator
{
  /**
   * Null until setViewPager binds a pager; measuring, drawing and auto scroll all check it first.
   */
  private ViewPager viewPager;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private int selectedPage;
  private float radius;
  private int scrollState;
  private int gap;
  /**
   * -1 means the adapter's count is used; any other value, including 0, overrides it.
   */
  private int manualIndicatorCount = -1;

  public CyclicPageIndicator(Context context) {
    this(context, null);
  }

  /**
   * Desired width is the paddings plus one diameter per dot plus a gap between neighbours. For
   * example, 3 dots with radius 3, gap 15 and no padding give 18 + 30 = 48 px, which is capped at
   * the spec size under AT_MOST.
   */
  private int measureWidth(int measureSpec)
  {
    int width = View.MeasureSpec.getSize(measureSpec);
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    // With EXACTLY, or before a pager is bound, the parent's size is used unchanged.
    if ((specMode != View.MeasureSpec.EXACTLY) && (this.viewPager != null)) {
      int indicatorCount = getIndicatorCount();
      int desiredWidth = (int)(getPaddingLeft() + getPaddingRight() + 2.0F * (indicatorCount * this.radius) + this.gap * (indicatorCount - 1));

      if (specMode == View.MeasureSpec.AT_MOST)
        width = Math.min(desiredWidth, specSize);
      else
        width = desiredWidth;
    }

    return width;
  }

  /**
   * Height fits one diameter plus the vertical paddings; unlike width it does not depend on a
   * bound pager.
   */
  private int measureHeight(int measureSpec)
  {
    int height = View.MeasureSpec.getSize(measureSpec);
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    if (specMode != View.MeasureSpec.EXACTLY) {
      int desiredHeight = (int)(getPaddingTop() + getPaddingBottom() + 2.0F * this.radius);

      if (specMode == View.MeasureSpec.AT_MOST)
        height = Math.min(desiredHeight, specSize);
      else
        height = desiredHeight;
    }

    return height;
  }

  /**
   * Returns 0 when no count was set manually and there is no pager or adapter.
   */
  private int getIndicatorCount() {
    int count = 0;

    if (this.manualIndicatorCount == -1) {
      if ((this.viewPager != null) && (this.viewPager.getAdapter() != null))
        count = this.viewPager.getAdapter().getCount();
    }
    else count = this.manualIndicatorCount;

    return count;
  }

  /**
   * Removes pending ticks and drops both the runnable and the handler. Later scroll-state
   * callbacks and the runnable's own rescheduling then find a null handler and schedule nothing,
   * so auto scroll cannot be started again on this view.
   */
  public void stopAutoScroll()
  {
    if (this.handler != null) {
      this.handler.removeCallbacks(this.autoScrollRunnable);
      this.autoScrollRunnable = null;
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }
  }

  /**
   * fillPaint colours every dot; pagePaint colours only the selected one.
   */
  public int getFillColor()
  {
    return this.fillPaint.getColor();
  }

  public int getPageColor() {
    return this.pagePaint.getColor();
  }

  public float getRadius()
  {
    return this.radius;
  }

  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    if (this.viewPager != null) {
      int indicatorCount = getIndicatorCount();
      if (indicatorCount != 0) {
        // A selected index past the count goes through setCurrentItem, which moves the pager,
        // resets the dot and invalidates, so nothing is drawn in this pass.
        if (this.selectedPage >= indicatorCount)
          setCurrentItem(indicatorCount - 1);
        else {
          // A single page draws no dots; more than one page shows the indicator again
          // (0 is VISIBLE).
          if (indicatorCount == 1)
            return;
          else if ((indicatorCount != 1) && (getVisibility() != View.VISIBLE)) {
            setVisibility(View.VISIBLE);
          }

          float centerY = this.radius + getPaddingTop();
          // The starting x centres the row, spaced one diameter plus the gap, between the paddings.
          float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0F - (indicatorCount - 1) / 2.0F * (2.0F * this.radius + this.gap);

          // Dot i is centred at startX + i * (2r + gap). For example, width 100, no padding, 3
          // dots, r 3 and gap 15 give startX = 50 - 21 = 29 and centres 29, 50, 71.
          for (int i = 0; i < indicatorCount; i++)
            canvas.drawCircle(startX + 2.0F * this.radius * i + this.gap * i, centerY, this.radius, this.fillPaint);

          // Drawn last, so it covers the fillPaint dot at the same centre.
          canvas.drawCircle(startX + this.selectedPage * 2.0F * this.radius + this.gap * this.selectedPage, centerY, this.radius, this.pagePaint);
        }
      }
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
  }

  /**
   * Each state change posts another tick 3 seconds later while the handler is alive.
   */
  public void onPageScrollStateChanged(int state)
  {
    this.scrollState = state;
    if (this.handler != null)
      this.handler.postDelayed(this.autoScrollRunnable, 3000L);
    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageScrollStateChanged(state);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // Any scrolling, whether by the user or by auto scroll, cancels pending ticks; the next state
    // change schedules a new one.
    if (this.handler != null) {
      this.handler.removeCallbacks(this.autoScrollRunnable);
    }

    // The dot follows onPageScrolled only while idle; during dragging or settling, onPageSelected
    // updates it instead. For example, position 501 with 3 dots selects dot 0.
    if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
      if (position > getIndicatorCount())
        this.selectedPage = (position % getIndicatorCount());
      else
        this.selectedPage = (position % getIndicatorCount());
      invalidate();
    }

    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }

  public void onPageSelected(int position)
  {
    // Pager positions fold onto the dots, so position 499 with 3 dots selects dot 1.
    if (position > getIndicatorCount())
      this.selectedPage = (position % getIndicatorCount());
    else
      this.selectedPage = (position % getIndicatorCount());
    invalidate();

    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageSelected(position);
  }

  /**
   * Restores only the selected dot index; the pager itself is not moved here.
   */
  public void onRestoreInstanceState(Parcelable state)
  {
    SavedState savedState = (SavedState)state;
    super.onRestoreInstanceState(savedState.getSuperState());
    this.selectedPage = savedState.currentPage;
    requestLayout();
  }

  public Parcelable onSaveInstanceState()
  {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    savedState.currentPage = this.selectedPage;
    return savedState;
  }

  /**
   * Throws until a pager is bound. The pager is moved first, then the dot is set from the same
   * item modulo the count.
   */
  public void setCurrentItem(int item) {
    if (this.viewPager == null) {
      throw new IllegalStateException("ViewPager has not been bound.");
    }

    this.viewPager.setCurrentItem(item);

    if (item > getIndicatorCount())
      this.selectedPage = (item % getIndicatorCount());
    else
      this.selectedPage = (item % getIndicatorCount());
    invalidate();
  }

  public void setFillColor(int color)
  {
    this.fillPaint.setColor(color);
    invalidate();
  }

  /**
   * Takes effect on the next measure or draw, since nothing is invalidated here.
   */
  public void setIndicatorCount(int count) {
    this.manualIndicatorCount = count;
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
  {
    this.pageChangeListener = listener;
  }

  public void setPageColor(int color)
  {
    this.pagePaint.setColor(color);
    invalidate();
  }

  public void setRadius(float radius)
  {
    this.radius = radius;
    invalidate();
  }

  /**
   * Binding the same pager again does nothing. The new pager must already have an adapter or this
   * throws; otherwise the indicator installs itself as that pager's page-change listener.
   */
  public void setViewPager(ViewPager pager)
  {
    if (this.viewPager == pager) {
      return;
    }

    if (this.viewPager != null) {
      this.viewPager.setOnPageChangeListener(null);
    }

    if (pager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    this.viewPager = pager;
    this.viewPager.setOnPageChangeListener(this);
    invalidate();
  }

  public CyclicPageIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, com.viewpagerindicator.R.attr.vpiCirclePageIndicatorStyle);
  }

  /**
   * Colours and radius come from resources, and the gap is 15 dp. The first auto-scroll tick is
   * queued here, before any pager is bound, so early ticks only reschedule themselves.
   */
  public CyclicPageIndicator(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    Resources resources = getResources();
    int fillColor = resources.getColor(R.color.c42);
    int pageColor = resources.getColor(R.color.c10);
    this.radius = resources.getDimension(R.dimen.dp_3);
    this.pagePaint.setStyle(Paint.Style.FILL);
    this.pagePaint.setColor(pageColor);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setColor(fillColor);
    this.gap = ViewUtils.dpToPx(context, 15.0F);
    this.handler.postDelayed(this.autoScrollRunnable, 3000L);
  }

  /**
   * Bound to the Looper of the thread that constructs the view.
   */
  private Handler handler = new Handler();

  // Advances the pager by one page every 3 seconds
  private Runnable autoScrollRunnable = new Runnable()
  {

    // A tick does not depend on a bound pager to reschedule; ticks stop only once stopAutoScroll
    // has nulled the handler.
    public void run() {
      if (CyclicPageIndicator.this.viewPager != null) {
        int currentItem = CyclicPageIndicator.this.viewPager.getCurrentItem();
        CyclicPageIndicator.this.viewPager.setCurrentItem(currentItem + 1);
      }
      if (CyclicPageIndicator.this.handler != null)
        CyclicPageIndicator.this.handler.postDelayed(CyclicPageIndicator.this.autoScrollRunnable, 3000L);
    }
  };
  private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Carries the selected dot index through view state saving. The int is written after the
   * superclass state and read back in the same order.
   */
  static class SavedState extends View.BaseSavedState
  {
    int currentPage;

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
    {
      public CyclicPageIndicator.SavedState createFromParcel(Parcel source)
      {
        return new CyclicPageIndicator.SavedState(source);
      }

      public CyclicPageIndicator.SavedState[] newArray(int size)
      {
        return new CyclicPageIndicator.SavedState[size];
      }
    };

    public void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.currentPage);
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel source) {
      super(source);
      this.currentPage = source.readInt();
    }
  }
}
