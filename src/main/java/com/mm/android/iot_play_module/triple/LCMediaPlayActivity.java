/*
 * Hosts one live-preview fragment in the R.id.comment container and builds it from the extras of
 * the launching intent. On a fresh create and on every new intent, init copies the channel IDs and
 * optional flags into a Bundle. When the intent has a channel extra, init replaces the container
 * with an LCMediaLivePreviewFragment; otherwise it adds no fragment. The previewFragment field is
 * the shared handle that the result, back-press and back-key handling work through.
 * Device-deletion action events close the activity.
 */
package com.mm.android.iot_play_module.triple;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.triple.fragment.LCMediaLivePreviewFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class LCMediaPlayActivity extends BaseFragmentActivity {

    /**
     * The fragment init put in R.id.comment, or the one found there after a state restore. It is
     * null when the intent had no channel extra and after onDestroy.
     */
    private Fragment previewFragment;

    /**
     * Returns null unless the intent has CHANNEL_UUID or CHANNEL_UUID_ARRAY, so the caller then
     * leaves the container unchanged. Each extra is copied under the same key it has in the
     * intent.
     */
    private Fragment createPreviewFragment() {
        Fragment fragment = null;

        if (getIntent().hasExtra("CHANNEL_UUID") || getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
            Bundle bundle = new Bundle();
            if (getIntent().hasExtra("MESSAGE_TYPE")) {
                String messageType = getIntent().getStringExtra("MESSAGE_TYPE");
                bundle.putString("MESSAGE_TYPE", messageType);
            }
            // The list takes precedence: when both CHANNEL_UUID_ARRAY and CHANNEL_UUID are
            // present, only the list reaches the fragment.
            if (getIntent().hasExtra("CHANNEL_UUID_ARRAY")) {
                ArrayList<String> channels = getIntent().getStringArrayListExtra("CHANNEL_UUID_ARRAY");
                bundle.putStringArrayList("CHANNEL_UUID_ARRAY", channels);
            } else if (getIntent().hasExtra("CHANNEL_UUID")) {
                String channelID = getIntent().getStringExtra("CHANNEL_UUID");
                bundle.putString("CHANNEL_UUID", channelID);
            }

            // This flag is always written and falls back to false when absent. The extras below
            // are put in the Bundle only when the intent actually has them.
            boolean isHideTitleAction = getIntent().getBooleanExtra("IS_HIDE_TITLE_ACTION", false);
            bundle.putBoolean("IS_HIDE_TITLE_ACTION", isHideTitleAction);
            if (getIntent().hasExtra("IS_LIVE_PREVIEW_FROM_ALARM")) {
            	boolean isLiveFromAlarm = getIntent().getBooleanExtra("IS_LIVE_PREVIEW_FROM_ALARM", false);
            	bundle.putBoolean("IS_LIVE_PREVIEW_FROM_ALARM", isLiveFromAlarm);
            }
            if (getIntent().hasExtra("time")) {
            	long time = getIntent().getLongExtra("time", 0);
            	bundle.putLong("time", time);
            }
            if (getIntent().hasExtra("TYPE")) {
            	String type = getIntent().getStringExtra("TYPE");
            	bundle.putString("TYPE", type);
            }
            fragment = new LCMediaLivePreviewFragment();
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    private void init() {
        // Without an intent nothing is created, and previewFragment keeps its previous value.
        if (getIntent() == null) {
            return;
        }

        previewFragment = createPreviewFragment();
        if (previewFragment != null) {
            // replace removes whatever fragment the container already holds, so a second init from
            // onNewIntent swaps the preview instead of stacking another one.
            // commitAllowingStateLoss lets the transaction go through even after state has been
            // saved, which can be the case when a new intent arrives, at the cost that the change
            // may not survive a restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.comment, previewFragment).commitAllowingStateLoss();
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------
     *                                                                                        活
     *                                                                                              动
     *                                                                                                        生
     *                                                                                                                  命
     *                                                                                                                          周
     *                                                                                                                                期
     * ---------------------------------------------------------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_play_module_activity_media_play);
        // On restore the fragment manager re-creates the previous fragment itself, so init runs
        // only on a fresh start; previewFragment is then taken from the fragment manager.
        if (savedInstanceState == null) {
            init();
        } else {
            previewFragment = getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Setting previewFragment to null at the end makes the null
        // and instanceof checks in the handlers below treat the activity as having no preview.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        fragmentList.clear();
        previewFragment = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * ---------------------------------------------------------------------------------------------
     *                                                                                    系
     *                                                                                          统
     *                                                                                                方
     *                                                                                                        法
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go to the preview only when it is an LCMediaLivePreviewFragment; instanceof is
        // also false for null.
        if(previewFragment != null && previewFragment instanceof LCMediaLivePreviewFragment) {
            previewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment preview gets the back press first and consumes it by returning true. If
        // it returns false, or the preview is another type or null, the activity's default back
        // handling runs.
        if(previewFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) previewFragment;
            if(baseFragment.onBackPressed()) {
                return;
            }

            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent that arrives in landscape first requests portrait, and then the new preview
        // is built.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // setIntent must come before init, because createPreviewFragment reads getIntent(); in the
        // other order the fragment would be built from the old extras.
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, a BaseFragment preview defers to the superclass. Any other non-null
        // preview first tries to pop its fragment manager's back stack and consumes the key if
        // something was popped. In every other case, including a null preview, the activity
        // finishes and the key counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(previewFragment instanceof BaseFragment) {

                return super.onKeyDown(keyCode, event);
            } else if(previewFragment != null && previewFragment.getFragmentManager().popBackStackImmediate()) {
                return true;
            }

            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * ---------------------------------------------------------------------------------------------
     *                                                                                      自
     *                                                                                          定
     *                                                                                                义
     *                                                                                                        方
     *                                                                                                        法
     * ---------------------------------------------------------------------------------------------
     */
    @Override
    public void onMessageEvent(StringEvent event) {
        super.onMessageEvent(event);
        String message = event.getMessage();
        // Only ActionEvent instances are checked. Either deletion message, compared without regard
        // to case, finishes the activity.
        if (event instanceof ActionEvent) {
            if (ActionEvent.deviceDeletedAction.equalsIgnoreCase(message) ||
                    "iot_delete_action".equalsIgnoreCase(message)) {
                finish();
            }
        }
    }
}
