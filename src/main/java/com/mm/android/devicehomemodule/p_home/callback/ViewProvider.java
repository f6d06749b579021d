package com.mm.android.devicehomemodule.p_home.callback;

import android.view.View;

/**
 *  用于布局中显示的View，并实现TextProvider接口用于显示标记
 */
public interface ViewProvider extends TextProvider{

    /**
     * 获取请求的Section中Item对应的View
     * @param position Item 在 layout中的位置
     */
    public View getViewAt(int position);
}
