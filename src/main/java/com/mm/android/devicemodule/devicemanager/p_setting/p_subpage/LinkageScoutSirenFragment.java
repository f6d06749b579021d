/*
 * onCreateView inflates the layout and keeps it in rootView; initData then builds a
 * LinkageSirenPresenter for the accessory stored under DHAP_INFO, binds it as the item of the
 * included switch row, and asks it to load the current state. onDestroyView has the presenter
 * release its resources, and the back arrow is passed to the host activity.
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
import com.mm.android.devicemodule.devicemanager.constract.LinkageSirenSettingView;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.BasePresenter2;
import com.mm.android.devicemodule.devicemanager.p_setting.controller.LinkageSirenPresenter;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.entity.device.DHAp;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * Linkage siren page of an accessory: one switch row, driven by LinkageSirenPresenter, that links
 * the accessory's alarm to the hub's siren; the accessory comes from the arguments bundle.
 */
public class LinkageScoutSirenFragment<T extends MvpPresenter> extends BaseManagerFragment<T> implements LinkageSirenSettingView, CommonTitle.OnTitleClickListener {

    /**
     * Set in onCreateView and read by initData to find the bound row, so the view must exist
     * before initData runs.
     */
    protected View rootView;
    protected CommonTitle titleBar;
    /**
     * Created in initData only when arguments exist; otherwise it stays null, which onDestroyView
     * checks for.
     */
    protected BasePresenter2 sirenController;

    public static LinkageScoutSirenFragment newInstance(DHAp ap) {
        LinkageScoutSirenFragment instance = new LinkageScoutSirenFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DHAP_INFO", ap);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected View getPopAnchor(View rootView) {
        titleBar = (CommonTitle) rootView.findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, 0, R.string.link_siren);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    protected void initView(View p0) {
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        // Without arguments there is no accessory, so no presenter is made and the row is never
        // bound or loaded.
        if (null == arguments) {
            return;
        }
        sirenController = new LinkageSirenPresenter<>(this, (DHAp) arguments.getSerializable("DHAP_INFO"));
        // Binds the included row view that already exists; a null result leaves the row unbound,
        // yet the state load below still runs.
        IncludeDeviceSubSettingItemBinding binding = DataBindingUtil.bind(rootView.findViewById(R.id.linkage_scout_siren));
        if (null != binding) {
            binding.setItem(sirenController);
        }
        sirenController.loadState();
    }

    @Override
    public void initListeners() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_linkage_scout_siren, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sirenController != null) {
            sirenController.releaseResources();
        }
    }

    @Override
    public void onTitleClick(int position) {
        // Position 0 gives the host activity a back press.
        if (position == 0 && null != getActivity()) {
            getActivity().onBackPressed();
        }
    }
}
