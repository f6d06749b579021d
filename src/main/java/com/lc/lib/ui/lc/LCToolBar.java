package com.lc.lib.ui.lc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.lc.lib.ui.base.LfToolbar;

/**
 * Title bar of a page: back icon, title and a right-hand area; subclasses bind these from their
 * own layout.
 */
public abstract class LCToolBar extends LfToolbar {

    public LCToolBar(Context context) {
        super(context);
    }

    public LCToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The right-hand area, where pages put their own actions. */
    public abstract View getRightView();

    public abstract void setBackIcon(String url);

    public abstract void setBackIcon(Drawable drawable);

    public abstract void setBackVisible(boolean isVisible);

    public abstract void setOnBackClick(View.OnClickListener listener);

    public abstract void setTitleColor(@ColorInt int color);

    public abstract void setToolBarTitle(@NonNull CharSequence title);

    public abstract void setToolBarTitle(@StringRes int titleResId);
}
