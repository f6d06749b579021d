/*
 * Opens the share popup and the clarity popup over a live-play fragment, and stops screen-rotation
 * tracking while either one is visible. Both show methods return early unless the plugin's
 * fragment is added with an activity. They then turn off the flip-screen orientation listener and
 * resume it from the popup's dismiss listener. The share popup is created once and reused, and its
 * actions read the channel of the live plugin's current window from the play controller. The
 * clarity popup is built new on each call with the caller's list, selection and listener.
 */
package com.mm.android.iot_play_module.triple.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lc.base.util.ActivityStack;
import com.lc.lib.dispatch.util.ActionHelper;
import com.lc.media.components.live.LCMulLivePlugin;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.triple.plugin.controller.LivePlayController;
import com.mm.android.iot_play_module.triple.ui.LCCombineSharePopWindow;
import com.mm.android.iot_play_module.triple.ui.ResolutionPopWindow;
import com.mm.android.iot_play_module.utils.DeviceAddNavigator;
import com.mm.base.play_commponent.base.BasePlayPlugin;
import com.mm.base.play_commponent.cache.LCMediaChannel;
import com.mm.base.play_commponent.cache.StreamClarity;

import java.net.URLEncoder;
import java.util.List;

public class DefinitionSelector {
    private BasePlayPlugin plugin;
    private LCMulLivePlugin livePlugin;
    private LivePlayController playController;

    ResolutionPopWindow resolutionPopWindow;

    LCCombineSharePopWindow sharePopWindow;

    public DefinitionSelector(BasePlayPlugin plugin, LCMulLivePlugin livePlugin, LivePlayController playController){
        this.plugin = plugin;
        this.livePlugin = livePlugin;
        this.playController = playController;
    }

    /**
     * Skipped when the fragment is not ready or the plugin has no flip-screen helper.
     * resumeLiveControls below uses the same guard.
     */
    private void pauseLiveControls() {
        if (isFragmentReady() && plugin.getFlipScreenHelper() != null) {
            plugin.getFlipScreenHelper().disableOrientationListener();
        }
    }

    private void resumeLiveControls() {
        if (isFragmentReady() && plugin.getFlipScreenHelper() != null) {
            plugin.getFlipScreenHelper().resume();
        }
    }

    /**
     * Null when no plugin was given; otherwise the fragment's activity, which is itself null while
     * the fragment is detached.
     */
    private FragmentActivity getHostActivity() {
        if (plugin == null) {
            return null;
        }
        return plugin.getFragment2().getActivity();
    }

    private View getFragmentView() {
        if (plugin == null) {
            return null;
        }
        return plugin.getFragment2().getView();
    }

    /**
     * Ready means the plugin exists and its fragment is added with a non-null activity. Both show
     * methods check this before building a popup that needs the activity as its context.
     */
    private boolean isFragmentReady() {
        if (plugin == null) {
            return false;
        }
        Fragment fragment = plugin.getFragment2();
        return fragment.getActivity() != null
                && fragment.isAdded();
    }



    public void showSharePopup(boolean bDeviceShare){
        if (!isFragmentReady()) {
            return;
        }

        pauseLiveControls();

        // Built only on the first call and reused afterwards, so the bDeviceShare value from that
        // first call stays in effect.
        if (sharePopWindow == null) {
            sharePopWindow = new LCCombineSharePopWindow(getHostActivity(),bDeviceShare);

            sharePopWindow.setOnSharePopupWindowListener(new LCCombineSharePopWindow.ShareActionListener() {
                @Override
                public void onDeviceShareClick() {
                    // The channel is looked up at tap time, so it follows whichever window is
                    // current when the user taps. Nothing happens if that window has no channel.
                    int currentWindow = livePlugin.getCurrentWindow();
                    LCMediaChannel currentChannel = playController.getChannel(currentWindow);
                    if (null != currentChannel) {
                        DeviceAddNavigator.openAddDevice(plugin.getFragment2().requireActivity(), currentChannel.getPid(), currentChannel.getDid(), currentChannel.getChannelNo(), 513);
                    }
                }

                @Override
                public void onAddToTopClick() {
                    int currentWindow = livePlugin.getCurrentWindow();
                    LCMediaChannel currentChannel = playController.getChannel(currentWindow);
                    if (null != currentChannel) {
                        String deviceName = currentChannel.getDeviceName();
                        String channelName = "";
                        // The channel name falls back to an empty string. For a multi-channel
                        // device it replaces the device name as the shortcut name, so a
                        // multi-channel device with no channel name gets an empty shortcut name.
                        if (!TextUtils.isEmpty(currentChannel.getChannelName()))
                            channelName = currentChannel.getChannelName();
                        if (currentChannel.isMultiChannel())
                            deviceName = channelName;
                        String url = "";
                        // The icon URL is URL-encoded so it fits in a single query parameter; with
                        // no icon the parameter is left empty.
                        if (!TextUtils.isEmpty(currentChannel.getDeviceIcon()))
                            url = URLEncoder.encode(currentChannel.getDeviceIcon());

                        int defaultIconRes = R.drawable.projection_homeiicon;
                        // Only the icon URL and the shortcut name are encoded. The ids, the
                        // channel number and the drawable resource id are appended as they are.
                        String actionUri = "imou://device/createDeviceShortcut?deviceId=" + currentChannel.getDid()
                                + "&deviceImageUrl=" + url
                                + "&shortcutName=" + URLEncoder.encode(deviceName)
                                + "&defaultDeviceImageRes=" + defaultIconRes
                                + "&channelId=" + currentChannel.getChannelNo()
                                + "&productId=" + currentChannel.getPid();
                        // The action is sent from the top activity of the stack, not from the
                        // fragment's host.
                        ActionHelper.doAction(ActivityStack.getTopActivity(), actionUri);
                    }
                }
            });

            // Attached once together with the popup, so every later dismissal turns the
            // orientation listener back on.
            sharePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resumeLiveControls();
                }
            });
        }

        // The title type is set again on every show, including when the popup is reused.
        sharePopWindow.setTitleType(LCCombineSharePopWindow.SHARE_WEIXIN_TYPE.FULL_TITLE);
        sharePopWindow.showAtBottom(getFragmentView());
    }


    public void showResolutionPopup(List<StreamClarity> clarities,StreamClarity streamClarity, ResolutionPopWindow.ClarityListener clarityListener){
        if (!isFragmentReady()) {
            return;
        }

        pauseLiveControls();

        // A new window is made on each call and replaces the previous reference, so the list and
        // selection always come from this call.
        resolutionPopWindow = new ResolutionPopWindow(getHostActivity(), clarities, streamClarity, clarityListener);
        resolutionPopWindow.showAtBottom(getFragmentView());
        resolutionPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resumeLiveControls();
            }
        });
    }

}
