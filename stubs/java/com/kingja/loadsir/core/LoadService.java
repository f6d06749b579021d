// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir, not served on Maven): LoadService, a frame put
// where the target was, holding the target's content and switching the callbacks' pages over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final Convertor<T> convertor;
    private final FrameLayout loadLayout;
    private final SuccessCallback successCallback;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Class<? extends Callback> preCallback;

    /**
     * The content goes into the frame hidden; it shows once the success page (or a page keeping
     * it visible) is shown.
     */
    LoadService(Convertor<T> convertor, TargetContext targetContext, Callback.OnReloadListener onReloadListener,
                List<Callback> pages, Class<? extends Callback> defaultCallback) {
        this.convertor = convertor;
        Context context = targetContext.getContext();
        View oldContent = targetContext.getOldContent();
        ViewGroup.LayoutParams oldLayoutParams = oldContent.getLayoutParams();

        loadLayout = new FrameLayout(context);
        successCallback = new SuccessCallback(oldContent, context, onReloadListener);
        callbacks.put(SuccessCallback.class, successCallback);
        oldContent.setVisibility(View.INVISIBLE);
        loadLayout.addView(oldContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (targetContext.getParentView() != null) {
            targetContext.getParentView().addView(loadLayout, targetContext.getChildIndex(), oldLayoutParams);
        }

        for (Callback page : pages) {
            page.setCallback(context, onReloadListener);
            callbacks.put(page.getClass(), page);
        }
        if (defaultCallback != null) {
            showCallback(defaultCallback);
        }
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    /** Off the main thread the switch is posted to it. */
    public void showCallback(final Class<? extends Callback> callback) {
        if (!callbacks.containsKey(callback)) {
            throw new IllegalArgumentException(String.format("The Callback (%s) is nonexistent.", callback.getSimpleName()));
        }
        if (app.loading.LoadSir.isMainThread()) {
            showCallbackView(callback);
        } else {
            loadLayout.post(new Runnable() {
                @Override
                public void run() {
                    showCallbackView(callback);
                }
            });
        }
    }

    public void showWithConvertor(T t) {
        if (convertor == null) {
            throw new IllegalArgumentException("You haven't set the Convertor.");
        }
        showCallback(convertor.map(t));
    }

    /**
     * At most one page sits over the content (child 1); showing the page already shown does
     * nothing.
     */
    private void showCallbackView(Class<? extends Callback> status) {
        if (preCallback == status) {
            return;
        }
        if (loadLayout.getChildCount() > 1) {
            loadLayout.removeViewAt(1);
        }
        if (status == SuccessCallback.class) {
            successCallback.show();
        } else {
            Callback page = callbacks.get(status);
            successCallback.showWithCallback(page.getSuccessVisible());
            loadLayout.addView(page.getRootView());
        }
        preCallback = status;
    }
}
