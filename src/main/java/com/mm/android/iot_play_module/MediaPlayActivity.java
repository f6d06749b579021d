/*
 * Hosts one playback fragment chosen from intent extras. init tests boolean mode flags in a fixed
 * order, the matching create method copies the extras that mode needs into a Bundle, and the
 * fragment replaces whatever is in container R.id.comment. playFragment is the shared state: init
 * sets it, or onCreate recovers it from the fragment manager after recreation, and it then
 * receives forwarded activity results and back presses. onNewIntent swaps the intent and reruns
 * init, while destruction and new intents first dismiss open popups through PopupWindowManager.
 */
package com.mm.android.iot_play_module;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mm.android.iot_play_module.fragment.cloud.LCMediaCloudRecordPlaybackFragment;
import com.mm.android.iot_play_module.fragment.device.LCMediaDeviceRecordPlaybackFragment;
import com.mm.android.iot_play_module.fragment.livelist.LCMediaLivePreviewListFragment;
import com.mm.android.iot_play_module.fragment.local.LCMediaLocalPlaybackFragment;
import com.mm.android.iot_play_module.fragment.message.LCMediaMessagePlaybackFragment;
import com.mm.android.iot_play_module.plugin.LCMediaLivePreviewFragment;
import com.mm.android.iot_play_module.utils.PopupWindowManager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.base.play_commponent.base_play.BasePlayFragment;

public class MediaPlayActivity extends BaseFragmentActivity {

    /**
     * Stays null when no mode flag is set or the chosen mode lacks its required extra; back
     * handling then falls to the activity defaults.
     */
    BasePlayFragment playFragment;

