/*
 * Shows the BLE locks cached by the lock repository in a vertical RecyclerView. Tapping a row
 * opens the lock detail screen for that lock's MAC, and the title's right icon opens the sort
 * screen. When either screen returns, the list is read again from the cache and pushed into the
 * adapter, so changes made there appear on return.
 */
package com.mm.android.blelockmodule.p_deviceSort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mm.android.blelockmodule.BleLockDetailActivity;
import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.adapter.BluetoothListAdapter;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.entity.ble.LockBean;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.unifiedapimodule.ProviderRouter;

import java.util.List;

/**
 * @Description :蓝牙列表页面
 */
public class BleListActivity extends BaseFragmentActivity implements CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private BluetoothListAdapter lockAdapter;
    private RecyclerView recyclerView;
    /**
     * Replaced on each refresh. The row click handler reads this field, so a tapped position
     * resolves against the latest list given to the adapter.
     */
    private List<LockBean> lockList;

    /**
     * 功能描述：加载锁列表
     *
     */
    private void loadLocks() {
        lockList = ProviderRouter.getLockRepository().getCachedLocks();
    }


    /**
     * 功能描述：初始化view
     *
     */
    private void initView() {
        titleBar = findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, R.string.user_account_my_device);
        // Shows the right-hand title icon (index 2), which onTitleClick maps to the sort screen.
        titleBar.setTitleIconVisible(true, 2);
        titleBar.setOnTitleClickListener(this);
        recyclerView = findViewById(R.id.recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        lockAdapter = new BluetoothListAdapter(R.layout.item_bluetooth_lock, lockList);
        lockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BleListActivity.this, BleLockDetailActivity.class);
                intent.putExtra("DEVICE_MAC", lockList.get(position).getDeviceMac());
                //标示进入详情页的来源
                intent.putExtra("DEVICE_COME_FROM", 1);

                // Request code 202. onActivityResult does not check the code, so any return from
                // the detail screen refreshes the list.
                startActivityForResult(intent, 202);
            }
        });
        recyclerView.setAdapter(lockAdapter);
    }

    /**
     * 功能描述：刷新一下List,然后重新设置adapter
     *
     */
    private void refreshList() {
        // Reads the cache again instead of changing the old list. lockAdapter is null only if this
        // runs before initView.
        lockList = ProviderRouter.getLockRepository().getCachedLocks();
        if (lockAdapter != null) {
            lockAdapter.setNewData (lockList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on every result, from the sort screen (100) and the detail screen (202),
        // whatever the result code.
        refreshList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_list);
        // Must run before initView, which builds the adapter from lockList.
        loadLocks();
        initView();
    }

    @Override
    public void onTitleClick(int id) {
        switch (id) {
            case 0:
                finish();
                break;
            case 2:
                //进入排序页面
                ARouter.getInstance().build("/BleLockModule/activity/BleLockSortActivity").navigation(this, 100);
                break;
            default:
                break;
        }
    }
}
