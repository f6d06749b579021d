/*
 * Draws the overlay that sits over one live-video window: a cover image, a replay or lock button
 * with a description, a waiting animation with a ticking label, and offline, tips and camera-close
 * layouts. Each show method makes one of these overlays visible, hides the others and records in
 * state which CoverListener action the replay button will fire, so onClick depends on the last
 * show or reset call. showWaiting lazily creates the inherited ProgressTicker, and hideWaiting,
 * showPlayError and release stop it. Click results carry the holder's window id so one listener
 * can serve several windows.
 */
package com.mm.android.playmodule.previewsetting.crossLine.adapter;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.playmodule.R;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CoverViewHolder extends HolderRegistry.BaseHolder implements View.OnClickListener {
    private final int winId;
    private final ImageView coverImage;
    private final ImageView replayButton;
    private final TextView replayDescription;
    private final View offlineLayout;
    private final TextView offlineTips;
    private final TextView offlineHelp;
    private final TextView commonTips;
    private final LinearLayout waitingLayout;
    private final ImageView waitingLogo;
    private TextView waitingText;
    private LinearLayout replayLayout;
    private CoverListener listener;
    private final LinearLayout cameraCloseLayout;
    // Decides which listener action the replay button triggers
    private int state;
    private final DisplayImageOptions displayOptions;

    /**
     * Looks up every child view once and makes this holder the click listener of the replay button
     * and the offline help text; most views are used later without null checks, so the inflated
     * layout must contain these ids.
     */
    public CoverViewHolder(View view, int winId) {
        super(view);
        this.winId = winId;

        coverImage = view.findViewById(R.id.cover);

        replayButton = view.findViewById(R.id.iv_replay);
        replayButton.setOnClickListener(this);

        replayLayout = view.findViewById(R.id.replay_layout);
        replayDescription = view.findViewById(R.id.tv_replay_description);

        offlineLayout = view.findViewById(R.id.rl_offline_layout);
        offlineTips = view.findViewById(R.id.tv_offline_tips);
        offlineHelp = view.findViewById(R.id.tv_offline_help);
        offlineHelp.setOnClickListener(this);

        commonTips = view.findViewById(R.id.tv_common_tips);
        waitingLayout = view.findViewById(R.id.waiting_progress_layout);
        waitingLogo = view.findViewById(R.id.waiting_logo);
        waitingText = view.findViewById(R.id.waiting_progressbar);
        cameraCloseLayout = view.findViewById(R.id.ll_camera_close);

        // Universal Image Loader options that show the same default cover drawable while loading,
        // for an empty URI and on failure, cache in memory and on disk, and honour EXIF
        // orientation.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        int res = R.drawable.play_module_common_defaultcover_big;
        displayOptions = builder.showImageOnLoading(res)
                .showImageForEmptyUri(res)
                .showImageOnFail(res)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }



    /**
     * Stops an ObjectAnimator kept in the view's tag and clears the tag, so a running animation
     * cannot keep changing the view after it is shown; a tag of any other type is left untouched.
     */
    private void cancelAnimation(View view) {
        if (view.getTag() instanceof ObjectAnimator) {
            ObjectAnimator animator = (ObjectAnimator) view.getTag();
            if (animator != null) {
                animator.cancel();
                view.setTag(null);
            }
        }
    }

    public void hideCameraClose() {
        // The camera-close layout may be absent, and the null check lets reset still run in that
        // case.
        if (cameraCloseLayout == null) return;

        cameraCloseLayout.setVisibility(View.GONE);
    }

    public void hideCover() {
        coverImage.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the spinner, resets the ticker so pending ticks stop and the next showWaiting
     * counts from 0%.
     */
    public void hideWaiting() {
        waitingLayout.setVisibility(View.GONE);
        if (progress != null) {
            progress.reset();
        }
    }

    /**
     * Stops pending ticks and drops the ticker callback; the adapter calls this from releaseAll
     * before the registry clears its holders.
     */
    public void release() {
        if (progress != null) {
            progress.release();
        }
    }

    /**
     * Hides the replay, tips and offline overlays and sets state to -1, so a later replay-button
     * click sends BTN_TAG_STOP_PLAY. The waiting layout and cover image are left as they are,
     * which is why the adapter hides them first. It ends in onReset, which uses listener without a
     * null check, so setListener must come first.
     */
    public void reset() {
        replayLayout.setVisibility(View.GONE);
        replayDescription.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);

        hideCameraClose();
        state = -1;
        onReset();
    }


    public void onReset() {
        listener.onReset(winId);
    }

    /**
     * Only notifies the listener; no overlay is changed here.
     */
    public void onStopped() {
        listener.onStopped(winId);
    }

    /**
     * Shows the password icon with the auth-failed text over a visible cover image; state 5 makes
     * the replay button call onPasswordRetry.
     */
    public void showPasswordLock() {
        replayLayout.setVisibility(View.VISIBLE);
        replayButton.setImageResource(R.drawable.play_module_icon_devicepassword_big);
        replayLayout.setBackgroundResource(R.color.play_module_transparent);
        replayDescription.setText(R.string.play_module_video_auth_failed_lock);
        replayDescription.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        cancelAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        state = 5;
    }

    /**
     * Raises the whole holder view, not only the cover image, to the top of its parent and cancels
     * any animator kept in its tag so it stays visible.
     */
    public void showCover() {
        cancelAnimation(view);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }


    /**
     * Same layout as showPasswordLock but with the lock icon and no description; state 3 makes the
     * replay button call onUnlock.
     */
    public void showLock() {
        replayLayout.setVisibility(View.VISIBLE);
        replayButton.setImageResource(R.drawable.play_module_icon_lock_big);
        replayLayout.setBackgroundResource(R.color.play_module_transparent);
        replayDescription.setText("");
        replayDescription.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        cancelAnimation(coverImage);
        coverImage.setVisibility(View.VISIBLE);
        state = 3;
    }


    /**
     * Chooses the description from the pair of error type and code, starting from the generic
     * replay text when no pair matches. isPlayTip is true only for the sleep pair, which swaps the
     * refresh icon for a play icon. Every branch ends with state 2, so a click calls onReplay. For
     * example type 5 with code "16390" gives the sleep tip, the play icon and, on click, onReplay.
     */
    public void showPlayError(String code, int type) {
        int resId = R.string.play_module_video_replay_description;
        boolean isPlayTip = false;
        if ((type == 0 && TextUtils.equals(code, "101")) ||
                (type == 5 && TextUtils.equals(code, "503006"))
        ) {
            resId = R.string.play_module_video_play_error_stream_limit;
            isPlayTip = false;
        } else if (type == 3) {
            // For type 3 the code is read as a number that the app provider maps to a string
            // resource; a non-numeric code keeps the generic text.
            try {
                int iotCode = Integer.parseInt(code);
                resId = ProviderRouter.getAppProvider().getResourceId(iotCode);
            } catch (NumberFormatException ignored) {
                // keep the default description
            }
            isPlayTip = false;
        } else if ((type == 0 && TextUtils.equals(code, "12")) ||
                (type == 5 && TextUtils.equals(code, "16390"))
        ) {
            resId = R.string.play_module_device_sleep_tip;
            isPlayTip = true;
        } else if ((type == 99 && TextUtils.equals(code, "13031")) ||
                (type == 5 && TextUtils.equals(code, "403000"))
        ) {
            resId = R.string.mobile_common_bec_device_locked;
            isPlayTip = false;
        } else if ((type == 99 && TextUtils.equals(code, "14211")) ||
                (type == 0 && TextUtils.equals(code, "503040")) ||
                (type == 5 && TextUtils.equals(code, "503034"))
        ) {
            resId = R.string.play_live_stream_shared_only_one_limit;
            isPlayTip = false;
        }
        replayLayout.setVisibility(View.VISIBLE);
        // The one-stream-limit message offers no action, so the button is hidden instead of
        // getting an icon.
        if (resId == R.string.play_live_stream_shared_only_one_limit) {
            replayButton.setVisibility(View.GONE);
        } else {
            replayButton.setVisibility(View.VISIBLE);
            if (isPlayTip) {
                replayButton.setImageResource(R.drawable.play_module_video_icon_play);
            } else {
                replayButton.setImageResource(R.drawable.play_module_videotape_icon_refresh);
            }
        }

        // A resId of 0 gives an empty description instead of a Resources lookup that would throw.
        replayDescription.setText(resId == 0 ? "" :
                replayDescription.getResources().getString(resId));
        replayDescription.setVisibility(View.VISIBLE);
        // Unlike the lock views, the error hides the cover image, and it stops the ticker so the
        // waiting label no longer updates.
        coverImage.setVisibility(View.GONE);
        waitingLayout.setVisibility(View.GONE);
        if (progress != null) {
            progress.reset();
        }
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
        state = 2;
    }


    /**
     * Shows the waiting overlay on top and starts the logo's frame animation; the logo drawable
     * must be an AnimationDrawable or the cast throws. Making the layout clickable lets it consume
     * touches meant for views behind it.
     */
    public void showWaiting(boolean isSleep) {
        cancelAnimation(waitingLayout);
        waitingLayout.setVisibility(View.VISIBLE);
        waitingLayout.bringToFront();
        waitingLayout.setClickable(true);
        ((AnimationDrawable) waitingLogo.getDrawable()).start();
        // The ticker is built once and reused; its callback writes either the wake-up countdown or
        // a percentage into waitingText.
        if (progress == null) {
            progress = new ProgressTicker(new ProgressTicker.ProgressCallback2() {
                @Override
                public void onCountdown(int countdown) {
                    waitingText.setText(waitingText.getResources()
                            .getString(R.string.common_device_waking_up) + countdown + "s");
                }

                @Override
                public void onProgress(int progressValue) {
                    waitingText.setText(progressValue + "%");
                }
            });
        }

        // The first text matches what the first tick will show, so the label is not blank until
        // the ticker's first message arrives.
        if (isSleep) {
            waitingText.setText(waitingText.getResources()
                    .getString(R.string.common_device_waking_up)+ "5s");
        } else {
            waitingText.setText("0%");
        }
        // A sleeping device first counts down 5 seconds before showing progress
        progress.scheduleTick(isSleep ? 5 : 0);
        replayLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        commonTips.setVisibility(View.GONE);
        offlineLayout.setVisibility(View.GONE);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Replay-button clicks dispatch on state: 2 onReplay, 1 onPlay, 3 onUnlock, 5
        // onPasswordRetry, -1 the stop-play tag; any other state does nothing. Every branch is
        // skipped when no listener is set, and the click is passed to the Sensors Data tracker
        // after dispatch.
        int id = v.getId();
        if (id == R.id.iv_replay) {
            if (listener != null) {
                if (state == 2) {
                    listener.onReplay(winId);
                } else if (state == 1) {
                    listener.onPlay(winId);
                } else if (state == 3) {
                    listener.onUnlock(winId);
                } else if (state == 5) {
                    listener.onPasswordRetry(winId);
                } else if (state == -1) {
                    listener.onTagClick(winId, "BTN_TAG_STOP_PLAY");
                }
            }
        } else if (id == R.id.iv_camera_close) {
            if (listener != null) {
                listener.onTagClick(winId, "BTN_TAG_CLOSE_CAMERA");
            }
        } else if (id == R.id.tv_offline_help) {
            if (listener != null) {
                listener.onTagClick(winId, "BTN_TAG_OFFLINE_HELP");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(CoverListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the window id given to the constructor; onTagClick carries a string
     * tag for actions without a method of their own.
     */
    public interface CoverListener {
        void onReplay(int winId);

        void onPlay(int winId);

        void onUnlock(int winId);

        void onPasswordRetry(int winId);

        void onStopped(int winId);

        void onReset(int winId);

        void onTagClick(int winId, String tag);
    }
}
