/*
 * Binds the child views of the toolbar layout and, on top of LCToolBar, offers setters for its
 * background, back button, title and right-hand area. afterViewBind fills the view fields from the
 * inflated root, and every setter writes to those fields, so setters only take effect after
 * binding. Most setters skip silently while their view is null. setBackVisible and both
 * setToolBarTitle overloads use their view directly and need binding to have happened first.
 */
package com.lc.lib.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.lc.btl.util.ImageLoaderHelper;
import com.lc.lib.ui.R;
import com.lc.lib.ui.html.HtmlUtils;
import com.lc.lib.ui.lc.LCToolBar;

public class GDToolbar extends LCToolBar {
    /**
     * Filled by afterViewBind from the layout returned by getRootLayoutId. Each field is null
     * until then, and stays null if its id is not in that root.
     */
    protected Toolbar toolbar;
    protected TextView titleView;
    protected ImageView backView;
    protected LinearLayout leftLayout;
    protected LinearLayout rightLayout;
    protected ImageView rightIconView;

    public GDToolbar(Context context) {
        super(context);
    }

    public GDToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GDToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViewBind(View root, Bundle savedInstanceState) {
        toolbar = root.findViewById(R.id.lc_toolbar);
        leftLayout = root.findViewById(R.id.toolbar_left);
        titleView = root.findViewById(R.id.toolbar_title);
        backView = root.findViewById(R.id.toolbar_back);
        rightLayout = root.findViewById(R.id.toolbar_right);
        rightIconView = root.findViewById(R.id.right_icon);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.widget_toolbar;
    }

    /**
     * Returns the right-hand container layout, not the icon view inside it.
     */
    @Override
    public View getRightView() {
        return rightLayout;
    }

    public void setBackGround(Drawable drawable) {
        if(toolbar != null){
            toolbar.setBackground(drawable);
        }
    }

    @Override
    public void setBackIcon(String url) {
        if (backView != null) {
            ImageLoaderHelper.loadUrl(backView, url);
        }
    }

    @Override
    public void setBackIcon(Drawable drawable) {
        if (backView != null) {
            backView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setBackVisible(boolean isVisible) {
        backView.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setOnBackClick(View.OnClickListener listener) {
        if (backView != null) {
            backView.setOnClickListener(listener);
        }
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setToolBarTitle(@NonNull CharSequence title) {
        // The title is turned into a String before HTML parsing. Any spans already on the
        // CharSequence are dropped, and only the markup in its text sets the styling.
        titleView.setText(HtmlUtils.parseHtml(title.toString()));
    }

    @Override
    public void setToolBarTitle(@StringRes int titleResId) {
        // The resource text is set as is, without the HTML parsing the CharSequence overload
        // applies.
        titleView.setText(titleResId);
    }
}
