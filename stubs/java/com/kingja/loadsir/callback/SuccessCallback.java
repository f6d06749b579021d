// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir, not served on Maven): SuccessCallback, the
// target's own content as a state.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }

    /** Under another page the content stays visible only if that page asks for it. */
    public void showWithCallback(boolean successVisible) {
        getRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
