/*
 * Keeps its callback through a weak reference, and each handleIntent call ignores the intent and
 * fires the callback's onAction.
 */
package com.mm.android.blelockmodule.presenter;

import android.content.Intent;

import com.mm.android.blelockmodule.contract.ActionCallback;

import java.lang.ref.WeakReference;

public class ActivityResultPresenter {
    WeakReference<ActionCallback> view;

    public ActivityResultPresenter(ActionCallback actionCallback) {
        this.view = new WeakReference<>(actionCallback);
    }

    public void handleIntent(Intent data) {

        view.get().onAction();
    }
}
