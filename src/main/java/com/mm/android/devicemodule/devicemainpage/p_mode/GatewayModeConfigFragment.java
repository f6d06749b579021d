/*
 * Shows grouped access points, each group with a switch, and a save button for a gateway mode
 * setting. initListeners builds an ApSettingsPresenter over this fragment, and initData hands it
 * the host activity's intent before calling showStatus. The presenter drives the screen through
 * the view callbacks below: they fill the list or show an empty picture, set the tip text and
 * enable save. Switch toggles and save taps go back to the presenter. While save is enabled,
 * leaving by back or by the title bar first asks for confirmation.
 */
package com.mm.android.devicemodule.devicemainpage.p_mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.presenter.ApSettingsPresenter;
import com.mm.android.devicemodule.devicemainpage.adapter.ApStatusAdapter;
import com.mm.android.devicemodule.devicemainpage.p_detail.model.ApGroup;
import com.mm.android.devicemodule.view.DeviceChannelView;
import com.mm.android.devicemodule.view.DeviceStatusView;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * T is the presenter type kept by BaseMvpFragment; the fragment itself is both the
 * DeviceChannelView the presenter talks to and the title bar's click listener.
 */
public class GatewayModeConfigFragment<T extends DeviceStatusView> extends BaseMvpFragment<T> implements DeviceChannelView,CommonTitle.OnTitleClickListener {
    protected CommonTitle titleBar;
    protected TextView tipText;
    /**
     * Starts disabled in initView and changes only through setChannelVisible; onBackPressed and
     * onTitleClick read its enabled state.
     */
    protected TextView saveButton;
    /**
     * Shown instead of apListView; showChannels and setChannelChecked always switch the two in
     * opposite directions.
     */
    protected View emptyContainer;
    protected ImageView emptyImage;
    protected TextView emptyText;
    protected ExpandableListView apListView;
    protected ApStatusAdapter adapter;

    @Override
    public void initListeners() {
       // The cast to T is unchecked, and every later presenter call casts to DeviceStatusView, so
       // the object built here has to implement that interface.
       presenter = (T) new ApSettingsPresenter<>(this);
    }

    protected void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.common_title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
        // Title bar clicks come back to onTitleClick.
        titleBar.setOnTitleClickListener(this);
    }

    @Override
    public void setChannelVisible(boolean b) {
        // Enables or disables save, and so decides whether leaving asks for confirmation.
        saveButton.setEnabled(b);
    }

    @Override
    public void showChannelName(String s) {
        tipText.setText(s);
    }

    /**
     * The intent goes to the presenter first, so anything showStatus reads from it is already set.
     */
    @Override
    protected void initData() {
        ((DeviceStatusView) presenter).onNewIntent(getActivity().getIntent());
        ((DeviceStatusView) presenter).showStatus();
    }

    @Override
    protected void initView(View view) {
        initTitleBar(view);
        emptyContainer = view.findViewById(R.id.empty_container);
        tipText = view.findViewById(R.id.mode_config_tip_tv);
        emptyImage = view.findViewById(R.id.empty_iv);
        emptyText = view.findViewById(R.id.empty_tv);
        saveButton = view.findViewById(R.id.tv_save);
        // Save starts disabled, so back leaves without a dialog until setChannelVisible(true) is
        // called.
        setChannelVisible(false);
        // A tap on save calls the presenter's hideStatus, then lets the analytics hook record the
        // click.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((DeviceStatusView) presenter).hideStatus();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        apListView = view.findViewById(R.id.ap_list);
        adapter = new ApStatusAdapter(getActivity(), R.layout.mode_ap_group, R.layout.mode_ap_item);
        // A toggle reports only the group position and the new checked state.
        adapter.setOnChildSwitchClickListener(new ApStatusAdapter.OnChildSwitchClickListener() {
            @Override
            public void onChildSwitchClick(int groupPosition, boolean checked) {
                ((DeviceStatusView) presenter).setStatusFlag(groupPosition, checked);
            }
        });
        apListView.setAdapter(adapter);
        // Drops the default expand arrow, because groups are kept expanded.
        apListView.setGroupIndicator(null);
        apListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                // Returning true marks the click as handled, so a tap never expands or collapses a
                // group; groups stay as showChannels left them.
                return true;
            }
        });
        // The screen opens on the empty state with the no-AP picture; the list appears only after
        // showChannels.
        setChannelChecked(true);
    }

    @Override
    public boolean onBackPressed() {
        // An enabled save button is treated as unsaved state, so back asks for confirmation
        // instead of leaving.
        if (saveButton.isEnabled()) {
            showExitDialog();
            return true;
        }
        return super.onBackPressed();
    }

    private void showExitDialog() {
        // Exit finishes the activity without saving; cancel passes no listener of its own.
        BaseDialogFragment exitDialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.device_manager_not_saved_tip)
                .setRightButton(R.string.device_manager_exit, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        // The activity may already be gone when the button is tapped.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }).setLeftButton(R.string.common_cancel, null)
                .build();
        if (getActivity() != null) {
            exitDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_arc_mode_config, container, false);
    }

    @Override
    public void showChannels(List<ApGroup> list) {
        apListView.setVisibility(View.VISIBLE);
        emptyContainer.setVisibility(View.GONE);
        adapter.setGroups(list);
        // Expands every group so all child switches show. An empty list expands nothing, but the
        // list still replaces the empty picture.
        for (int i = 0; i < list.size(); i++) {
            apListView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTitleClick(int i) {
        // Only click id 0 is handled. It follows the same rule as onBackPressed, but it finishes
        // the activity directly instead of deferring to the base class.
        if (i == 0) {
            if (saveButton.isEnabled()) {
                showExitDialog();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void setChannelChecked(boolean b) {
        // true picks the no-AP picture and text, false the no-internet ones; either way the list
        // is hidden.
        apListView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(b ? R.drawable.mobile_common_common_pic_nodevice : R.drawable.mobile_common_common_pic_nointernet);
        emptyText.setText(b ? R.string.device_manager_no_ap : R.string.mobile_common_img_no_internet_tip);
    }

    @Override
    public void finish() {
        // The fragment fills its screen, so closing it closes the hosting activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
