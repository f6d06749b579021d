/*
 * Hosts one preview-setting fragment chosen from the launching intent's extras: linkage video,
 * motion area, cross line or multi-area motion region, in that order of precedence. init reads the
 * flags, builds the fragment from device, channel and product extras, and puts it into the single
 * container. On recreation the restored fragment is picked up instead. currentFragment is the
 * shared state that onActivityResult, the back key and onNewIntent route through.
 */
package com.mm.android.iot_play_module.previewsetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mm.android.iot_play_module.R;
import com.mm.android.iot_play_module.previewsetting.p_crossLine.LCCrossLineEditorFragment;
import com.mm.android.iot_play_module.previewsetting.p_linkagevideo.LCLinkageVideoFragment;
import com.mm.android.iot_play_module.previewsetting.p_motionarea.LCMotionAreaSettingFragment;
import com.mm.android.iot_play_module.previewsetting.p_motionarea.LCMultiMotionAreaSettingFragment;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.LinkageInfo;

public class PreviewSettingActivity extends BaseFragmentActivity {

    private BaseFragment currentFragment;

    private BaseFragment createMotionAreaFragment() {
        // Motion-area fragments read the product under the key productId, unlike the linkage
        // fragment, which checks product_id.
        return LCMotionAreaSettingFragment.newInstance(getIntent().getStringExtra("device_id"),
                getIntent().getStringExtra("channel_id"), getIntent().getStringExtra("productId"));
    }

    private BaseFragment createMotionRegionFragment(String playType) {
        return LCMultiMotionAreaSettingFragment.newInstance(getIntent().getStringExtra("device_id"),
                getIntent().getStringExtra("channel_id"), getIntent().getStringExtra("productId"), playType);
    }


    private BaseFragment createCrossLineFragment() {
        return LCCrossLineEditorFragment.newInstance(getIntent().getStringExtra("device_id"),
                getIntent().getStringExtra("channel_id"));
    }

    /**
     * Flags are checked in order and the first true one wins, so an intent with both
     * IS_LINKAGE_VIDEO_SETTINT and crossLineDetect shows the linkage page. The play-type string is
     * only looked at when every flag is false or missing.
     */
    private void init() {
        if (null == getIntent())
            return;
        if (getIntent().getBooleanExtra("IS_LINKAGE_VIDEO_SETTINT", false)) {
            currentFragment = createLinkageVideoFragment();
        } else if (getIntent().getBooleanExtra("IS_REMIND_REGION", false)) {
            currentFragment = createMotionAreaFragment();
        } else if (getIntent().getBooleanExtra("crossLineDetect", false)) {
            currentFragment = createCrossLineFragment();
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("remindRegionPlayType"))) {
            currentFragment = createMotionRegionFragment(getIntent().getStringExtra("remindRegionPlayType"));
        }
        // Nothing is committed when no fragment was ever chosen, and the activity then shows the
        // bare layout.
        if (null == currentFragment)
            return;

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.preview_setting_fragment, currentFragment)
                .commitAllowingStateLoss();
    }

    private BaseFragment createLinkageVideoFragment() {

            // The mere presence of the product_id key picks the product-id factory, even if its
            // value is null; otherwise the ap_id extra is used. Both missing booleans default to
            // false.
            return getIntent().hasExtra("product_id")
                    ? LCLinkageVideoFragment.newInstanceWithProductId((LinkageInfo) getIntent().getSerializableExtra("linkage_info"), getIntent().getStringExtra("product_id"), getIntent().getStringExtra("be_linkage_device_id"), getIntent().getBooleanExtra("IS_ADD_LINKAGE", false), getIntent().getBooleanExtra("IS_SMART_SENCE_LINKAGE", false))
                    : LCLinkageVideoFragment.newInstanceWithApId((LinkageInfo) getIntent().getSerializableExtra("linkage_info"), getIntent().getStringExtra("ap_id"), getIntent().getStringExtra("be_linkage_device_id"), getIntent().getBooleanExtra("IS_ADD_LINKAGE", false), getIntent().getBooleanExtra("IS_SMART_SENCE_LINKAGE", false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 is passed on to the fragment; other results stop at the base
        // class.
        if (requestCode == 10086) {
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iot_activity_preview_setting);

        // On recreation the fragment manager restores the fragment itself, so init runs only on a
        // fresh start; currentFragment is then taken from the fragment manager.
        if (savedInstanceState == null) {
            init();
        } else if (getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment) instanceof BaseFragment) {
            currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.preview_setting_fragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment gets the back key first, and when it does not consume it the activity
            // finishes. Either way the key counts as handled, so the base class never sees a back
            // press.
            if (currentFragment != null && currentFragment.onBackPressed()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come before init, because every factory method reads getIntent();
        // otherwise the old extras would build the new fragment.
        setIntent(intent);
        init();
        super.onNewIntent(intent);
    }
}