    /**
     * Needs the file_path extra; without it no fragment is created and nothing is shown.
     */
    private BasePlayFragment createLocalPlaybackFragment() {
        if (!getIntent().hasExtra("file_path")) {
            return null;
        }
        Bundle args = new Bundle();
        args.putString("file_path", getIntent().getStringExtra("file_path"));
        LCMediaLocalPlaybackFragment fragment = new LCMediaLocalPlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BasePlayFragment createPreviewListFragment() {
        Bundle args = new Bundle();
        // A String is Serializable, so the list data is read back as a serializable; play-all
        // defaults to true and the group value defaults to -1 when absent.
        args.putSerializable("IS_RECORD_PREVIEW_LIST_DATA",
                getIntent().getStringExtra("IS_RECORD_PREVIEW_LIST_DATA"));
        args.putBoolean("IS_RECORD_PREVIEW_LIST_PLAY_ALL",
                getIntent().getBooleanExtra("IS_RECORD_PREVIEW_LIST_PLAY_ALL", true));
        args.putStringArrayList("RECORD_PREVIEW_NVR_CHANNELS_LIST",
                getIntent().getStringArrayListExtra("RECORD_PREVIEW_NVR_CHANNELS_LIST"));
        args.putLong("IS_RECORD_PREVIEW_LIST_PLAY_GROUP_ALL",
                getIntent().getLongExtra("IS_RECORD_PREVIEW_LIST_PLAY_GROUP_ALL", -1));
        LCMediaLivePreviewListFragment fragment = new LCMediaLivePreviewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BasePlayFragment createRecordPlaybackFragment() {
        if (!getIntent().hasExtra("MediaPlayBackRecordItem")) {
            return null;
        }
        BasePlayFragment fragment;
        RecordInfo ri = (RecordInfo) getIntent().getSerializableExtra(
                "MediaPlayBackRecordItem");
        // Only the PublicCloud record type gets the cloud fragment; every other type plays from
        // the device.
        if (ri.getType() == RecordInfo.RecordType.PublicCloud) {
            fragment = new LCMediaCloudRecordPlaybackFragment();
        } else {
            fragment = new LCMediaDeviceRecordPlaybackFragment();
        }
        // Starts from all of the intent's extras, so the fragment also sees every extra passed in
        // besides the keys set below.
        Bundle args = getIntent().getExtras();
        if (args == null) {
            args = new Bundle();
        }
        args.putSerializable("MediaPlayBackRecordItem", ri);
        // Copied only when present, so the -1 default is never stored.
        if (getIntent().hasExtra("MediaPlayBackRecordPosition")) {
            args.putInt("MediaPlayBackRecordPosition",
                    getIntent().getIntExtra("MediaPlayBackRecordPosition", -1));
        }
        args.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        fragment.setArguments(args);
        return fragment;
    }

    private BasePlayFragment createMessagePlaybackFragment() {
        if (!getIntent().hasExtra("MESSAGE_INFO")) {
            return null;
        }
        // getExtras cannot be null here, because hasExtra succeeded just above.
        Bundle args = getIntent().getExtras();
        args.putSerializable("MESSAGE_INFO",
                getIntent().getSerializableExtra("MESSAGE_INFO"));
        if (getIntent().hasExtra("ALARM_MESSAGE_LIST")) {
            args.putSerializable("ALARM_MESSAGE_LIST", getIntent().getSerializableExtra("ALARM_MESSAGE_LIST"));
        }
        args.putBoolean("is_message_switch_support", getIntent().getBooleanExtra("is_message_switch_support", false));
        BasePlayFragment fragment = new LCMediaMessagePlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Accepts either a message or a record item, copying both when both exist, and always marks
     * the arguments as condensed alarm playback.
     */
    private BasePlayFragment createCloudRecordFragment() {
        boolean isCloudPlay = getIntent().hasExtra("MediaPlayBackRecordItem");
        boolean isMessagePlay = getIntent().hasExtra("MESSAGE_INFO");
        if (!isMessagePlay && !isCloudPlay) {
            return null;
        }
        LCMediaCloudRecordPlaybackFragment fragment = new LCMediaCloudRecordPlaybackFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_CONDENSED_ALARM_RECORD_PLAY_BACK", true);
        args.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        if (isMessagePlay)
            args.putSerializable("MESSAGE_INFO", getIntent().getSerializableExtra("MESSAGE_INFO"));
        if (isCloudPlay)
            args.putSerializable("MediaPlayBackRecordItem", getIntent().getSerializableExtra("MediaPlayBackRecordItem"));
        if (getIntent().hasExtra("IS_AUTO_PLAY"))
            args.putBoolean("IS_AUTO_PLAY", getIntent().getBooleanExtra("IS_AUTO_PLAY", false));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only the first flag that is true counts, e.g. IS_VIDEO_ONLINE and IS_RECORD_PLAY_BACK both
     * true gives live preview.
     */
    private void init() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().getBooleanExtra("IS_VIDEO_ONLINE", false)) {
            playFragment = createLivePreviewFragment();
        } else if (getIntent().getBooleanExtra("IS_RECORD_PLAY_BACK", false)) {
            playFragment = createRecordPlaybackFragment();
        } else if (getIntent().getBooleanExtra("IS_LOCAL_FILE_PLAY_BACK", false)) {
            playFragment = createLocalPlaybackFragment();
        } else if (getIntent().getBooleanExtra("IS_MESSAGE_PLAY_BACK", false)) {
            playFragment = createMessagePlaybackFragment();
        } else if (getIntent().getBooleanExtra("IS_CONDENSED_ALARM_RECORD_PLAY_BACK", false)) {
            playFragment = createCloudRecordFragment();
        } else if (getIntent().getBooleanExtra("IS_RECORD_PREVIEW_LIST_PLAY", false)) {
            playFragment = createPreviewListFragment();
        }

        if (playFragment == null) {
            return;
        }

        // replace leaves a single fragment in the container; commitAllowingStateLoss lets this run
        // from onNewIntent even after state has been saved, at the cost of the change not being
        // kept in saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, playFragment).commitAllowingStateLoss();
    }

    /**
     * Needs at least one channel key; when both are present, only the array is passed on.
     */
    private BasePlayFragment createLivePreviewFragment() {
        if (!getIntent().hasExtra("CHANNEL_UUID") && !getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            return null;
        }
        Bundle args = new Bundle();
        if (getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            args.putStringArrayList("CHANNEL_UUID_ARRAY", getIntent().getStringArrayListExtra("CHANNEL_UUID_ARRAY"));
        } else if (getIntent().hasExtra("CHANNEL_UUID")) {
            args.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        }
        getIntent().getStringExtra("CHANNEL_UUID");
        args.putBoolean("IS_HIDE_TITLE_ACTION", getIntent().getBooleanExtra("IS_HIDE_TITLE_ACTION", false));

        if (getIntent().hasExtra("IS_LIVE_PREVIEW_FROM_ALARM"))
            args.putBoolean("IS_LIVE_PREVIEW_FROM_ALARM", getIntent().getBooleanExtra("IS_LIVE_PREVIEW_FROM_ALARM", false));

        LCMediaLivePreviewFragment fragment = new LCMediaLivePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these request codes reach the fragment; any other code is left to the base class
        // alone.
        switch (requestCode) {
            case 513:
            case 515:
            case 516:
            case 514:
            case 520:
                if (playFragment != null) {
                    playFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // instanceof is false for null, so with no fragment the default back behavior runs; a true
        // result from the fragment means it consumed the press.
        if (playFragment instanceof BasePlayFragment) {
            if (!playFragment.onBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_play_module_activity_media_play);
        // After recreation the fragment manager brings back the fragment, so init is skipped.
        // playFragment is then taken from the restored fragment.
        if (null == savedInstanceState) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.comment) instanceof BasePlayFragment) {
            playFragment = (BasePlayFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Popups belong to the playback screen and would otherwise outlive the activity.
        if(PopupWindowManager.getPopupWindows() != null){
            PopupWindowManager.dismissAll();
        }
        getSupportFragmentManager().getFragments().clear();
        playFragment = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // With a fragment present, the key goes to default handling; with none, back finishes
            // the activity at once.
            if (playFragment instanceof BasePlayFragment){
                return super.onKeyDown(keyCode, event);
            } else {
                if(playFragment == null) {
                    finish();
                    return true;
                } else {
                    if (playFragment.onBackPressed()) {
                        return true;
                    }
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        if (event == null) {
            return;
        }
        String action = event.getMessage();
        if (event.getMessage() == null) {
            return;
        }
        if (event instanceof ActionEvent) {
            if (ActionEvent.deviceDeletedAction.equalsIgnoreCase(action) || "iot_delete_action".equalsIgnoreCase(action)) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.log("MediaPlayActivity", "MediaPlayActivity onNewIntent");
        // Popups from the previous playback are closed before a new fragment replaces it.
        if (PopupWindowManager.getPopupWindows() != null) {
            PopupWindowManager.dismissAll();
        }
        // setIntent must come before init, because every create method reads getIntent() and would
        // otherwise rebuild from the old intent.
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
