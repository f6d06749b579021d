/*
 * Shows the robot's saved maps and lets the user switch to, rename or delete one. initPresenter
 * creates MapManagerPresenter before onCreate asks it to refresh, and the presenter calls back
 * showMaps or showNoMaps. Each card button leads to a check step. Use and delete first refuse the
 * map in use. They then ask through MapUseConformDialog, or act at once when that dialog's tip is
 * turned off. Rename asks for a name that is not empty. Each confirmed action ends in a presenter
 * call. showLoading and dismissLoading manage one lazily created LottieLoadingDialog.
 */
package com.mm.android.robot.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.robot.R;
import com.mm.android.robot.adapter.CommonRecyclerViewDivider;
import com.mm.android.robot.adapter.MapListAdapter;
import com.mm.android.robot.base.LCActivity;
import com.mm.android.robot.contract.MapListView;
import com.mm.android.robot.contract.MapManagerView;
import com.mm.android.robot.model.CollectMapModel;
import com.mm.android.robot.model.MapInfo;
import com.mm.android.robot.presenter.MapManagerPresenter;
import com.mm.android.robot.widget.LottieLoadingDialog;
import com.mm.android.robot.widget.MapManagerTipsDialog;
import com.mm.android.robot.widget.MapRenameDialog;
import com.mm.android.robot.widget.MapUseConformDialog;

import java.util.List;

/**
 * The robot's saved maps as cards: each can be used (after a confirm the user may turn off),
 * renamed or deleted; the map in use cannot be deleted.
 */
@Route(path = "/RobotModule/activity/MapManagerActivity")
public class MapManagerActivity extends LCActivity implements MapListView {
    /**
     * Separate keys for MapUseConformDialog.setNeedShowType, so the tip for using and the tip for
     * deleting are turned off independently.
     */
    private static final String USE_TIPS = "robot_map_use_tips";
    private static final String DELETE_TIPS = "robot_map_delete_tips";

    private RecyclerView recyclerView;
    private View noMapView;
    private TextView currentMapText;
    private MapListAdapter adapter;
    private MapManagerView presenter;
    private LottieLoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reads the device from the intent in its onCreate, which runs in super.
        presenter.refreshMaps();
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new MapManagerPresenter(this);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_map_manager;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        recyclerView = findViewById(R.id.recycler_view);
        noMapView = findViewById(R.id.none_map_tip_text);
        currentMapText = findViewById(R.id.text_map_name);
    }

    @Override
    public void afterViewBind(View rootView, Bundle savedInstanceState) {
        super.afterViewBind(rootView, savedInstanceState);
        CommonTitle navBar = findViewById(R.id.title);
        navBar.setTitleGravity(Gravity.CENTER);
        navBar.initView(R.drawable.mobile_common_title_back, 0, R.string.robot_map_manager_title);
        navBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int position) {
                if (position == 0) {
                    finish();
                }
            }
        });
        adapter = new MapListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new CommonRecyclerViewDivider(this));
        recyclerView.setAdapter(adapter);
        // One listener serves all card buttons; the clicked view's id picks the action, and clicks
        // on other views do nothing.
        adapter.itemClickListener = new MapListAdapter.OnMapItemClickListener() {
            @Override
            public void onItemClick(MapListAdapter listAdapter, View view, int position) {
                MapInfo map = listAdapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.btn_map_use) {
                    confirmUse(map);
                } else if (viewId == R.id.iv_map_rename) {
                    rename(map);
                } else if (viewId == R.id.iv_map_delete) {
                    confirmDelete(map);
                }
            }
        };
    }

    private void confirmUse(final MapInfo map) {
        // Checked before the model is built; the presenter checks again by comparing the model's
        // two ids.
        if (map.getId() == presenter.getCurrentMapId()) {
            showToast(getString(R.string.robot_map_in_use));
            return;
        }
        final CollectMapModel model = new CollectMapModel();
        // Ids are cast from long to int for the model; a current id of -1 stays -1.
        model.setCurMapId((int) presenter.getCurrentMapId());
        model.setCollectMapId((int) map.getId());
        model.setMapName(map.getName());
        model.setMapUrl(map.getMapUrl());
        model.setAreaUrl(map.getAreaUrl());
        final MapUseConformDialog dialog = new MapUseConformDialog(this);
        dialog.setNeedShowType(USE_TIPS);
        // With this tip turned off, the map is used without asking.
        if (!dialog.isNeedShow()) {
            presenter.useMap(model);
            return;
        }
        dialog.setOnDialogClickListener(new MapUseConformDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                dialog.dismiss();
                presenter.useMap(model);
            }

            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setTitle(getString(R.string.robot_map_use_title))
                .setMessage(getString(R.string.robot_map_use_message, map.getName()))
                .setHintVisible(false);
    }

    private void rename(final MapInfo map) {
        final MapRenameDialog dialog = new MapRenameDialog(this);
        dialog.setOnSaveClickListener(new MapRenameDialog.OnSaveListener() {
            @Override
            public void onSave(String text) {
                // An empty name keeps the dialog open.
                if (TextUtils.isEmpty(text.trim())) {
                    showToast(getString(R.string.robot_map_name_empty));
                    return;
                }
                dialog.dismiss();
                // The trimmed name is saved, e.g. "  Kitchen " becomes "Kitchen".
                presenter.renameMap(map, text.trim());
            }
        });
        dialog.show();
        // The current name is passed in as the hint.
        dialog.setHintName(map.getName());
    }

    private void confirmDelete(final MapInfo map) {
        // The map in use is never deleted: a tips dialog explains this and nothing is sent to the
        // robot.
        if (map.getId() == presenter.getCurrentMapId()) {
            MapManagerTipsDialog tips = new MapManagerTipsDialog(this);
            tips.show();
            tips.setTitleText(getString(R.string.robot_map_in_use))
                    .setContentText(getString(R.string.robot_map_delete_in_use))
                    .setHintTextVisible(false);
            return;
        }
        final MapUseConformDialog dialog = new MapUseConformDialog(this);
        dialog.setNeedShowType(DELETE_TIPS);
        // With the delete tip turned off, the map is deleted without asking.
        if (!dialog.isNeedShow()) {
            presenter.deleteMap(map);
            return;
        }
        dialog.setOnDialogClickListener(new MapUseConformDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                dialog.dismiss();
                presenter.deleteMap(map);
            }

            @Override
            public void onCancel(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setTitle(getString(R.string.robot_map_delete_title))
                .setMessage(getString(R.string.robot_map_delete_message, map.getName()))
                .setHintVisible(false);
    }

    @Override
    public void showMaps(List<MapInfo> maps, long currentMapId) {
        noMapView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setMapList(maps);
        // Cleared first, so a list without the current id (e.g. currentMapId -1) leaves the label
        // empty; if several maps share that id, the last one's name is shown.
        currentMapText.setText("");
        for (MapInfo map : maps) {
            if (map.getId() == currentMapId) {
                currentMapText.setText(getString(R.string.robot_map_current, map.getName()));
            }
        }
    }

    @Override
    public void showNoMaps() {
        noMapView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        currentMapText.setText("");
    }

    @Override
    public void showLoading() {
        // Once the activity is finishing, no dialog is created or shown.
        if (isFinishing()) {
            return;
        }
        // Created on first use and reused for later loads.
        if (loadingDialog == null) {
            loadingDialog = new LottieLoadingDialog(this);
        }
        loadingDialog.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissLoading();
        }
    }
}
