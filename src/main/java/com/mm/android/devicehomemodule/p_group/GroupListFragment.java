/*
 * Fragment form of the group list, whose GroupManagePresenter is created in initListeners. The
 * list is reloaded through presenter.showAddOptions in initData, the first time the page becomes
 * visible, after request 1 returns RESULT_OK, and on an EmptyEvent. Each list the presenter
 * delivers is cached in groups, toggles the empty tip, and sets whether the host
 * DeviceListActivity's right action is enabled. GroupEditedActivity opens from title id 2 or a
 * DeviceIdEvent, but only while the cached list holds at least one group.
 */
package com.mm.android.devicehomemodule.p_group;

import com.mm.android.devicehomemodule.contract.GroupSortView;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.android.devicehomemodule.R;
import com.mm.android.devicehomemodule.base.BaseManagerFragment;
import com.mm.android.devicehomemodule.contract.AddDeviceView;
import com.mm.android.devicehomemodule.contract.GroupSelectView;
import com.mm.android.devicehomemodule.event.DeviceIdEvent;
import com.mm.android.devicehomemodule.p_devicelist.DeviceListActivity;
import com.mm.android.devicehomemodule.p_group.adapter.GroupListAdapter;
import com.mm.android.devicehomemodule.p_group.adapter.HeaderAndFooterAdapter;
import com.mm.android.devicehomemodule.presenter.GroupManagePresenter;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.device.DHGroup;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.eventbus.event.EmptyEvent;
import com.mm.android.mobilecommon.eventbus.event.StringEvent;
import com.mm.android.mobilecommon.utils.LogUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GroupListFragment<T extends AddDeviceView> extends BaseManagerFragment<T> implements GroupSelectView,
        CommonTitle.OnTitleClickListener, GroupListAdapter.ItemClickListener {

    private RecyclerView recyclerView;
    private CommonTitle titleBar;
    private TextView addTextView;
    private LinearLayout addLayout;
    private LinearLayout tipContainer;
    private ImageView addImageView;
    private HeaderAndFooterAdapter adapter;
    /**
     * Null until the presenter first calls showSelectableGroups; read by the event and title
     * handlers and by setUserVisibleHint.
     */
    private List<DHGroup> groups;

    /**
     * True until the first time the page becomes visible; it makes that first visit trigger one
     * reload.
     */
    protected boolean firstLoad = true;

    /**
     * On confirm, the long-pressed row position is passed to presenter.showAddStep. Cancel does
     * nothing.
     */
    private void showDeleteDialog(final int id) {
        BaseDialogFragment dialog = new LCAlertDialog.Builder(getContext()).setTitle(R.string.common_tips)
                .setMessage(R.string.home_group_delete_group_dialog_message).setShowNeverRemind(false)
                .setRightButton(R.string.common_confirm, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean byUser) {
                        presenter.showAddStep(id);
                    }
                }).setLeftButton(R.string.common_cancel, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean byUser) {
                    }
                }).build();
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void initListeners() {
        // The presenter is made here, not in onPreInit. initData and the click handlers use it
        // without a null check, so they rely on this having run.
        presenter = (T) new GroupManagePresenter<GroupSelectView, GroupSortView>(this);
    }

    public void setTipVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden tip takes no layout space.
        tipContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSelectableGroups(List<DHGroup> groupList) {
        adapter.replaceData(groupList);
        this.groups=groupList;
        // The tip shows for a null or empty list, and the host's right action is enabled only when
        // there is at least one group. For example, an empty list shows the tip and disables it.
        // The cast requires the host to be a DeviceListActivity; any other host throws
        // ClassCastException.
        setTipVisible(groupList == null || groupList.size() == 0);
        if (getActivity() != null) {
            ((DeviceListActivity) getActivity()).setRightEnabled(groupList != null && groupList.size() != 0, true);
            LogUtils.info("225650", "GROUP setAdapterData" + (groupList != null && groupList.size() != 0));
        }
    }

    @Override
    protected void initData() {
        // Initial load request; the results come back through showSelectableGroups.
        presenter.showAddOptions();
    }

    @Override
    protected void initView(View rootView) {
        titleBar = (CommonTitle) rootView.findViewById(R.id.common_title);
        titleBar.initView(R.drawable.common_image_nav_back, R.drawable.common_nav_delete_d, R.string.home_group_title_all_group);
        // Unlike the activity form, the title bar and the add row are hidden here, and adding goes
        // through addImageView.
        titleBar.setVisibility(View.GONE);
        titleBar.setOnTitleClickListener(this);

        addTextView = rootView.findViewById(R.id.group_add_tv);

        addLayout= rootView.findViewById(R.id.group_add_ll);
        addLayout.setVisibility(View.GONE);
        tipContainer = rootView.findViewById(R.id.group_tip_container);

        addImageView = rootView.findViewById(R.id.group_list_add_iv);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                presenter.startAddActivity(getActivity(), -1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                presenter.startAddActivity(getActivity(), -1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        recyclerView = rootView.findViewById(R.id.group_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike GroupListActivity, this adapter gets no header row.
        adapter = new HeaderAndFooterAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.startAddActivity(getActivity(), position);
            }
        });
        // Long press asks before passing the position to the presenter; returning true consumes
        // the press so the normal click does not also fire.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(position);
                return true;
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick2(View view, int position) {
        presenter.startAddActivity(getActivity(), position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1 with RESULT_OK; cancelled results and other codes leave
        // the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (null != presenter)
                presenter.showAddOptions();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout as GroupListActivity, so initView finds the same ids.
        return inflater.inflate(R.layout.group_list_activity, container, false);
    }

    @Override
    protected View createContentView(View rootView) {
        return null;
    }

    @Override
    public void onMessageEvent(StringEvent event) {
        // ActionEvent with "devicelite_updated_action" cancels the add, EmptyEvent reloads, and
        // DeviceIdEvent opens the edit screen only when the cached list is non-empty; otherwise it
        // is dropped.
        super.onMessageEvent(event);
        if (event instanceof ActionEvent) {
            if ("devicelite_updated_action".equals(event.getMessage())) {
                presenter.onAddCancelled();
            }
        } else if (event instanceof EmptyEvent) {
            if (null != presenter)
                presenter.showAddOptions();
        } else if (event instanceof DeviceIdEvent) {
            if ((null != groups) && (groups.size() >= 1)) {
                Intent it = new Intent(getContext(), GroupEditedActivity.class);
                startActivity(it);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because presenter is assigned only in initListeners.
        if (null != presenter)
            presenter.showAddError();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onTitleClick(int id) {
        if (id == 0) {
            getActivity().finish();
        } else if (id == 2) {
            if ((null != groups) && (groups.size() >= 1)) {
                Intent it = new Intent(getContext(), GroupEditedActivity.class);
                startActivity(it);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called on every visibility change; a hidden page does nothing.
        if (!isVisibleToUser) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            if (null != presenter)
                presenter.showAddOptions();
        }
        // On every visible change the host's right action is re-synced from the cached list, since
        // the fragment's own last report may have been overwritten.
        if (getActivity() != null) {
            ((DeviceListActivity) getActivity()).setRightEnabled(groups != null && groups.size() != 0, true);
            LogUtils.info("225650", "GROUP setUserVisibleHint" + (groups != null && groups.size() != 0));
        }
    }
}
