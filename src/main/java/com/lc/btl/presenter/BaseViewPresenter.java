/*
 * Presenter bound to an MvpView. The constructor casts the view to T, registers this presenter as
 * an observer on the view's connector, and keeps the view as contextView when it is an
 * ActivityView. getActivity, getContext and launchIntent all depend on contextView. Task keys come
 * from the view when it provides one.
 */
package com.lc.btl.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.base.TaskKeyOwner;

import com.lc.btl.base.ActivityView;
import com.lc.btl.base.LogTags;
import com.lc.stl.exception.ViewNotBindException;
import com.lc.stl.mvp.MvpView;

public abstract class BaseViewPresenter<T extends MvpView> extends BasePresenter2 {

    protected ActivityView contextView;

    protected T view;

    /**
     * Because of erasure the cast to T cannot fail here. A null view throws on getMvpConnector;
     * that is caught and logged, and view stays null, so a later getView throws
     * ViewNotBindException.
     */
    public BaseViewPresenter(MvpView view) {
        try {
            this.view = (T) view;
            view.getMvpConnector().addObserver(this);
            if (this.view instanceof ActivityView) {
                contextView = (ActivityView) this.view;
            }
        } catch (Throwable throwable) {
            LogTags.frameworkTag.debug("view 未实现接口", throwable);
        }
    }


    /**
     * Returns null when the view is not an ActivityView or when its context is not an Activity,
     * such as an application context.
     */
    protected Activity getActivity() {
        if (contextView == null) return null;

        Context context = contextView.getContext();

        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    protected Context getContext() {
        if (contextView == null) return null;
        return contextView.getContext();
    }

    /**
     * Requires a view whose context is an Activity, because getActivity returns null otherwise.
     */
    protected Intent getIntent2() {
        return getActivity().getIntent();
    }

    @NonNull
    protected T getView() {
        if (view == null) {
            throw new ViewNotBindException();
        }
        return view;
    }

    protected void launchIntent(Intent intent) {
        this.contextView.startActivity(intent);
    }

    /**
     * Falls back to the inherited key when the view is not a TaskKeyOwner or when it returns a
     * null key.
     */
    @Override
    public String getTaskKey() {
        // Prefer the view's own key when it provides one
        String key = null;
        if (this.view instanceof TaskKeyOwner) {
            key = ((TaskKeyOwner) this.view).getTaskKey();
        }
        if (key == null) {
            return super.getTaskKey();
        }
        return key;
    }
}
