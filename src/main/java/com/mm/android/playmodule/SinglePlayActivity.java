/*
 * Shows one call-preview, local-file, alarm-message or record seek-bar fragment, chosen from the
 * launching Intent, in the R.id.comment container. init() tests the mode flags in order, and one
 * create method builds the fragment and its arguments. The back key, finish() and
 * onActivityResult() then go through the protected fragment field to reach it. The window is
 * flagged to show over the lock screen until onDestroy(), and onNewIntent() reruns init() with the
 * new Intent.
 */
package com.mm.android.playmodule;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.playmodule.corridormode.CorridorAlarmMessagePlaybackFragment;
import com.mm.android.playmodule.corridormode.CorridorCallLivePreviewFragment;
import com.mm.android.playmodule.corridormode.CorridorLocalFileVideoFragment;
import com.mm.android.playmodule.fragment.MediaAlarmMessagePlaybackFragment;
import com.mm.android.playmodule.fragment.MediaCallLivePreviewFragment;
import com.mm.android.playmodule.fragment.MediaCloudRecordSeekBarFragment;
import com.mm.android.playmodule.fragment.MediaDeviceRecordSeekBarFragment;
import com.mm.android.playmodule.fragment.MediaLocalFilePlaybackFragment;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.utils.MediaPlayFuncSupportUtils;
import com.mm.android.playmodule.utils.DialogRegistry;

public class SinglePlayActivity extends BaseFragmentActivity {

    /**
     * Protected so SingleSeekBarPlayActivity can route results to it. Set only when an init() flag
     * matches, or taken from the restored fragment after recreation.
     */
    protected MediaPlayBaseFragment fragment;

