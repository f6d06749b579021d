/*
 * Hosts a live video preview with up to three editable polygonal motion-detection zones drawn over
 * it, and converts those zones between the device's 0..8191 coordinate range and screen pixels.
 * AiDetectionPresenter supplies the region data. The JSON parsers getRegionsByDevice and
 * getRegionsByType turn it into pixel points, setRegions builds ChooseArea views from them, and
 * getAllRegions maps the edited views back for saving. The areas list is the authoritative set of
 * zones. Its ChooseArea views are attached to viewContainer only while the stream plays and the
 * guide is not showing. bindViews and the parsers rely on the presenter and on the margin and size
 * fields that initData sets.
 */
package com.mm.android.playmodule.previewsetting.p_motionarea;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorreno.videoview.LCVideoView;
import com.lorreno.videoview.PlayState;
import com.lorreno.videoview.PlaySource;
import com.lorreno.videoview.ViewProvider;
import com.lorreno.videoview.command.ChannelInfo;
import com.lorreno.videoview.command.EncryptedSource;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.utils.FileUtils2;
import com.mm.android.mobilecommon.utils.DataStore;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.utils.NotchUtils;
import com.mm.android.mobilecommon.utils.ScreenUtils;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.ChooseArea;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.Point2;
import com.mm.android.oemconfigmodule.config.FunctionConfigProvider;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.playback.P2pWindowAdapter;
import com.mm.android.playmodule.playback.PlayViewConfig;
import com.mm.android.playmodule.playback.PlayWindowAdapter;
import com.mm.android.playmodule.dialog.VideoEncryptInputDialog;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.playback2.PlaybackView;
import com.mm.android.playmodule.playback2.VideoViewProvider;
import com.mm.android.playmodule.liveplay.BasePresenter2;
import com.mm.android.playmodule.liveplay.PlayPresenter;
import com.mm.android.playmodule.previewsetting.presenter.AiDetectionPresenter;
import com.mm.android.playmodule.previewsetting.view.RegionListView;
import com.mm.android.playmodule.previewsetting.views.RenamePopup;
import com.mm.android.playmodule.utils.PlayModuleUtils;
import com.mm.android.unifiedapimodule.ProviderRouter;
import app.base.common.context.AppContextHolder;
import app.ellalia.EllaLiaManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the RegionListView for AiDetectionPresenter and as the listener for the buttons, the
 * password dialog, the ChooseArea overlays and the rename popup, so every editing callback lands
 * here.
 */
public class MultiMotionAreaSettingFragment extends MediaPlayBaseFragment implements RegionListView, View.OnClickListener, VideoEncryptInputDialog.PasswordInputListener, VideoViewProvider, ChooseArea.OnAreaChangedListener, ChooseArea.OnAreaSelectedListener, RenamePopup.OnRenameListener {
    protected TextView resetButton;
    protected TextView clearButton;
    protected TextView addButton;
    protected TextView deleteButton;
    protected TextView settingButton;
    protected TextView saveButton;
    protected TextView nameText;
    protected View settingView;
    /**
     * Checked first in onClick; when false, every click is only tracked and otherwise ignored.
     * Changed through setEnabled.
     */
    protected boolean enabled = true;
    AiDetectionPresenter presenter;
    private FrameLayout viewContainer;
    /**
     * Authoritative list of the zones being edited. Entries can exist without being attached to
     * viewContainer, for example when regions arrive before playback starts; restoreAreaViews or
     * onVolumeChange reattach them.
     */
    private final List<ChooseArea> areas = new ArrayList<>();
    private RelativeLayout motionWindowLayout;
    /**
     * Pixel inset of the drawing area on every side. Together with motionWidth and motionHeight it
     * defines the rectangle that both coordinate conversions use; initData sets all three.
     */
    private int motionMargin;
    private int motionWidth;
    private int motionHeight;
    /**
     * Six points tracing the whole drawing rectangle, used by the reset dialog; initDefaultRegions
     * fills it.
     */
    List<Point2> defaultRegions = new ArrayList<>();
    private RelativeLayout guideLayout;
    private RelativeLayout buttonLayout;
    /**
     * Hides buttonLayout; refreshButtonLayout re-posts it so the controls vanish five seconds
     * after the latest refresh.
     */
    private Runnable hideButtonsRunnable;
    /**
     * Name of the highlighted zone, or null. Only onAreaSelected sets it, and only when
     * getRegionCount returns 3; delete and rename both require it.
     */
    private String selectedAreaName;
    /**
     * Created lazily on the first settings click and reused afterwards.
     */
    private RenamePopup renamePopup;

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public boolean isViewActive() {
        return getActivity() != null && isAdded();
    }

    /**
     * Builds an unattached overlay wired back to this fragment, so every drag and selection on it
     * reaches onAreaChanged and onAreaSelected; callers add it to viewContainer themselves.
     */
    private ChooseArea createChooseArea() {
        ChooseArea chooseArea = new ChooseArea(getActivity());
        chooseArea.setClickable(true);
        chooseArea.setFocusable(true);
        chooseArea.setBottomView(this.motionWindowLayout);
        chooseArea.setMotionAreaChangedListener(this);
        chooseArea.setMotionAreaSelectedListener(this);
        return chooseArea;
    }


