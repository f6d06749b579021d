/*
 * Picks one playback or live-preview fragment from the launching Intent's extras and shows it in
 * the R.id.comment container. init() tests the mode flags in a fixed order and hands off to one
 * create method, which copies the needed extras into the fragment's arguments and, except for
 * condensed alarm playback, chooses a corridor or standard class through
 * MediaPlayFuncSupportUtils. The back key, finish() and onActivityResult() go through the fragment
 * field to reach the shown fragment. onNewIntent() reruns init() with the new Intent, so a running
 * instance can switch to another source.
 */
package com.mm.android.playmodule;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.corridormode.CorridorAlarmMessagePlaybackFragment;
import com.mm.android.playmodule.corridormode.CorridorDeviceRecordPlaybackFragment;
import com.mm.android.playmodule.corridormode.CorridorLivePreviewFragment;
import com.mm.android.playmodule.corridormode.CorridorLocalFileVideoFragment;
import com.mm.android.playmodule.corridormode.CorridorPCRPlaybackFragment;
import com.mm.android.playmodule.fragment.MediaAlarmMessagePlaybackFragment;
import com.mm.android.playmodule.fragment.MediaDeviceRecordPlaybackFragment;
import com.mm.android.playmodule.fragment.MediaLivePreviewFragment;
import com.mm.android.playmodule.fragment.MediaLocalFilePlaybackFragment;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.fragment.MediaPublicCloudRecordPlaybackFragment;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.DialogRegistry;

@Route(path = "/playModule/activity/MediaPlayActivity")
public class MediaPlayActivity extends BaseFragmentActivity {

    /**
     * Set only when an init() flag matches, so otherwise it keeps its previous value. After a
     * restore it is taken from the restored fragment, and onDestroy() resets it.
     */
    MediaPlayBaseFragment fragment;

    /**
     * Returns null without a file_path extra, leaving init() nothing to show. Otherwise the
     * corridor or standard local player is chosen by MediaPlayFuncSupportUtils.isCorridorDevice
     * applied to the path itself, and only the path is passed on.
     */
    private MediaPlayBaseFragment createLocalFilePlaybackFragment() {
        if(!getIntent().hasExtra("file_path")) {
            return null;
        }
        Bundle localFileBundle = new Bundle();
        localFileBundle.putString("file_path", getIntent().getStringExtra("file_path"));
        MediaPlayBaseFragment fragment;
        if (MediaPlayFuncSupportUtils.isCorridorDevice(getIntent().getStringExtra("file_path"))) {
            fragment = new CorridorLocalFileVideoFragment();
        } else {
            fragment = new MediaLocalFilePlaybackFragment();
        }
        fragment.setArguments(localFileBundle);
        return fragment;
    }

    /**
     * Chooses among four fragments by two tests. A PublicCloud record type gives a cloud-record
     * player and any other type gives a device-record player. In each pair, the corridor class is
     * used when isDeviceReady is true for the record's device serial. For example, a PublicCloud
     * record whose device is not ready gets MediaPublicCloudRecordPlaybackFragment.
     */
    private MediaPlayBaseFragment createRecordPlaybackFragment() {
        if(!getIntent().hasExtra("MediaPlayBackRecordItem")) {
            return null;
        }
        RecordInfo recordItem = (RecordInfo) getIntent().getSerializableExtra("MediaPlayBackRecordItem");
        boolean isCorridorDevice = MediaPlayFuncSupportUtils.isDeviceReady(recordItem.getDeviceSnCode());
        MediaPlayBaseFragment fragment;
        if(recordItem.getType() == RecordInfo.RecordType.PublicCloud) {
            if (isCorridorDevice) {
                fragment = new CorridorPCRPlaybackFragment();
            } else {
                fragment = new MediaPublicCloudRecordPlaybackFragment();
            }
        } else {
            if (isCorridorDevice) {
                fragment = new CorridorDeviceRecordPlaybackFragment();
            } else {
                fragment = new MediaDeviceRecordPlaybackFragment();
            }
        }
        // Arguments start from all Intent extras, so the fragment also sees any extra not named
        // here; a new Bundle is used only when the Intent has none.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("MediaPlayBackRecordItem", recordItem);
        if(getIntent().hasExtra("MediaPlayBackRecordPosition")) {
            bundle.putInt("MediaPlayBackRecordPosition", getIntent().getIntExtra("MediaPlayBackRecordPosition", -1));
        }
        bundle.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        fragment.setArguments(bundle);
        return fragment;
    }

