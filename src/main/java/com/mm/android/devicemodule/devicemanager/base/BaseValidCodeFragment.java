/*
 * Base fragment for a verification-code screen: the user types a code into a ValidEditTextView,
 * submits it, or picks the other-ways link, and each action goes to the presenter. The title bar
 * also serves as the loading popup anchor, and its back action pops the fragment back stack or
 * finishes the activity. initListeners installs a ResetPasswordVerifyPresenter, initView binds the
 * widgets, and initData starts the presenter from the activity's intent. The presenter then calls
 * the view methods here to fill in tips and labels and to start the countdown.
 */
package com.mm.android.devicemodule.devicemanager.base;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.DeviceSettingsView2;
import com.mm.android.devicemodule.devicemanager.constract.DevicePropertyView;
import com.mm.android.devicemodule.devicemanager.views.ImageValidCodeDialogHelper;
import com.mm.android.devicemodule.devicemanager.views.ValidEditTextView;
import com.mm.android.devicemodule.presenter2.ResetPasswordVerifyPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseValidCodeFragment<T extends DeviceSettingsView2> extends BaseManagerFragment<T>
        implements DevicePropertyView,
        CommonTitle.OnTitleClickListener,
        View.OnClickListener,
        ValidEditTextView.ValidCodeListener{

    protected TextView validCodeTip;
    protected ValidEditTextView validEditText;
    protected TextView otherWaysView;
    protected Button submitButton;
    protected TextView tipView;
    protected TextView errorTipView;
    protected CommonTitle titleBar;

    @Override
    public void initListeners() {
        // initData and the click handlers use presenter, so it has to be set before they run; the
        // new presenter is cast to T.
        presenter = (T) new ResetPasswordVerifyPresenter<>(this);
    }

    @Override
    protected View getPopAnchor(View anchor) {
        // Besides returning the anchor, this sets up the title bar with a back icon and sends its
        // clicks to onTitleClick. titleBar is only assigned here, so setTitle works only after the
        // view is created.
        titleBar = (CommonTitle) anchor.findViewById(R.id.title);
        titleBar.initView(R.drawable.mobile_common_title_back, 0, 0);
        titleBar.setOnTitleClickListener(this);
        return titleBar;
    }

    @Override
    public void showPageNumber(int num) {
        // The int is used as a string resource id.
        validEditText.setValidText(getString(num));
    }

    public void setValidCodeClickListener(ValidEditTextView.ValidCodeListener clickListener) {
        validEditText.setValidCodeOnclickListener(clickListener);
    }

    public void setValidCodeTip(String codeTip) {
        validCodeTip.setText(codeTip);
    }

    @Override
    public void setTabIndex(int index) {
        // The int is used as a string resource id for the other-ways label.
        otherWaysView.setText(getString(index));
    }

    @Override
    public void setDeviceOnline(boolean online) {
        // The tip is shown when online and removed from the layout when offline.
        tipView.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onValidCodeClick() {
        // validEditText calls this, through the listener registered in initData; it goes straight
        // to presenter.refreshSettings.
        presenter.refreshSettings();
    }

    @Override
    public void onTitleClick(int code) {
        // Only code 0 is handled. With more than one back stack entry it pops one, e.g. two
        // entries leave one; with a single entry it finishes the activity.
        if (code == 0) {
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    protected void initData() {
        // The launch data is read from the hosting activity's intent, so the fragment must be
        // attached by this point.
        presenter.onNewIntent(getActivity().getIntent());
        setValidCodeClickListener(this);
        validEditText.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Submit is enabled only when the text has a non-whitespace character, e.g. "  "
                // keeps it disabled while " 12 " enables it.
                submitButton.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View view) {
        if (view == submitButton) {
            UIUtils.hideSoftInput(getActivity());
            // The code is read when the delayed task runs, 100 ms after the keyboard is hidden,
            // and not at tap time.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.showDeviceName(validEditText.getValidCode());
                }
            }, 100);

        } else if (view == otherWaysView) {
            presenter.hideDeviceSettings();
        }
        // Every click is reported to the analytics helper, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void showDeviceStatus(int deviceStatus, String ipaddr) {
        // With a null address the tip is left unchanged; otherwise deviceStatus is used as a
        // format string resource with the address as its argument.
        if (ipaddr != null) {
            setValidCodeTip(getResources().getString(deviceStatus, ipaddr));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This inflates the layout itself instead of calling the parent; the ids bound in initView
        // must exist in that layout.
        return inflater.inflate(R.layout.fragment_base_valid_code, container, false);
    }

    @Override
    protected void initView(View contentView) {
        validCodeTip = (TextView) contentView.findViewById(R.id.valide_code_tip);
        validEditText = (ValidEditTextView) contentView.findViewById(R.id.et_valid_code);
        submitButton = (Button) contentView.findViewById(R.id.submit_button);
        tipView = (TextView) contentView.findViewById(R.id.tip);
        errorTipView = (TextView) contentView.findViewById(R.id.error_tip);
        otherWaysView = (TextView) contentView.findViewById(R.id.other_ways);

        submitButton.setOnClickListener(this);
        otherWaysView.setOnClickListener(this);
    }

    public void setTitle(int title){
        titleBar.setTitleTextCenter(getString(title));
    }

    @Override
    public void showErrorMessage(String error_name) {
        // The error text is shown in the image valid-code dialog, hosted by the activity.
        ImageValidCodeDialogHelper.showImageValidCodeDialog(getActivity(), error_name);
    }

    @Override
    public void dismissDeviceDialog() {
        // Dismissing goes to clearValidCode, which calls startCountDown on the edit view.
        clearValidCode();
    }

    public void clearValidCode(){
        validEditText.startCountDown();
    }
}
