/*
 * Binds the period-scene layout to typed view references. Both inflate overloads build the tree
 * from R.layout.activity_period_scene and pass it to bind, and bind can also be called on a view
 * that is already inflated. bind finds nine child views by id and stores them in final fields
 * beside the ScrollView root, so every path reports a missing child the same way. After
 * construction the binding holds fixed references, and getRoot returns the root that callers
 * attach or set as content.
 */
package com.mm.android.inteligentscene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.inteligentscene.R;
import com.mm.android.devicemodule.devicemanager.views.WeekView;

public final class ActivityPeriodSceneBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView diyCb;

    @NonNull
    public final RelativeLayout diyRl;

    @NonNull
    public final TextView diyTime;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView repeat;

    @NonNull
    public final WeekView weekView;

    @NonNull
    public final ImageView wholeDayCb;

    @NonNull
    public final RelativeLayout wholeDayRl;

    /**
     * Only bind calls this private constructor, and it does so only after all nine lookups have
     * returned non-null views.
     */
    private ActivityPeriodSceneBinding(@NonNull ScrollView rootView, @NonNull TextView btnConfirm,
            @NonNull ImageView diyCb, @NonNull RelativeLayout diyRl, @NonNull TextView diyTime,
            @NonNull ImageView ivBack, @NonNull TextView repeat, @NonNull WeekView weekView,
            @NonNull ImageView wholeDayCb, @NonNull RelativeLayout wholeDayRl) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.diyCb = diyCb;
        this.diyRl = diyRl;
        this.diyTime = diyTime;
        this.ivBack = ivBack;
        this.repeat = repeat;
        this.weekView = weekView;
        this.wholeDayCb = wholeDayCb;
        this.wholeDayRl = wholeDayRl;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPeriodSceneBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is not
        // attached to anything, and the caller must add it to a window or parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPeriodSceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the result is the layout's own root rather than
        // the parent. Passing parent still lets the root's layout params be resolved against it.
        View root = inflater.inflate(R.layout.activity_period_scene, parent, false);
        if (attachToParent) {
            // Attaches by hand so that bind still receives the inflated root. If attachToParent is
            // true, parent must be non-null or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPeriodSceneBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        // The labelled block lets any failed lookup break straight out with id still holding the
        // resource that was not found, which skips the constructor.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.diy_cb;
            ImageView diyCb = rootView.findViewById(id);
            if (diyCb == null) {
                break missingId;
            }

            id = R.id.diy_rl;
            RelativeLayout diyRl = rootView.findViewById(id);
            if (diyRl == null) {
                break missingId;
            }

            id = R.id.diy_time;
            TextView diyTime = rootView.findViewById(id);
            if (diyTime == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.repeat;
            TextView repeat = rootView.findViewById(id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.week_view;
            WeekView weekView = rootView.findViewById(id);
            if (weekView == null) {
                break missingId;
            }

            id = R.id.whole_day_cb;
            ImageView wholeDayCb = rootView.findViewById(id);
            if (wholeDayCb == null) {
                break missingId;
            }

            id = R.id.whole_day_rl;
            RelativeLayout wholeDayRl = rootView.findViewById(id);
            if (wholeDayRl == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed. The cast assumes the layout root is a
            // ScrollView and throws ClassCastException if it is not.
            return new ActivityPeriodSceneBinding((ScrollView) rootView, btnConfirm, diyCb,
                    diyRl, diyTime, ivBack, repeat, weekView, wholeDayCb, wholeDayRl);
        }
        // For example, if diy_time is absent, the loop breaks with id equal to R.id.diy_time, and
        // the message ends with the full name in package:id/diy_time form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
