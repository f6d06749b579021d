/*
 * A base FrameLayout that inflates its subclass's root layout into itself, then runs
 * beforeViewBind, bindView and afterViewBind in that order. Inflation happens at most once, at one
 * of two points: in the constructor when shouldInflate returns true, or in onFinishInflate, after
 * the XML children are added, when it returns false. With the default getRootLayoutId of NO_ID,
 * nothing is inflated.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lc.btl.view.LayoutBindable;

public abstract class LfFrameLayout extends FrameLayout implements LayoutBindable {

    private boolean inflated = false;
    public LfFrameLayout(Context context) {
        super(context);
        inflateRootLayout(context, null, true);
    }
    public LfFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateRootLayout(context, attrs, true);
    }

    public LfFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateRootLayout(context, attrs, true);
    }

    private void inflateRootLayout(Context context, AttributeSet attrs, boolean firstStage) {
        // Once inflation has succeeded, later calls return at once, so the layout and the
        // callbacks never run twice.
        if (inflated) return;
        boolean shouldInflate = false;
        if (firstStage) {
            // This runs from the constructor, before subclass field initializers, so
            // readAttributes and getRootLayoutId can't rely on subclass fields.
            this.readAttributes(context, attrs);
            shouldInflate = shouldInflate();
        } else {
            // The second stage inflates only when shouldInflate is false. Returning false
            // therefore defers inflation until after the XML children exist, so those children
            // come before the inflated layout.
            shouldInflate = !shouldInflate();
        }
        if (shouldInflate) {
            if (getRootLayoutId() == View.NO_ID) {
                // Leaves inflated false, and no callbacks run.
                return;
            }
            FrameLayout.inflate(context, getRootLayoutId(), this);
            beforeViewBind(this);
            bindView(this);
            afterViewBind(this, null);
            this.inflated = true;
        }
    }

    protected boolean shouldInflate() {
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflateRootLayout(getContext(), null, false);
    }

    /**
     * 读取在 xml 中配置的参数，在布局填充之前调用。
     */
    protected void readAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public int getRootLayoutId() {
        return View.NO_ID;
    }

    @Override
    public void beforeViewBind(View bindView) {

    }

    @Override
    public void bindView(View bindView) {

    }

    @Override
    public void afterViewBind(View bindView, Bundle savedInstanceState) {

    }
}
