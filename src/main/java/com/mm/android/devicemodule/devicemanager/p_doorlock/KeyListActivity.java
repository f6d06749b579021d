/*
 * Shows a channel's keys in always-expanded groups and opens KeyEditActivity for the key the user
 * taps. The presenter created in onPreInit receives the launch intent in initData, and initView
 * asks it to refresh key state 100 ms later. The presenter answers through setKeyGroupLoading,
 * showKeyGroups, clearKeyGroups, showMessage or refreshKeyGroups. A tapped child starts the editor
 * with request code 211, and the editor's result goes back to the presenter through updateKeyInfo.
 */
package com.mm.android.devicemodule.devicemanager.p_doorlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.lorreno.pulltorefreshlistview.Mode;
import com.lorreno.pulltorefreshlistview.PullToRefreshExpandableListView;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter2.DevKeyPresenter;
import com.mm.android.devicemodule.devicemanager.adapter.DevKeyListAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelKeyView;
import com.mm.android.devicemodule.devicemanager.constract.DevKeyGroupView;
import com.mm.android.devicemodule.devicemanager.entity.DevKeyGroupInfo;
import com.mm.android.mobilecommon.entity.things.DevKeyInfo;
import com.mm.android.mobilecommon.errors.ErrorMessages;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class KeyListActivity<T extends ChannelKeyView> extends BaseManagerFragmentActivity<T>
    implements DevKeyGroupView, CommonTitle.OnTitleClickListener, ExpandableListView.OnChildClickListener,
    ExpandableListView.OnGroupClickListener {

  protected DevKeyListAdapter adapter;
  protected PullToRefreshExpandableListView refreshView;
  protected ExpandableListView expandableListView;

  protected View emptyView;
  protected View errorView;
  protected View refreshButton;

  /**
   * Runs after every new group list, using the count from the new data. Because onGroupClick
   * consumes taps, the groups then stay open.
   */
  private void expandAllGroups() {
    int count = adapter.getGroupCount();
    for (int i = 0; i < count; i++) {
      expandableListView.expandGroup(i);
    }
  }

  @Override
  protected View getContentView() {
    CommonTitle title = findViewById(R.id.key_list_title);
    title.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_keys_manager);
    title.setOnTitleClickListener(this);
    return title;
  }

  @Override
  protected void initData() {
    presenter.onNewIntent(getIntent());
    // onNewIntent runs first, so the presenter already has the launch intent when getChannel is
    // called. The adapter starts with an empty list.
    adapter = new DevKeyListAdapter(this, new ArrayList<DevKeyGroupInfo>(), presenter.getChannel());
  }

  @Override
  public void refreshKeyGroups() {
    // This callback closes the screen instead of reloading it.
    finish();
  }

  @Override
  public void showKeyGroups(List<DevKeyGroupInfo> keyGroups) {
    adapter.setGroups(keyGroups);
    adapter.notifyDataSetChanged();
    expandAllGroups();
  }

  @Override
  public void showMessage(int err) {
    showToastText(ErrorMessages.getErrorMessage(err, this));
  }

  @Override
  protected void initListeners() {
    setContentView(R.layout.activity_key_list);
  }

  @Override
  protected void initView() {
    super.initView();
    emptyView = findViewById(R.id.key_list_empty);
    errorView = findViewById(R.id.error_layout);
    // A manual refresh is done through this button. The only other refresh is the delayed call at
    // the end of initView.
    refreshButton = findViewById(R.id.key_list_refresh);
    refreshButton.setOnClickListener(new View.OnClickListener() {
      @SensorsDataInstrumented
      @Override
      public void onClick(View v) {
        presenter.refreshKeyState();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      }
    });
    refreshView = (PullToRefreshExpandableListView) findViewById(R.id.key_list);

    refreshView.setMode(Mode.DISABLED);

    expandableListView = refreshView.getRefreshableView();
    expandableListView.setOnChildClickListener(this);
    expandableListView.setOnGroupClickListener(this);
    expandableListView.setAdapter(adapter);

    // The delayed call is skipped if the activity has been destroyed within the 100 ms.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (!isActivityDestroyed()) {
          presenter.refreshKeyState();
        }
      }
    }, 100);
  }

  @Override
  public void clearKeyGroups() {
    // Shows the error layout and hides the other view. setKeyGroupLoading hides the error layout
    // again.
    errorView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void onPreInit() {
    presenter = (T) new DevKeyPresenter<>(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 211 matches the request code from onChildClick, and RESULT_OK comes from
    // KeyEditActivity.updateKeyState, which puts in both extras. The delete flag defaults to
    // false.
    if (resultCode == Activity.RESULT_OK && requestCode == 211) {
      DevKeyInfo key = (DevKeyInfo) data.getSerializableExtra("DEV_KEYS_KEY_INFO");
      boolean isDelete = data.getBooleanExtra("DEV_KEYS_IS_DELETE", false);
      presenter.updateKeyInfo(key, isDelete);
    }
  }

  @Override
  @SensorsDataInstrumented
  public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("DHCHANNEL_INFO", presenter.getChannel());
    // The key at the tapped group and child position is sent to the editor together with the
    // channel.
    bundle.putSerializable("DEV_KEYS_KEY_INFO", presenter.getKeyInfo(groupPosition, childPosition));
    Intent intent = new Intent(KeyListActivity.this, KeyEditActivity.class);
    intent.putExtras(bundle);
    startActivityForResult(intent, 211);
    SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(parent, v, groupPosition, childPosition);
    return true;
  }

  @Override
  @SensorsDataInstrumented
  public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
    SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
    // Returning true marks the click as handled, so ExpandableListView does not collapse or expand
    // the group.
    return true;
  }

  @Override
  public void onTitleClick(int which) {
    if (0 == which) {
      finish();
    }
  }

  @Override
  public void setKeyGroupLoading(boolean isLoading) {
    // emptyView is shown while loading and hidden afterwards. In both cases the error layout is
    // hidden.
    if (isLoading) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
    errorView.setVisibility(View.GONE);
  }

  @Override
  public Context getHostContext() {
    return this;
  }

}
