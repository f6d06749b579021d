/*
 * Contract a fragment's view helper fulfils: build and expose the root view, load data, and supply
 * a title resource and toolbar.
 */
package com.mm.android.usermodule.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public interface FragmentContract {

    void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getRootView();

    void initData2();

    int getTitleResId();

    Toolbar getToolbar();
}
