/*
 * Shows a chain of one-time guide images over a dialog, where the user taps past each image and
 * its DataStore key is then set to true. The static builders read a string-array resource of guide
 * keys and skip keys that are already true. They turn the remaining keys, where the device or view
 * conditions allow, into DisplayOption lists that the caller passes to setGuides. onCreateDialog
 * inflates the layout, notifies the show listener when guides exist and calls attachGuide, which
 * puts one ImageView beside the R.id.main view. Each tap on main marks the current guide and swaps
 * that same ImageView to the next unmarked guide, dismissing when none is left.
 */
package com.mm.android.playmodule.dialog;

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

import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.entity.device.DHDevice;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GuideArraysTapDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Guide order follows the resource array, and keys not matched below are ignored. Returns null
     * when there is no app context or the array is empty; otherwise the list may be empty. The
     * scale guide is left out whenever recentlyScaled is true.
     */
    public static ArrayList<DisplayOption> buildContinueRecordGuides(boolean recentlyScaled) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        String[] guides = context.getResources().getStringArray(R.array.play_module_guide_for_continue_record);
        if (guides.length == 0) {
            return null;
        }

        ArrayList<DisplayOption> list = new ArrayList<>();

        DataStore dataStore = DataStore.getInstance(context);
        for (String guide : guides) {
            // A null DataStore counts as nothing being marked, so every known key qualifies.
            if (dataStore == null || !dataStore.getBoolean(guide)) {
                // Offset example: if dipToPx returns 156, the centered guide gets 156 / 2 - 20 =
                // 58.
                if (TextUtils.equals(guide, "media_play_continue_record_guide")) {
                    // 连续录像引导
                    list.add(new DisplayOption(Gravity.CENTER, dipToPx(context) / 2 - 20,
                            R.mipmap.play_module_guide_continue_record, guide));
                }
                else if (TextUtils.equals(guide, "media_play_continue_record_scale_guide")) {
                    if (!recentlyScaled) {
                        // Offset example: with widthPixels 1080 and dipToPx 156, the offset is
                        // 1080 * 4 / 5 + 156 = 864 + 156 = 1020.
                        list.add(new DisplayOption(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                context.getResources().getDisplayMetrics().widthPixels * 4 / 5 + dipToPx(context),
                                R.mipmap.play_module_guide_continue_record_scale, guide));
                    }
                }
            }
        }

        return list;
    }

    /**
     * Every builder uses this ViewUtils2.dip2px value for 52f as its base offset.
     */
    private static int dipToPx(Context context) {
        return ViewUtils2.dip2px(context, 52f);
    }

    /**
     * The ordered guide sequence for this dialog. It is final and non-null, and setGuides replaces
     * its contents. onClick finds the current guide by reference in this list, so view tags must
     * be these same instances.
     */
    private final ArrayList<DisplayOption> guides = new ArrayList<>();

    private DialogInterface.OnDismissListener dismissListener;
    private boolean noTitle;
    private DialogInterface.OnShowListener showListener;

    /**
     * Returns the first guide at or after startIndex whose key is not true in DataStore, or null
     * when the end is reached. With a null DataStore it returns the guide at startIndex if that
     * index is in range.
     */
    private DisplayOption findAvailableGuide(int startIndex, DataStore dataStore) {
        for (int i = startIndex; i < guides.size(); i++) {
            if (dataStore != null) {
                if (!dataStore.getBoolean(guides.get(i).getName())) {
                    return guides.get(i);
                }
            }
            else {
                return guides.get(i);
            }
        }

        return null;
    }//_findAvailableGuide()

    /**
     * 一次性构造可以显示的所有的引导内容
     *
     * @param videoClips 若不为 null 且 size = 1，才会加入 TC5S 相关引导
     * @param lcVideoView 如果没有该变量，则不要往后继续执行，直接返回
     */
    public static ArrayList<DisplayOption> buildMediaPlayInitGuides(List<String> videoClips,
                                                              DHChannel channel,
                                                              DHDevice device,
                                                              LCVideoView lcVideoView) {
        // The context comes from the video view, so without a view nothing can be built and null
        // is returned.
        if (lcVideoView == null) {
            return null;
        }

        Context context = lcVideoView.getContext();

        String[] guidesRes = context.getResources().getStringArray(R.array.play_module_guide_for_media_play_init);
        if (guidesRes.length == 0) {
            return null;
        }

        // Unlike the other builders, this one reads DataStore through the view's application
        // context.
        DataStore dataStore = DataStore.getInstance(context.getApplicationContext());

        ArrayList<DisplayOption> guides = new ArrayList<>();

        for (String guide : guidesRes) {
            if (dataStore == null || !dataStore.getBoolean(guide)) {
                // The TC5S entry is gated on its base key, but it adds two images stored under
                // base key + user id + "1" and + "2". Tapping through therefore marks those
                // per-user keys, not the base key itself.
                if (TextUtils.equals(guide, "media_play_is_tc5s_first_shown")) {
                    // Requires exactly one video clip, a non-null, non-shared device of type
                    // CE_TC5S, and a non-null DataStore; otherwise neither image is added.
                    if (videoClips != null && videoClips.size() == 1) {
                        if (device != null) {
                            if (!device.isShare()) {
                                if (device.getType() == DHDevice.DeviceType.CE_TC5S) {
                                    if (dataStore != null) {
                                        if (!dataStore.getBoolean(guide + ProviderRouter.getUserProvider().getUserId() + "1")) {
                                            guides.add(new DisplayOption(Gravity.TOP | Gravity.CENTER_HORIZONTAL, dipToPx(context) + 96,
                                                    R.mipmap.play_module_guide_video_weather, guide + ProviderRouter.getUserProvider().getUserId() + "1"));
                                        }
                                    }
                                    if (dataStore != null) {
                                        if (!dataStore.getBoolean(guide + ProviderRouter.getUserProvider().getUserId() + "2")) {
                                            guides.add(new DisplayOption(Gravity.TOP | Gravity.CENTER_HORIZONTAL, dipToPx(context) + 96,
                                                    R.mipmap.play_module_guide_video_leavemessage, guide + ProviderRouter.getUserProvider().getUserId() + "2"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else if (TextUtils.equals(guide, "media_play_slide_guide_shown")) {
                    // The slide guide only makes sense when the video view has more than one page.
                    if (lcVideoView.getPageSize() > 1) {
                        // 播放画面，屏数大于1的时候，需要引导左右滑动翻页
                        guides.add(new DisplayOption(Gravity.TOP | Gravity.CENTER_HORIZONTAL, dipToPx(context) + 96,
                                R.mipmap.play_module_guide_4screens_slide, guide));
                    }
                }
                else if (TextUtils.equals(guide, "media_play_record_check_guide")) {
                    if (MediaPlayFuncSupportUtils.canRecordVideo(channel, device)) {
                        // Offset example: with widthPixels 1080, dipToPx 156 and a 30dp conversion
                        // of 90, the offset is 540 + 156 - 90 = 606.
                        guides.add(new DisplayOption(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                                lcVideoView.getContext().getResources().getDisplayMetrics().widthPixels / 2 + dipToPx(context) - ViewUtils2.dip2px(lcVideoView.getContext(), 30f),
                                R.mipmap.play_module_guide_check_record, guide));
                    }
                }
                else if (TextUtils.equals(guide, "media_play_ptz_check_guide")) {
                    if (MediaPlayFuncSupportUtils.isPtzAvailable(channel, device)) {
                        // An offset of 0 with bottom gravity puts this image against the bottom
                        // edge.
                        guides.add(new DisplayOption(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                                R.mipmap.play_module_guide_check_ptz, guide));
                    }
                }
            }
        }

        return guides;
    }//_buildMediaPlayInitGuides()

    /**
     * Callers then call setGuides, and optionally setListeners and setNoTitle, before the dialog
     * is created, because onCreateDialog reads all three.
     */
    public static GuideArraysTapDialog newInstance() {
        return new GuideArraysTapDialog();
    }

    /**
     * Each panorama guide is added only when MediaPlayFuncSupportUtils reports the feature for
     * this channel and device.
     */
    public static ArrayList<DisplayOption> buildPanoramaGuides(DHChannel channel,
                                                               DHDevice device) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        String[] guidesRes = context.getResources().getStringArray(R.array.play_module_guide_for_panorama_view);
        if (guidesRes.length == 0) {
            return null;
        }

        DataStore dataStore = DataStore.getInstance(context);

        ArrayList<DisplayOption> guides = new ArrayList<>();

        for (String guide : guidesRes) {
            if (dataStore == null || !dataStore.getBoolean(guide)) {
                if (TextUtils.equals(guide, "media_play_panorama_guide")) {
                    if (MediaPlayFuncSupportUtils.isPanoramaSupported(channel, device)) {
                        DisplayOption option = new DisplayOption(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            R.mipmap.play_module_guide_panorama, guide);

                        // attachGuide and onClick both apply flags as the bottom margin of the
                        // guide image.
                        option.flags = 156;

                        guides.add(option);
                    }
                }
                else if (TextUtils.equals(guide, "media_play_collections_guide")) {
                    if (MediaPlayFuncSupportUtils.isCollectionPointSupported(channel, device)) {
                        DisplayOption option = new DisplayOption(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                            R.mipmap.play_module_guide_collections, guide);

                        option.flags = 156;

                        guides.add(option);
                    }
                }
            }
        }

        return guides;
    }//_buildPanoramaGuides()

    /**
     * Builds at most one guide, the cloud-record speed guide, with the same centered offset as the
     * continue-record guide.
     */
    public static ArrayList<DisplayOption> buildSpeedGuides() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        String[] guidesRes = context.getResources().getStringArray(R.array.play_module_speed_guide);
        if (guidesRes.length == 0) {
            return null;
        }

        DataStore dataStore = DataStore.getInstance(context);

        ArrayList<DisplayOption> guides = new ArrayList<>();

        for (String guide : guidesRes) {
            if (dataStore == null || !dataStore.getBoolean(guide)) {
                if (TextUtils.equals(guide, "media_play_is_cloud_record_speed_guide_shown")) {
                    guides.add(new DisplayOption(Gravity.CENTER, dipToPx(context) / 2 - 20,
                            R.mipmap.play_module_guide_videotape_slide11, guide));
                }
            }
        }

        return guides;
    }//_buildSpeedGuides()

    /**
     * @param floodLightFlag true: 泛光灯；false：聚光灯
     * @param anchorView 以该控件为参照显示气泡
     */
    public static ArrayList<DisplayOption> buildLightGuides(boolean floodLightFlag,
                                                            View anchorView) {
        // floodLightFlag picks which resource array is read, and each array's keys map to their
        // own images below.
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }

        String[] guidesRes = floodLightFlag ? context.getResources().getStringArray(R.array.play_module_guide_flood_light)
                : context.getResources().getStringArray(R.array.play_module_guide_spot_light);
        if (guidesRes.length == 0) {
            return null;
        }

        // If anchorView is null, location stays {0, 0}, and top then becomes negative: minus the
        // status bar height and 30dp.
        int[] location = new int[2];
        if (anchorView != null) {
            anchorView.getLocationOnScreen(location);
        }
        // Example: an anchor at screen y 900, a 72px status bar and a 30dp conversion of 90 give
        // top = 900 - 72 - 90 = 738.
        int top = location[1] - StatusBarUtil.getStatusBarHeight(context) - ViewUtils2.dip2px(context, 30f);

        DataStore dataStore = DataStore.getInstance(context);

        ArrayList<DisplayOption> guides = new ArrayList<>();

        for (String guide : guidesRes) {
            if (dataStore == null || !dataStore.getBoolean(guide)) {
                if (TextUtils.equals(guide, "media_play_flood_siren_guide")) {
                    guides.add(new DisplayOption(Gravity.TOP, top,
                            R.mipmap.slide12, guide));
                }
                else if (TextUtils.equals(guide, "media_play_flood_light_guide")) {
                    guides.add(new DisplayOption(Gravity.CENTER_HORIZONTAL, top,
                            R.mipmap.slide14, guide));
                }
                else if (TextUtils.equals(guide, "media_play_flood_go_setting_guide")) {
                    // The go-setting guide uses an offset of 0 and only horizontal centering,
                    // unlike the other light guides.
                    guides.add(new DisplayOption(Gravity.CENTER_HORIZONTAL, 0,
                            R.mipmap.slide15, guide));
                }
                else if (TextUtils.equals(guide, "media_play_spot_siren_guide")) {
                    guides.add(new DisplayOption(Gravity.TOP, top,
                            R.mipmap.slide12, guide));
                }
                else if (TextUtils.equals(guide, "media_play_spot_light_guide")) {
                    guides.add(new DisplayOption(Gravity.TOP, top,
                            R.mipmap.slide13, guide));
                }
            }
        }

        return guides;
    }

    /**
     * Dismisses the dialog when there is no activity, no guide, no main view, no DataStore, or no
     * unmarked guide. The first unmarked guide's values map onto the layout as follows: getType is
     * the gravity, getHeight the left margin, getCount the top margin, flags the bottom margin and
     * getWidth the image resource.
     */
    private void attachGuide(View dialogContentView) {
        if (getActivity() == null ||
                guides == null ||
                guides.size() == 0) {
            dismissAllowingStateLoss();
            return;
        }

        View mainView = dialogContentView.findViewById(R.id.main);
        if (mainView == null) {
            dismissAllowingStateLoss();
            return;
        }

        DataStore dataStore = DataStore.getInstance(getActivity().getApplicationContext());
        if (dataStore == null) {
            dismissAllowingStateLoss();

            return;
        }

        ViewParent viewParent = mainView.getParent();
        // The image is added only when main sits in a FrameLayout; otherwise the dialog stays open
        // with no guide and no click handling.
        if (viewParent instanceof FrameLayout) {
            DisplayOption guide = findAvailableGuide(0, dataStore);
            if (guide == null) {
                dismissAllowingStateLoss();

                return;
            }

            ImageView guideView = new ImageView(mainView.getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = guide.getType();
            layoutParams.setMargins(guide.getHeight(), guide.getCount(), 0, guide.flags);

            guideView.setLayoutParams(layoutParams);
            guideView.setScaleType(ImageView.ScaleType.CENTER);
            guideView.setImageResource(guide.getWidth());
            guideView.setTag(guide);

            // Taps on main drive onClick, which advances through the chain; the guide is added
            // last, so onClick finds it as the parent's final child.
            mainView.setOnClickListener(this);

            ((FrameLayout) viewParent).addView(guideView);
        }
    }

    public void setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
    }

    /**
     * A null argument is ignored and the previous guides stay. Otherwise the elements are copied
     * into the final list, which must happen before onCreateDialog runs attachGuide.
     */
    public void setGuides(ArrayList<DisplayOption> guides) {
        if (guides == null) {
            return;
        }

        this.guides.clear();
        this.guides.addAll(guides);
    }

    /**
     * 若在弹窗显示出来时还要进行一些其它初始化的操作，应该设定与之配对的 showListener<p>
     * 若在弹窗隐藏后还有一些操作应该在弹窗隐藏后继续完成，应该设定与之配对的 dismissListener
     */
    public void setListeners(DialogInterface.OnShowListener showListener,
                             DialogInterface.OnDismissListener dismissListener) {
        // Both listeners are required together; passing only one throws before either field is
        // set.
        if (showListener == null || dismissListener == null) {
            throw new NullPointerException("show and dismiss must be pair!");
        }
        else {
            this.showListener = showListener;
            this.dismissListener = dismissListener;
        }
    }//_setListeners()

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only a click on main whose parent is a FrameLayout can advance the chain. Every other
        // path falls through to dismiss at the end of this method.
        if (v.getId() == R.id.main) {
            if (v.getParent() instanceof FrameLayout) {
                FrameLayout parent = (FrameLayout) v.getParent();
                if (parent == null) {
                    dismissAllowingStateLoss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The last child is taken to be the guide image that attachGuide added.
                View theLastChild = parent.getChildCount() > 0 ? parent.getChildAt(parent.getChildCount() - 1) : null;
                if (theLastChild instanceof ImageView) {
                    ImageView guideView = (ImageView) theLastChild;

                    DisplayOption guide = (DisplayOption) guideView.getTag();
                    if (guide == null) {
                        dismissAllowingStateLoss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
                    if (dataStore == null) {
                        dismissAllowingStateLoss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (guide.getName() != null) {
                        // The current key is saved before the search, so findAvailableGuide skips
                        // it as well as any guide marked earlier.
                        dataStore.putBoolean(guide.getName(), true);
                    }

                    DisplayOption nextGuide = null;

                    // The search compares by reference. If the tagged guide is not in the list, or
                    // it is the last one, nextGuide stays null and the dialog is dismissed.
                    for (int i = 0; i < guides.size(); i++) {
                        if (guide == guides.get(i)) {
                            if (i<guides.size()-1) {
                                nextGuide = findAvailableGuide(i + 1, dataStore);
                            }

                            break;
                        }
                    }

                    if (nextGuide == null) {
                        dismissAllowingStateLoss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // The same ImageView is reused. Only its tag, gravity, margins and image
                    // change, and the left margin is reset to 0 here.
                    guideView.setTag(nextGuide);

                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideView.getLayoutParams();

                    layoutParams.gravity = nextGuide.getType();
                    layoutParams.setMargins(0, nextGuide.getCount(), 0, nextGuide.flags);

                    guideView.setLayoutParams(layoutParams);
                    guideView.setScaleType(ImageView.ScaleType.CENTER);
                    guideView.setImageResource(nextGuide.getWidth());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
        }

        // Reached by clicks on other views or on a main view whose last sibling is not an
        // ImageView.
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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

        // If UnsupportedOperationException is thrown, the show listener and attachGuide still run,
        // and the dialog is then dismissed.
        try {
            if (noTitle) {
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }

            dialog.setContentView(contentView);

            // 有引导内容时才通知 showListener
            if (showListener != null && guides != null && guides.size() > 0) {
                // onShow is called here, while the dialog is being created, only when there are
                // guides to show.
                showListener.onShow(dialog);
            }

            attachGuide(contentView);
        }
        catch (UnsupportedOperationException e) {
            e.printStackTrace();

            // 有引导内容时才通知 showListener
            if (showListener != null && guides != null && guides.size() > 0) {
                showListener.onShow(dialog);
            }

            attachGuide(contentView);

            dismissAllowingStateLoss();
        }

        return dialog;
    }

    @Override
    public void onDetach() {
        // Dropping both listeners on detach keeps the fragment from holding the caller's callbacks
        // after it leaves the activity.
        showListener = null;
        dismissListener = null;

        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener fires once and then both listeners are cleared. If no dismiss
        // listener was set, the show listener is kept.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
            showListener = null;
            dismissListener = null;
        }

        super.onDismiss(dialog);
    }

}
