package com.mm.android.inteligentscene.common;

/**
 * Swipe open modes; SwipeItemState starts in Single.
 */
public enum Attributes$Mode {
    Single,
    Multiple
}
