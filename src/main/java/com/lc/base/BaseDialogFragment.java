package com.lc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lc.btl.view.LayoutBindable;
import com.lc.btl.view.ViewInflater;

/**
 * Dialog fragment whose view comes from its layout id through the bind callbacks: beforeViewBind
 * and bindView when the view is made, afterViewBind once it is attached.
 */
public abstract class BaseDialogFragment extends DialogFragment implements LayoutBindable {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return ViewInflater.bindLayout(requireContext(), container, this, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        afterViewBind(view, savedInstanceState);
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
}
