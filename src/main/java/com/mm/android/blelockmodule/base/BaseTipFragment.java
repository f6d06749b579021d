package com.mm.android.blelockmodule.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.R;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;

/**
 * Tip step of adding a lock: a picture, the tip text, a help line and Next, over the device the
 * add flow carries (the host's "BUNDLE_DEVICE_ADD_INFO"). The view is made and set up once, through
 * init(), when it is first created.
 */
public abstract class BaseTipFragment extends BaseDevAddFragment {
    protected ImageView tipImage;
    protected TextView tipText;
    protected TextView helpTip;
    protected TextView nextButton;
    protected View rootView;
    protected DeviceAddInfo deviceAddInfo;

    protected abstract void onNextClick();

    /** The help line was tapped; nothing by default. */
    protected void onHelpClick() {
    }

    /** The step's cancel action; none by default. */
    protected void onCancelClick() {
    }

    protected abstract void init();

    @Override
    protected void initView(View view) {
        tipImage = view.findViewById(R.id.tip_img);
        tipText = view.findViewById(R.id.tip_txt);
        helpTip = view.findViewById(R.id.help_tip);
        nextButton = view.findViewById(R.id.tv_next);
        // the shared tip layout's confirm box gates nothing here
        view.findViewById(R.id.cb_confirm).setVisibility(View.GONE);
        nextButton.setOnClickListener(v -> onNextClick());
        helpTip.setOnClickListener(v -> onHelpClick());
    }

    @Override
    protected void initData() {
        deviceAddInfo = (DeviceAddInfo) getActivity().getIntent().getSerializableExtra("BUNDLE_DEVICE_ADD_INFO");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_base_tip, container, false);
            init();
        }
        return rootView;
    }

    /** The view was set up in onCreateView (init), so it is not set up again here. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }
}
