/*
 * Full-screen dialog fragment for a single large image, with a close button that dismisses it.
 * onCreate applies the dialog theme before the superclass runs. bindView finds the image and close
 * views. onActivityCreated writes the screen width and height into the window attributes.
 */
package com.lc.base.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.base.ScreenSize;

import com.lc.base.BaseDialogFragment;
import com.lc.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ImagePreviewDialog extends BaseDialogFragment {
    ImageView imageView;
    private PreviewState previewState;

    @Override
    public void afterViewBind(View view, Bundle savedInstanceState) {
        if (previewState != null) {
        }
    }

    @Override
    public void bindView(View view) {
        imageView = view.findViewById(R.id.bigimage);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.dialog_image_show;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both getDialog() and its window are used without null checks, so this step requires the
        // dialog to exist by the time the activity is created.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ScreenSize.getWidth(getActivity());
        layoutParams.height = ScreenSize.getHeight(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to run before super.onCreate so the theme is in place when the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.lf_dialog_theme);
        super.onCreate(savedInstanceState);
    }

    public static class PreviewState {
    }
}
