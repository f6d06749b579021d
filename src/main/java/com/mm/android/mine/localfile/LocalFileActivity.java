/*
 * Hosts the local photo and video grids as two tabs that share one container. onCreate picks the
 * starting tab from the "isLocalPic" extra. Each tab tap builds a new fragment, replaces the
 * container and resets the shared title buttons to their non-edit look; the fragments then look up
 * and drive those same buttons. The back key first takes a fragment out of edit mode before the
 * activity handles it.
 */
package com.mm.android.mine.localfile;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/MineModule/activity/LocalFileActivity")
public class LocalFileActivity extends BaseFragmentActivity implements android.view.View.OnClickListener {
    /**
     * Set in onDestroy. switchFragment checks it so that no fragment transaction starts after
     * destruction.
     */
    private boolean isDestroyed = false;

    private ImageButton selectAllButton;
    private ImageButton backButton;
    private ImageButton manageButton;

    private Button photoTagButton;
    private Button videoTagButton;

    /**
     * Only the back button and the two tabs get this activity as their click listener. The
     * select-all and manage listeners are set by GridBaseFragment.initActionButtons.
     */
    private void initViews() {
        selectAllButton = (ImageButton) findViewById(R.id.settings_localfile_selectall);
        backButton = (ImageButton) findViewById(R.id.settings_localfile_back);
        backButton.setOnClickListener(this);
        manageButton = (ImageButton) findViewById(R.id.settings_localfile_manage);
        videoTagButton = (Button) findViewById(R.id.settings_localfile_tagvideo);
        videoTagButton.setOnClickListener(this);
        photoTagButton = (Button) findViewById(R.id.settings_localfile_tagphoto);
        photoTagButton.setOnClickListener(this);

    }

    private void setTabSelected(boolean isPic) {
        // Runs initViews, so the buttons exist before switchFragment in onCreate uses backButton.
        initViews();

        videoTagButton.setSelected(!isPic);
        photoTagButton.setSelected(isPic);
    }

    private void switchFragment(Fragment fragment) {
        if (isDestroyed) {
            return;
        }

        // The new fragment starts outside edit mode, so the title bar is reset to match.
        backButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.GONE);
        selectAllButton.setSelected(false);
        manageButton.setImageResource(R.drawable.me_localfile_common_title_edit_selector);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.settings_localfile_fragmentcontent, fragment);
        // Allows the switch even after state is saved, at the cost of losing this change if the
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Rapid repeat taps are dropped but still tracked before returning.
        if (ViewUtils2.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.settings_localfile_back) {
            finish();
        } else if (viewId == R.id.settings_localfile_tagvideo) {
            LocalFileVideoFragment f = new LocalFileVideoFragment();
            switchFragment(f);
            videoTagButton.setSelected(true);
            photoTagButton.setSelected(false);
        } else if (viewId == R.id.settings_localfile_tagphoto) {
            LocalFilePicFragment f = new LocalFilePicFragment();
            switchFragment(f);
            videoTagButton.setSelected(false);
            photoTagButton.setSelected(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_localfile);
        // Opens the video tab when the extra is missing.
        boolean isPic = getIntent().getBooleanExtra("isLocalPic", false);
        setTabSelected(isPic);
        Fragment fragment = isPic ? new LocalFilePicFragment() : new LocalFileVideoFragment();
        switchFragment(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
        System.gc();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (keyCode == 4) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.settings_localfile_fragmentcontent);
            if ((fragment != null) && ((fragment instanceof LocalFilePicFragment))) {
                GridBaseFragment localFragment = (LocalFilePicFragment) fragment;
                if (localFragment.isEditMode()) {
                    localFragment.setEditMode(false);
                    // Returning without calling super keeps the activity open, so the first back
                    // press only leaves edit mode.
                    return false;
                }

            } else if (fragment != null && fragment instanceof LocalFileVideoFragment) {
                LocalFileVideoFragment localFragment = (LocalFileVideoFragment) fragment;
                if (localFragment.isEditMode()) {
                    localFragment.setEditMode(false);
                    return false;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
