// Stand-in for the androidx data-binding runtime (not served): binds an inflated layout to its
// generated binding. With no generated mapper, the binding class is found from the root's
// "layout/<name>_0" tag by the generated naming rule: <Name>BindingImpl in the "databinding"
// package of the calling module.
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Constructor;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        if (root == null) {
            return null;
        }
        T existing = getBinding(root);
        if (existing != null) {
            return existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = ((String) tag).substring("layout/".length());
        name = name.substring(0, name.lastIndexOf('_'));
        String simpleName = camel(name) + "BindingImpl";
        // Each module's bindings sit in "<module package>.databinding"; the caller's class is
        // in that module, so its package and the packages above it are tried in turn.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            String pkg = frame.getClassName();
            while (pkg.lastIndexOf('.') > 0) {
                pkg = pkg.substring(0, pkg.lastIndexOf('.'));
                if (pkg.startsWith("androidx.databinding") || pkg.startsWith("java.")) {
                    break;
                }
                try {
                    Class<?> cls = Class.forName(pkg + ".databinding." + simpleName, true,
                            DataBindingUtil.class.getClassLoader());
                    Constructor<?> ctor = cls.getConstructor(DataBindingComponent.class, View.class);
                    return (T) ctor.newInstance(null, root);
                } catch (ClassNotFoundException | NoSuchMethodException e) {
                    // not in this package
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        throw new IllegalArgumentException("No binding for layout " + name);
    }

    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return out.toString();
    }
}