    /**
     * Walks the children from the last index down, so removing one does not shift the indices
     * still to be visited. Only ChooseArea children are removed; the areas list is untouched, so
     * the zones can be reattached later.
     */
    private void removeChooseAreaViews() {
        for (int i = viewContainer.getChildCount() - 1; i >= 0; i--) {
            if (viewContainer.getChildAt(i) instanceof ChooseArea) {
                viewContainer.removeViewAt(i);
            }
        }
    }

    /**
     * Six points of a rectangle inset by a quarter on each side, going down the left column and
     * back up the right, using integer division. Example: margin 30, width 2000 and height 1000
     * give (530,280), (530,530), (530,780), (1530,780), (1530,530), (1530,280).
     */
    private List<Point2> createDefaultRegionPoints() {
        List<Point2> points = new ArrayList<>();


        points.add(new Point2(motionMargin + motionWidth / 4, motionMargin + motionHeight / 4));
        points.add(new Point2(motionMargin + motionWidth / 4, motionMargin + motionHeight / 2));
        points.add(new Point2(motionMargin + motionWidth / 4, motionMargin + motionHeight * 3 / 4));
        points.add(new Point2(motionMargin + motionWidth * 3 / 4, motionMargin + motionHeight * 3 / 4));
        points.add(new Point2(motionMargin + motionWidth * 3 / 4, motionMargin + motionHeight / 2));
        points.add(new Point2(motionMargin + motionWidth * 3 / 4, motionMargin + motionHeight / 4));

        return points;
    }

    /**
     * Refuses a fourth zone. Otherwise the new centred zone gets the first of Zone 1, Zone 2 and
     * Zone 3 not already used. With at most two existing zones, one of the three names is always
     * free. Example: existing Zone 1 and Zone 3 give Zone 2.
     */
    private void addMotionArea() {
        if (areas.size() == 3) {
            showToast(R.string.motion_zone_add_max_tip);
            return;
        }
        ChooseArea area = createChooseArea();
        area.setRegion(this.createDefaultRegionPoints());
        List<String> nameList = new ArrayList<>();
        for (ChooseArea chooseArea : areas) {
            nameList.add(chooseArea.getAreaName());
        }
        // Starting value only; the loop below runs at least once and overwrites it.
        String name = "Zone 1";
        // Stops at the first free name; the containment check is exact and case-sensitive.
        for (int i = 0; i < 3; i++) {
            name = "Zone " + (i + 1);
            if (!nameList.contains(name)) {
                break;
            }
        }
        area.setAreaName(name);
        // Attached right away, unlike setRegions, which attaches only while window 0 plays.
        viewContainer.addView(area);
        areas.add(area);
    }

    /**
     * Removes every zone whose name matches the selection ignoring case, rebuilding areas from the
     * survivors rather than removing while iterating. The selection is then cleared, so the rename
     * button is disabled and the label emptied. Save is enabled because the zone set changed.
     */
    private void deleteSelectedArea() {
        if (TextUtils.isEmpty(this.selectedAreaName)) {
            showToast(R.string.motion_zone_delete_none_tip);
            return;
        }
        List<ChooseArea> remainAreas = new ArrayList<>();
        for (ChooseArea area : areas) {
            if (selectedAreaName.equalsIgnoreCase(area.getAreaName())) {
                viewContainer.removeView(area);
            } else {
                remainAreas.add(area);
            }
        }
        selectedAreaName = null;
        areas.clear();
        areas.addAll(remainAreas);
        ViewUtils2.setEnabledForViews(false, settingButton);
        setNameText("");
        ViewUtils2.setEnabledForViews(true, saveButton);
    }

    /**
     * Does nothing until the presenter has both a channel and a device.
     */
    private void notifyChannelChanged() {
        if (presenter.getChannel() == null || presenter.getDevice() == null) {
            return;
        }
        ((PlaybackView) getMediaModel()).onChannelSwitched(presenter.getChannel(), presenter.getDevice(), videoView);
    }

    /**
     * Corners and edge midpoints of the full drawing rectangle, in the same order as
     * createDefaultRegionPoints. Example: margin 30, width 2000 and height 1000 give (30,30),
     * (30,530), (30,1030), (2030,1030), (2030,530), (2030,30). It appends to the list, so calling
     * it again would add a second set.
     */
    private void initDefaultRegions() {
        defaultRegions.add(new Point2(motionMargin, motionMargin));
        defaultRegions.add(new Point2(motionMargin, motionMargin + motionHeight / 2));
        defaultRegions.add(new Point2(motionMargin, motionMargin + motionHeight));
        defaultRegions.add(new Point2(motionMargin + motionWidth, motionMargin + motionHeight));
        defaultRegions.add(new Point2(motionMargin + motionWidth, motionMargin + motionHeight / 2));
        defaultRegions.add(new Point2(motionMargin + motionWidth, motionMargin));
    }

