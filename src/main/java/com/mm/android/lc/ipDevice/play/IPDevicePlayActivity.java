/*
 * Hosts the IP-device live preview. On first creation it builds a MediaIPLivePreviewFragment from
 * the launching intent's play parameters and adds it to the R.id.comment container.
 * previewFragment is the shared handle used by back-key handling, finish and forwarded activity
 * results; after recreation it is re-read from the fragment manager instead of being rebuilt.
 * onCreate registers an exit receiver, and onDestroy unregisters it and also drops pending
 * device-local download tasks.
 */
package com.mm.android.lc.ipDevice.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.download.bean.DownloadTask;
import com.mm.download.logic.ProcessDownloadManager;

@Route(path = "/P2pDeviceModule/activity/IPDevicePlayActivity")
public class IPDevicePlayActivity extends BaseFragmentActivity {
    private MediaPlayBaseFragment previewFragment;

    /**
     * If both extras are present, only IPPlayActivityParams is passed on. If neither is present,
     * the fragment gets an empty bundle.
     */
    private MediaPlayBaseFragment createPreviewFragment() {
        Bundle params = new Bundle();

        //直连
        if (getIntent().hasExtra("IPPlayActivityParams")) {
            params.putSerializable("IPPlayActivityParams", getIntent().getSerializableExtra("IPPlayActivityParams"));
        }
        //IOT
        else if (getIntent().hasExtra("IOTIPPlayActivityParams")) {
            params.putSerializable("IOTIPPlayActivityParams", getIntent().getSerializableExtra("IOTIPPlayActivityParams"));
        }

        MediaIPLivePreviewFragment fragment = new MediaIPLivePreviewFragment();
        fragment.setArguments(params);
        return fragment;
    }

    private void init() {
        if (getIntent() == null) {
            return;
        }

        previewFragment = createPreviewFragment();
        if (previewFragment == null) {
            return;
        }

        // commitAllowingStateLoss lets the add go through even after state has been saved, which
        // can be the case when init runs from onNewIntent.
        getSupportFragmentManager().beginTransaction().add(R.id.comment, previewFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        // Stopping video here, rather than in the key handler, covers every path that finishes the
        // activity.
        if (null != previewFragment) {
            previewFragment.stopVideo();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only requests 513 and 514 are forwarded, and only to a MediaIPLivePreviewFragment. Other
        // results stay with the superclass.
        if (requestCode == 513 || requestCode == 514) {
            if (previewFragment != null && previewFragment instanceof MediaIPLivePreviewFragment) {
                previewFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_module_activity_media_play);
        PlaybackHelper.registerExitReceiver(this);
        // After recreation the fragment manager restores the fragment, so init runs only on first
        // creation; previewFragment is then taken from the fragment manager.
        if (savedInstanceState == null) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.comment) instanceof MediaPlayBaseFragment) {
            previewFragment = (MediaPlayBaseFragment) getSupportFragmentManager().findFragmentById(R.id.comment);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().getFragments().clear();
        previewFragment = null;
        PlaybackHelper.unregisterExitReceiver(this);
        // Removes queued download tasks whose source type is DeviceLocal when this screen is
        // destroyed.
        ProcessDownloadManager.Companion.getInstance().removeTasksBySourceType(DownloadTask.SourceType.DeviceLocal);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the fragment first; if the fragment does not consume it, the activity
        // finishes. Either way the key never reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (previewFragment != null && previewFragment.onBackPressed()) {
                return true;
            }
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first because init and createPreviewFragment read getIntent(). Each
        // new intent adds another preview fragment to the back stack.
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
