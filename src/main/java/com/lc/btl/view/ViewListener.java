/*
 * Single-callback interface; implementers receive the view that was attached.
 */
package com.lc.btl.view;

import android.view.View;

/**
 * 成功将view attach到父布局的通知
 */
public interface ViewListener {

    void onViewAttached(View view);
}
