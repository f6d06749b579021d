/*
 * A base Toolbar that inflates its subclass's root layout into itself, then runs the three bind
 * callbacks in order. Inflation happens at most once: in the constructor when shouldInflate is
 * true, or in onFinishInflate, after the XML children, when it is false. A getRootLayoutId of
 * NO_ID skips inflation entirely.
 */
package com.lc.lib.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lc.btl.view.LayoutBindable;

public abstract class LfToolbar extends Toolbar implements LayoutBindable {

    private boolean inflated = false;

    public LfToolbar(Context context) {
        this(context, null);
        // Chaining reaches the three-argument constructor, which already tries to inflate; this
        // call returns at once if that attempt succeeded. Otherwise readAttributes runs again, up
        // to three times for this constructor.
        this.inflateRootLayout(context, null, true);
    }

    public LfToolbar(Context context, AttributeSet attrs) {
        // Passes the AppCompat toolbarStyle attribute as the default style, as the platform
        // Toolbar's two-argument constructor does.
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
        this.inflateRootLayout(context, attrs, true);
    }

    public LfToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflateRootLayout(context, attrs, true);
    }

    private void inflateRootLayout(Context context, AttributeSet attrs, boolean firstStage) {
        // The flag is set only after a successful inflate, so the repeated calls from the chained
        // constructors cannot inflate twice.
        if (inflated) return;
        boolean shouldInflate = false;
        if (firstStage) {
            this.readAttributes(context, attrs);
            shouldInflate = shouldInflate();
        } else {
            // The second stage inflates only when shouldInflate is false, so returning false
            // places the layout after the XML-declared children.
            shouldInflate = !shouldInflate();
        }
        if (shouldInflate) {
            // Returns before the callbacks and leaves inflated false.
            if (getRootLayoutId() == View.NO_ID) return;
            inflate(context, getRootLayoutId(), this);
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
