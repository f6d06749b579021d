/*
 * Inflates layouts and drives the LayoutBindable lifecycle. bindLayout picks the root view from
 * getRootLayoutId: a positive id is inflated into the bindable itself when it is a ViewGroup, or
 * inflated separately and handed to an Activity or a ContentViewSetter; otherwise a ViewProvider
 * builds the root. Once a root exists, the shared static listener is told first, then the
 * bindable's before, bind and after callbacks run in that order.
 */
package com.lc.btl.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lc.btl.base.LogTags;

public final class ViewInflater {

    /**
     * One listener for the whole process, replaced by each setOnViewLoadListener call; while it is
     * null no notification is sent.
     */
    private static ViewLoadListener viewLoadListener;

    public static View inflateLayout(Context context, @Nullable ViewGroup container, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the container only supplies layout params and the caller
        // decides where the view goes.
        View view = inflater.inflate(layoutId, container, false);
        return view;
    }

    public static View bindLayout(Context context,
                                  @Nullable ViewGroup container,
                                  LayoutBindable bindable,
                                  Bundle savedInstanceState) {
        int layoutId = bindable.getRootLayoutId();
        View rootView = null;
        if (layoutId > 0) {
            if (bindable instanceof ViewGroup) {
                rootView = (ViewGroup) bindable;
                // With a non-null root and no flag, inflate attaches the children to the bindable
                // itself, so rootView is the bindable, not the root element of the XML.
                LayoutInflater.from(context).inflate(layoutId, (ViewGroup) bindable);
            } else {
                rootView = inflateLayout(context, container, layoutId);
                // If the bindable is none of these types, the view stays unattached and is only
                // returned.
                if (bindable instanceof Activity) {
                    ((Activity) bindable).setContentView(rootView);
                } else if (bindable instanceof ContentViewSetter) {
                    ((ContentViewSetter) bindable).attachView(rootView);
                }
            }
        } else {
            // The provider receives the zero or negative id exactly as it was returned.
            if (bindable instanceof ViewProvider) {
                rootView = ((ViewProvider) bindable).createView(layoutId);
            }
        }

        if (rootView != null) {
            if (viewLoadListener != null) viewLoadListener.onViewLoaded(context, rootView);
            bindable.beforeViewBind(rootView);
            bindable.bindView(rootView);
            if (bindable instanceof Fragment) {
                //skip 将afterViewBind回调给Fragment
            } else {
                bindable.afterViewBind(rootView, savedInstanceState);
            }
        } else {
            // Also reached when a ViewProvider returns null or the bindable is not a ViewProvider;
            // null is then returned.
            LogTags.frameworkTag.log("layout id not defined");
        }
        return rootView;
    }

    //未定义布局id时，由实现方提供根view
    public interface ViewProvider {

        View createView(int layoutId);
    }

    //布局加载后，交由实现方自行设置
    public interface ContentViewSetter {

        void attachView(View rootView);
    }

    public static void setOnViewLoadListener(ViewLoadListener listener) {
        viewLoadListener = listener;
    }
}
