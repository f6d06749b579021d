/*
 * Runs the page where the user types the device security code. The next button and onSearchClick
 * both call the presenter's validate, and the presenter reads the code back through
 * getSearchKeyword. It reports through the SearchView callbacks: onSearchStart shows a delayed
 * loading event, onSearchStop hides it, and showSearchResult navigates to the result page.
 * goToConnectGuide chooses the guide page from the device add info.
 */
package com.mm.android.deviceaddmodule.p_devlogin;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.deviceaddmodule.R;
import com.mm.android.deviceaddmodule.contract.DevSecCodePresenter;
import com.mm.android.deviceaddmodule.contract.SearchView;
import com.mm.android.deviceaddmodule.base.BaseDevAddFragment;
import com.mm.android.deviceaddmodule.presenter.DevSecCodePresenterImpl;
import com.mm.android.deviceaddmodule.event.DeviceAddEvent;
import com.mm.android.deviceaddmodule.helper.DeviceAddNavigator;
import com.mm.android.deviceaddmodule.model.DeviceAddModel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceIntroductionInfo;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class DevSecCodeFragment extends BaseDevAddFragment implements SearchView, View.OnClickListener{

    /**
     * Created in initData with this fragment as its SearchView.
     */
    DevSecCodePresenter presenter;
    /**
     * Runs the delayed loading event, on the thread that creates the fragment.
     */
    Handler handler = new Handler();
    TextView nextButton;
    ClearEditText codeInput;

    public static DevSecCodeFragment newInstance() {
        DevSecCodeFragment fragment = new DevSecCodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading4() {
        // Hides the keyboard first, then posts SHOW_LOADING 100 ms later only if the view still
        // exists.
        hideKeyboard();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isViewDestroyed()) {
                    EventBus.getDefault().post(new DeviceAddEvent(DeviceAddEvent.SHOW_LOADING));
                }
            }
        }, 100);
    }

    public void navigateToDefaultPage() {
        // Fixed page code 1002 serves as the default destination.
        DeviceAddNavigator.navigateForResult(this, 1002);
    }

    @Override
    public void showSearchResult() {
        DeviceAddNavigator.navigateToSearchResult(this);
    }

    @Override
    public String getSearchKeyword() {
        // Returns the code as currently typed, with no trimming here.
        return codeInput.getText().toString();
    }

    public void goToPage(int pageCode) {
        DeviceAddNavigator.navigateForResult(this, pageCode);
    }

    public void finishPage() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initData() {
        // Needs this view in place before any click, since validate reads the input through it.
        presenter = new DevSecCodePresenterImpl(this);
    }

    @Override
    protected void initView(View rootView) {
        nextButton = (TextView) rootView.findViewById(R.id.next_btn);
        codeInput = (ClearEditText) rootView.findViewById(R.id.et_user_input);
        // Only the next button is wired here; the input has no change listener, so the button is
        // never disabled by this page.
        nextButton.setOnClickListener(this);
    }

    /**
     * Without add info it opens the connect tip; with a "WST" ability it opens that guide;
     * otherwise any non-empty SoftAP string opens the SoftAP guide, and failing all of these it
     * falls back to the connect tip.
     */
    public void goToConnectGuide() {

        DeviceAddInfo deviceAddInfo = DeviceAddModel.getInstance().getDeviceAddInfo();
        if (deviceAddInfo != null) {
            if (deviceAddInfo.hasAbility("WST")) {
                DeviceAddNavigator.navigateToWstGuide(this);
                return;
            }

            DeviceIntroductionInfo introductionInfo = deviceAddInfo.getDevIntroductionInfo();
            if (introductionInfo != null) {
                String text = introductionInfo.getStrInfos().get("SoftAPModeUserGuideText");
                String content = introductionInfo.getImageInfos().get("SoftAPModeUserGuideContent");
                String title = introductionInfo.getImageInfos().get("SoftAPModeUserGuideTitle");
                if (!TextUtils.isEmpty(text) || !TextUtils.isEmpty(content) || !TextUtils.isEmpty(title)) {
                    DeviceAddNavigator.navigateToSoftApGuide(this);
                    return;
                }
            }
        }

        DeviceAddNavigator.navigateToConnectTip(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            // Validation reads the current input through getSearchKeyword.
            presenter.validate();
        }
        // Every click is reported to the analytics helper, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onSearchClick() {
        presenter.validate();
    }

    @Override
    public void onSearchStop() {
        // Ends the loading shown by onSearchStart.
        postHideLoadingEvent();
    }

    /** The page searches by one kind of key only (the security code). */
    @Override
    public void setSearchType(int type) {
    }

    @Override
    public void onSearchStart() {
        // Loading appears through the same delayed event used on the password page.
        showLoading4();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dev_sec_code, container, false);
        return rootView;
    }

}
