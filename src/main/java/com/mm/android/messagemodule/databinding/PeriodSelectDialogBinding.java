/*
 * Gives typed access to the views of the period_select_dialog layout: the start and end hour and
 * minute wheel pickers, their time labels, a day label, dividers, a confirm text and a cancel
 * image. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing view to bind. Both paths end in bind, which looks up each required child by id and
 * builds the immutable binding only when all twelve are found. If any lookup fails, bind throws
 * instead of returning a partly filled binding.
 */
package com.mm.android.messagemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.messagemodule.R;
import com.mm.android.mobilecommon.widget.WheelRoundPicker;

public final class PeriodSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView cancelBtn;

    @NonNull
    public final TextView centerDiver;

    @NonNull
    public final TextView divider1;

    @NonNull
    public final TextView divider2;

    @NonNull
    public final WheelRoundPicker endHourPicker;

    @NonNull
    public final WheelRoundPicker endMinutePicker;

    @NonNull
    public final TextView endTimeTv;

    @NonNull
    public final WheelRoundPicker startHourPicker;

    @NonNull
    public final WheelRoundPicker startMinutePicker;

    @NonNull
    public final TextView startTimeTv;

    @NonNull
    public final TextView tvDays;

    /**
     * Private, so instances come only from bind, which guarantees every argument was found and is
     * non-null.
     */
    private PeriodSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
            @NonNull ImageView cancelBtn, @NonNull TextView centerDiver, @NonNull TextView divider1,
            @NonNull TextView divider2, @NonNull WheelRoundPicker endHourPicker,
            @NonNull WheelRoundPicker endMinutePicker, @NonNull TextView endTimeTv,
            @NonNull WheelRoundPicker startHourPicker, @NonNull WheelRoundPicker startMinutePicker,
            @NonNull TextView startTimeTv, @NonNull TextView tvDays) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cancelBtn = cancelBtn;
        this.centerDiver = centerDiver;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
        this.endTimeTv = endTimeTv;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
        this.startTimeTv = startTimeTv;
        this.tvDays = tvDays;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeriodSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that creates a detached view tree with no parent, leaving the caller to
        // attach it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PeriodSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when a parent is given, so the parent is used
        // only for layout parameters and the returned view is the layout root rather than the
        // parent; attaching is done by hand below.
        View root = inflater.inflate(R.layout.period_select_dialog, parent, false);
        // When attachToParent is true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeriodSelectDialogBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block lets any failed lookup jump straight to the error path below with a single
        // break, skipping the constructor call.
        missingId: {
            // The id is stored before each lookup, so when a break happens it still names the view
            // that was not found, for example R.id.cancel_btn if only that view is missing.
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            ImageView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.center_diver;
            TextView centerDiver = rootView.findViewById(id);
            if (centerDiver == null) {
                break missingId;
            }

            id = R.id.divider1;
            TextView divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            TextView divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.end_hour_picker;
            WheelRoundPicker endHourPicker = rootView.findViewById(id);
            if (endHourPicker == null) {
                break missingId;
            }

            id = R.id.end_minute_picker;
            WheelRoundPicker endMinutePicker = rootView.findViewById(id);
            if (endMinutePicker == null) {
                break missingId;
            }

            id = R.id.end_time_tv;
            TextView endTimeTv = rootView.findViewById(id);
            if (endTimeTv == null) {
                break missingId;
            }

            id = R.id.start_hour_picker;
            WheelRoundPicker startHourPicker = rootView.findViewById(id);
            if (startHourPicker == null) {
                break missingId;
            }

            id = R.id.start_minute_picker;
            WheelRoundPicker startMinutePicker = rootView.findViewById(id);
            if (startMinutePicker == null) {
                break missingId;
            }

            id = R.id.start_time_tv;
            TextView startTimeTv = rootView.findViewById(id);
            if (startTimeTv == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = rootView.findViewById(id);
            if (tvDays == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed; the root is cast to LinearLayout, so
            // binding a view with another root type throws a ClassCastException.
            return new PeriodSelectDialogBinding((LinearLayout) rootView, btnConfirm, cancelBtn,
                    centerDiver, divider1, divider2, endHourPicker, endMinutePicker, endTimeTv,
                    startHourPicker, startMinutePicker, startTimeTv, tvDays);
        }
        // Turns the failing id into its resource name, so the exception message shows which view
        // the layout lacks, not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
