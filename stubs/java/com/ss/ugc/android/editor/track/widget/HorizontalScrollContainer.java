// Stand-in for the video-editor SDK's HorizontalScrollContainer
// (com.ss.ugc.android.editor.track.widget): the horizontally scrolled box of the track panel; it
// holds the callback that is told the scroll offset.
package com.ss.ugc.android.editor.track.widget;

import android.content.Context;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HorizontalScrollContainer extends FrameLayout {
    private Function1<Integer, Unit> scrollChangeListener;

    public HorizontalScrollContainer(Context context) {
        super(context);
    }

    public Function1<Integer, Unit> getScrollChangeListener() {
        return scrollChangeListener;
    }

    public void setScrollChangeListener(Function1<Integer, Unit> listener) {
        scrollChangeListener = listener;
    }
}
