/*
 * Shows the doorbell names the presenter provides as single-text rows, or a placeholder when there
 * are none. About 100 ms after the views are set up it asks the presenter to reset its selection,
 * unless the activity has been destroyed by then. The presenter answers through showChannelNames,
 * which switches between the list and the empty layout. The back icon in the title (id 0) closes
 * the screen.
 */
package com.mm.android.devicemodule.devicemanager.p_doorbell;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.adapter.StringItemAdapter;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.ChannelNameView;
import com.mm.android.devicemodule.devicemanager.constract.SelectionView2;
import com.mm.android.devicemodule.presenter2.DeviceListPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter contract type, set in onPreInit by casting a DeviceListPresenter.
 */
public class RelateDoorbellActivity<T extends SelectionView2> extends BaseManagerFragmentActivity<T> implements ChannelNameView, CommonTitle.OnTitleClickListener {

    RelativeLayout emptyLayout;
    Handler handler;
    ListView doorbellListView;
    StringItemAdapter doorbellAdapter;

    /**
     * The delayed task checks isActivityDestroyed so the presenter is not called after the screen
     * has gone away during the 100 ms wait.
     */
    private void postLoadDoorbells() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()){
                    presenter.resetSelection();
                }
            }
        }, 100);
    }

    /**
     * Keeps the two views mutually exclusive: show=true displays the placeholder and hides the
     * list, and show=false does the opposite.
     */
    private void showEmptyView(boolean show) {
        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        doorbellListView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected View getContentView() {
        CommonTitle headerBar = findViewById(R.id.title);
        headerBar.initView(R.drawable.mobile_common_title_back, 0, R.string.device_manager_relate_doorbell);
        headerBar.setOnTitleClickListener(this);
        return headerBar;
    }

    @Override
    protected void initData() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void showChannelNames(List<String> list) {
        // The list must not be null. Any entries switch to the list view, and the adapter is only
        // updated once initView has created it.
        if (list.size() > 0) {
            showEmptyView(false);
            if (doorbellAdapter != null) {
                doorbellAdapter.setItems(list);
                doorbellAdapter.notifyDataSetChanged();
            }
        } else {
            showEmptyView(true);
        }
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.common_list_view);
    }

    @Override
    protected void initView() {
        super.initView();
        // The placeholder's text and image are set once here and reused every time the list turns
        // out empty.
        emptyLayout = (RelativeLayout) findViewById(R.id.no_data_rl);
        ((TextView) findViewById(R.id.no_data_tv)).setText(this.getString(R.string.device_manager_no_relate_doorbell));
        ((ImageView) findViewById(R.id.no_data_iv)).setImageResource(R.drawable.mobile_common_common_pic_fail);
        doorbellListView = findViewById(R.id.data_list_lv);
        // The adapter starts with an empty list, and showChannelNames replaces its items later.
        doorbellAdapter = new StringItemAdapter(R.layout.adapter_single_text_item, new ArrayList<String>(), this);
        doorbellListView.setAdapter(doorbellAdapter);
        postLoadDoorbells();
    }

    @Override
    public void onPreInit() {
        presenter = (T) new DeviceListPresenter<>(this);
    }

    @Override
    public void onTitleClick(int id) {
        // Title id 0 is the back icon configured in getContentView.
        if (id == 0) {
            finish();
        }
    }
}
