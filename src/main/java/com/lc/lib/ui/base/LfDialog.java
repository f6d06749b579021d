/*
 * A base dialog whose content view is bound lazily from the layout that subclasses name through
 * getRootLayoutId. The constructors only record the Context when it is an Activity. The first
 * show() runs the binding once before the platform shows the dialog. Clicks are reported to the
 * Sensors Data tracker, and MVP state is looked up through MvpHelper with this dialog as the key.
 */
package com.lc.lib.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.lc.btl.base.ActivityView;
import com.lc.btl.view.BindMarker;
import com.lc.btl.view.LayoutBindable;
import com.lc.btl.view.ViewInflater;
import com.lc.stl.mvp.MvpConnector;
import com.lc.stl.mvp.MvpHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Keep
public abstract class LfDialog extends Dialog implements LayoutBindable, BindMarker, ActivityView, View.OnClickListener {

    /**
     * Set on the first show, so the layout is bound only once even if the dialog is dismissed and
     * shown again.
     */
    private boolean isInit = false;
    private Activity activity;

    public LfDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LfDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected LfDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    @Override
    public void startActivity(Intent intent) {

    }

    public void startActivityForResult(Intent intent, int requestCode) {

    }

    private void init(Context context) {
        // Any other Context leaves activity null, so getActivity can return null.
        if (context instanceof Activity) this.activity = (Activity) context;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getBuriedName() {
        // Joins the host activity's simple class name and this dialog's, for example
        // "MainActivity-ShareDialog". It needs an Activity context, because a null activity makes
        // the getClass call throw.
        return getActivity().getClass().getSimpleName() + "-" + this.getClass().getSimpleName();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Subclasses that override onClick keep this click tracking only if they call super.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public abstract int getRootLayoutId();

    public boolean isViewActive() {
        return MvpHelper.isActive(this);
    }

    @Override
    public MvpConnector getMvpConnector() {
        return MvpHelper.getConnector(this);
    }

    @Override
    public void show() {
        if (!isInit) {
            isInit = true;
            // Binding runs here rather than in a constructor, so subclass fields are already set
            // when getRootLayoutId and the bind callbacks run.
            init();
        }
        super.show();
    }

    private void init() {
        View root = ViewInflater.bindLayout(getContext(), null, this, null);
        // A null result leaves the content view unset.
        if (root != null) setContentView(root);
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
