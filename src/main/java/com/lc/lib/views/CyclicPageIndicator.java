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

/**
 * Dot indicator for a pager whose adapter reports many virtual pages; pages map onto a smaller dot
 * count by modulo, and the view also auto-advances the pager every 3 seconds until stopAutoScroll.
 */
public class CyclicPageIndicator
  extends View
  implements PageIndicator
{
  private ViewPager viewPager;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private int selectedPage;
  private float radius;
  private int scrollState;
  private int gap;
  /**
   * -1 means "use the adapter count"; any other value overrides it so a large virtual page count
   * still shows only the real number of dots.
   */
  private int manualIndicatorCount = -1;

  public CyclicPageIndicator(Context paramContext) {
    this(paramContext, null);
  }

  private int measureWidth(int paramInt)
  {
    int i = View.MeasureSpec.getSize(paramInt);
    int j = View.MeasureSpec.getMode(paramInt);
    int k = View.MeasureSpec.getSize(paramInt);

    // 1073741824 is MeasureSpec.EXACTLY and -2147483648 is AT_MOST; with EXACTLY, or before a
    // pager is bound, the parent's size is used unchanged.
    if ((j != 1073741824) && (this.viewPager != null)) {
      int m = getIndicatorCount();
      // Example: 3 dots, radius 3, gap 15, no padding gives 2*3*3 + 15*2 = 48 px.
      int n = (int)(getPaddingLeft() + getPaddingRight() + 2.0F * (m * this.radius) + this.gap * (m - 1));

      if (j == -2147483648)
        i = Math.min(n, k);
      else
        i = n;
    }

    return i;
  }

  private int measureHeight(int paramInt)
  {
    int i = View.MeasureSpec.getSize(paramInt);
    int j = View.MeasureSpec.getMode(paramInt);
    int k = View.MeasureSpec.getSize(paramInt);

    // Height is one dot diameter plus vertical padding, capped by the parent under AT_MOST.
    if (j != 1073741824) {
      int m = (int)(getPaddingTop() + getPaddingBottom() + 2.0F * this.radius);

      if (j == -2147483648)
        i = Math.min(m, k);
      else
        i = m;
    }

    return i;
  }

  private int getIndicatorCount() {
    int i = 0;

    if (this.manualIndicatorCount == -1) {
      if ((this.viewPager != null) && (this.viewPager.getAdapter() != null))
        i = this.viewPager.getAdapter().getCount();
    }
    else i = this.manualIndicatorCount;

    return i;
  }

  public void stopAutoScroll()
  {
    if (this.handler != null) {
      this.handler.removeCallbacks(this.autoScrollRunnable);
      this.autoScrollRunnable = null;
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
    }
  }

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

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);

    if (this.viewPager != null) {
      int indicatorCount = getIndicatorCount();
      if (indicatorCount != 0) {
        // A stale selection past the last dot is clamped through setCurrentItem, which also moves
        // the pager, and nothing is drawn this pass.
        if (this.selectedPage >= indicatorCount)
          setCurrentItem(indicatorCount - 1);
        else {
          // A single page draws no dots; more than one page shows the indicator again
          // (0 is VISIBLE).
          if (indicatorCount == 1)
            return;
          else if ((indicatorCount != 1) && (getVisibility() != 0)) {
            setVisibility(View.VISIBLE);
          }

          float f1 = this.radius + getPaddingTop();
          // The starting x centres the row, spaced one diameter plus the gap, between the paddings.
          float f2 = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0F - (indicatorCount - 1) / 2.0F * (2.0F * this.radius + this.gap);

          for (int i = 0; i < indicatorCount; i++)
            paramCanvas.drawCircle(f2 + 2.0F * this.radius * i + this.gap * i, f1, this.radius, this.fillPaint);

          paramCanvas.drawCircle(f2 + this.selectedPage * 2.0F * this.radius + this.gap * this.selectedPage, f1, this.radius, this.pagePaint);
        }
      }
    }
  }

  protected void onMeasure(int paramInt1, int paramInt2)
  {
    setMeasuredDimension(measureWidth(paramInt1), measureHeight(paramInt2));
  }

  public void onPageScrollStateChanged(int paramInt)
  {
    this.scrollState = paramInt;
    // Each scroll state change queues another 3-second advance; onPageScrolled removes pending
    // callbacks so a drag does not race with an auto advance.
    if (this.handler != null)
      this.handler.postDelayed(this.autoScrollRunnable, 3000L);
    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageScrollStateChanged(paramInt);
  }

  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    if (this.handler != null) {
      this.handler.removeCallbacks(this.autoScrollRunnable);
    }

    // Only update the selected dot while idle (state 0), so the dot does not flicker through
    // intermediate positions during a drag.
    if (this.scrollState == 0) {
      // Both branches compute the same modulo, e.g. position 501 with 3 dots selects dot 0. A zero
      // indicator count throws ArithmeticException here.
      if (paramInt1 > getIndicatorCount())
        this.selectedPage = (paramInt1 % getIndicatorCount());
      else
        this.selectedPage = (paramInt1 % getIndicatorCount());
      invalidate();
    }

    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageScrolled(paramInt1, paramFloat, paramInt2);
  }

  public void onPageSelected(int paramInt)
  {
    if (paramInt > getIndicatorCount())
      this.selectedPage = (paramInt % getIndicatorCount());
    else
      this.selectedPage = (paramInt % getIndicatorCount());
    invalidate();

    if (this.pageChangeListener != null)
      this.pageChangeListener.onPageSelected(paramInt);
  }

  public void onRestoreInstanceState(Parcelable paramParcelable)
  {
    SavedState localSavedState = (SavedState)paramParcelable;
    super.onRestoreInstanceState(localSavedState.getSuperState());
    this.selectedPage = localSavedState.currentPage;
    requestLayout();
  }

  public Parcelable onSaveInstanceState()
  {
    Parcelable localParcelable = super.onSaveInstanceState();
    SavedState localSavedState = new SavedState(localParcelable);
    localSavedState.currentPage = this.selectedPage;
    return localSavedState;
  }

  public void setCurrentItem(int paramInt) {
    if (this.viewPager == null) {
      throw new IllegalStateException("ViewPager has not been bound.");
    }

    this.viewPager.setCurrentItem(paramInt);

    // The pager receives the raw position, while the dot index is reduced modulo the dot count.
    if (paramInt > getIndicatorCount())
      this.selectedPage = (paramInt % getIndicatorCount());
    else
      this.selectedPage = (paramInt % getIndicatorCount());
    invalidate();
  }

  public void setFillColor(int paramInt)
  {
    this.fillPaint.setColor(paramInt);
    invalidate();
  }

  public void setIndicatorCount(int paramInt) {
    this.manualIndicatorCount = paramInt;
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener)
  {
    this.pageChangeListener = paramOnPageChangeListener;
  }

  public void setPageColor(int paramInt)
  {
    this.pagePaint.setColor(paramInt);
    invalidate();
  }

  public void setRadius(float paramFloat)
  {
    this.radius = paramFloat;
    invalidate();
  }

  public void setViewPager(ViewPager paramViewPager)
  {
    // Rebinding the same pager is a no-op. A different pager replaces the previous one's listener,
    // so only one pager drives this view.
    if (this.viewPager == paramViewPager) {
      return;
    }

    if (this.viewPager != null) {
      this.viewPager.setOnPageChangeListener(null);
    }

    // An adapter is required so that getIndicatorCount can read a count when no manual count is
    // set.
    if (paramViewPager.getAdapter() == null) {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    this.viewPager = paramViewPager;
    this.viewPager.setOnPageChangeListener(this);
    invalidate();
  }

  public CyclicPageIndicator(Context paramContext, AttributeSet paramAttributeSet) {
    this(paramContext, paramAttributeSet, com.viewpagerindicator.R.attr.vpiCirclePageIndicatorStyle);
  }

  public CyclicPageIndicator(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    Resources ray = getResources();
    int fillColor = ray.getColor(R.color.c42);
    int pageColor = ray.getColor(R.color.c10);
    this.radius = ray.getDimension(R.dimen.dp_3);
    this.pagePaint.setStyle(Paint.Style.FILL);
    this.pagePaint.setColor(pageColor);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setColor(fillColor);
    this.gap = ViewUtils.dpToPx(paramContext, 15.0F);
    // Auto-scroll starts at construction, before any pager is bound; the runnable skips the
    // advance while viewPager is null but keeps rescheduling itself.
    this.handler.postDelayed(this.autoScrollRunnable, 3000L);
  }

  private Handler handler = new Handler();

  // Advances the pager by one page every 3 seconds
  private Runnable autoScrollRunnable = new Runnable()
  {

    public void run() {
      if (CyclicPageIndicator.this.viewPager != null) {
        int j = CyclicPageIndicator.this.viewPager.getCurrentItem();
        CyclicPageIndicator.this.viewPager.setCurrentItem(j + 1);
      }
      if (CyclicPageIndicator.this.handler != null)
        CyclicPageIndicator.this.handler.postDelayed(CyclicPageIndicator.this.autoScrollRunnable, 3000L);
    }
  };
  private final Paint pagePaint = new Paint(1);
  private final Paint fillPaint = new Paint(1);

  /**
   * Persists only the selected dot index across state saves.
   */
  static class SavedState extends View.BaseSavedState
  {
    int currentPage;

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
    {
      public CyclicPageIndicator.SavedState createFromParcel(Parcel paramParcel)
      {
        return new CyclicPageIndicator.SavedState(paramParcel);
      }

      public CyclicPageIndicator.SavedState[] newArray(int paramInt)
      {
        return new CyclicPageIndicator.SavedState[paramInt];
      }
    };

    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
      super.writeToParcel(paramParcel, paramInt);
      // Must be read in the same order in the Parcel constructor.
      paramParcel.writeInt(this.currentPage);
    }

    public SavedState(Parcelable paramParcelable) {
      super(paramParcelable);
    }

    private SavedState(Parcel paramParcel) {
      super(paramParcel);
      this.currentPage = paramParcel.readInt();
    }
  }
}
