/*
 * Builds a guide dialog from a layout and fills its text and image from the fragment arguments.
 * setOnBtnClickListener must be called before the dialog is created, because onCreateDialog is the
 * only place that attaches the listener to the close image. The listener reference is dropped on
 * dismiss. Each time the fragment pauses, the config key read from the arguments is passed to
 * MineUtils.markShown.
 */
package com.mm.android.mine.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mine.R;
import com.mm.android.mine.helper.MineUtils;
import com.mm.android.mobilecommon.base.BaseDialogFragment;

/**
 * 设置里的新功能引导弹窗
 */
public class GuideTapDialogForSetting extends BaseDialogFragment {

    /**
     * Read only in onCreateDialog, so a listener set after creation never reaches the close image.
     */
    private View.OnClickListener clickListener;
    /**
     * Taken from the "key_guide_congig_key" argument, and stays null when no arguments were
     * supplied.
     */
    private String configKey;

    private TextView guideText;
    private ImageView guideImage;

    private int topMargin;

    /**
     * Copies the text view's current size into margin params with only the top margin set, then
     * wraps them as RelativeLayout params for the view.
     */
    private void applyTextMargin() {
        ViewGroup.MarginLayoutParams loadLayoutParams = new ViewGroup.MarginLayoutParams(guideText.getLayoutParams());
        loadLayoutParams.setMargins(0, topMargin, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(loadLayoutParams);
        guideText.setLayoutParams(layoutParams);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        Dialog guideTapDialog = new Dialog(getActivity(), R.style.mobile_common_checks_dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewMain = inflater.inflate(R.layout.user_experience_plan_guide_tap_dialog, null, false);
        guideTapDialog.setContentView(viewMain);
        ImageView closeDialogImg = (ImageView) viewMain.findViewById(R.id.guide_close_img);
        closeDialogImg.setOnClickListener(clickListener);
        guideText = (TextView) viewMain.findViewById(R.id.guide_tv);
        guideImage = (ImageView) viewMain.findViewById(R.id.guide_slide11);
        if (bundle != null) {
            guideText.setText(bundle.getString("key_guide_text"));
            guideImage.setImageResource(bundle.getInt("key_guide_image"));
            configKey = bundle.getString("key_guide_congig_key");
        }
        // Must run after guideText is looked up above, or the method dereferences null.
        applyTextMargin();
        return guideTapDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the caller's listener so the fragment holds no reference to it after dismissal.
        this.clickListener = null;
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, including when the host goes to the background, not only when the
        // dialog closes.
        MineUtils.markShown(configKey);
    }

    public void setOnBtnClickListener(View.OnClickListener listener) {
        // Fails fast here rather than leaving the close image without a handler.
        if (listener == null) {
            throw new NullPointerException("listener should not be null!");
        }
        this.clickListener = listener;
    }
}