    /**
     * Looks up and wires every control. setNameText and the final save-button state read
     * presenter, so the presenter must exist and have a device before this runs.
     */
    private void bindViews(View view) {
        view.findViewById(R.id.motion_area_setting_back_btn).setOnClickListener(this);
        nameText = view.findViewById(R.id.motion_area_name);
        setNameText("");
        motionWindowLayout = view.findViewById(R.id.motion_window_layout);
        viewContainer = view.findViewById(R.id.view_fl);
        buttonLayout = view.findViewById(R.id.btn_rl);
        saveButton = view.findViewById(R.id.motion_area_setting_save_btn);
        saveButton.setOnClickListener(this);
        resetButton = view.findViewById(R.id.motion_area_setting_reset_config_btn);
        resetButton.setOnClickListener(this);
        clearButton = view.findViewById(R.id.motion_area_setting_clear_config_btn);
        clearButton.setOnClickListener(this);
        addButton = view.findViewById(R.id.motion_area_setting_add_config_btn);
        addButton.setOnClickListener(this);
        deleteButton = view.findViewById(R.id.motion_area_setting_delete_config_btn);
        deleteButton.setOnClickListener(this);
        settingButton = view.findViewById(R.id.motion_area_setting_setting_btn);
        settingButton.setOnClickListener(this);
        // Rename starts disabled until onAreaSelected receives a non-empty zone.
        ViewUtils2.setEnabledForViews(false, settingButton);

        settingView = view.findViewById(R.id.motion_area_setting_setting_view);


        guideLayout = view.findViewById(R.id.motion_area_guide_rl);
        guideLayout.setOnClickListener(this);
        View guideConfirmBtn = view.findViewById(R.id.guide_confirm);
        guideConfirmBtn.setOnClickListener(this);
        // Must exist before refreshButtonLayout, which removes and re-posts this runnable.
        this.hideButtonsRunnable = new Runnable() {
            @Override
            public void run() {
                buttonLayout.setVisibility(View.GONE);
            }
        };
        // Starts the five-second auto-hide and picks which buttons show from the current play
        // state.
        refreshButtonLayout();
        // Save reflects whether the presenter sees unsaved changes.
        ViewUtils2.setEnabledForViews(presenter.isRegionChanged(), saveButton);
    }


