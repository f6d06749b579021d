/*
 * Lets the user reorder BLE locks by dragging rows in a DragSortListView. A presenter created in
 * onPreInit receives the launching intent and gets each drop as a from/to pair, while showLocks
 * fills or refills the list. The title's save icon starts disabled and is enabled through
 * setRefreshing(true). Tapping save calls the presenter's startPairing and closes the screen.
 */
package com.mm.android.blelockmodule.p_deviceSort;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.adapter.LockSortAdapter;
import com.mm.android.blelockmodule.contract.LockListView;
import com.mm.android.blelockmodule.contract.PairingView;
import com.mm.android.blelockmodule.presenter.BleLockListPresenterImpl;
import com.mm.android.mobilecommon.base.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.List;

@Route(path = "/BleLockModule/activity/BleLockSortActivity")
public class BleSortActivity<T extends PairingView> extends BaseMvpFragmentActivity<T> implements LockListView, CommonTitle.OnTitleClickListener,
        DragSortListView.DropListener {

    protected CommonTitle titleBar;
    protected LockSortAdapter sortAdapter;

    protected DragSortListView dragListView;

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void drop(int from, int to) {
        // Both values are list positions, before and after the drag. Reordering is left to the
        // presenter, so the adapter is not touched here.
        presenter.updateProgress(from,to);
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            case 0:
                finish();
                break;
            case 2:
                // Save icon (index 2). startPairing runs before the screen closes.
                presenter.startPairing();
                finish();
            default:
                break;
        }
    }

    protected void createAdapter() {
        sortAdapter = new LockSortAdapter(this);
    }

    @Override
    protected void initListeners() {
        // The layout is set here, so the findViewById calls in initView depend on this having run
        // first.
        setContentView(R.layout.activity_ble_sort);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.common_title);
        titleBar.initView(R.drawable.common_image_nav_back, R.drawable.common_image_nav_save_disable, R.string.device_sort);
        titleBar.setOnTitleClickListener(this);
        // Starts with the save icon showing its disabled image and not clickable.
        setRefreshing(false);

        dragListView = findViewById(R.id.device_list);
        DragSortController floatManager = createDragManager();
        dragListView.setFloatViewManager(floatManager);
        // The same controller manages the floating row and takes the touches. With the handle id
        // set, a drag starts from a row's drag_img view.
        dragListView.setOnTouchListener(floatManager);
        dragListView.setDropListener(this);
        presenter.stopPairing();
    }

    private DragSortController createDragManager() {
        DragSortController floatManager = new DragSortController(dragListView);
        floatManager.setDragHandleId(R.id.drag_img);
        floatManager.setBackgroundColor(getResources().getColor(R.color.c43));
        return floatManager;
    }

    @Override
    public void showLocks(List<LockBean> locks) {
        // The adapter is created on the first list and attached to dragListView. Later lists
        // replace the items and notify the view instead of attaching a new adapter.
        if (sortAdapter == null) {
            createAdapter();
            sortAdapter.setItems(locks);
            dragListView.setAdapter(sortAdapter);
        } else {
            sortAdapter.setItems(locks);
            sortAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true shows the enabled save image and makes icon 2 clickable. false shows the disabled
        // image and blocks taps.
        titleBar.setIconRight(refreshing ? R.drawable.common_image_nav_save : R.drawable.common_image_nav_save_disable);
        titleBar.setIconEnable(refreshing, 2);
    }

    @Override
    public void onPreInit() {
        presenter = (T) new BleLockListPresenterImpl<>(this);
    }
}
