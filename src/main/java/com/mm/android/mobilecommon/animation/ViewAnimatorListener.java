package com.mm.android.mobilecommon.animation;

/**
 * 动画监听
 */
public class ViewAnimatorListener extends AnimatorCallbackListener {
}
