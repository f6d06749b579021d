/*
 * A base LinearLayout that inflates the subclass's root layout into itself, then runs the three
 * bind callbacks in order. Subclasses must name the layout through the abstract getRootLayoutId.
 * Inflation happens once: in the constructor when shouldInflate is true, or in onFinishInflate,
 * after the XML children are added, when it is false.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.btl.view.LayoutBindable;

public abstract class LfLinearLayout extends LinearLayout implements LayoutBindable {

    private boolean inflated = false;

    public LfLinearLayout(Context context) {
        super(context);
        this.inflateRootLayout(context, null, true);
    }

    public LfLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflateRootLayout(context, attrs, true);
    }

    public LfLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflateRootLayout(context, attrs, true);
    }

    private void inflateRootLayout(Context context, AttributeSet attrs, boolean firstStage) {
        // Set only after a successful inflate, so a later call cannot add the layout a second
        // time.
        if (inflated) return;
        boolean shouldInflate = false;
        if (firstStage) {
            // This runs from the constructor, before subclass field initializers, so overrides
            // must not depend on subclass fields.
            this.readAttributes(context, attrs);
            shouldInflate = shouldInflate();
        } else {
            // The XML-finish stage inflates only when the constructor stage chose not to, so
            // overriding shouldInflate to return false places the layout after the XML children.
            shouldInflate = !shouldInflate();
        }
        if (shouldInflate) {
            // There is no NO_ID check here; the id from getRootLayoutId goes straight to inflate.
            LinearLayout.inflate(context, getRootLayoutId(), this);
            this.beforeViewBind(this);
            this.bindView(this);
            this.afterViewBind(this, null);
            inflated = true;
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
    protected void readAttributes(Context context, AttributeSet attributeSet) {

    }
    @Override
    public abstract int getRootLayoutId();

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
