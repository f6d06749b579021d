/*
 * Inflates the period_select_dialog layout and gathers its eleven child views into final fields,
 * so callers reach the confirm text, cancel image, dividers, time labels and four WheelRoundPicker
 * wheels without repeated findViewById calls. Control runs from inflate to bind to the private
 * constructor, and bind can also wrap a view inflated elsewhere. Each field is assigned once in
 * the constructor. A binding exists only when every id resolves under the given root; otherwise
 * bind throws instead of returning a partial object.
 */
package com.mm.android.inteligentscene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.inteligentscene.R;
import com.mm.android.mobilecommon.widget.WheelRoundPicker;

public final class PeriodSelectDialogBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView cancelBtn;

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

  private PeriodSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ImageView cancelBtn, @NonNull TextView divider1, @NonNull TextView divider2,
      @NonNull WheelRoundPicker endHourPicker, @NonNull WheelRoundPicker endMinutePicker,
      @NonNull TextView endTimeTv, @NonNull WheelRoundPicker startHourPicker,
      @NonNull WheelRoundPicker startMinutePicker, @NonNull TextView startTimeTv,
      @NonNull TextView tvDays) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cancelBtn = cancelBtn;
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
    // Uses a null parent with attachToParent false, so the root is inflated standalone and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the call returns the layout's own root, not the parent;
    // attaching, when requested, happens by hand afterwards.
    View root = inflater.inflate(R.layout.period_select_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodSelectDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out of this block, skipping the
    // constructor; if btn_confirm is found but cancel_btn is not, id still holds R.id.cancel_btn
    // for the error below.
    missingId: {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new PeriodSelectDialogBinding((LinearLayout) rootView, btnConfirm, cancelBtn, divider1,
          divider2, endHourPicker, endMinutePicker, endTimeTv, startHourPicker, startMinutePicker,
          startTimeTv, tvDays);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required view ends here with an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
