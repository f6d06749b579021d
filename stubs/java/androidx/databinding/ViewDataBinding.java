// Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime, not
// served): the base of the generated *BindingImpl classes. It maps a layout's tagged views, keeps
// the observables each binding reads and re-runs the binding when one of them changes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    private final View mRoot;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] listeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean rebindPosted;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
        this.observed = new Observable[localFieldCount];
        this.listeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    /** A missing boxed value reads as 0, as the generated bindings expect. */
    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** The colour of a resource, read through the bound view's context. */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** Included layouts of a generated binding (none are used by the stand-in's mapping). */
    protected static class IncludedLayouts {
    }

    public View getRoot() {
        return mRoot;
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (BOUND) {
            return view == null ? null : BOUND.get(view);
        }
    }

    protected void setRootTag(View view) {
        synchronized (BOUND) {
            BOUND.put(view, this);
        }
    }

    /**
     * Collects the views of a bound layout by their tags: the root's "layout/..._0" is index 0 and
     * each "binding_N" is index N.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(root, bindings);
        return bindings;
    }

    private static void collect(View view, Object[] bindings) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            int index = -1;
            if (text.startsWith("layout/")) {
                index = 0;
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings);
            }
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Runs the pending bindings now when on the main thread, else on the main thread's next turn. */
    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainHandler.post(() -> {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Watches the observable in the given slot, dropping the one watched there before; a change
     * that the binding reports as relevant schedules a rebind.
     */
    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (observable != null) {
            Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(listener);
            observed[localFieldId] = observable;
            listeners[localFieldId] = listener;
        }
        return true;
    }

    private void unregisterFrom(int localFieldId) {
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeOnPropertyChangedCallback(listeners[localFieldId]);
        }
        observed[localFieldId] = null;
        listeners[localFieldId] = null;
    }

    /** Stops watching every observable and releases the root. */
    public void unbind() {
        for (int i = 0; i < observed.length; i++) {
            unregisterFrom(i);
        }
        synchronized (BOUND) {
            BOUND.remove(mRoot);
        }
    }
}
