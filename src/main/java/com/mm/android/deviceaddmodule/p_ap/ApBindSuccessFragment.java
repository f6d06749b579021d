/*
 * Shows the last screen after a device is paired in AP mode. Here the user names the device and
 * then leaves the add flow. newInstance packs the AddApResult into the arguments, and initData
 * builds a DeviceAddPresenterImpl around this fragment and hands it that result. The presenter
 * then calls back through the CategoryView methods to fill the suggestion buttons, the name input
 * and the device image. The name field's watcher controls the next button, which calls
 * presenter.onCancel; dismissDialog finishes the activity and posts the two exit events in a fixed
 * order.
 */
package com.mm.android.deviceaddmodule.p_ap;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.contract.ApResultListener;
import com.mm.android.deviceaddmodule.contract.CategoryView;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddHelper;
import com.mm.android.deviceaddmodule.helper.DeviceImageOptions;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.deviceaddmodule.presenter.DeviceAddPresenterImpl;
import com.mm.android.mobilecommon.entity.AddApResult;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.eventbus.event.ActionEvent;
import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.utils.MaxLengthInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.unifiedapimodule.ProviderRouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements CategoryView so the presenter can push suggestions into the six rename buttons and
 * read the typed name back through getCategoryId.
 */
public class ApBindSuccessFragment extends BaseDevAddFragment implements View.OnClickListener, CategoryView {
    ApResultListener presenter;
    ClearEditText nameInput;
    TextView nextButton;
    ImageView deviceImage;
    TextView renameButton1;
    TextView renameButton2;
    TextView renameButton3;
    TextView renameButton4;
    TextView renameButton5;
    TextView renameButton6;

    /**
     * Bundle key shared by newInstance and initData; the result only arrives if both use the same
     * key.
     */
    private static String RESULT_PARAM_KEY = "ap_result_param";
    /**
     * Limit handed to MaxLengthInputFilter in initView.
     */
    private final int MAX_NAME_LENGTH = 32;

    public static ApBindSuccessFragment newInstance(AddApResult addApResult) {
        ApBindSuccessFragment fragment = new ApBindSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_PARAM_KEY, addApResult);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // The presenter is created before the arguments are read, so it already exists when
        // onApResult runs and can call back into this view.
        presenter = new DeviceAddPresenterImpl(this);

