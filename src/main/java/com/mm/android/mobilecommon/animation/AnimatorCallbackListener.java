package com.mm.android.mobilecommon.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * Animation listener of the common animation helpers: every callback does nothing unless a
 * subclass overrides it.
 */
public class AnimatorCallbackListener extends AnimatorListenerAdapter {
}
