/*
 * Base class for grids of local files that support a selection (edit) mode. A subclass must call
 * bindAdapter before onCreate, which throws otherwise. onCreateView then connects the grid and the
 * FileActionBar to that adapter. The select-all, back and manage buttons are looked up in the host
 * activity's layout. A tap toggles an item's selection in edit mode, or opens the item through
 * onItemOpen otherwise. Every selection change re-syncs the action bar button, the subclass's
 * updateSelectAllState and the select-all button.
 */
package com.mm.android.mine.localfile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mm.android.mine.R;
import com.mm.android.mine.localfile.adapter.LocalFileGridAdapter;
import com.mm.android.mine.localfile.export.FileExportArrayTask;
import com.mm.android.mine.localfile.export.FileExportTask;
import com.mm.android.mine.localfile.ui.FileActionBar;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyGridHeadersGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public abstract class GridBaseFragment extends BaseFragment implements FileActionBar.ActionBarListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        LocalFileGridAdapter.OnEmptyChangeListener {

    /**
     * The single source of selection state. bindAdapter sets it and also registers this fragment
     * as its empty-state listener.
     */
    protected LocalFileGridAdapter adapter;
    protected TextView emptyView;
    protected StickyGridHeadersGridView gridView;
    protected FileActionBar actionBar;
    protected SelectionListener selectionListener;

    protected List<String> fileList;
    protected List<String> pathList;

    protected FileExportTask localDataSource;
    protected FileExportArrayTask localAdapter;

    protected View rootView;
    protected ImageButton backButton;
    protected ImageButton selectAllButton;
    protected ImageButton manageButton;
    protected boolean isPortrait = false;

    private void setPortraitArg(boolean isPortrait) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_port", isPortrait);
    }

    protected void bindAdapter(LocalFileGridAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setHeaderListener(this);
    }

    public boolean isEditMode() {
        // Reports "not editing" when no adapter has been bound yet, instead of throwing.
        if (adapter == null) {
            Log.e("GridLocalFragment", "adapter is null");
            return false;
        }
        return adapter.isSelectionMode();
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {
        if (isEmpty) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The buttons are found through getActivity(), not rootView. The host layout must therefore
     * contain these ids, and this must run while the fragment is attached. The select-all button's
     * selected flag is the only record of the toggle.
     */
    protected void initActionButtons() {
        selectAllButton = (ImageButton) getActivity().findViewById(R.id.settings_localfile_selectall);
        backButton = (ImageButton) getActivity().findViewById(R.id.settings_localfile_back);
        manageButton = (ImageButton) getActivity().findViewById(R.id.settings_localfile_manage);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (selectAllButton.isSelected()) {
                    selectAll(false);
                    selectAllButton.setSelected(false);
                } else {
                    selectAll(true);
                    selectAllButton.setSelected(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isEditMode()) {
                    setEditMode(false);
                } else {
                    setEditMode(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Does nothing until both actionBar and adapter exist, which means after onCreateView. The
     * steps run in order: action bar state, adapter selection, subclass sync, then a redraw.
     */
    public void selectAll(boolean isSelectAll) {
        if (actionBar != null && adapter != null) {
            actionBar.setBtnState(isSelectAll);
            adapter.selectAll(isSelectAll);
            updateSelectAllState(adapter.isSingleSelected());
            adapter.notifyDataSetChanged();
        }
    }

    protected abstract void updateSelectAllState(boolean isSelected);

    public void setEditMode(boolean enable) {
        if (adapter == null) {
            return;
        }

        // The select-all check is cleared even when the request to enter edit mode is refused just
        // below.
        selectAllButton.setSelected(false);

        // An empty grid never enters selection mode. Leaving edit mode is still allowed when the
        // grid is empty.
        if (adapter.getCount() == 0 && enable) {
            return;
        }

        if (actionBar != null) {
            actionBar.setVisibility(enable ? View.VISIBLE : View.GONE);
            actionBar.setBtnState(false);
            updateSelectAllState(false);
        }

        if (adapter != null) {
            adapter.setSelectionMode(enable);
        }

        if (enable) {
            backButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.VISIBLE);
            manageButton.setImageResource(R.drawable.common_nav_save);
        } else {
            // Leaving edit mode clears every selection through selectAll(false), which also resets
            // the action bar and the subclass state.
            selectAll(enable);

            backButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
            manageButton.setImageResource(R.drawable.me_localfile_common_title_edit_selector);
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enforces the bindAdapter-before-onCreate order. Without a bound adapter, onCreateView
        // would dereference null.
        if (adapter == null) {
            throw new RuntimeException("GridLocalFragment should bind Adapter before onCreate");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.localfile_grid_fragment, null);
        initActionButtons();
        emptyView = rootView.findViewById(R.id.iv_empty_image);
        gridView = (StickyGridHeadersGridView) rootView.findViewById(R.id.grid);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        gridView.setHeadersIgnorePadding(true);

        // Matches onEmptyChanged for an adapter that is already empty when the view is created.
        if (adapter.getCount() == 0) {
            gridView.setVisibility(View.GONE);
        }

        actionBar = (FileActionBar) rootView.findViewById(R.id.action_bar);
        actionBar.setFragmentActivity(getActivity());
        actionBar.setOnActionBarClickListener(this);
        // Restores the button states from any selection the adapter already holds, for example
        // when the view is recreated.
        actionBar.setBtnState(adapter.hasSelection());
        updateSelectAllState(adapter.isSingleSelected());
        return rootView;
    }


    @Override
    public void onDestroy() {
        if (actionBar != null) {
            actionBar.dismissDialog();
        }
        // Stops the process-wide ImageLoader singleton, not just the loads started by this grid.
        ImageLoader.getInstance().stop();
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 items and 2 selected, tapping the third makes isAllSelected true, so
        // selectAll(true) runs and select-all is checked. Tapping a selected item then unchecks
        // it.
        if (adapter.isSelectionMode()) {
            adapter.toggleSelection(position);
            actionBar.setBtnState(adapter.hasSelection());
            updateSelectAllState(adapter.isSingleSelected());
            if (adapter.isAllSelected()) {
                selectAll(true);
                selectAllButton.setSelected(true);
            } else {
                selectAllButton.setSelected(false);
            }
        } else {
            // Outside edit mode, a rapid repeat tap is dropped. It is still tracked before
            // returning, so analytics records every click.
            if (ViewUtils2.isFastClick()) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            onItemOpen(position);
        }

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    protected abstract void onItemOpen(int position);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener, the long press is consumed and does nothing. Returning true in every
        // case stops a normal click from following the long press.
        if (selectionListener == null) {
            return true;
        }

        // Passes the listener the inverse of the current mode, then toggles the pressed item.
        selectionListener.onEditModeChanged(!isEditMode());
        adapter.toggleSelection(position);
        actionBar.setBtnState(adapter.hasSelection());
        updateSelectAllState(adapter.isSingleSelected());
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on resume so that adapter data changed while the fragment was paused is shown.
        adapter.notifyDataSetChanged();
        setPortraitArg(false);
    }

    @Override
    public void onDelete() {

    }

    @Override
    public void onExport() {

    }

    @Override
    public void onShare() {

    }

    /**
     * Receives the edit mode requested by a long press, which is the opposite of the current mode.
     */
    public interface SelectionListener {
        void onEditModeChanged(boolean enable);
    }
}
