/*
 * Detaches a target's content view from its parent and hands it, with its parent and position, to
 * a TargetContext. Also checks whether the caller runs on the main thread.
 */
package app.loading;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.core.TargetContext;

public class LoadSir {

    public static TargetContext register(Object target) {
        Context context;
        ViewGroup parent;

        // target 必须是Activity 或者 Activity的子View
        if (target instanceof Activity) {
            // For an Activity the parent is the android.R.id.content frame and the content is its
            // first child, at index 0.
            parent = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
            context = (Activity) target;
        } else if (target instanceof View) {
            parent = (ViewGroup) ((View) target).getParent();
            context = ((View) target).getContext();
        } else {
            throw new IllegalArgumentException("The target must be within Activity, Fragment, View.");
        }

        View oldContent = null;
        int index = 0;
        // A View with no parent gives a null parent and zero children, so index stays 0 and
        // nothing is removed.
        int childCount = parent == null ? 0 : parent.getChildCount();

        // 寻找与内容相同的View
        if (target instanceof View) {
            oldContent = (View) target;
            // If the view is not found among the parent's children, index keeps its default of 0.
            for (int i = 0; i < childCount; i++) {
                if (parent.getChildAt(i) == oldContent) {
                    index = i;
                    break;
                }
            }
        } else {
            if (parent != null) {
                oldContent = parent.getChildAt(0);
            }
        }

        if (oldContent == null) {
            throw new IllegalArgumentException(String.format("enexpected error when register LoadSir in %s", target.getClass().getSimpleName()));
        }

        if (parent != null) {
            parent.removeView(oldContent);
        }

        // TargetContext receives the removed content and its former child index.
        return new TargetContext(context, parent, oldContent, index);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
