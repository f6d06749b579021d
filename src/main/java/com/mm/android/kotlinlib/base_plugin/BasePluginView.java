/*
 * Abstract generic base for plugin views, where P is a BasePresenter bound to the listener type V
 * and the class itself acts as both a click listener and a ProgressEventListener.
 */
package com.mm.android.kotlinlib.base_plugin;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.kotlinlib.base_presenter.BasePresenter;
import com.example.kotlinlib.base_presenter.ProgressEventListener;

public abstract class BasePluginView<V extends ProgressEventListener, P extends BasePresenter<V>> implements View.OnClickListener, ProgressEventListener {

    public static final Fragment getFragment(BasePluginView pluginView) {
        throw null;
    }
}