    /**
     * 媒体直播
     */
    private MediaPlayBaseFragment createCallLivePreviewFragment() {
        // Requires CHANNEL_UUID; NOTIFY_ID is copied only when present, so the default of 0 never
        // reaches the arguments.
        if(!getIntent().hasExtra("CHANNEL_UUID")) {
            return null;
        }
        MediaCallLivePreviewFragment fragment = new MediaCallLivePreviewFragment();
        Bundle bundle = new Bundle();
        if(getIntent().hasExtra("CHANNEL_UUID")) {
            bundle.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        }
        if(getIntent().hasExtra("NOTIFY_ID")) {
            bundle.putInt("NOTIFY_ID", getIntent().getIntExtra("NOTIFY_ID", 0));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 云存储录像片段
     */
    private MediaPlayBaseFragment createCloudRecordSeekBarFragment() {
        // Arguments start from all Intent extras. init() reaches this only when
        // IS_CLOUD_RECORD_SEEK_BAR is true, so the Intent has extras and the Bundle is not null.
        // The four keys are put again and hold null when their extra is missing; the record type
        // key is the simple class name, "RecordType".
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("CHANNEL_INFO", getIntent().getSerializableExtra("CHANNEL_INFO"));
        bundle.putSerializable("DEVICE_INFO", getIntent().getSerializableExtra("DEVICE_INFO"));
        bundle.putSerializable("MediaPlayBackRecordItem", getIntent().getSerializableExtra("MediaPlayBackRecordItem"));
        bundle.putSerializable(RecordInfo.RecordType.class.getSimpleName(), getIntent().getSerializableExtra(RecordInfo.RecordType.class.getSimpleName()));
        MediaCloudRecordSeekBarFragment fragment = new MediaCloudRecordSeekBarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设备录像片段
     */
    private MediaPlayBaseFragment createDeviceRecordSeekBarFragment() {
        // Same argument layout as the cloud seek-bar creator, reached only through
        // IS_DEVICE_RECORD_SEEK_BAR, but the result is a device-record seek-bar fragment.
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("CHANNEL_INFO", getIntent().getSerializableExtra("CHANNEL_INFO"));
        bundle.putSerializable("DEVICE_INFO", getIntent().getSerializableExtra("DEVICE_INFO"));
        bundle.putSerializable("MediaPlayBackRecordItem", getIntent().getSerializableExtra("MediaPlayBackRecordItem"));
        bundle.putSerializable(RecordInfo.RecordType.class.getSimpleName(), getIntent().getSerializableExtra(RecordInfo.RecordType.class.getSimpleName()));
        MediaDeviceRecordSeekBarFragment fragment = new MediaDeviceRecordSeekBarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 报警消息回放
     */
    private MediaPlayBaseFragment createAlarmMessageFragment() {
        // Returns null without MESSAGE_INFO. Otherwise all Intent extras are passed on, and the
        // corridor class is chosen when isDeviceReady is true for the message's device id.
        if(!getIntent().hasExtra("MESSAGE_INFO")) {
            return null;
        }
        Bundle bundle = getIntent().getExtras();
        bundle.putSerializable("MESSAGE_INFO", getIntent().getSerializableExtra("MESSAGE_INFO"));
        boolean isCorridorDevice = MediaPlayFuncSupportUtils.isDeviceReady(((UniAlarmMessageInfo) getIntent().getSerializableExtra("MESSAGE_INFO")).getDeviceId());
        if(getIntent().hasExtra("ALARM_MESSAGE_LIST")) {
            bundle.putSerializable("ALARM_MESSAGE_LIST", getIntent().getSerializableExtra("ALARM_MESSAGE_LIST"));
        }
        // Always written, false when the caller left it out.
        bundle.putBoolean("is_message_switch_support",getIntent().getBooleanExtra("is_message_switch_support",false));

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
     * Accepts a single CHANNEL_UUID or a CHANNEL_UUID_ARRAY; when both exist, only the array is
     * passed. It always builds the corridor call fragment without a device check, since the
     * IS_CORRIDOR_CALL_PREVIEW flag already selected it.
     */
    private MediaPlayBaseFragment createCorridorCallPreviewFragment() {
        if(!getIntent().hasExtra("CHANNEL_UUID") && !getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            return null;
        }
        CorridorCallLivePreviewFragment fragment = new CorridorCallLivePreviewFragment();
        Bundle bundle = new Bundle();
        if(getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            bundle.putStringArrayList("CHANNEL_UUID_ARRAY", getIntent().getStringArrayListExtra("CHANNEL_UUID_ARRAY"));
        } else if (getIntent().hasExtra("CHANNEL_UUID")) {
            bundle.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        }

        if(getIntent().hasExtra("NOTIFY_ID")) {
            bundle.putInt("NOTIFY_ID", getIntent().getIntExtra("NOTIFY_ID", 0));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first true flag wins, in the order corridor call, media call, local file, alarm message,
     * cloud seek bar, device seek bar; an Intent with both IS_MEDIA_CALL_PREVIEW and
     * IS_MESSAGE_PLAY_BACK opens the call preview.
     */
    private void init() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().getBooleanExtra("IS_CORRIDOR_CALL_PREVIEW",false)) {
            //走廊模式的实时预览
            fragment = createCorridorCallPreviewFragment();
        } else if (getIntent().getBooleanExtra("IS_MEDIA_CALL_PREVIEW",false)) {
            //实时预览
            fragment = createCallLivePreviewFragment();
        } else if(getIntent().getBooleanExtra("IS_LOCAL_FILE_PLAY_BACK", false)) {
            //本地文件的播放
            fragment = createLocalFileFragment();
        } else if(getIntent().getBooleanExtra("IS_MESSAGE_PLAY_BACK", false)) {
            //报警消息的播放
            fragment = createAlarmMessageFragment();
        } else if(getIntent().getBooleanExtra("IS_CLOUD_RECORD_SEEK_BAR", false)) {
            fragment = createCloudRecordSeekBarFragment();
        } else if(getIntent().getBooleanExtra("IS_DEVICE_RECORD_SEEK_BAR", false)) {
            fragment = createDeviceRecordSeekBarFragment();
        }

        if(fragment == null) {
            return;
        }
        // commitAllowingStateLoss lets the replace run even after state was saved, such as from
        // onNewIntent, at the cost of the change not being kept on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, fragment).commitAllowingStateLoss();
    }

    /**
     * Returns null without file_path. The corridor or standard local player is chosen by
     * isCorridorDevice applied to the path, and only the path is passed.
     */
    private MediaPlayBaseFragment createLocalFileFragment() {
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
     * Stops the fragment's video before closing, on every finish() path, including the back key
     * and the device-deleted event.
     */
    @Override
    public void finish() {
        if(fragment != null) {
            fragment.stopVideo();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 514 is forwarded, and only to a cloud or device seek-bar fragment.
        if(requestCode == 514) {
            if(fragment != null && (fragment instanceof MediaCloudRecordSeekBarFragment || fragment instanceof MediaDeviceRecordSeekBarFragment)) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * FLAG_SHOW_WHEN_LOCKED is set on the window before super.onCreate() and the layout, and
     * onDestroy() clears it. After recreation, the restored fragment is taken back instead of
     * running init(), which would replace it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_module_activity_media_play);
        if (savedInstanceState == null) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.comment) instanceof MediaPlayBaseFragment) {
            fragment = (MediaPlayBaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // LCVideoView.initSdk() runs only when the registry's tag list exists and is empty; open
        // dialogs are then dismissed.
        if (DialogRegistry.getTags() != null) {
            if (DialogRegistry.getTags().size() == 0) {
                LCVideoView.initSdk();
            }
        }
        if (DialogRegistry.getDialogs() != null) {
            DialogRegistry.dismissAll();
        }
    }

    /**
     * Back goes to fragment.onBackPressed() first; if it declines, or no fragment exists, the
     * activity finishes. Returns true either way.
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
        // A null message needs no check here: equalsIgnoreCase(null) returns false, so such an
        // event never matches.
        String action = event.getMessage();
        if(event instanceof ActionEvent) {
            if(ActionEvent.deviceDeletedAction.equalsIgnoreCase(action)) {
                finish();
            }
        }
    }

    /**
     * Open dialogs are dismissed, and setIntent() must run before init(), which reads getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.log("SinglePlayActivity", "SinglePlayActivity onNewIntent");
        if (DialogRegistry.getDialogs() != null) {
            DialogRegistry.dismissAll();
        }
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }

}
