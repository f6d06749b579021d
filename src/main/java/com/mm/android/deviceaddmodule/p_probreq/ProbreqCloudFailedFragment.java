/*
 * Shows the failure screen for a probe-request add attempt and sets its text and buttons from a
 * failure type passed in the arguments. newInstance packs the device id and the type into the
 * arguments bundle. initData reads them back and calls updateViewsByType, which writes into the
 * views that initView binds, so those views must be bound before initData runs. The try-again
 * button pops the back stack to return to the previous screen, and the exit button finishes the
 * hosting activity.
 */
package com.mm.android.deviceaddmodule.p_probreq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.mobilecommon.utils.LogUtils;

public class ProbreqCloudFailedFragment extends BaseDevAddFragment implements View.OnClickListener{

    /**
     * Both start empty and are overwritten from the arguments in initData; if a key is absent,
     * Bundle.getString replaces the value with null.
     */
    String deviceId = "";
    String failedType = "";

    TextView subTitleView;
    TextView tryAgainView;
    TextView exitView;
    ImageView failedImageView;
    TextView bottomCommentView;

    public static ProbreqCloudFailedFragment newInstance(String did, String type){
        ProbreqCloudFailedFragment fragment = new ProbreqCloudFailedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_param",did);
        bundle.putString("PROBREQ_FAILED_TYPE",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        deviceId = getArguments().getString("device_param");
        failedType = getArguments().getString("PROBREQ_FAILED_TYPE");

        LogUtils.debug("ProbreqFailedAddFragment", "did == " + deviceId +",Type == " + failedType);
        updateViewsByType();
    }

    /**
     * Matching ignores case, so "CloudFailed" selects the first branch. A type that matches none
     * of the three strings leaves every view as the layout inflated it. The bindbyother branch
     * hides both buttons and leaves the subtitle text untouched, putting its message in the bottom
     * comment view instead.
     */
    private void updateViewsByType(){
        if (failedType.equalsIgnoreCase("cloudfailed")){
            subTitleView.setText(R.string.add_device_probreq_cloud_failed);
            tryAgainView.setVisibility(View.VISIBLE);
            exitView.setVisibility(View.VISIBLE);
            bottomCommentView.setVisibility(View.GONE);
        }else if(failedType.equalsIgnoreCase("passwordfailed")){
            subTitleView.setText(R.string.add_device_probreq_pwd_failed);
            // INVISIBLE hides the try-again button but keeps its space in the layout, unlike the
            // GONE used for hidden views in the other branches.
            tryAgainView.setVisibility(View.INVISIBLE);
            exitView.setVisibility(View.VISIBLE);
            bottomCommentView.setVisibility(View.GONE);
        }else if (failedType.equalsIgnoreCase("bindbyother")){
            tryAgainView.setVisibility(View.GONE);
            exitView.setVisibility(View.GONE);
            bottomCommentView.setVisibility(View.VISIBLE);
            bottomCommentView.setText( R.string.add_device_probreq_bind_failed);
        }
    }

    @Override
    protected void initView(View view) {
        subTitleView = view.findViewById(R.id.tv_sub_title);
        tryAgainView = view.findViewById(R.id.tv_try_again);
        exitView = view.findViewById(R.id.tv_exit);
        failedImageView = view.findViewById(R.id.im_failed_show);
        bottomCommentView = view.findViewById(R.id.tv_bottom_comment);
        tryAgainView.setOnClickListener(this);
        exitView.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_probreq_cloud_failed_layout, container, false);
    }

    @Override
    public void onClick(View view) {
        // getActivity returns null once the fragment is detached, so both branches check it before
        // popping or finishing.
        if (view.getId() == R.id.tv_try_again){
            if (getActivity() != null){
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }else if (view.getId() == R.id.tv_exit){
            if (getActivity() != null){
                getActivity().finish();
            }
        }
    }
}
