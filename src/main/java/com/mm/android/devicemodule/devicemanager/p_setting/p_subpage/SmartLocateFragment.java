/*
 * Shows a settings screen for one channel with a single item, which is bound to a
 * SmartLocateController. newInstance stores the channel in the arguments under "DHCHANNEL_INFO".
 * initData reads the channel back, binds the controller to the included setting item and asks it
 * to load its state. onCreateView must run before initData, because initData looks up the item
 * inside rootView. The title bar's back icon hands control to the host activity's back handling.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.databinding.IncludeDeviceSubSettingItemBinding;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragment;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SmartLocateController;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.base.mvp.MvpView;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class SmartLocateFragment<T extends MvpPresenter> extends BaseManagerFragment<T> implements MvpView, CommonTitle.OnTitleClickListener {

    protected View rootView;
    protected CommonTitle titleBar;

    /**
     * Build fragments through this factory so the channel survives recreation in the arguments
     * bundle. The key written here must match the one read in initData.
     */
    public static SmartLocateFragment newInstance(DHChannel channel) {
        SmartLocateFragment instance = new SmartLocateFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View getPopAnchor(View rootView) {
        // The title bar is set up here rather than in initView. The bar returned here is the
        // anchor view the base class receives.
        titleBar = (CommonTitle) rootView.findViewById(R.id.smart_locate_title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_sound_localization);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initView(View p0) {
    }

    @Override
    protected void initData() {
        Bundle intent = getArguments();
        // With no arguments there is no channel, so no controller is made and the item keeps its
        // layout defaults.
        if (null == intent) {
            return;
        }
        BasePresenter2 smartLocateController = new SmartLocateController<>(this, (DHChannel) intent.getSerializable("DHCHANNEL_INFO"));
        // bind returns null when the view has no generated binding. setItem is then skipped, but
        // loadState still runs on the controller.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.bind(rootView.findViewById(R.id.smart_locate));
        if (null != binding) {
            binding.setItem(smartLocateController);
        }
        smartLocateController.loadState();
    }

    @Override
    public void initListeners() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_smart_locate, container, false);
        return rootView;
    }

    @Override
    public void onTitleClick(int position) {
        // Only position 0 is handled. It triggers back navigation, and only while the fragment is
        // still attached to an activity.
        switch (position) {
            case 0:
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
