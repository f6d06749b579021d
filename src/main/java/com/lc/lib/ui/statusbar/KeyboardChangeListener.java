/*
 * Callback that receives whether the soft keyboard counts as shown, and its height in pixels.
 */
package com.lc.lib.ui.statusbar;

/**
 * 输入法状态监听
 *
 */
public interface KeyboardChangeListener {

    void onKeyboardChanged(boolean isKeyBoardShow, int keyboardHeight);
}
