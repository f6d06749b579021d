/*
 * A confirmation dialog shown at the bottom of the screen, with format and cancel buttons. Both
 * buttons pass the clicked view to the listener given through setOnClickListener, then close the
 * dialog. Callers therefore tell the buttons apart by view id.
 */
package com.mm.android.devicemodule.devicemanager.p_localstorage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mm.android.devicemodule.R;

public class SDCardFormatDialog extends DialogFragment implements View.OnClickListener {
    private TextView formatButton;
    private TextView cancelButton;

    private View.OnClickListener clickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mobile_common_checks_dialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sdcard_format, container, false);
        formatButton = (TextView) view.findViewById(R.id.tv_format);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        formatButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, and the gravity pins it to the bottom, centered
        // across the width.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (null != clickListener) {
            clickListener.onClick(view);
        }
        // The dialog closes after the listener returns, so the listener need not close it; with no
        // listener set, both buttons only close it.
        dismiss();
    }
}
