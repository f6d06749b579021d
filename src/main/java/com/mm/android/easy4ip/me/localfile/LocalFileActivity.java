/*
 * Shows locally saved videos and photos under two tabs, each a fragment swapped into one
 * container. onCreate fills path and name lists from the shared LoadMediaFile cache and builds
 * both fragments. Videos load synchronously; photos load through a background LocalFileLoadTask
 * when the cache is empty. The view lookups come next, and only then the first tab is shown. A
 * running photo load blocks showing the photo tab, and its callback refreshes the photo fragment
 * and shows it if that tab is selected. A snapshot-success event reloads photos, and the back key
 * first leaves a fragment's edit mode.
 */
package com.mm.android.easy4ip.me.localfile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.common.baseclass.BaseFragmentActivity;
import com.mm.android.common.util.ContextProvider;
import com.mm.android.easy4ip.R;
import com.mm.android.easy4ip.me.localfile.task.LocalFileLoadTask;
import com.mm.android.logic.media.LoadMediaFile;
import com.mm.android.mobilecommon.eventbus.event.Event;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.report.sdk.SensorsDataAutoTrackHelper;
import com.mm.android.report.sdkSensorsDataInstrumented;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocalFileActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set in onResume only while null, and cleared in onDestroy.
     */
    public static LocalFileActivity instance = null;
    private ArrayList<String> photoPaths, videoPaths; // 媒体文件路径
    private ArrayList<String> photoNames, videoNames; // 媒体文件名称
    private Fragment photoFragment, videoFragment; // 图片、视频的fragment页
    private Button backButton, selectAllButton, manageButton; // 顶部按钮：返回、全选、管理(编辑)
    private Button tagPhotoButton, tagVideoButton; // 标签按钮。图片、视频
    private boolean isPhotoTab = false; // 是否是图片标签
    /**
     * True from the start of the background photo load until its callback runs; while true, photo
     * tab clicks do not switch fragments.
     */
    private boolean photoLoading = false;
    /**
     * Set in onDestroy so a late load callback or showFragment call does nothing on a finished
     * activity.
     */
    private boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_localfile);

        if (getIntent().getExtras() != null) {
            // Only the key's presence is checked, so any value, even false, resets the shared
            // cache before the lists are read.
            if (getIntent().getExtras().containsKey("isFromPlay")) {
                LoadMediaFile.getInstance(this)
                        .reset();
            }
        }
        // Must run first: it creates both fragments that showFragment below needs.
        registerActionReceiver();
        // Stored in the field so the load callback knows whether the photo tab is shown.
        isPhotoTab = getIntent().getBooleanExtra("isLocalPic", false);
        // Also looks up and binds the header and tab buttons, which showFragment uses, so it has
        // to run before showFragment.
        updateTabs(isPhotoTab);
        showFragment(isPhotoTab ? photoFragment : videoFragment);
    }

    /**
     * 加载媒体文件列表并创建图片、视频的fragment页
     */
    private void registerActionReceiver() {
        // video
        videoPaths = LoadMediaFile.getInstance(this)
                .getVideoPaths();
        videoNames = LoadMediaFile.getInstance(this)
                .getVideoNames();
        // Videos reload on the calling thread when either list is null or there are no paths; the
        // lists are then read again from the cache.
        if (videoPaths == null || videoNames == null || videoPaths.size() == 0) {
            LoadMediaFile.getInstance(this)
                    .loadVideoFiles();
            videoPaths = LoadMediaFile.getInstance(this)
                    .getVideoPaths();
            videoNames = LoadMediaFile.getInstance(this)
                    .getVideoNames();
        }

        // photo
        photoPaths = LoadMediaFile.getInstance(this)
                .getPhotoPaths();
        photoNames = LoadMediaFile.getInstance(this)
                .getPhotoNames();
        // Photos also count as missing when the name list alone is empty, and are then loaded by
        // the task instead of inline.
        if (photoPaths == null || photoNames == null || photoPaths.size() == 0 || photoNames.size() == 0) {
            // 图片列表为空时异步加载
            LocalFileLoadTask task = new LocalFileLoadTask(LoadMediaFile.getInstance(this), "photo",
                    new LocalFileLoadTask.LoadCallback() {
                        @Override
                        public void onLoadFinished() {
                            // The task can finish after the activity is gone; the fragment is not
                            // touched then.
                            if (destroyed) { return; }
                            photoLoading = false;
                            photoPaths = LoadMediaFile.getInstance(LocalFileActivity.this)
                                    .getPhotoPaths();
                            photoNames = LoadMediaFile.getInstance(LocalFileActivity.this)
                                    .getPhotoNames();
                            ((PhotoFileFragment) photoFragment).refreshData(photoPaths, photoNames);
                            // The user may have chosen the photo tab while loading, or it was the
                            // starting tab; only then is the fragment shown now.
                            if (isPhotoTab) {
                                showFragment(photoFragment);
                            }
                        }
                    });
            // Set before execute so the photo tab stays blocked until the callback clears it.
            photoLoading = true;
            task.execute();
        }
        videoFragment = VideoFileFragment.newInstance(this, videoNames, videoPaths);
        // When the photo load is still running, this fragment is built from the lists read before
        // the load and gets fresh data later through refreshData.
        photoFragment = PhotoFileFragment.newInstance(this, photoPaths, photoNames);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance == null) {
            instance = this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (instance != null) {
            instance = null;
        }
        System.gc();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncEvent(Event event) {
        int id = event.getEventId();
        // Only snapshot-success events are handled: photos reload synchronously and the new lists
        // go to the photo fragment, if it exists.
        if (id == R.id.mobile_common_snap_shot_success) {
            LogUtils.debug("syncData ", "onSyncEvent: ");
            LoadMediaFile.getInstance(this)
                    .loadPhotoFiles();
            if (photoFragment != null) {
                ((PhotoFileFragment) photoFragment).refreshData(LoadMediaFile.getInstance(this)
                                .getPhotoPaths(),
                        LoadMediaFile.getInstance(this)
                                .getPhotoNames());
            }
        }

    }

    private void updateTabs(boolean isPhotoTab) {
        // Despite its name, this call finds the header and tab views and binds their clicks; the
        // selection below needs those buttons.
        unregisterActionReceiver();
        tagVideoButton.setSelected(!isPhotoTab);
        tagPhotoButton.setSelected(isPhotoTab);
    }

    /**
     * 注册按钮动作
     */
    private void unregisterActionReceiver() {
        // Select-all and manage get no click listener here; they are only looked up so
        // showFragment can reset them.
        selectAllButton = (Button) findViewById(R.id.settings_localfile_selectall);
        backButton = (Button) findViewById(R.id.settings_localfile_back);
        backButton.setOnClickListener(this);
        manageButton = (Button) findViewById(R.id.settings_localfile_manage);
        tagVideoButton = (Button) findViewById(R.id.settings_localfile_tagvideo);
        tagVideoButton.setOnClickListener(this);
        tagPhotoButton = (Button) findViewById(R.id.settings_localfile_tagphoto);
        tagPhotoButton.setOnClickListener(this);
    }

    private void showFragment(Fragment fragment) {
        if (destroyed) { return; }
        
        // Every tab switch resets the header: back shown, select-all hidden and unselected, manage
        // back to its default background.
        backButton.setVisibility(View.VISIBLE); // 退出按钮
        selectAllButton.setVisibility(View.GONE); // 全选按钮
        selectAllButton.setSelected(false); // 全选状态
        manageButton.setBackgroundResource(R.drawable.mydevice_alledit_selector);

        FragmentTransaction t = this.getSupportFragmentManager()
                .beginTransaction();
        t.replace(R.id.settings_localfile_fragmentcontent, fragment);
        // Allows the commit even after state has been saved, such as a load callback arriving in
        // the background, at the cost of losing the change on restore.
        t.commitAllowingStateLoss();
    }

    @Override
    @sdkSensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is still tracked but otherwise ignored.
        if(ContextProvider.isFastDoubleClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
        case R.id.settings_localfile_back:
            finish();
            break;
        case R.id.settings_localfile_tagvideo:
            isPhotoTab = false;
            showFragment(videoFragment);
            tagVideoButton.setSelected(true);
            tagPhotoButton.setSelected(false);
            break;
        case R.id.settings_localfile_tagphoto:
            isPhotoTab = true;
            // While photos load, the click only records the tab; the load callback then shows the
            // photo fragment.
            if (!photoLoading) {
                showFragment(photoFragment);
                tagVideoButton.setSelected(false);
                tagPhotoButton.setSelected(true);
            }
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in edit mode only leaves edit mode; returning false without calling super keeps the
        // activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.settings_localfile_fragmentcontent);
            if (fragment != null && fragment instanceof PhotoFileFragment) {
                PhotoFileFragment photoFragment = (PhotoFileFragment) fragment;
                if (photoFragment.isEditMode()) {
                    photoFragment.setEditMode(false);
                    return false;
                }
            } else if (fragment != null && fragment instanceof VideoFileFragment) {
                VideoFileFragment videoFragment = (VideoFileFragment) fragment;
                if (videoFragment.isEditMode()) {
                    videoFragment.setEditMode(false);
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
