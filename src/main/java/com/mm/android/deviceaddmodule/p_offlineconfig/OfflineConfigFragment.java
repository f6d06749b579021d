/*
 * Runs a credential save behind a blank screen. The tip image, text and Next label from the shared
 * tip layout are all hidden, and the title mode is BLANK. initData creates a ResultPresenter bound
 * to this view and starts it. About 100 ms later it asks the presenter to save the device ID,
 * model and IMEI passed to newInstance. A call to showConfirmDialog closes the hosting activity
 * instead of showing a dialog.
 */
package com.mm.android.deviceaddmodule.p_offlineconfig;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.ConfirmView;
import com.mm.android.deviceaddmodule.contract.CredentialCallback;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.ResultPresenter;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;

public class OfflineConfigFragment extends BaseDevAddFragment implements ConfirmView{

    /**
     * Typed as the CredentialCallback interface; it is created in initData and used by the delayed
     * save task.
     */
    CredentialCallback presenter;

    /**
     * The three values are stored as fragment arguments under the same keys the delayed task reads
     * back.
     */
    public static OfflineConfigFragment newInstance(String deviceID, String deviceModel, String deviceImei) {
        OfflineConfigFragment fragment = new OfflineConfigFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param", deviceID);
        bundle.putString("device_model_name_param", deviceModel);
        bundle.putString("device_imei_param", deviceImei);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void showConfirmDialog() {
        // getActivity() is not null-checked, so this must only be called while the fragment is
        // attached.
        getActivity().finish();
    }
    @Override
    protected void initData() {
        presenter = new ResultPresenter(this);
        presenter.start();
        // The save runs on the handler after 100 ms. isViewActive() is checked at that moment, so
        // nothing is saved if the view went away during the delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isViewActive()) {
                    presenter.saveCredentials(getArguments().getString("device_param"), getArguments().getString("device_model_name_param"), getArguments().getString("device_imei_param"));
                }
            }
        }, 100);
    }
    @Override
    protected void initView(View view) {
        tipImage = (ImageView) view.findViewById(R.id.tip_img);
        tipText = (TextView) view.findViewById(R.id.tip_txt);
        nextText = (TextView) view.findViewById(R.id.tv_next);

        tipImage.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        nextText.setVisibility(View.GONE);
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment.
     */
    Handler handler = new Handler();
    protected TextView tipText;
    protected TextView nextText;
    protected ImageView tipImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANK);
    }
}
