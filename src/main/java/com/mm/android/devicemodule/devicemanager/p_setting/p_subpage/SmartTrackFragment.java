/*
 * Smart-track settings screen for one channel, built like the sound localization screen but with a
 * second, optional auto zoom item. initData binds a SmartTrackController to the main item and
 * loads its state. The auto zoom item starts hidden in initView and is shown only through
 * setLockEnabled, the DeviceLockView callback. The auto zoom presenter is created lazily once and
 * reused on later calls. rootView, set in onCreateView, is shared by initView, initData and
 * onDestroyView, so onCreateView must come first. onDestroyView unbinds both items.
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
import com.mm.android.devicemodule.devicemanager.constract.DeviceLockView;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.AutoZoomPresenter;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.SmartTrackController;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHChannel;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class SmartTrackFragment<T extends MvpPresenter> extends BaseManagerFragment<T> implements DeviceLockView, CommonTitle.OnTitleClickListener {

    /**
     * Created on the first setLockEnabled(true) call and kept afterwards, so the supported check,
     * the binding and loadState happen once per fragment instance.
     */
    protected AutoZoomPresenter presenter20;
    protected View autoZoomView;
    protected View rootView;
    protected CommonTitle titleBar;

    public static SmartTrackFragment newInstance(DHChannel channel) {
        SmartTrackFragment instance = new SmartTrackFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHCHANNEL_INFO", channel);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View getPopAnchor(View rootView) {
        titleBar = (CommonTitle) rootView.findViewById(R.id.smart_track_title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.device_manager_smart_track);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void setLockEnabled(boolean lock) {
        if (lock) {
            if (null == presenter20) {
                // The arguments are read here without a null check, so this path needs the bundle
                // that newInstance sets.
                presenter20 = new AutoZoomPresenter<>(this, (DHChannel) getArguments().getSerializable("DHCHANNEL_INFO"));
                // The auto zoom item is only bound when the presenter reports it as supported
                if (presenter20.getSetting().isSwitchEnabled()) {
                    IncludeDeviceSubSettingItemBinding b = DataBindingUtil.bind(autoZoomView);
                    if (null != b) {
                        b.setItem(presenter20);
                    }
                    presenter20.loadState();
                }
            }
            // Runs on every true call, so visibility follows the presenter's current switch flag
            // even when no binding was made.
            autoZoomView.setVisibility(presenter20.getSetting().isSwitchEnabled()?View.VISIBLE:View.GONE);
        } else {
            // Passing false hides the item but keeps presenter20 and its binding, so a later true
            // call reuses them.
            autoZoomView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        Bundle intent = getArguments();
        if (null == intent) {
            return;
        }
        // Typed as BasePresenter2, so setItem and loadState go through the base presenter API.
        BasePresenter2 smartTrackController = new SmartTrackController<>(this, (DHChannel) intent.getSerializable("DHCHANNEL_INFO"));
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.bind(rootView.findViewById(R.id.smart_track));
        if (null != binding) {
            binding.setItem(smartTrackController);
        }
        smartTrackController.loadState();
    }

    @Override
    protected void initView(View p0) {
        // Needs rootView, so onCreateView must already have run. The item stays hidden until
        // setLockEnabled decides.
        autoZoomView = rootView.findViewById(R.id.auto_zoom);
        autoZoomView.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_smart_track, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getBinding returns null for a view that was never bound, for example auto zoom when it
        // was never supported, so each unbind is guarded.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.getBinding(rootView.findViewById(R.id.smart_track));
        if (null != binding) {
            binding.unbind();
        }
        binding = DataBindingUtil.getBinding(autoZoomView);
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void onTitleClick(int position) {
        switch (position) {
            case 0:
                if (null != getActivity()) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }
}
