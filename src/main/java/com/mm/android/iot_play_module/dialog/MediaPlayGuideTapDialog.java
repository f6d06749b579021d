/*
 * Shows one full-window guide image over the dialog layout and marks its DataStore key as shown.
 * Callers configure it through Builder, which copies only values that differ from its sentinels
 * into the dialog's private fields. onCreateDialog inflates the layout and calls showGuideImage,
 * which adds the image to the FrameLayout around R.id.main and puts a tap handler on that
 * container. Tapping removes the image, stores the key as true and dismisses; onDestroyView stores
 * the key again, so it is also marked when the view is torn down without a tap.
 */
package com.mm.android.iot_play_module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.common.context.AppContextHolder;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.DataStore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**********************************************
 * @desc 播放页面引导图
 ***********************************************/
public class MediaPlayGuideTapDialog extends BaseDialogFragment {
    private int gravity;
    /**
     * These defaults apply whenever Builder leaves a value at its sentinel: wrap-content height,
     * full width and CENTER scale type.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String key;
    private int marginTop;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int imageResId;
    /**
     * Both are set in showGuideImage and used by the tap handler; image is cleared in
     * onDestroyView.
     */
    private FrameLayout container;
    private ImageView image;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;

    public static class Builder {
        private int gravity;
        /**
         * -1 marks a size as not set. Because MATCH_PARENT is also -1, asking for a match-parent
         * height leaves the dialog's wrap-content default.
         */
        private int height = -1;
        private String key;
        private int marginTop;
        private int imageResId;
        private int width = -1;
        /**
         * Null means the dialog keeps its CENTER scale type.
         */
        private ImageView.ScaleType scaleType;

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;
            return this;
        }

        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * gravity, marginTop and imageResId default to 0 here, not -1, so their checks pass and
         * they are copied unless they are set to -1.
         */
        public MediaPlayGuideTapDialog build() {
            MediaPlayGuideTapDialog dialog = new MediaPlayGuideTapDialog();
            if (height != -1) {
                dialog.setHeight(height);
            }
            if (width != -1) {
                dialog.setWidth(width);
            }
            if (gravity != -1) {
                dialog.setGravity(gravity);
            }
            if (marginTop != -1) {
                dialog.setMarginTop(marginTop);
            }
            if (imageResId != -1) {
                dialog.setImageResId(imageResId);
            }
            if (scaleType != null) {
                dialog.setScaleType(scaleType);
            }
            // A null or empty key is not copied, and showGuideImage then dismisses without showing
            // anything.
            if (!TextUtils.isEmpty(key)) {
                dialog.setKey(key);
            }
            return dialog;
        }
    }

    private void showGuideImage(View v) {
        // The key is required because it is what the tap stores as shown.
        if (getActivity() == null || TextUtils.isEmpty(key)) {
            dismissAllowingStateLoss();
            return;
        }

        View bind = v.findViewById(R.id.main);
        if (bind == null) {
            dismissAllowingStateLoss();
            return;
        }

        final DataStore dataStore = DataStore.getInstance(getActivity().getApplicationContext());

        ViewParent parent = bind.getParent();
        // Only a FrameLayout parent receives the image; with any other parent, nothing is added or
        // wired.
        if (parent instanceof FrameLayout) {
            container = (FrameLayout) parent;
            image = new ImageView(getActivity());
            // Width and height come from the builder or the field defaults, and getMarginTop keeps
            // the top margin at 0 or more.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getWidth(), getHeight());
            params.gravity = getGravity();
            params.setMargins(0, getMarginTop(), 0, 0);
            image.setLayoutParams(params);
            image.setScaleType(getScaleType());
            image.setImageResource(getImageResId());

            // The handler sits on the whole container, so a tap anywhere over the layout completes
            // the guide.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    container.removeView(image);
                    dataStore.putBoolean(key, true);
                    dismissAllowingStateLoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Added after the existing children, so it draws on top of them.
            container.addView(image);
        }
    }

    private int getGravity() {
        return gravity;
    }

    private int getHeight() {
        return height;
    }

    private int getMarginTop() {
        // A negative value is written back as 0, e.g. -5 becomes 0 and stays 0 for later calls.
        marginTop = marginTop < 0 ? 0 : marginTop;
        return marginTop;
    }

    private int getImageResId() {
        // Same clamp as getMarginTop: a negative resource id is stored and returned as 0.
        imageResId = imageResId < 0 ? 0 : imageResId;
        return imageResId;
    }

    private ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    private int getWidth() {
        return width;
    }

    private void setGravity(int gravity) {
        this.gravity = this.gravity < 0 ? 0 : this.gravity;
        this.gravity = gravity;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    private void setKey(String key) {
        this.key = key;
    }

    private void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    private void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    private void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    private void setWidth(int width) {
        this.width = width;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.mobile_common_checks_dialog);
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        View view = ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.iot_play_module_guide_tap_dialog, null, false);
        dialog.setContentView(view);

        showGuideImage(view);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        image = null;
        // Marks the key as shown even when the dialog goes away without a tap.
        DataStore.getInstance(AppContextHolder.getContext()).putBoolean(key, true);
    }
}
