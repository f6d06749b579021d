/*
 * Lists a device's channels, each with a flip toggle, and passes toggle taps to a
 * VideoFlipPresenter. onCreate first runs initData, which reads the flip options and device serial
 * from the intent and builds the presenter. It then runs initListView, which needs that presenter
 * for the title bar and marks the channels whose option has bFlip set. A tap shows a wait dialog
 * and hands the position to the presenter. setItemChecked, showMessage and hideLoading update the
 * list or close the dialog.
 */
package com.mm.android.olddevicemodule.view;

import android.os.Bundle;
import android.widget.ListView;

import com.company.NetSDK.CFG_VIDEO_IN_OPTIONS;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.adapter.ChannelFlipAdapter;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Channel;
import com.mm.android.olddevicemodule.db.ChannelManager;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.VideoFlipPresenter;
import com.mm.android.olddevicemodule.share.views.title.DeviceCommonTitle;
import com.mm.android.olddevicemodule.view.contract.ModeView;

import java.util.ArrayList;
import java.util.List;

public class VideoFlipActivity extends DeviceBaseActivity implements ModeView, ChannelFlipAdapter.OnFlipListener {
    private DeviceCommonTitle titleBar;
    private ListView listView;
    private VideoFlipPresenter presenter;
    private String devSerial;
    /**
     * Indexed by list position: entry i sets the initial checked state of row i and answers
     * isSelected before the adapter exists.
     */
    private ArrayList<CFG_VIDEO_IN_OPTIONS> flipOptions;
    private List<Channel> channels;
    private ChannelFlipAdapter channelAdapter;

    private void initData() {
        flipOptions = (ArrayList<CFG_VIDEO_IN_OPTIONS>) getIntent().getSerializableExtra("options");
        for (int i = 0; i < flipOptions.size(); i++) {
        }
        devSerial = this.getIntent().getExtras().getString("devSN");
        channels = ChannelManager.getInstance().getChannels(devSerial);
        Device device = DeviceManager.getInstance().getDevice(devSerial);
        presenter = new VideoFlipPresenter(this, device, flipOptions, VideoFlipActivity.this);
    }

    /**
     * Called from initListView, after initData has created the presenter that the back button is
     * wired to.
     */
    private void initTitle() {
        titleBar = (DeviceCommonTitle) this.findViewById(R.id.device_settings_video_flip_title);
        titleBar.setTitleText(getResources().getString(R.string.device_settings_video_flip));
        titleBar.setRightVisibility(false);
        titleBar.setLeftListener(presenter);
    }

    private void initListView() {
        initTitle();
        listView = (ListView) this.findViewById(R.id.device_settings_video_flip_list);
        channelAdapter = new ChannelFlipAdapter(this, channels);
        channelAdapter.setFlipListener(this);
        for (int i = 0; i < flipOptions.size(); i++) {
            if (flipOptions.get(i).bFlip)
                channelAdapter.setItemChecked(i, flipOptions.get(i).bFlip);
        }
        listView.setAdapter(channelAdapter);
    }

    /**
     * Before the adapter exists the answer comes from the intent's options. Afterwards it comes
     * from the adapter's checked state, which setItemChecked keeps current.
     */
    @Override
    public boolean isSelected(int position) {
        if (null != channelAdapter)
            return channelAdapter.isChecked(position);
        else
            return flipOptions.get(position).bFlip;
    }

    /**
     * Closes the wait dialog opened by onFlipClick and redraws the list with the new state.
     */
    @Override
    public void setItemChecked(int position, boolean checked) {
        hideProgress();
        channelAdapter.setItemChecked(position, checked);
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * The wait dialog cannot be cancelled by the user; setItemChecked and hideLoading both hide
     * it.
     */
    @Override
    public void onFlipClick(int position) {
        this.showProgress(R.string.common_msg_wait, false);
        presenter.loadOptions(position);
    }

    /**
     * initData must come first, because initListView uses the options, channels and presenter it
     * sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_device_setting_video_flip);
        super.onCreate(savedInstanceState);
        initData();
        initListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void updateRange(int min, int max) {
        this.dispatchCodePair(min, max);
    }
}