        // With no arguments the presenter is still created but never receives a result.
        if (getArguments() != null) {
            AddApResult result = (AddApResult) getArguments().getSerializable(RESULT_PARAM_KEY);
            presenter.onApResult(result);
        }
    }

    @Override
    protected void initView(View root) {
        nameInput = root.findViewById(R.id.ap_name_input);
        nextButton = root.findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        // blocks emoji ranges and caps the name length
        String regex = "[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]";
        // setFilters replaces the whole filter array, so only these two filters act on the field,
        // whatever the layout declared.
        nameInput.setFilters(new InputFilter[]{new EmojiInputFilter(regex),
                new MaxLengthInputFilter(MAX_NAME_LENGTH)});
        // The watcher below keeps the next button enabled state in step with the text.
        nameInput.addTextChangedListener(nameWatcher);

        deviceImage = root.findViewById(R.id.dev_img);
        renameButton1 = root.findViewById(R.id.bind_success_rename_1);
        renameButton1.setOnClickListener(this);
        renameButton2 = root.findViewById(R.id.bind_success_rename_2);
        renameButton2.setOnClickListener(this);
        renameButton3 = root.findViewById(R.id.bind_success_rename_3);
        renameButton3.setOnClickListener(this);
        renameButton4 = root.findViewById(R.id.bind_success_rename_4);
        renameButton4.setOnClickListener(this);
        renameButton5 = root.findViewById(R.id.bind_success_rename_5);
        renameButton5.setOnClickListener(this);
        renameButton6 = root.findViewById(R.id.bind_success_rename_6);
        renameButton6.setOnClickListener(this);
    }

    /**
     * Enables next only when the trimmed text is non-empty: "   " leaves it disabled, while " Cam
     * " enables it. The before and after callbacks do nothing.
     */
    private final TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(s.toString().trim())) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void dismissDialog() {
        // Device details are read before the activity is finished, so the event extras can still
        // be built afterwards.
        DeviceAddInfo addInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        boolean isGateWayOrPassThrough = addInfo.isDeviceDetail();
        String gatewayId = addInfo.getGatewayInfo().getSn();
        String apId = addInfo.getDeviceSn();
        if (getActivity() != null) {
            getActivity().finish();
        }
        // Defaults to the mid action; when isDeviceDetail() is false it switches to the main
        // action and also clears the app cache.
        String actionEventName = ActionEvent.apPairSucceedToMidAction;
        if (!isGateWayOrPassThrough) {
            actionEventName = ActionEvent.apPairSucceedToMainAction;
            ProviderRouter.getAppProvider().clearAppCache(getActivity());
        }
        // device_id carries the gateway serial and ap_id the paired device's own serial.
        Bundle extras = new Bundle();
        extras.putString("device_id", gatewayId);
        extras.putString("ap_id", apId);
        ActionEvent actionEvent = new ActionEvent(actionEventName);
        actionEvent.setExtras(extras);
        // The action event goes out before FINISH_ADD, so subscribers see the target first
        // and the finish signal second.
        EventBus.getDefault().post(actionEvent);
        EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.FINISH_ADD));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The next button hands control to presenter.onCancel, and each rename button copies its
        // label into the input, which through nameWatcher enables next if the label is not blank.
        // The click is tracked for every id, matched or not.
        int id = view.getId();
        if (id == R.id.tv_next) {
            presenter.onCancel();
        } else if (id == R.id.bind_success_rename_1) {
            nameInput.setText(renameButton1.getText());
        } else if (id == R.id.bind_success_rename_2) {
            nameInput.setText(renameButton2.getText());
        } else if (id == R.id.bind_success_rename_3) {
            nameInput.setText(renameButton3.getText());
        } else if (id == R.id.bind_success_rename_4) {
            nameInput.setText(renameButton4.getText());
        } else if (id == R.id.bind_success_rename_5) {
            nameInput.setText(renameButton5.getText());
        } else if (id == R.id.bind_success_rename_6) {
            nameInput.setText(renameButton6.getText());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ap_bind_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the shared title mode each time the view is created.
        DeviceAddHelper.setTitleMode(DeviceAddHelper.TitleMode.BLANK);
    }

    @Override
    public void showCategories(List<String> categories) {
        // Fills the buttons in list order and makes each filled one visible. Entries past the
        // sixth are ignored, and buttons beyond the list size keep their earlier visibility and
        // text. Example: three categories fill and show buttons 1 to 3 only.
        for (int i = 0; i < categories.size(); i++) {
            if (i == 0) {
                renameButton1.setVisibility(View.VISIBLE);
                renameButton1.setText(categories.get(0));
            } else if (i == 1) {
                renameButton2.setVisibility(View.VISIBLE);
                renameButton2.setText(categories.get(1));
            } else if (i == 2) {
                renameButton3.setVisibility(View.VISIBLE);
                renameButton3.setText(categories.get(2));
            } else if (i == 3) {
                renameButton4.setVisibility(View.VISIBLE);
                renameButton4.setText(categories.get(3));
            } else if (i == 4) {
                renameButton5.setVisibility(View.VISIBLE);
                renameButton5.setText(categories.get(4));
            } else if (i == 5) {
                renameButton6.setVisibility(View.VISIBLE);
                renameButton6.setText(categories.get(5));
            }
        }
    }

    @Override
    public void highlightCategory(String category) {
        // Setting the text fires nameWatcher, so a non-blank category also enables next.
        nameInput.setText(category);
    }

    @Override
    public void setCategoryName(String categoryIcon) {
        // A null or empty URL leaves the current device image untouched.
        if (!TextUtils.isEmpty(categoryIcon)) {
            ImageLoader.getInstance().displayImage(categoryIcon, deviceImage, DeviceImageOptions.getDisplayOptions());
        }
    }

    @Override
    public String getCategoryId() {
        // Returned trimmed, matching the blank check in nameWatcher.
        return nameInput.getText().toString().trim();
    }
}