    private MediaPlayBaseFragment createAlarmMessageFragment() {
        if(!getIntent().hasExtra("MESSAGE_INFO")) {
            return null;
        }
        // Not null here, since the MESSAGE_INFO check above means the Intent carries extras; the
        // fragment receives every extra plus the keys set below.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("MESSAGE_INFO", getIntent().getSerializableExtra("MESSAGE_INFO"));

        // The corridor variant is picked when isDeviceReady is true for the alarm message's device
        // id.
        boolean isCorridorDevice = MediaPlayFuncSupportUtils.isDeviceReady(((UniAlarmMessageInfo) getIntent().getSerializableExtra("MESSAGE_INFO")).getDeviceId());
        if(getIntent().hasExtra("ALARM_MESSAGE_LIST")) {
            bundle.putSerializable("ALARM_MESSAGE_LIST", getIntent().getSerializableExtra("ALARM_MESSAGE_LIST"));
        }
        bundle.putBoolean("is_message_switch_support", getIntent().getBooleanExtra("is_message_switch_support",false));
        MediaPlayBaseFragment fragment;
        if (isCorridorDevice) {
            fragment = new CorridorAlarmMessagePlaybackFragment();
        } else {
            fragment = new MediaAlarmMessagePlaybackFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs at least one of MESSAGE_INFO or the record item. It never picks a corridor class and
     * always marks the arguments as condensed alarm playback on the public cloud record player.
     * IS_AUTO_PLAY is forwarded only when present.
     */
    private MediaPlayBaseFragment createCondensedAlarmFragment() {
        boolean isItemContaining = getIntent().hasExtra("MediaPlayBackRecordItem");
        boolean isMessageInfoContaining = getIntent().hasExtra("MESSAGE_INFO");
        if (!isMessageInfoContaining && !isItemContaining) {
            return null;
        }
        MediaPublicCloudRecordPlaybackFragment fragment = new MediaPublicCloudRecordPlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_CONDENSED_ALARM_RECORD_PLAY_BACK", true);
        bundle.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        if (isMessageInfoContaining) {
            bundle.putSerializable("MESSAGE_INFO", getIntent().getSerializableExtra("MESSAGE_INFO"));
        }
        if (isItemContaining) {
            bundle.putSerializable("MediaPlayBackRecordItem", getIntent().getSerializableExtra("MediaPlayBackRecordItem"));
        }
        if (getIntent().hasExtra("IS_AUTO_PLAY")) {
            bundle.putBoolean("IS_AUTO_PLAY", getIntent().getBooleanExtra("IS_AUTO_PLAY", false));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Flags are tested in priority order and the first true one wins; an Intent with both
     * IS_VIDEO_ONLINE and IS_RECORD_PLAY_BACK set opens live preview.
     */
    private void init() {
        if (getIntent() == null) {
            return;
        }

        if(getIntent().getBooleanExtra("IS_VIDEO_ONLINE", false)) {
            fragment = createLivePreviewFragment();
        } else if(getIntent().getBooleanExtra("IS_RECORD_PLAY_BACK", false)) {
            fragment = createRecordPlaybackFragment();
        } else if(getIntent().getBooleanExtra("IS_LOCAL_FILE_PLAY_BACK", false)) {
            fragment = createLocalFilePlaybackFragment();
        } else if(getIntent().getBooleanExtra("IS_MESSAGE_PLAY_BACK", false)) {
            fragment = createAlarmMessageFragment();
        } else if (getIntent().getBooleanExtra("IS_CONDENSED_ALARM_RECORD_PLAY_BACK", false)){
            fragment = createCondensedAlarmFragment();
        }

        if(fragment == null) {
            return;
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved, as
        // can happen from onNewIntent, at the cost of the change not being kept on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commitAllowingStateLoss();
    }

    /**
     * Requires CHANNEL_UUID or CHANNEL_UUID_ARRAY. When both are present, only the array reaches
     * the fragment, but the corridor choice comes from the single CHANNEL_UUID. With only the
     * array, the standard MediaLivePreviewFragment is used.
     */
    private MediaPlayBaseFragment createLivePreviewFragment() {
        if(!getIntent().hasExtra("CHANNEL_UUID") && !getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            return null;
        }
        Bundle bundle = new Bundle();
        if(getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            bundle.putStringArrayList("CHANNEL_UUID_ARRAY", getIntent().getStringArrayListExtra("CHANNEL_UUID_ARRAY"));
        } else if (getIntent().hasExtra("CHANNEL_UUID")) {
            bundle.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        }
        String channelUUID = getIntent().getStringExtra("CHANNEL_UUID");
        boolean isCorridorDevice = false;
        if (channelUUID != null) {
            isCorridorDevice = MediaPlayFuncSupportUtils.isChannelDeviceReady(channelUUID);
        }
        bundle.putBoolean("IS_HIDE_TITLE_ACTION", getIntent().getBooleanExtra("IS_HIDE_TITLE_ACTION", false));
        // Forwarded only when present, unlike IS_HIDE_TITLE_ACTION, which is always written with a
        // default of false.
        if (getIntent().hasExtra("IS_LIVE_PREVIEW_FROM_ALARM")) {
            bundle.putBoolean("IS_LIVE_PREVIEW_FROM_ALARM", getIntent().getBooleanExtra("IS_LIVE_PREVIEW_FROM_ALARM", false));
        }
        MediaPlayBaseFragment fragment;
        if (isCorridorDevice) {
            fragment = new CorridorLivePreviewFragment();
        } else {
            fragment = new MediaLivePreviewFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops the fragment's video before closing, on every path that calls finish(), including the
     * back key and the device-deleted event.
     */
    @Override
    public void finish() {
        if(fragment != null) {
            fragment.stopVideo();
        }
        super.finish();
    }

    /**
     * Only these five request codes are forwarded, and only when the current fragment is a
     * standard or corridor live preview; any other code or fragment type ends at the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 513
                || requestCode == 515
                || requestCode == 516
                || requestCode == 514
                || requestCode == 520) {
            if(fragment != null && (fragment instanceof MediaLivePreviewFragment || fragment instanceof  CorridorLivePreviewFragment)) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * A fresh start builds the fragment through init(). After recreation, the fragment manager has
     * already restored the fragment, so it is only taken back into the field; calling init() there
     * would replace it with a new instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_module_activity_media_play);
        if (savedInstanceState == null) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.comment) instanceof MediaPlayBaseFragment) {
            fragment = (MediaPlayBaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (DialogRegistry.getTags() != null) {
            if (DialogRegistry.getTags().size() == 0) {
                LCVideoView.initSdk();
            }
        }
        if (DialogRegistry.getDialogs() != null) {
            DialogRegistry.dismissAll();
        }
        getSupportFragmentManager().getFragments().clear();
        fragment = null;
    }

    /**
     * The back key goes first to the fragment's onBackPressed(). If that returns false, or there
     * is no fragment, the activity finishes. true is returned either way, so the default back
     * handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(fragment != null && fragment.onBackPressed()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        String action = event.getMessage();
        // Events with a null message are ignored; only an ActionEvent whose message equals
        // deviceDeletedAction, ignoring case, closes the screen.
        if (event.getMessage() == null) {
            return;
        }
        if(event instanceof ActionEvent) {
            if(ActionEvent.deviceDeletedAction.equalsIgnoreCase(action)) {
                finish();
            }
        }
    }

    /**
     * Open dialogs are dismissed, and setIntent() runs before init() because init() and every
     * create method read getIntent(); in the other order, the old Intent would be parsed again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.log("MediaPlayActivity", "MediaPlayActivity onNewIntent");
        if (DialogRegistry.getDialogs() != null) {
            DialogRegistry.dismissAll();
        }
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