    /**
     * Packs the device, channel and play-type values into arguments, which initData hands to
     * presenter.readArguments.
     */
    public static MultiMotionAreaSettingFragment newInstance(String deviceId, String channelId, String regionPlayType) {
        MultiMotionAreaSettingFragment fragment = new MultiMotionAreaSettingFragment();
        Bundle args = new Bundle();
        args.putString("channel_id", channelId);
        args.putString("device_id", deviceId);
        args.putString("remindRegionPlayType", regionPlayType);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parses one "[x,y]" string in device units into a pixel point. Brackets are removed only when
     * the string ends or starts with them. Anything other than exactly two comma-separated parts
     * yields an empty list. A part that is not a number throws NumberFormatException from
     * Float.parseFloat, and the callers catch only JSONException.
     */
    private List<Point2> parseRegionPoints(String regionString) {
        List<Point2> points = new ArrayList<>();
        if (regionString.endsWith("]")) {
            regionString = regionString.replace("]", "");
        }
        if (regionString.startsWith("[")) {
            regionString = regionString.replace("[", "");
        }
        String[] coords = regionString.split(",");
        if (coords.length == 2) {
            // Device coordinates are normalized to 0..8191; map them onto the drawing area
            float x = Float.parseFloat(coords[0]) / 8191.0f * motionWidth;
            // Values past the far edge are pinned to it. Example with margin 30 and width 2000:
            // 4095 maps to 4095/8191*2000, about 999.88, then 1029.88. A value of 9000 maps to
            // about 2197.5, which is above 2000, so x becomes 2030.
            if (x > motionWidth) {
                x = motionWidth + motionMargin;
            } else {
                x = x + motionMargin;
            }
            // Same mapping and pinning on the vertical axis, scaled by motionHeight.
            float y = Float.parseFloat(coords[1]) / 8191.0f * motionHeight;
            if (y > motionHeight) {
                y = motionHeight + motionMargin;
            } else {
                y = y + motionMargin;
            }
            // Rounded with FileUtils2.roundToTwoDecimals, as getAllRegions does on the way back.
            x = FileUtils2.roundToTwoDecimals(x);
            y = FileUtils2.roundToTwoDecimals(y);
            points.add(new Point2(x, y));
        }
        return points;
    }

    private void setNameText(String name) {
        // The label is shown only for devices reporting the CRMDR ability. The text is set either
        // way.
        nameText.setVisibility(presenter.getDevice().hasAbility("CRMDR") ? View.VISIBLE : View.GONE);
        nameText.setText(name);
    }

    /**
     * When getRegionCount returns 1, only reset and clear are made visible. Any other count also
     * shows add and delete and requests the rename controls, which setRegionButtonsVisible still
     * limits to CRMDR devices.
     */
    private void updateButtonVisibility() {
        if (presenter.getRegionCount() == 1) {
            ViewUtils2.setVisibility(View.VISIBLE, resetButton, clearButton);
        } else {
            ViewUtils2.setVisibility(View.VISIBLE, resetButton, clearButton, addButton, deleteButton);
            setRegionButtonsVisible(true);
        }
    }

    /**
     * Cancels any pending hide and shows the bar. It then shows the editing buttons only while
     * window 0 is playing and schedules the hide again, so the bar stays up for 5000 ms after the
     * latest call.
     */
    private void refreshButtonLayout() {
        buttonLayout.removeCallbacks(hideButtonsRunnable);
        ViewUtils2.setVisibility(View.VISIBLE, buttonLayout);
        if (videoView.getPlayState(getCurrentWindowId()) == PlayState.PLAYING) {
            updateButtonVisibility();
        } else {
            ViewUtils2.setVisibility(View.GONE, resetButton, clearButton, addButton, deleteButton);
            setRegionButtonsVisible(false);
        }
        buttonLayout.postDelayed(hideButtonsRunnable, 5000);
    }

    /**
     * On confirm, drops every zone from both the list and the container, empties the label and
     * enables save.
     */
    private void showClearDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_notice))
                .setMessage(getString(R.string.media_play_motion_area_clear_tip))
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(getString(R.string.ai_motion_area_clear), new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean checkState) {
                        areas.clear();
                        removeChooseAreaViews();
                        setNameText("");
                        ViewUtils2.setEnabledForViews(true, saveButton);
                    }
                })
                .build()
                .show(getChildFragmentManager(), null);
    }

    /**
     * Shown when leaving with unsaved changes; confirming finishes the activity without saving.
     */
    private void showExitDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_notice))
                .setMessage(getString(R.string.device_manager_not_saved_tip))
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(getString(R.string.device_manager_exit), new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                        exitPage();
                    }
                })
                .build()
                .show(getChildFragmentManager(), null);
    }

    /**
     * On confirm, replaces every zone with a single Zone 1 covering the whole drawing rectangle
     * from defaultRegions, then enables save.
     */
    private void showResetDialog() {
        new LCAlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.common_notice))
                .setMessage(getString(R.string.ai_motion_area_reset_tip))
                .setLeftButton(R.string.common_cancel, null)
                .setRightButton(getString(R.string.ai_motion_area_reset), new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int id, boolean checkState) {
                        areas.clear();
                        removeChooseAreaViews();
                        setNameText("");
                        ChooseArea chooseArea = createChooseArea();
                        chooseArea.setRegion(defaultRegions);
                        chooseArea.setAreaName("Zone 1");
                        viewContainer.addView(chooseArea);
                        areas.add(chooseArea);
                        ViewUtils2.setEnabledForViews(true, saveButton);
                    }
                })
                .build()
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void onStreamStopped(int windowId) {
        // With the stream stopped, the zones and buttons are hidden.
        hideRegionButtons();
    }

    @Override
    public void onPosition(int windowId, float x, float y) {
        // Each call restarts the button auto-hide timer.
        refreshButtonLayout();
    }

    @Override
    protected CommonTitle createCommonTitle(View view) {
        // No common title bar; the back action comes from motion_area_setting_back_btn, wired in
        // bindViews.
        return null;
    }

    @Override
    public void onPlayerAction(int windowId, String channelId) {
        ((PlaybackView) this.getMediaModel()).onVideoSourceChanged(this.videoView, windowId, this.getHandler(), this.presenter.getChannel(), channelId);
    }

    @Override
    protected BasePresenter2 createMediaModel() {
        return new PlayPresenter(this, this.getClass().getSimpleName());
    }

    @Override
    protected void setupViews(View view) {
        this.bindViews(view);
        this.presenter.requestAiRegion();
    }

    /**
     * Single-window preview: every play-state query and stop in this class targets window 0.
     */
    public int getCurrentWindowId() {
        return 0;
    }

    @Override
    protected LCVideoView createVideoView(View view) {
        return view.findViewById(R.id.motion_area_setting_play_view);
    }

    @Override
    protected View inflateContentView(LayoutInflater inflateLayout, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflateLayout.inflate(R.layout.fragment_multi_motion_area_setting, null);
    }

    @Override
    protected PlayWindowAdapter createPlayerController(LCVideoView view) {
        // Keep-alive and the loading indicator are both turned off for this preview.
        return new P2pWindowAdapter(view, this, null,
                new PlayViewConfig.Builder().setKeepAlive(false).setShowLoading(false).setActivity(getActivity()).build());
    }

    @Override
    protected void onBroadcastReceive(Context context, Intent intent) {
        // Forwards camera close-state changes, with the serial from the intent, to the media
        // model; broadcasts without extras are ignored.
        if ("DEVICE_CAMERA_CLOSE_STATE_CHANGE".equals(intent.getAction())) {
            if (intent.getExtras() == null) {
                return;
            }
            boolean isClose = intent.getExtras().getBoolean("CAMERA_CLOSE_STATE");
            String snCode = intent.getStringExtra("sncode");
            ((PlaybackView) this.getMediaModel()).onVideoStart(this.videoView, this.getHandler(), this.presenter.getChannel(), snCode, isClose);
        }

    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Registers only the camera close-state action, the one onBroadcastReceive handles.
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("DEVICE_CAMERA_CLOSE_STATE_CHANGE");
        return intentfilter;
    }

    /**
     * Regaining the network reruns the media model's password check with false, where onStartPlay
     * passes true.
     */
    @Override
    protected void onNetworkAvailable(String networkType, String networkName) {
        ((PlaybackView) this.getMediaModel()).onEncryptPasswordRequired(this.videoView, false, this);
    }

    /**
     * Losing the network reports the broadcast field to the media model as a view error.
     */
    @Override
    protected void onNetworkLost(String broadcastField) {
        ((PlaybackView) this.getMediaModel()).onVideoViewError(this.videoView, broadcastField);
    }

    @Override
    public void onMedia(int windowId) {

    }

    @Override
    public void onVideoAvailable(int windowId) {

    }

    @Override
    public void onPlayTypeChanged(int resId) {
        showToast(resId);
    }

    @Override
    protected void initData() {
        // Order matters: the presenter is created first, then the drawing rectangle is measured
        // and the default rectangle built from it, and the arguments are read last.
        createPresenter();
        motionMargin = ViewUtils2.dip2px(getActivity(), 10.0f);
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // The display dimensions are swapped: width comes from heightPixels minus both margins and
        // the notch, height from widthPixels. Example: widthPixels 1080, heightPixels 2340, margin
        // 30 and notch 80 give width 2340-60-80=2200 and height 1080-60=1020.
        motionWidth = displayMetrics.heightPixels - motionMargin * 2 - NotchUtils.getNotchHeight(getActivity());
        motionHeight = displayMetrics.widthPixels - motionMargin * 2;
        LogUtils.debug("parseRegionInfo - display.widthPixels: " + displayMetrics.widthPixels + " display.heightPixels: " + displayMetrics.heightPixels + " mMotionMargin: " + motionMargin + " mMotionWidth: " + motionWidth + " mMotionHeight: " + motionHeight);

        initDefaultRegions();
        presenter.readArguments(getArguments());
    }

    @Override
    public void onDestroy() {
        // Closes any open password dialog before the fragment is torn down.
        com.mm.android.playmodule.utils.PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops window 0 with a callback while paused; onResume decides whether to start it again.
        videoView.stopPlaybackWithCallback(getCurrentWindowId());
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears any previous player and goes full screen with orientation 0 before the media
        // model prepares playback for the presenter's channel and device.
        onPlayerDestroy();
        ScreenUtils.setFullScreen(getActivity());
        this.setScreenOrientation(0);
        ((PlaybackView) this.getMediaModel()).onPlaybackStopped();
        ((PlaybackView) this.getMediaModel()).onPlayPrepared(this.presenter.getChannel(), this.presenter.getDevice(), this.videoView);
    }

    @Override
    public void onResume() {
        super.onResume();
        LCVideoView videoView = this.videoView;
        if (videoView == null) {
            return;
        }
        int selectedWinID = videoView.getSelectedWinID();
        // Resumes only when the selected window has a camera, the channel is online and the camera
        // is not closed; otherwise the preview stays stopped.
        if (!this.videoView.isCameraExist(selectedWinID)) return;
        boolean bol = this.videoView.getBooleanProperty(selectedWinID, "lc.player.property.PROPERTY_CHANNEL_ONLINE");
        boolean closed = this.videoView.getBooleanProperty(selectedWinID, "lc.player.property.PROPERTY_CHANNEL_CAMERA_CLOSE");

        if (!closed && bol) {
            videoView.play(selectedWinID);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Local handling takes precedence; the base class only sees the press when
        // handleBackPressed returns false.
        return this.handleBackPressed() || super.onBackPressed();
    }

    @Override
    public ViewProvider getPlayerConfig() {
        return this.getPlayerController();
    }

    /**
     * Starting play goes through the media model's password check; onReplay reuses this path.
     */
    @Override
    public void onStartPlay(int windowId) {
        ((PlaybackView) this.getMediaModel()).onEncryptPasswordRequired(this.videoView, true, this);
    }

    /**
     * Reports a passed password check; onAuthFailedDecode reports the failing case with true.
     */
    @Override
    public void onDecode(int windowId) {
        ((PlaybackView) this.getMediaModel()).onEncryptPasswordChecked(this, windowId, false);
    }

    @Override
    public void onAuthFailedDecode(int windowId) {
        // Runs the base handling first, then reports the failed password check to the media model.
        super.onAuthFailedDecode(windowId);
        ((PlaybackView) this.getMediaModel()).onEncryptPasswordChecked(this, windowId, true);
    }

    @Override
    public void onGlobalState(int windowId, boolean stata) {
        // Records the auth state on the window, then shows the password error, passing
        // PlayModuleUtils.hasTcmAbility for the channel's device.
        this.videoView.putWindowBoolean(windowId, "lc.player.property.RTSP_AUTH_FAILED", stata);
        boolean deviceTcm = PlayModuleUtils.hasTcmAbility(this.presenter.getChannel()
                .getDeviceId());
        com.mm.android.playmodule.utils.PlayModuleUtils.showEncryptPasswordError(this.getActivity(), windowId, deviceTcm, stata);
    }

    /**
     * Stores the source's password under its device serial, marks the window playable and closes
     * its password dialog. The casts assume the source is both ChannelInfo and EncryptedSource.
     * Unless getRegionCount returns -1, all zones are then reattached and reset and clear are
     * enabled. Finally the first-run guide is applied, and while it is visible the zones stay
     * hidden.
     */
    @Override
    public void onVolumeChange(int windowId) {
        PlaySource source = videoView.getPlayerSource2(windowId);
        if (source != null) {
            EllaLiaManager.INSTANCE.getPwdManager().savePwd(((ChannelInfo) source).getDeviceSn(), ((EncryptedSource) source).getPassword());
        }
        videoView.putWindowBoolean(windowId, "lc.player.property.CAN_PLAY", true);
        PlayModuleUtils.dismissEncryptDialog(this.getActivity(), windowId);
        int type = this.presenter.getRegionCount();
        if (type != -1) {

            // Detaches the existing overlays so the re-adding below does not add one twice.
            for (int i = 0; i < viewContainer.getChildCount(); i++) {
                if (viewContainer.getChildAt(i) instanceof ChooseArea) {
                    viewContainer.removeView(viewContainer.getChildAt(i));
                }
            }
            for (int i = 0; i < areas.size(); i++) {
                ChooseArea area = areas.get(i);
                if (area != null) {
                    // A View can have only one parent, so any current parent is detached first;
                    // addView throws otherwise.
                    ViewGroup viewGroup = (ViewGroup) area.getParent();
                    if (viewGroup != null) viewGroup.removeView(area);
                    viewContainer.addView(area);
                }
            }
            ViewUtils2.setVisibility(View.VISIBLE, buttonLayout);
            ViewUtils2.setEnabledForViews(true, resetButton, clearButton);
        }
        // The guide overlay is shown only when the function guide is enabled and this account has
        // not confirmed it yet.
        if (FunctionConfigProvider.getInstance().isFunctionGuideEnable()) {
            guideLayout.setVisibility(isGuideTipShown("HUMAN_MOTION_AREA_GUIDE_TIP_FLAG") ? View.GONE : View.VISIBLE);
        }
        // The default-zone hint toast appears on each call until the guide is confirmed, whether
        // or not the guide feature is enabled.
        if (!isGuideTipShown("HUMAN_MOTION_AREA_GUIDE_TIP_FLAG")) {
            showToast(R.string.ai_motion_area_detection_zone_default);
        }
        // While the guide is visible, the zones and buttons are hidden; guide_confirm brings them
        // back.
        if (guideLayout.getVisibility() == View.VISIBLE) {
            hideRegionButtons();
        }
    }

    @Override
    public void onUserData(int windowId, String param, int objIdx) {
        // Closes the password dialog for the window and hides the zones and buttons.
        PlayModuleUtils.dismissEncryptDialog(getActivity(), windowId);
        hideRegionButtons();
    }

    @Override
    protected void handleHandlerMessage(Message msg) {
        boolean retry;
        // Message 12291 always tells the media model the view is ready. It replays window arg1
        // only when that window still needs to play and obj is not RECEIVE_CAMERA_OPEN_NOTIFY.
        // Message 12292 hides the zones and buttons, and other codes are ignored.
        switch (msg.what) {
            case 12291:
                int window = msg.arg1;
                boolean cameraOpened = "RECEIVE_CAMERA_OPEN_NOTIFY".equals((String) msg.obj);
                retry = this.videoView.isWindowNeedToPlay(window) && !cameraOpened;
                ((PlaybackView) this.getMediaModel()).onVideoViewReady(this.videoView);
                if (retry) {
                    onReplay(window);
                }
                break;
            case 12292:
                this.hideRegionButtons();
                break;
        }
    }

    @Override
    public void showLoading4() {
        showProgressDialog(R.layout.mobile_common_progressdialog_layout);
    }

    @Override
    public void hideLoading() {
        this.dismissProgressDialog();
    }

    @Override
    public void showMessage(int resId) {
        this.showToast(resId);
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }


    /**
     * Flags are keyed by the flag plus the account user name, so each account sees the guide until
     * it confirms it. A missing DataStore counts as not shown.
     */
    public boolean isGuideTipShown(String flag) {
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        return dataStore != null && dataStore.getBoolean(flag + ProviderRouter.getAccountService().getUserName());
    }

    /**
     * Writes the same per-account key that isGuideTipShown reads.
     */
    public void markGuideTipShown(String flag) {
        DataStore dataStore = DataStore.getInstance(AppContextHolder.getContext());
        dataStore.putBoolean(flag + ProviderRouter.getAccountService().getUserName(), true);
    }

    /**
     * Returns true when it consumed the press. An open password dialog is closed first; otherwise
     * unsaved changes bring up the exit prompt.
     */
    public boolean handleBackPressed() {
        if (PlayModuleUtils.isEncryptDialogVisible(getActivity())) {
            PlayModuleUtils.dismissEncryptDialogDefault(getActivity());
            return true;
        }

        if (presenter.isRegionChanged()) {
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Gates every click handled in onClick.
        this.enabled = enabled;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each path calls SensorsDataAutoTrackHelper.trackViewOnClick exactly once, including the
        // early returns.
        if (!enabled) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.motion_area_setting_back_btn) {
            // Leaves directly only when the presenter sees no unsaved change.
            if (presenter.isRegionChanged()) {
                showExitDialog();
            } else {
                exitPage();
            }
        } else if (v.getId() == R.id.motion_area_setting_save_btn) {
            presenter.saveAiRegion();
        } else if (v.getId() == R.id.motion_area_setting_clear_config_btn) {
            clearRegions();
        } else if (v.getId() == R.id.motion_area_setting_reset_config_btn) {
            showResetDialogRequest();
        } else if (v.getId() == R.id.motion_area_setting_add_config_btn) {
            addMotionArea();
            // Save is enabled even when addMotionArea refused a fourth zone.
            ViewUtils2.setEnabledForViews(true, saveButton);
        } else if (v.getId() == R.id.motion_area_setting_delete_config_btn) {
            deleteSelectedArea();
        } else if (v.getId() == R.id.motion_area_setting_setting_btn) {
            // Rename needs a selected zone; with none, the click is only tracked.
            if (TextUtils.isEmpty(selectedAreaName)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (renamePopup == null) {
                renamePopup = new RenamePopup(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                renamePopup.setOnRenameListener(this);
            }
            // The popup is shown first and then given the current name; it reports back through
            // onRenamed.
            renamePopup.showAtLocation(getRootView(), Gravity.TOP | Gravity.END, 0, 0);
            renamePopup.setCurrentName(selectedAreaName);
        } else if (v.getId() == R.id.guide_confirm) {
            // Records the confirmation for this account, then brings back the zones hidden while
            // the guide was up.
            markGuideTipShown("HUMAN_MOTION_AREA_GUIDE_TIP_FLAG");
            guideLayout.setVisibility(View.GONE);
            restoreAreaViews();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void exitPage() {
        // Finishing is skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void cancel() {
        com.mm.android.playmodule.utils.PlayModuleUtils.dismissEncryptDialogDefault(this.getActivity());
    }

    @Override
    public void onPasswordConfirmed(int windowId, String password) {
        ((PlaybackView) this.getMediaModel()).onDeviceVideoStarted(this.videoView, windowId, this.presenter.getDevice(), this.presenter.getChannel(), password);
    }

    /**
     * Rebuilds areas from presenter data keyed by zone name. Null point lists are skipped, and a
     * null or empty map leaves no zones. Zone order follows HashMap iteration, not the names.
     * Views are attached only while window 0 plays. Otherwise the button bar is hidden and the
     * zones wait in areas for restoreAreaViews or onVolumeChange.
     */
    @Override
    public void setRegions(HashMap<String, List<Point2>> channelParseApi) {
        areas.clear();

        if (channelParseApi == null || channelParseApi.isEmpty()) {
            return;
        }
        for (String key : channelParseApi.keySet()) {
            if (channelParseApi.get(key) == null) continue;
            ChooseArea area = createChooseArea();
            area.setRegion(channelParseApi.get(key));
            area.setAreaName(key);
            areas.add(area);
        }
        if (videoView.getPlayState(getCurrentWindowId()) == PlayState.PLAYING) {
            for (ChooseArea area : areas) {
                viewContainer.addView(area);
            }

            ViewUtils2.setVisibility(View.VISIBLE, buttonLayout);
            ViewUtils2.setEnabledForViews(true, resetButton, clearButton);
        } else {
            ViewUtils2.setVisibility(View.GONE, buttonLayout);
        }
    }

    public void showResetDialogRequest() {
        showResetDialog();
    }

    @Override
    public void clearRegions() {
        showClearDialog();
    }

    @Override
    public void onReplay(int windowId) {
        // Replay restarts through the same password-checked path as onStartPlay.
        this.onStartPlay(windowId);
    }

    @Override
    public void onWindowSelected(int windowId) {
        // Window selection passes the presenter's channel and device on to the media model.
        this.notifyChannelChanged();
    }

    /**
     * Converts each zone back to device units under its name, inverting parseRegionPoints. Example
     * with margin 30 and width 2000: x 1029.88 becomes 999.88/2000*8191, about 4095.01 after
     * rounding. Add picks an unused name and rename refuses names already in use, so zones do not
     * overwrite each other in the map.
     */
    @Override
    public HashMap<String, List<Point2>> getAllRegions() {
        HashMap<String, List<Point2>> list = new HashMap<>();

        for (int areaIndex = 0; areaIndex < areas.size(); areaIndex++) {
            List<Point2> points = new ArrayList<>();
            for (Point2 point2 : areas.get(areaIndex).getPointList()) {
                // Convert view coordinates back to the device's 0..8191 range
                float x1 = (point2.getX() - motionMargin) / motionWidth * 8191;
                x1 = FileUtils2.roundToTwoDecimals(x1);
                float y1 = (point2.getY() - motionMargin) / motionHeight * 8191;
                y1 = FileUtils2.roundToTwoDecimals(y1);
                points.add(new Point2(x1, y1));
            }
            list.put(areas.get(areaIndex).getAreaName(), points);
        }

        return list;
    }

    @Override
    protected void setupVideoView(LCVideoView view) {
        // Turns off refreshing every cell window's layout, then registers this fragment with the
        // media model for stream events.
        view.setNeedRefreshAllCellWindowLayout(false);
        ((PlaybackView) this.getMediaModel()).onStreamChanged(view, this, true, true);
    }

    public void setRegionButtonsVisible(boolean flag) {
        // The rename controls appear only when requested and the device has the CRMDR ability;
        // every other case hides them.
        if (presenter.getDevice().hasAbility("CRMDR")) {
            if (flag) {
                settingView.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.VISIBLE);
            } else {
                settingView.setVisibility(View.GONE);
                settingButton.setVisibility(View.GONE);
            }
        } else {
            settingView.setVisibility(View.GONE);
            settingButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAreaChanged() {
        // Unlike add, delete, clear, reset and rename, which enable save outright, drags defer to
        // the presenter's change check.
        ViewUtils2.setEnabledForViews(presenter.isRegionChanged(), saveButton);
    }

    @Override
    public void onAreaSelected(String region, boolean area, String list) {
        // Enables rename for any non-empty selection. Selection and highlighting are tracked only
        // when getRegionCount returns 3. An empty region clears every highlight; otherwise only
        // zones whose names match ignoring case light up. The label and the button timer update in
        // every mode.
        ViewUtils2.setEnabledForViews(!(TextUtils.isEmpty(region)), settingButton);
        if (presenter.getRegionCount() == 3) {
            this.selectedAreaName = region;
            for (ChooseArea chooseArea : areas) {
                if (TextUtils.isEmpty(region)) {
                    chooseArea.setHighlighted(false);
                } else {
                    chooseArea.setHighlighted(selectedAreaName.equalsIgnoreCase(chooseArea.getAreaName()));
                }
            }
        }
        setNameText(TextUtils.isEmpty(region) ? "" : region);
        refreshButtonLayout();
    }

    @Override
    public void onRenamed(String oldName, String newName) {
        // Empty names are ignored and the popup stays open. A case-only change counts as no change
        // and just closes the popup. A name already used by any zone, ignoring case, shows a
        // message and keeps the popup open. Otherwise the first matching zone is renamed, the
        // selection and label follow if it was the selected one, and save is enabled. Example:
        // renaming Zone 2 to zone 1 is refused while Zone 1 exists.
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) return;
        if (oldName.equalsIgnoreCase(newName)) {
            if (this.renamePopup != null) {
                renamePopup.dismiss();
            }
            return;
        }
        boolean existed = false;
        for (ChooseArea area : areas) {
            if (newName.equalsIgnoreCase(area.getAreaName())) {
                showMessage(R.string.name_already_exists);
                existed = true;
                break;
            }
        }
        if (!existed) {
            renameArea(oldName, newName);
            if (oldName.equalsIgnoreCase(selectedAreaName)) {
                selectedAreaName = newName;
                setNameText(newName);
            }
            if (this.renamePopup != null) {
                renamePopup.dismiss();
            }
            ViewUtils2.setEnabledForViews(true, saveButton);
        }
    }

    public void renameArea(String oldName, String newName) {
        // Renames only the first zone whose name matches ignoring case; empty names change
        // nothing.
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName)) return;

        for (ChooseArea area : areas) {
            if (oldName.equalsIgnoreCase(area.getAreaName())) {
                area.setAreaName(newName);
                return;
            }
        }
    }

    public void restoreAreaViews() {
        // The same reattachment as in onVolumeChange, used after the guide is confirmed; skipped
        // when getRegionCount returns -1.
        if (presenter.getRegionCount() != -1) {

            for (int i = 0; i < viewContainer.getChildCount(); i++) {
                if (viewContainer.getChildAt(i) instanceof ChooseArea) {
                    viewContainer.removeView(viewContainer.getChildAt(i));
                }
            }

            for (int i = 0; i < areas.size(); i++) {
                ChooseArea area = areas.get(i);
                ViewGroup vp = (ViewGroup) area.getParent();
                if (vp != null) {
                    vp.removeView(area);
                }
                viewContainer.addView(areas.get(i));
            }
            ViewUtils2.setVisibility(View.VISIBLE, buttonLayout);
            ViewUtils2.setEnabledForViews(true, resetButton, clearButton);
        }
    }

    public void hideRegionButtons() {
        // Detaches the zone views but keeps them in areas, so restoreAreaViews can bring them
        // back.
        removeChooseAreaViews();
        ViewUtils2.setVisibility(View.GONE, buttonLayout);
    }

    public void createPresenter() {
        // Must run before anything reads presenter; initData calls it first.
        presenter = new AiDetectionPresenter<>(this);
    }

    @Override
    public List<Point2> getRegionsByType(String params) {
        // Flattens a JSON array of "[x,y]" strings into one pixel-point list. Spaces and newlines
        // are stripped first. On a JSON error, the stack trace is printed and the points parsed so
        // far are returned.
        List<Point2> list = new ArrayList<>();
        params = params.replace("\n", "").replace(" ", "");
        try {
            JSONArray devicesArray = new JSONArray(params);
            for (int i = 0; i < devicesArray.length(); i++) {
                String region = devicesArray.getString(i);
                list.addAll(parseRegionPoints(region));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    @Override
    public HashMap<String, List<Point2>> getRegionsByDevice(String params) {
        // Expects an array of zones, each an array of point strings, and names them Zone 1, Zone 2
        // and so on by position. Zones with no parsable points are skipped but keep their number:
        // if the second of three is empty, the keys are Zone 1 and Zone 3. On a JSON error, the
        // zones parsed so far are returned.
        HashMap<String, List<Point2>> map = new HashMap<>();
        params = params.replace("\n", "").replace(" ", "");
        try {
            JSONArray devicesArray = new JSONArray(params);
            for (int i = 0; i < devicesArray.length(); i++) {
                JSONArray coordinatesArray = new JSONArray(devicesArray.getString(i));
                List<Point2> list = new ArrayList<>();
                for (int j = 0; j < coordinatesArray.length(); j++) {
                    String region = coordinatesArray.getString(j);
                    list.addAll(parseRegionPoints(region));
                }
                if (list.size() == 0) continue;

                map.put("Zone " + (i + 1), list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

}
