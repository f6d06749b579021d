/*
 * Builds ordered lists of tap-through guide images for the play, panorama, speed and light
 * screens, and shows them one at a time in a dialog. Each list builder reads guide keys from a
 * string array, skips keys that DataStore already marks true, and keeps only the guides that the
 * channel or the arguments support, in array order. The caller passes a list to setItems and may
 * set a show/dismiss listener pair; onCreateDialog then adds one ImageView for the first unseen
 * item. Each tap on R.id.main stores the current item's key as true and swaps that same ImageView
 * to the next unseen item, dismissing once none remain.
 */
package com.mm.android.iot_play_module.dialog;

import com.lc.lib.ui.statusbar.StatusBarUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.base.common.context.AppContextHolder;

import com.mm.android.iot_play_module.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.utils.MediaPlayFuncSupportUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**********************************************
 **@desc 引导图弹窗
 ***********************************************/
public class GuideArraysTapDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created.
     */
    private boolean noTitle;
    /**
     * Final and filled only through setItems; onClick matches the shown GuideItem against this
     * list by identity.
     */
    private final ArrayList<GuideItem> items = new ArrayList<>();

    /**
     * Set together through setDialogListeners and cleared together on dismiss or detach.
     */
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * 52 dp in pixels, the base vertical offset that the guide positions add to.
     */
    private static int getDefaultOffset(Context context) {
        return ViewUtils2.dip2px(context, 52.0F);
    }

    /**
     * Returns the first item at or after posi whose key is not stored as true, or null if there is
     * none; a null store skips nothing. E.g. with items A, B, C and A and B stored, posi 0 gives
     * C.
     */
    private GuideItem findNextItem(int posi, DataStore store) {
        for (int i=posi; i<items.size(); i++) {
            if (store != null && store.getBoolean(items.get(i).getKey())) {
                continue;
            }

            return items.get(i);
        }
        return null;
    }

    /**
     * 获取播放页面涉及需要引导图的项
     */
    public static ArrayList<GuideItem> getMediaPlayGuides(List<String> talkingIds, LCMediaChannel mediaChannel,
                                                          Context context) {
        // Returns null for missing inputs or an empty key array, but an empty list when every
        // guide is already shown or unsupported.
        if (mediaChannel == null || context == null) {
            return null;
        }
        String[] guideNames = context.getResources().getStringArray(R.array.play_module_guide_for_media_play_init);
        if (guideNames.length == 0) {
            return null;
        }
        DataStore store = DataStore.getInstance(context.getApplicationContext());
        ArrayList<GuideItem> guides = new ArrayList<>();
        for (String guide : guideNames) {
            // A key stored as true means that guide was already completed, so it is not offered
            // again.
            if (store != null && store.getBoolean(guide)) {
                continue;
            }

            // This guide expands into up to two images whose keys are the guide name plus the user
            // id plus 1 or 2, so each user gets their own pair. It needs exactly one talking id, a
            // non-shared channel and isSrOpen returning true.
            if (TextUtils.equals(guide, "media_play_is_tc5s_first_shown")) {
                if (talkingIds != null && talkingIds.size() == 1 && !mediaChannel.getRulesConfig().isShare()
                        && MediaPlayFuncSupportUtils.isSrOpen(mediaChannel)) {
                    // Unlike the outer skip, this check adds nothing when the store is null.
                    if (store != null && !store.getBoolean(guide + ProviderRouter.getUserProvider().getUserId() + "1")) {
                        // The offset is 52 dp plus 96 px; if 52 dp is 156 px, this is 252.
                        guides.add(new GuideItem(Gravity.TOP | Gravity.CENTER_HORIZONTAL, getDefaultOffset(context) + 96,
                                R.mipmap.play_module_guide_video_weather,
                                guide + ProviderRouter.getUserProvider().getUserId() + "1"));
                    }
                    if (store != null && !store.getBoolean(guide + ProviderRouter.getUserProvider().getUserId() + "2")) {
                        guides.add(new GuideItem(Gravity.TOP | Gravity.CENTER_HORIZONTAL, getDefaultOffset(context) + 96,
                                R.mipmap.play_module_guide_video_leavemessage,
                                guide + ProviderRouter.getUserProvider().getUserId() + "2"));
                    }
                }
            } else if (TextUtils.equals(guide, "media_play_slide_guide_shown")) {
                // 画面数超过4个
                if (talkingIds != null && talkingIds.size() > 4) {
                    // A null talkingIds list adds no guide here, as in the branch above.
                    guides.add(new GuideItem(Gravity.TOP | Gravity.CENTER_HORIZONTAL, getDefaultOffset(context) + 96,
                            R.mipmap.play_module_guide_4screens_slide, guide));
                }
            } else if (TextUtils.equals(guide, "media_play_record_check_guide")) {
                if (MediaPlayFuncSupportUtils.hasRecordFunction(mediaChannel)) {
                    // Half the screen width plus 52 dp minus 30 dp. On a 1080-px-wide screen where
                    // those are 156 and 90 px, this is 540 + 156 - 90 = 606.
                    int topMargin = context.getResources().getDisplayMetrics().widthPixels / 2
                            + getDefaultOffset(context) - ViewUtils2.dip2px(context, 30.0F);
                    guides.add(new GuideItem(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                            topMargin,
                            R.mipmap.play_module_guide_check_record, guide));
                }
            } else if (TextUtils.equals(guide, "media_play_ptz_check_guide")) {
                if (MediaPlayFuncSupportUtils.canControlPTZ(mediaChannel)) {
                    // Anchored to the bottom with no margin.
                    guides.add(new GuideItem(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, R.mipmap.play_module_guide_check_ptz, guide));
                }
            }
        }

        return guides;
    }

    public static GuideArraysTapDialog newInstance() {
        return new GuideArraysTapDialog();
    }

    /**
     * 获取全景播放页面需要展示引导图的项
     */
    public static ArrayList<GuideItem> getPanoramaGuides(LCMediaChannel mediaChannel) {
        // Uses the application context from AppContextHolder rather than a passed context; a null
        // context yields null.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        String[] guideNames = context.getResources().getStringArray(R.array.play_module_guide_for_panorama_view);
        if (guideNames.length == 0) {
            return null;
        }

        DataStore store = DataStore.getInstance(context);
        ArrayList<GuideItem> guides = new ArrayList<>();
        for (String guide : guideNames) {
            if (store != null && store.getBoolean(guide)) {
                continue;
            }

            if (TextUtils.equals(guide, "media_play_panorama_guide")) {
                if (MediaPlayFuncSupportUtils.isSoundSupported(mediaChannel)) {
                    GuideItem guideItem = new GuideItem(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, R.mipmap.play_module_guide_panorama, guide);
                    // 156 goes straight into setMargins as pixels, lifting the image off the
                    // bottom edge.
                    guideItem.bottomMargin = 156;
                    guides.add(guideItem);
                }
            } else if (TextUtils.equals(guide, "media_play_collections_guide")) {
                if (MediaPlayFuncSupportUtils.hasGetCollection(mediaChannel)) {
                    GuideItem guideItem = new GuideItem(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                            0, R.mipmap.play_module_guide_collections, guide);
                    guideItem.bottomMargin = 156;
                    guides.add(guideItem);
                }
            }
        }

        return guides;
    }

    /**
     * 获取倍速播放需要的引导图项
     */
    public static ArrayList<GuideItem> getSpeedGuides() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        // Only one key in this array is recognised; any other key adds nothing.
        String[] guideNames = context.getResources().getStringArray(R.array.play_module_speed_guide);
        if (guideNames.length == 0) {
            return null;
        }

        DataStore store = DataStore.getInstance(context);
        ArrayList<GuideItem> guides = new ArrayList<>();
        for (String guide : guideNames) {
            if (store != null && store.getBoolean(guide)) {
                continue;
            }

            if (TextUtils.equals(guide, "media_play_is_cloud_record_speed_guide_shown")) {
                // Centered, offset by half of 52 dp minus 20: with 52 dp at 156 px, 78 - 20 = 58.
                guides.add(new GuideItem(Gravity.CENTER, getDefaultOffset(context) / 2 - 20,
                        R.mipmap.play_module_guide_videotape_slide11, guide));
            }
        }

        return guides;
    }

    public static ArrayList<GuideItem> getLightGuides(boolean showFloodSetting, View helpBtn) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        // showFloodSetting picks the flood-light key array; otherwise the spot-light one is used.
        String[] guideNames = showFloodSetting ? context.getResources().getStringArray(R.array.play_module_guide_flood_light) :
                context.getResources().getStringArray(R.array.play_module_guide_spot_light);
        if (guideNames.length == 0) {
            return null;
        }

        // The help button's on-screen y, less the status bar and 30 dp, places the siren and light
        // images near that button; with a null helpBtn, y stays 0 and the offset is negative. E.g.
        // y 400, status bar 75 and 30 dp as 90 px give 235.
        int[] loc = new int[2];
        if (helpBtn != null) {
            helpBtn.getLocationOnScreen(loc);
        }
        int topOffset = loc[1] - StatusBarUtil.getStatusBarHeight(context) - ViewUtils2.dip2px(context, 30.0F);

        DataStore store = DataStore.getInstance(context);
        ArrayList<GuideItem> guides = new ArrayList<>();
        for (String guide : guideNames) {
            if (store != null && store.getBoolean(guide)) {
                continue;
            }

            if (TextUtils.equals(guide, "media_play_flood_siren_guide")) {
                guides.add(new GuideItem(Gravity.TOP, topOffset, R.mipmap.slide12, guide));
            } else if (TextUtils.equals(guide, "media_play_flood_light_guide")) {
                guides.add(new GuideItem(Gravity.CENTER_HORIZONTAL, topOffset, R.mipmap.slide14, guide));
            } else if (TextUtils.equals(guide, "media_play_flood_go_setting_guide")) {
                // The settings guide ignores the button offset.
                guides.add(new GuideItem(Gravity.CENTER_HORIZONTAL, 0, R.mipmap.slide15, guide));
            } else if (TextUtils.equals(guide, "media_play_spot_siren_guide")) {
                guides.add(new GuideItem(Gravity.TOP, topOffset, R.mipmap.slide12, guide));
            } else if (TextUtils.equals(guide, "media_play_spot_light_guide")) {
                guides.add(new GuideItem(Gravity.TOP, topOffset, R.mipmap.slide13, guide));
            }
        }

        return guides;
    }

    private void attachGuideImage(View view) {
        // Dismisses at once when there is no activity, no items, no R.id.main view, no store or no
        // unseen item.
        if (getActivity() == null || (items == null || items.size() == 0)) {
            dismissAllowingStateLoss();
            return;
        }

        View bind = view.findViewById(R.id.main);
        if (bind == null) {
            dismissAllowingStateLoss();
            return;
        }

        DataStore store = DataStore.getInstance(getActivity().getApplicationContext());
        if (store == null) {
            dismissAllowingStateLoss();
            return;
        }
        ViewParent parent = bind.getParent();
        // The overlay goes into the FrameLayout that holds R.id.main; with another parent, nothing
        // is added.
        if (parent instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) parent;

            GuideItem guideItem = findNextItem(0, store);
            if (guideItem == null) {
                dismissAllowingStateLoss();
                return;
            }

            // Full width, wrap-content height and CENTER scale keep the drawable unscaled, placed
            // by the item's gravity and margins.
            ImageView guideImage = new ImageView(bind.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = guideItem.getGravity();
            params.setMargins(guideItem.getLeftMargin(), guideItem.getTopMargin(), 0, guideItem.bottomMargin);
            guideImage.setLayoutParams(params);
            guideImage.setScaleType(ImageView.ScaleType.CENTER);
            guideImage.setImageResource(guideItem.getImageResId());
            // The tag records which item is on screen; onClick reads it to know what to mark and
            // where to resume.
            guideImage.setTag(guideItem);

            bind.setOnClickListener(this);
            // Adding it last makes it the container's last child, which is where onClick looks for
            // it.
            container.addView(guideImage);
        }
    }

    public void setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
    }

    /**
     * A null list is ignored and the current items are kept; otherwise the contents are copied, so
     * later changes to the caller's list do not reach the dialog.
     */
    public void setItems(ArrayList<GuideItem> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
    }

    public void setDialogListeners(DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener) {
        // Both listeners must be given together; if either is null, a NullPointerException is
        // thrown.
        if (showListener == null || dismissListener == null) {
            throw new NullPointerException("show and dismiss must be pair!");
        }

        this.showListener = showListener;
        this.dismissListener = dismissListener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ImageView imageView = null;
        // Only a tap on R.id.main inside a FrameLayout counts, and the overlay is taken to be the
        // container's last child.
        if (v.getId() == R.id.main && v.getParent() instanceof FrameLayout) {
            FrameLayout container = (FrameLayout) v.getParent();
            if (container != null && container.getChildCount() > 0) {
                View view = container.getChildAt(container.getChildCount() - 1);
                if (view instanceof ImageView) {
                    imageView = (ImageView) view;
                }
            }
        }
        // If the overlay, its tag or the store is missing, the dialog closes instead of advancing.
        if (imageView == null) {
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        GuideItem guideItem = (GuideItem) imageView.getTag();
        if (guideItem == null) {
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        DataStore store = DataStore.getInstance(AppContextHolder.getContext());
        if (store == null) {
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The current guide is stored as shown before the next one is looked up, so it is skipped
        // from then on.
        if (guideItem.getKey() != null) {
            store.putBoolean(guideItem.getKey(), true);
        }

        GuideItem next = null;
        // The current item is found by identity; if it is the last item, next stays null. E.g.
        // items A, B, C with B stored: a tap on A marks A and findNextItem(1) returns C, and a tap
        // on C finds no next item and dismisses.
        for (int i=0; i<items.size(); i++) {
            if (guideItem == items.get(i) && i < items.size() - 1) {
                next = findNextItem(i + 1, store);
                break;
            }
        }

        // 全部完成
        if (next == null) {
            dismissAllowingStateLoss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Reuses the same ImageView for the next guide, with its left margin set to 0.
        imageView.setTag(next);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.gravity = next.getGravity();
        params.setMargins(0,next.getTopMargin(), 0, next.bottomMargin);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(next.getImageResId());

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.mobile_common_checks_dialog);
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        View view = ((LayoutInflater)getActivity().getSystemService("layout_inflater")).inflate(R.layout.iot_play_module_guide_tap_dialog, null, false);
        try {
            // Window features must be requested before setContentView, which is why this comes
            // first.
            if (noTitle) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setContentView(view);
            // The show listener fires here, during dialog creation, and only when there are items
            // to show.
            if (showListener != null && (items != null && items.size() > 0)) {
                showListener.onShow(dialog);
            }
            attachGuideImage(view);
        } catch (UnsupportedOperationException e){
            e.printStackTrace();
            if (showListener != null && (items != null && items.size() > 0)) {
                showListener.onShow(dialog);
            }
            attachGuideImage(view);
            dismissAllowingStateLoss();
        }
        return dialog;
    }

    @Override
    public void onDetach() {
        // Clears both listeners so that neither is called after the fragment detaches.
        showListener = null;
        dismissListener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener runs at most once, because both listeners are cleared right after
        // it is called.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
            showListener = null;
            dismissListener = null;
        }
        super.onDismiss(dialog);
    }
}
