package com.mm.android.mobilecommon.widget.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager with an animated page change (TransitionEffect). The adapter registers the object of
 * each page with setObjectForPosition, so the page view of a position can be found again with
 * findViewFromObject.
 */
public class JazzyViewPager extends ViewPager {
    private static final float ZOOM_MIN_SCALE = 0.5f;

    /** How pages move while the pager scrolls. */
    public enum TransitionEffect {
        Standard,
        ZoomIn
    }

    private final Map<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.ZoomIn) {
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Pages leaving the centre shrink and fade; the centre page is at full size.
                    float offset = Math.min(1f, Math.abs(position));
                    float scale = 1f - (1f - ZOOM_MIN_SCALE) * offset;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(1f - offset);
                }
            });
        } else {
            setPageTransformer(false, null);
        }
    }

    /** Remembers the adapter's object of a page; null forgets it. */
    public void setObjectForPosition(Object object, int position) {
        if (object == null) {
            objects.remove(position);
        } else {
            objects.put(position, object);
        }
    }

    /** The child view showing the page at the position, or null when it is not laid out. */
    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        PagerAdapter adapter = getAdapter();
        if (object == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }
}
