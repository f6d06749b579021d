package com.lc.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lc.btl.view.LayoutBindable;
import com.lc.btl.view.ViewInflater;

/**
 * Base page of the base library. A page that names its layout in getRootLayoutId() gets it
 * inflated and set as content in onCreate, then beforeViewBind, bindView and afterViewBind run in
 * that order (ViewInflater); a page without one (id 0) sets its content itself.
 */
public abstract class BaseActivity extends AppCompatActivity implements LayoutBindable {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRootLayoutId() > 0) {
            ViewInflater.bindLayout(this, null, this, savedInstanceState);
        }
        initData(getIntent().getExtras());
    }

    /** The page's start data, its intent's extras (null when there are none); nothing by default. */
    protected void initData(Bundle bundle) {
    }

    @Override
    public int getRootLayoutId() {
        return 0;
    }

    @Override
    public void beforeViewBind(View rootView) {
    }

    @Override
    public void bindView(View rootView) {
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
    }

    /** Hides the page's loading indicator; pages with one override it. */
    public void dismissLoading() {
    }

    /**
     * Called when the user comes back from the app's settings page opened for a permission;
     * nothing by default.
     */
    protected void handlePermissionSetting(int requestCode) {
    }
}
