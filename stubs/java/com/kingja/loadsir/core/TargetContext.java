// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir, not served on Maven): TargetContext, the target
// view taken out of its parent, with the parent and its former index.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TargetContext {
    private final Context context;
    private final ViewGroup parentView;
    private final View oldContent;
    private final int childIndex;

    public TargetContext(Context context, ViewGroup parentView, View oldContent, int childIndex) {
        this.context = context;
        this.parentView = parentView;
        this.oldContent = oldContent;
        this.childIndex = childIndex;
    }

    public Context getContext() {
        return context;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public View getOldContent() {
        return oldContent;
    }

    public int getChildIndex() {
        return childIndex;
    }
}
