/*
 * Hosts one playback fragment for a call preview, a local file or an alarm message, chosen by
 * intent flags in that order and placed into container R.id.comment. The window is marked to show
 * over the lock screen before super.onCreate runs, and the mark is removed in onDestroy.
 * playFragment is set by init or recovered from the fragment manager after recreation, and back
 * presses go to it first. A new intent dismisses popups, replaces the intent and reruns init.
 */
package com.mm.android.iot_play_module;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.lc.message.bean.UniAlarmMessageInfo;
import com.mm.android.iot_play_module.fragment.LCMediaCallLivePreviewFragment;
import com.mm.android.iot_play_module.fragment.local.LCMediaLocalPlaybackFragment;
import com.mm.android.iot_play_module.fragment.message.LCMediaMessagePlaybackFragment;
import com.mm.android.iot_play_module.utils.PopupWindowManager;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.base.play_commponent.base_play.BasePlayFragment;

/**
 * SinglePlayActivity 单画面播放页面，通过bundle向播放组件传参
 */
public class SinglePlayActivity extends BaseFragmentActivity {

    /**
     * Set by init, or taken from the fragment manager after recreation.
     */
    protected BasePlayFragment playFragment;



    /**
     * MESSAGE_INFO must hold a UniAlarmMessageInfo, since the cast below throws otherwise;
     * getExtras is non-null because hasExtra succeeded.
     */
    private BasePlayFragment createMessagePlaybackFragment() {
        if (!getIntent().hasExtra("MESSAGE_INFO")) {
            return null;
        }
        Bundle args = getIntent().getExtras();
        args.putSerializable("MESSAGE_INFO",
                getIntent().getSerializableExtra("MESSAGE_INFO"));
        UniAlarmMessageInfo uniAlarmMessageInfo =
                (UniAlarmMessageInfo) getIntent().getSerializableExtra("MESSAGE_INFO");
        if (getIntent().hasExtra("ALARM_MESSAGE_LIST")) {
            args.putSerializable("ALARM_MESSAGE_LIST", getIntent().getSerializableExtra("ALARM_MESSAGE_LIST"));
        }
        args.putBoolean("is_message_switch_support", getIntent().getBooleanExtra("is_message_switch_support", false));
        LCMediaMessagePlaybackFragment fragment = new LCMediaMessagePlaybackFragment();
        fragment.setArguments(args);
        return fragment;
    }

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


    /**
     * Only the first true flag is used, e.g. IS_MEDIA_CALL_PREVIEW wins over IS_MESSAGE_PLAY_BACK.
     */
    private void init() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().getBooleanExtra("IS_MEDIA_CALL_PREVIEW", false)) {
            playFragment = createCallPreviewFragment();
        } else if (getIntent().getBooleanExtra("IS_LOCAL_FILE_PLAY_BACK", false)) {
            playFragment = createLocalPlaybackFragment();
        } else if (getIntent().getBooleanExtra("IS_MESSAGE_PLAY_BACK", false)) {
            playFragment = createMessagePlaybackFragment();
        }

        if (playFragment == null) {
            return;
        }

        // commitAllowingStateLoss lets this also run from onNewIntent after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.comment, playFragment).commitAllowingStateLoss();
    }

    /**
     * A channel id is required; NOTIFY_ID is passed only when the intent carries it.
     */
    private BasePlayFragment createCallPreviewFragment() {
        if (!getIntent().hasExtra("CHANNEL_UUID")) {
            return null;
        }
        LCMediaCallLivePreviewFragment fragment = new LCMediaCallLivePreviewFragment();
        Bundle args = new Bundle();
        if (getIntent().hasExtra("CHANNEL_UUID")) {
            args.putString("CHANNEL_UUID", getIntent().getStringExtra("CHANNEL_UUID"));
        }
        if (getIntent().hasExtra("NOTIFY_ID")) {
            args.putInt("NOTIFY_ID", getIntent().getIntExtra("NOTIFY_ID", 0));
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window flag is in place when the activity first appears
        // over the lock screen.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_play_module_activity_media_play);

        // After recreation the fragment manager restores the fragment, so only the reference is
        // picked up instead of creating a new one.
        if (null == savedInstanceState) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.comment) instanceof BasePlayFragment) {
            playFragment = (BasePlayFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if(PopupWindowManager.getPopupWindows() != null){
            PopupWindowManager.dismissAll();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always ends with finish unless the fragment consumes it, so the activity's default
        // back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playFragment == null) {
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
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        String action = event.getMessage();
        if(event instanceof ActionEvent) {
            // Only the device-deleted action closes this screen, matched ignoring case.
            if(ActionEvent.deviceDeletedAction.equalsIgnoreCase(action)) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.log("SinglePlayActivity",  "SinglePlayActivity onNewIntent");
        // Popups from the current playback are closed before init may replace the fragment.
        if (PopupWindowManager.getPopupWindows() != null) {
            PopupWindowManager.dismissAll();
        }
        // Must precede init, which reads the new intent through getIntent().
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
