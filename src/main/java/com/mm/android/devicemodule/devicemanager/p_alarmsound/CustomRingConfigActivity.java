package com.mm.android.devicemodule.devicemanager.p_alarmsound;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.RingtoneSettingView;
import com.mm.android.devicemodule.presenter2.RingtonePresenter;
import com.mm.android.mobilecommon.base.adapter.SwipeListAdapter;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * Ring page of a device (alarm bell, accessory ring or voice reply, by the "TYPE" extra): lists the
 * rings the device offers with the one in use checked; tapping a ring makes it the one in use,
 * swiping a custom ring offers to delete it. The name of the ring last saved goes back to the caller
 * as the "RINGTONE_NAME" result extra.
 */
public class CustomRingConfigActivity extends BaseManagerFragmentActivity<RingtonePresenter>
        implements RingtoneSettingView, CommonTitle.OnTitleClickListener, AdapterView.OnItemClickListener,
        SwipeListAdapter.OnMenuItemClickListener {

    private CommonTitle titleBar;
    private ListView ringList;
    private RingtoneListAdapter adapter;

    @Override
    public void onPreInit() {
        presenter = new RingtonePresenter(this);
        presenter.onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.device_module_activity_custom_ring_config);
    }

    @Override
    protected void initData() {
        presenter.refreshRecordLevel();
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.custom_ring_title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, presenter.getRecordIndex());
        titleBar.setOnTitleClickListener(this);
        ringList = findViewById(R.id.custom_ring_list);
        ringList.setOnItemClickListener(this);
    }

    @Override
    protected View getContentView() {
        return findViewById(R.id.custom_ring_list);
    }

    @Override
    public void showRingtoneConfig(RingstoneConfig config) {
        // Deleting is offered only where the presenter allows changes for this relate type.
        adapter = new RingtoneListAdapter(R.layout.device_module_item_ringtone, config.getList(), config.getRingIndex(),
                true, presenter.isRecordLevelValid(), this, this);
        ringList.setAdapter(adapter);
    }

    @Override
    public void setRingtone(String setValue, boolean isDoorbell) {
        // isDoorbell is true once a chosen ring has been saved on the device: that name is the
        // result of this page.
        if (isDoorbell) {
            Intent data = new Intent();
            data.putExtra("RINGTONE_NAME", setValue);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter == null || !presenter.isRecordLevelSet()) {
            return;
        }
        RingstoneConfig.RingBean ring = adapter.getItem(position);
        adapter.setSelectedIndex(ring.getIndex());
        adapter.notifyDataSetChanged();
        presenter.setRecordLevel(ring.getIndex(), ring.getName());
    }

    @Override
    public void onMenuItemClick(int viewId, int menu, int position) {
        // The only menu of a row is delete, asked for first.
        if (adapter == null) {
            return;
        }
        final int index = adapter.getItem(position).getIndex();
        new LCAlertDialog.Builder(this)
                .setTitle(presenter.getRecordCount())
                .setRightButton(R.string.common_delete, new LCAlertDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(LCAlertDialog dialog, int which, boolean checked) {
                        presenter.setRecordCount(index);
                    }
                }).setLeftButton(R.string.common_cancel, null)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            finish();
        }
    }
}
