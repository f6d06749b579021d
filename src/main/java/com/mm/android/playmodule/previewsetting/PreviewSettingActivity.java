/*
 * Hosts one preview-based settings fragment, chosen from the launching Intent's extras: linkage
 * video, motion area, cross-line editor or multi motion area. init reads the extras and swaps the
 * chosen fragment into the container. onNewIntent reruns init with the new Intent. currentFragment
 * is the state shared by the rest of the class: the back key asks it first, finish stops its video
 * when it plays media, and results for request code 10086 are passed on to it. On destroy, the
 * video SDK is set up again when the dialog registry holds an empty tag list.
 */
package com.mm.android.playmodule.previewsetting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lorreno.videoview.LCVideoView;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.LinkageInfo;
import com.mm.android.playmodule.R;
import com.mm.android.playmodule.fragment.MediaPlayBaseFragment;
import com.mm.android.playmodule.previewsetting.crossLine.CrossLineEditorFragment;
import com.mm.android.playmodule.previewsetting.p_linkagevideo.LinkageVideoFragment;
import com.mm.android.playmodule.previewsetting.p_motionarea.MotionAreaSettingFragment;
import com.mm.android.playmodule.previewsetting.p_motionarea.MultiMotionAreaSettingFragment;
import com.mm.android.playmodule.utils.DialogRegistry;

/**
 * 预览界面整合的入口 联动和移动侦测。
 */
@Route(path = "/playModule/activity/PreviewSettingActivity")
public class PreviewSettingActivity extends BaseFragmentActivity {

    /**
     * 用来记录当前fragment 当前应该是有很多设置模块放进这里面  MotionAreaSettingFragment LinkageVideoFragment
     */
    private BaseFragment currentFragment;

    /**
     * The fragment is added only on a fresh start; after recreation the fragment manager restores
     * it itself, and currentFragment is then taken from the fragment manager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_setting);
        if (savedInstanceState == null) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment) instanceof BaseFragment) {
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        }
    }


    /**
     * Checks the extras in a fixed order, and the first match wins: if both
     * IS_LINKAGE_VIDEO_SETTINT and IS_REMIND_REGION are true, the linkage fragment is built. On a
     * fresh start with no matching extra, currentFragment stays null and nothing is added. On a
     * new Intent with no match, the fragment already held is kept.
     */
    private void init() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getBooleanExtra("IS_LINKAGE_VIDEO_SETTINT", false)) {
            // LinkageVideoFragment被PreviewSettingActivity调用
            currentFragment = createLinkageVideoFragment();
        } else if (getIntent().getBooleanExtra("IS_REMIND_REGION", false)) {
            // MotionAreaSettingFragment被PreviewSettingActivity调用
            currentFragment = createMotionAreaFragment();
        } else if (getIntent().getBooleanExtra("crossLineDetect", false)) {
            // crossline
            currentFragment = createCrossLineFragment();
        }else if(!TextUtils.isEmpty(getIntent().getStringExtra("remindRegionPlayType"))){
            currentFragment = createMultiMotionAreaFragment(getIntent().getStringExtra("remindRegionPlayType"));
        }
        if (currentFragment == null) {
            return;
        }

        // commitAllowingStateLoss lets the swap commit even after state has been saved, for
        // example when onNewIntent arrives while the activity is stopped. Such a swap can be lost
        // if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.preview_setting_fragment, currentFragment).commitAllowingStateLoss();
    }

    /**
     * {@link LinkageVideoFragment#newProductInstance(String, String, LinkageInfo, String, String, boolean, boolean)}
     * {@link LinkageVideoFragment#newApInstance(String, String, LinkageInfo, String, String, boolean, boolean)}
     */
    private MediaPlayBaseFragment createLinkageVideoFragment() {
        MediaPlayBaseFragment fragment;
        if (getIntent().hasExtra("product_id")) {
            fragment = LinkageVideoFragment.newProductInstance(getIntent().getStringExtra("device_id"),
                    getIntent().getStringExtra("channel_id"),
                    (LinkageInfo) getIntent().getSerializableExtra("linkage_info"),
                    getIntent().getStringExtra("product_id"),
                    getIntent().getStringExtra("be_linkage_device_id"),
                    getIntent().getBooleanExtra("IS_ADD_LINKAGE", false), getIntent().getBooleanExtra("IS_SMART_SENCE_LINKAGE", false));
        } else {
            fragment = LinkageVideoFragment.newApInstance(getIntent().getStringExtra("device_id"),
                    getIntent().getStringExtra("channel_id"),
                    (LinkageInfo) getIntent().getSerializableExtra("linkage_info"),
                    getIntent().getStringExtra("ap_id"),
                    getIntent().getStringExtra("be_linkage_device_id"),
                    getIntent().getBooleanExtra("IS_ADD_LINKAGE", false), getIntent().getBooleanExtra("IS_SMART_SENCE_LINKAGE", false));
        }

        return fragment;
    }

    private MediaPlayBaseFragment createMotionAreaFragment() {
        MediaPlayBaseFragment fragment = MotionAreaSettingFragment.newInstance(getIntent().getStringExtra("device_id"), getIntent().getStringExtra("channel_id"));
        return fragment;
    }

    /**
     * type is the non-empty remindRegionPlayType string that init checked; it is passed through
     * unchanged.
     */
    private MediaPlayBaseFragment createMultiMotionAreaFragment(String type) {
        MediaPlayBaseFragment fragment = MultiMotionAreaSettingFragment.newInstance(getIntent().getStringExtra("device_id"), getIntent().getStringExtra("channel_id"), type);
        return fragment;
    }

    private BaseFragment createCrossLineFragment() {
        BaseFragment fragment = CrossLineEditorFragment.newInstance(getIntent().getStringExtra("device_id"), getIntent().getStringExtra("channel_id"));
        return fragment;
    }

    /**
     * Stops playback before the activity finishes, but only for MediaPlayBaseFragment. The
     * cross-line editor is built as a plain BaseFragment, so it gets no stopVideo call here.
     */
    @Override
    public void finish() {
        if (currentFragment != null && currentFragment instanceof MediaPlayBaseFragment) {
            ((MediaPlayBaseFragment) currentFragment).stopVideo();
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. The fragment handles it first, and if its onBackPressed
        // returns false the activity finishes. All other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null && currentFragment.onBackPressed()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 reaches the fragment; any other result is handled by the
        // superclass alone.
        if (requestCode == 10086) {
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // initSdk runs only when getTags returns a list that is non-null and empty; a null list
        // skips it.
        if (DialogRegistry.getTags() != null && DialogRegistry.getTags().size() == 0) {
            LCVideoView.initSdk();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before init, because init reads getIntent(); without it the old
        // extras would pick the fragment again.
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
