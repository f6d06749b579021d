/*
 * Shows one tap-to-dismiss guide image over a dialog and stores a DataStore flag under the guide's
 * key. Builder collects size, gravity, top margin, image, scale type and key, and copies them into
 * a new instance. onCreateDialog inflates the layout, and attachGuide adds the ImageView to the
 * FrameLayout parent of main. A tap anywhere on that parent removes the image, sets the key to
 * true and dismisses. onDestroyView sets the key again, so the guide also counts as seen when the
 * dialog closes another way.
 */
package com.mm.android.playmodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.common.context.AppContextHolder;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.playmodule.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MediaPlayGuideTapDialog extends BaseDialogFragment {
    public static class Builder {
        private int gravity;
        private int height = -1;
        private String key;
        private int marginTop;
        private int imageRes;
        private ImageView.ScaleType scaleType;
        private int width = -1;

        public MediaPlayGuideTapDialog build() {
            MediaPlayGuideTapDialog dialog = new MediaPlayGuideTapDialog();
            // Height and width default to -1, so unset ones keep the dialog's own sizes. The
            // other ints default to 0 and are applied as 0 unless set.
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
            if (imageRes != -1) {
                dialog.setImageRes(imageRes);
            }
            if (scaleType != null) {
                dialog.setScaleType(scaleType);
            }
            // An empty or null key is not copied, which makes attachGuide dismiss the dialog at
            // once.
            if (!TextUtils.isEmpty(key)) {
                dialog.setKey(key);
            }

            return dialog;
        }

        public MediaPlayGuideTapDialog.Builder setGravity(int gravity) {
            this.gravity = gravity;

            return this;
        }

        public MediaPlayGuideTapDialog.Builder setHeight(int height) {
            this.height = height;

            return this;
        }

        public MediaPlayGuideTapDialog.Builder setKey(String key) {
            this.key = key;

            return this;
        }

        public MediaPlayGuideTapDialog.Builder setMarginTop(int marginTop) {
            this.marginTop = marginTop;

            return this;
        }

        public MediaPlayGuideTapDialog.Builder setImageRes(int imageRes) {
            this.imageRes = imageRes;

            return this;
        }

        public MediaPlayGuideTapDialog.Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;

            return this;
        }

        public MediaPlayGuideTapDialog.Builder setWidth(int width) {
            this.width = width;

            return this;
        }
    }

    /**
     * These values go straight into FrameLayout.LayoutParams, where -1 is MATCH_PARENT and -2 is
     * WRAP_CONTENT, so by default the image is full width and wraps its height.
     */
    private int width = -1, height = -2;
    private int gravity;
    private int marginTop;
    private int imageRes;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER;
    private String key;

    /**
     * Kept in fields so the click listener can remove the image from the parent it was added to.
     */
    private FrameLayout parentLayout;
    private ImageView guideView;

    private void attachGuide(View dialogContentView) {
        // Without a key there is nothing to record, so the dialog closes instead of showing an
        // image.
        if (getActivity() == null || TextUtils.isEmpty(key)) {
            dismissAllowingStateLoss();
            return;
        }

        View mainView = dialogContentView.findViewById(R.id.main);
        if (mainView == null) {
            dismissAllowingStateLoss();
            return;
        }

        final DataStore dataStore = DataStore
                .getInstance(getActivity().getApplicationContext());

        ViewParent parent = mainView.getParent();
        // Only a FrameLayout parent gets the image and the listener; otherwise the dialog shows
        // with no guide and no tap handling.
        if (parent instanceof FrameLayout) {
            parentLayout = (FrameLayout) parent;
            guideView = new ImageView(getActivity());
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(getWidth(), getHeight());
            frameParams.gravity = getGravity();
            frameParams.setMargins(0, getMarginTop(), 0, 0);
            guideView.setLayoutParams(frameParams);
            guideView.setScaleType(getScaleType());
            guideView.setImageResource(getImageRes());
            // The listener sits on the parent, not on main, so a tap anywhere in that FrameLayout
            // ends the guide.
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    parentLayout.removeView(guideView);
                    dataStore.putBoolean(key, true);
                    dismissAllowingStateLoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            parentLayout.addView(guideView);
        }
    }

    private int getGravity() {
        return gravity;
    }

    private int getHeight() {
        return height;
    }

    private int getMarginTop() {
        // Negative values are clamped to 0 and written back, for example -5 becomes 0. getImageRes
        // below does the same for the image resource.
        marginTop = marginTop < 0 ? 0 : marginTop;
        return marginTop;
    }

    private int getImageRes() {
        imageRes = imageRes < 0 ? 0 : imageRes;
        return imageRes;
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

    private void setImageRes(int imageRes) {
        this.imageRes = imageRes;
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

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater
                .inflate(R.layout.play_module_guide_tap_dialog, null, false);

        dialog.setContentView(contentView);

        attachGuide(contentView);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        guideView = null;
        // The key is stored each time the view is destroyed, whether or not the user tapped.
        DataStore.getInstance(AppContextHolder.getContext()).putBoolean(key, true);
    }

}
