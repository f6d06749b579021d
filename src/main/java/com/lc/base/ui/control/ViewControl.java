/*
 * StateLayout subclass that registers InfoView and LoadingView as the default status and loading
 * classes when the class loads, and shows its toasts through ToastUtil.
 */
package com.lc.base.ui.control;

import android.view.ViewGroup;

import com.lc.base.util.ToastUtil;
import com.lc.btl.base.view.StateLayout;
import com.lc.lib.ui.control.InfoView;
import com.lc.lib.ui.control.LoadingView;

public class ViewControl extends StateLayout {
    static {
        StateLayout.setDefaultStatusClass(InfoView.class);
        StateLayout.setDefaultLoadingClass(LoadingView.class);
    }

    public ViewControl(ViewGroup viewGroup, boolean isSilent) {
        super(viewGroup, isSilent);
    }

    public static ViewControl create(ViewGroup viewGroup, boolean isSilent) {
        // A silent control shows no loading indicator.
        return new ViewControl(viewGroup, isSilent);
    }

    @Override
    protected void showToast(String toast) {
        ToastUtil.showToast(toast);
    }
}
