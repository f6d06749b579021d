/*
 * Shows a calendar picker as a dialog and passes the chosen day on to one outside listener.
 * newInstance stores the starting day index in the arguments, and onViewCreated reads it back to
 * preselect that day before registering the dialog as the calendar's listener. A selection is
 * forwarded to the outside listener and then closes the dialog. Every dismissal clears that
 * listener, so no later selection reaches it.
 */
package com.iot.message_play.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iot.message_play.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

import java.util.Date;

public class MessageCalendarDialog extends BaseDialogFragment implements PreMessageDateView.DayChangeListener {
    private PreMessageDateView calendarView;
    private LinearLayout rootView;
    private ImageView closeButton;
    private PreMessageDateView.DayChangeListener dayChangeListener;

    /**
     * Pass -1 to let the calendar pick its default day; any other value is handed to selectDay as
     * is.
     */
    public static MessageCalendarDialog newInstance(int dayIndex) {
        MessageCalendarDialog messageCalendarDialog = new MessageCalendarDialog();
        Bundle arg = new Bundle();
        arg.putInt("INDEX", dayIndex);
        messageCalendarDialog.setArguments(arg);
        return messageCalendarDialog;
    }

    @Override
    public void onDateSelected(int dayIndex, Date dayZeroDate) {
        // No caller is told if setOnDayChangeListener was never called on this instance, or if a
        // selection arrives after dismiss has cleared the listener.
        if (dayChangeListener != null) {
            dayChangeListener.onDateSelected(dayIndex, dayZeroDate);
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Cleared before the base dismissal runs, so the dialog stops forwarding selections as
        // soon as it starts closing.
        dayChangeListener = null;
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme resource changes the look.
        this.setStyle(0, R.style.mobile_common_checks_dialog);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent to attach to; the dialog window hosts the returned view.
        View view = inflater.inflate(R.layout.lc_message_play_message_calendar_dialog_layout, (ViewGroup) null, false);
        rootView = view.findViewById(R.id.root_view);
        // A tap on the root layout that no child consumes closes the dialog, just as a tap outside
        // the calendar does.
        rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MessageCalendarDialog.this.dismiss();
            }
        });
        calendarView = view.findViewById(R.id.view_calendar);
        closeButton = view.findViewById(R.id.iv_close);
        return view;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // -1 means no day was chosen by the caller
        int index = getArguments().getInt("INDEX");
        if(index == -1) {
            calendarView.selectDefaultDay();
        }else {
            calendarView.selectDay(index);
        }
        // Registered only after the initial day is set, so that preselection cannot reach
        // onDateSelected and close the dialog at once.
        calendarView.setDayChangeListener(this);
    }

    public void setOnDayChangeListener(PreMessageDateView.DayChangeListener listener) {
        dayChangeListener = listener;
    }
}
