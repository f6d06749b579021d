/*
 * Shows the Bluetooth-mode reset tip during lock adding, along with two help links. onViewCreated
 * looks up the views in initView and then fills them in initData, and that order matters because
 * initData writes to tipImage2 and tipText5. The image and text come from the
 * DeviceIntroductionInfo carried by the inherited deviceAddInfo, and the layout keeps its own
 * content when either is missing. The FAQ link opens a web page, and the phone link asks for
 * CALL_PHONE before it shows the customer service dialog. The next, cancel and init hooks do
 * nothing here.
 */
package com.mm.android.blelockmodule.p_lockadd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseTipFragment;
import com.mm.android.blelockmodule.helper.TextLinkHelper;
import com.mm.android.mobilecommon.base.BaseListener;
import com.mm.android.mobilecommon.common.PermissionHelper;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.webview.CommonWebViewActivity;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ErrorTipFragment extends BaseTipFragment implements OnClickListener {

    ImageView tipImage2;
    TextView tipText5;
    TextView tipText22;
    TextView helpLink;
    TextView helpPhone;
    View helpLayout;
    DeviceIntroductionInfo devIntroductionInfo;
    private PermissionHelper permissionHelper;

    /**
     * Builds the fragment with an empty argument bundle, because nothing here reads arguments.
     */
    public static ErrorTipFragment newInstance() {
        ErrorTipFragment fragment = new ErrorTipFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onNextClick() {

    }

    @Override
    protected void onCancelClick() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initData() {
        super.initData();
        // With these empty defaults, missing introduction info makes both isEmpty checks below
        // fail, so the layout keeps its own image and text.
        String introduction = "";
        String imageUrl = "";
        // deviceAddInfo is dereferenced directly, so it must already be set when this runs.
        devIntroductionInfo = deviceAddInfo.getDevIntroductionInfo();
        if (devIntroductionInfo != null) {
            // The maps are looked up by fixed keys. A key that is absent yields
            // null, which the isEmpty checks below treat as empty.
            introduction = devIntroductionInfo.getStrInfos().get("BluetoothModeResetOperationIntroduction");
            imageUrl = devIntroductionInfo.getImageInfos().get("BluetoothModeResetImage");
        }
        // A failed load shows the common add-device drawable instead. Images are cached in memory
        // and on disk and stretched exactly to the view.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.ble_adddevice_common)
                .showImageOnFail(R.drawable.ble_adddevice_common)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, tipImage2, displayImageOptions);
        }

        if (!TextUtils.isEmpty(introduction)) {
            tipText5.setText(introduction);
        }
    }

    @Override
    protected void initView(View view) {
        tipImage2 = (ImageView) view.findViewById(R.id.tip_img);
        tipText5 = (TextView) view.findViewById(R.id.tip_txt);
        tipText22 = (TextView) view.findViewById(R.id.tip_txt2);
        helpLink = (TextView) view.findViewById(R.id.help_link);
        // This fragment is the click listener only for helpLink, and onClick checks the id before
        // it acts.
        helpLink.setOnClickListener(this);
        helpLayout = view.findViewById(R.id.ll_help);
        helpPhone = (TextView) view.findViewById(R.id.tv_help_phone);
        // The phone row starts hidden, but the link text below is still bound to it.
        helpPhone.setVisibility(View.GONE);
        TextLinkHelper.setLinkText(
                0,
                R.string.add_device_common_help_phone_info,
                new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A detached fragment has no activity. The click is still reported to
                        // analytics before returning, so every path ends with trackViewOnClick.
                        Context context = ErrorTipFragment.this.getActivity();
                        if (context == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The helper is kept in a field rather than a local, so it stays
                        // referenced after onClick returns while the permission request is
                        // pending.
                        permissionHelper = new PermissionHelper(ErrorTipFragment.this);
                        permissionHelper.requestPermissions(new String[]{"android.permission.CALL_PHONE"},
                                new BaseListener() {
                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void onPermissionGranted() {
                                        TextLinkHelper.showCustomerServiceDialog(ErrorTipFragment.this);
                                    }
                                });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                },
                helpPhone
        );
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.help_link) {
            // The page is titled FAQ and loads the server address supplied by the web view URL
            // provider.
            Intent intent = CommonWebViewActivity.createIntent(getActivity(), "FAQ", ProviderRouter.getWebViewUrlProvider().getServerAddress());
            startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ble_error, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData fills the views that initView has just looked up, so this order must hold.
        initView(view);
        initData();
    }
}
