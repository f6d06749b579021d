package com.mm.android.usermodule.base.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.usermodule.base.FragmentContract;

/**
 * Fragment that owns a view helper (a FragmentContract of the class getPresenterClass names): the
 * helper inflates and binds the views (createView, then its initData2), the fragment runs the
 * logic. After the view is made, initView wires listeners and initData fills the screen.
 */
public abstract class FragmentPresenter<T extends FragmentContract> extends BaseFragment {

    protected T viewDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            viewDelegate = getPresenterClass().newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new RuntimeException("cannot create view helper " + getPresenterClass(), e);
        }
        viewDelegate.createView(inflater, container, savedInstanceState);
        viewDelegate.initData2();
        return viewDelegate.getRootView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected abstract Class<? extends T> getPresenterClass();

    /** Wires the helper's views to this fragment; runs once the view exists. */
    protected void initView() {
    }

    /** Fills the screen; runs after initView. */
    protected void initData() {
    }
}
