/*
 * Shows a lock's keys as a grouped list that is kept expanded, and routes user actions to
 * BleKeyPresenter or to other screens. onPreInit builds the presenter from the launching intent,
 * and initView wires the adapter, the list listeners and the retry view. onResume asks the
 * presenter to load after a 100 ms delay, but only when the key API reports the lock's key as
 * valid. Results arrive through the KeyGroupView callbacks showKeyGroups, showEmptyGroups and
 * setLoading, which switch visibility among the list, emptyView and errorView. Tapping a key opens
 * BleKeyEditActivity, and the title's add action opens a pop-up whose chosen mode starts
 * BleKeySettingActivity.
 */
package com.mm.android.blelockmodule.p_blekeylist;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.blelockmodule.adapter.KeyGroupAdapter;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.KeyGroupView;
import com.mm.android.blelockmodule.entity.bleEntity.BleKeyGroupInfo;
import com.mm.android.blelockmodule.presenter.BleKeyPresenter;
import com.mm.android.blelockmodule.view.popwindow.KeyPopWindow;
import com.mm.android.blelockmodule.view.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.entity.ble.BleKeyInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BleKeyListActivity<T extends MvpPresenter> extends BaseManagerActivity<T> implements CommonTitle.OnTitleClickListener, KeyGroupView,
        View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, KeyPopWindow.KeyModeListener {
    /**
     * Created in onPreInit and shared by every handler; onResume and its delayed task check it for
     * null before using it.
     */
    private BleKeyPresenter presenter5;

    private View emptyView ;

    private View refreshView;

    protected View errorView;

    private CommonTitle title;

    private PullToRefreshExpandableListView refreshListView;

    private ExpandableListView keyListView;

    private KeyGroupAdapter keyGroupAdapter;
    KeyPopWindow keyPopWindow;
    PopWindowFactory popWindowFactory2;


    private static final String TAG = BleKeyListActivity.class.getSimpleName();

    /**
     * 展开所有ListView Group
     */
    private void expandAllGroups() {
        // Runs after each data replacement so that every group is open; because onGroupClick
        // consumes taps, the user cannot collapse them.
        int count = keyGroupAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            keyListView.expandGroup(i);
        }
    }

    @Override
    protected View createTitleBar() {

        title = (CommonTitle) findViewById(R.id.key_list_title);
        title.initView(R.drawable.mobile_common_title_back
                ,R.drawable.ble_add_key, R.string.ble_lock_key_manage_title);
        title.setOnTitleClickListener(this);
        return title;
    }

    @Override
    public void onRefresh() {
        // Closes the screen rather than reloading; reloading happens only through the retry view
        // and onResume.
        finish();
    }

    @Override
    public void onModeSelected(int index) {
        // Each handled index starts BleKeySettingActivity with the lock bean and that same index
        // as its setting type, so index 3 opens the setting screen with type 3; any other index
        // does nothing.
        switch(index){
            case 5:
                Intent intent05 = new Intent(BleKeyListActivity.this,BleKeySettingActivity.class);
                intent05.putExtra("intent_lock_bean",presenter5.getLockBean());
                intent05.putExtra("intent_lock_key_setting_type",5);
                startActivity(intent05);
                break;
            case 3:
                Intent intent03 = new Intent(BleKeyListActivity.this,BleKeySettingActivity.class);
                intent03.putExtra("intent_lock_bean",presenter5.getLockBean());
                intent03.putExtra("intent_lock_key_setting_type",3);
                startActivity(intent03);
                break;
            case 2:
                Intent intent02 = new Intent(BleKeyListActivity.this,BleKeySettingActivity.class);
                intent02.putExtra("intent_lock_bean",presenter5.getLockBean());
                intent02.putExtra("intent_lock_key_setting_type",2);
                startActivity(intent02);
                break;
            case 1:
                Intent intent01 = new Intent(BleKeyListActivity.this,BleKeySettingActivity.class);
                intent01.putExtra("intent_lock_bean",presenter5.getLockBean());
                intent01.putExtra("intent_lock_key_setting_type",1);
                startActivity(intent01);
                break;

        }


    }

    @Override
    public void showKeyGroups(List<BleKeyGroupInfo> infos) {
        // Replaces the adapter's groups and notifies the list so it redraws before the groups are
        // expanded.
        keyGroupAdapter.replaceGroups(infos);
        keyGroupAdapter.notifyDataSetChanged();
        this.expandAllGroups();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so the view lookups in initView and createTitleBar depend on
        // this running first.
        setContentView(R.layout.activity_ble_key_list);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts with an empty list; data arrives later through showKeyGroups.
        keyGroupAdapter = new KeyGroupAdapter(this, new ArrayList());
        popWindowFactory2 = new PopWindowFactory();
        emptyView = findViewById(R.id.key_list_empty);
        errorView = findViewById(R.id.error_layout);
        refreshView = findViewById(R.id.key_list_refresh);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retry reloads through the presenter's init, the same call onResume makes.
                presenter5.init();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshListView = (PullToRefreshExpandableListView)findViewById(R.id.key_list);
        // Pull-to-refresh is turned off, so the list is refreshed only by the retry view or
        // onResume.
        refreshListView.setMode(Mode.DISABLED);
        keyListView = refreshListView.getRefreshableView();
        keyListView.setOnChildClickListener(this);
        keyListView.setOnGroupClickListener(this);
        keyListView.setAdapter(keyGroupAdapter);
    }

    @Override
    public void showEmptyGroups() {
        // Shows errorView and hides both emptyView and the list; setLoading reverses this.
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.GONE);
    }

    @Override
    public void onPreInit() {
        presenter5 = new BleKeyPresenter(this);
        presenter5.onNewIntent(getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself; leaving is handed to
        // quitBlePowerModel, the same as title action 0.
        presenter5.quitBlePowerModel();
    }

    @SensorsDataInstrumented
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BleKeyInfo keyInfo = presenter5.getBleKeyInfo(groupPosition,childPosition);
        // Keys with auth type 1 or 3 and user number 65535 are left alone: the click returns false
        // and no edit screen opens. Every other key opens BleKeyEditActivity with its own auth
        // type as the setting type and with key type 1.
        if((keyInfo.getAuthType() == 1 && keyInfo.getUserNumber() == 65535L)
                || (keyInfo.getAuthType() == 3 && keyInfo.getUserNumber() == 65535L)){
            SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
            return false;
        }
        Intent intent = new Intent(BleKeyListActivity.this, BleKeyEditActivity.class);
        intent.putExtra("intent_lock_bean",presenter5.getLockBean());
        intent.putExtra("intent_lock_key_setting_type", keyInfo.getAuthType());
        intent.putExtra("intent_lock_key_info",keyInfo);
        intent.putExtra("intent_lock_key_type", 1);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
        return true;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
        // Returning true consumes the tap, so the list does not collapse the group and the layout
        // from expandAllGroups stays in place.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter5 == null){
            return;
        }
        // Loads only when the key API reports the key for this lock's MAC as valid; otherwise the
        // list is left as it is.
        if (!ProviderRouter.getBleKeyApi().isKeyValid(presenter5.getLockBean().getDeviceMac())) {
            return;
        }
        Handler handler = new Handler();
        // The load waits 100 ms and then rechecks that the activity is alive and the presenter is
        // set, because the screen may be closed during the wait.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(BleKeyListActivity.this.isActivityDestroyed() || presenter5 == null){
                    return;
                }
                presenter5.init();
            }
        },100);
    }

    @Override
    public void onTitleClick(int action) {
        switch(action){
            case 2:
                // Action 2 opens the key pop-up, seeded with the presenter's open-door type, and
                // receives its choice in onModeSelected; the null check covers the factory
                // returning no window.
                keyPopWindow = (KeyPopWindow) popWindowFactory2.showPopWindow(BleKeyListActivity.this, title, PopWindowFactory.PopWindowType.KEY,
                        presenter5.getOpenDoorType());
                if(keyPopWindow != null){
                    keyPopWindow.setKeyModeListener(this);
                }
                break;
            case 0:
                presenter5.quitBlePowerModel();
                break;
            default:
                break;
        }

    }

    @Override
    public void setLoading(boolean isLoading) {
        // Hides any loading indicator, then shows the list and hides errorView; isLoading only
        // decides whether emptyView is also shown.
        hideLoading();
        if(isLoading){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        refreshListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }
}
