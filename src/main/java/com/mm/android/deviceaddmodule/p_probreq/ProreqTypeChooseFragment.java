/*
 * Lists device types in a vertical RecyclerView and moves to the device-type step when a row is
 * tapped. The adapter gets no data here, so its rows come from the adapter itself. The click
 * listener uses the position only for logging, and every tap forwards the same device id. The
 * presenter is built in initData with this fragment as its view, and onViewCreated sets the shared
 * title mode to left-centre.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.adapter.ProbreqDevTypeAdapter;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.contract.EmptyPresenter;
import com.mm.android.deviceaddmodule.contract.EmptyView;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.presenter.ProreqTypeChoosePresenterImpl;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProreqTypeChooseFragment extends BaseDevAddFragment implements EmptyView {

    RecyclerView deviceTypeList;
    EmptyPresenter presenter;
    /**
     * The click handler reads this field when the row is tapped, so it sees the value initData
     * stored.
     */
    String deviceId = "";

    public static ProreqTypeChooseFragment newInstance(String did){
        ProreqTypeChooseFragment fragment = new ProreqTypeChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param",did);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Created before the arguments are read; the presenter receives this fragment as its
        // EmptyView.
        presenter = new ProreqTypeChoosePresenterImpl(this);
        deviceId = getArguments().getString("device_param");
        LogUtils.debug("ProreqTypeChooseFragment", "did == " + deviceId);
    }

    @Override
    protected void initView(View view) {
        deviceTypeList = view.findViewById(R.id.type_dev_list);
        // A LinearLayoutManager built with only a context lays the items out vertically, one per
        // row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        deviceTypeList.setLayoutManager(layoutManager);
        ProbreqDevTypeAdapter adapter = new ProbreqDevTypeAdapter();
        adapter.setOnItemClickListener(new ProbreqDevTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.debug("ProreqTypeChooseFragment","position == " + position);
                // The qualified this is needed because a plain this inside the anonymous listener
                // would refer to the listener, not to the fragment the navigator expects.
                DeviceAddNavigator.navigateToDeviceType(ProreqTypeChooseFragment.this,deviceId);
            }
        });
        deviceTypeList.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_type_choose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set through a static helper, so the change goes to the state DeviceAddHelper keeps, not
        // to a field of this fragment.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.LEFT_CENTRE);
    }
}
