/*
 * Edits a device or channel name on top of BaseModifyNameActivity. onPreInit installs a
 * DeviceNamePresenter, and initView passes it the launch intent, then uses canEditName to pick the
 * hint and title. onSaveName hides the keyboard and hands the name to the presenter. setResult
 * returns the name under a key chosen by the same canEditName test, posts it on EventBus and
 * finishes.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.constract.VerifyView;
import com.mm.android.devicemodule.devicemanager.constract.ResultSubmitView;
import com.mm.android.devicemodule.presenter2.DeviceNamePresenter;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 修改名称页面
 */
public class ModifyDeviceNameActivity<T extends VerifyView> extends BaseModifyNameActivity<T> implements ResultSubmitView {


    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden if the input manager is active or any view has focus, using the
        // window token of the content root.
        if (imm.isActive() || getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onSaveName(String name) {
        hideSoftKeyboard();
        presenter.saveName(name);
    }

    @Override
    public void onNameSaved(String name) {
        setNameText(name);
    }

    @Override
    protected void initView() {
        super.initView();
        // onNewIntent must come before canEditName, because the presenter answers from the intent
        // it has been given.
        presenter.onNewIntent(getIntent());
        if (!presenter.canEditName()) {
            setHintResId(R.string.device_manager_input_device_name);
            titleBar.setTitleTextCenter(getString(R.string.device_manager_device_name));
        } else {
            setHintResId(R.string.device_manager_input_channel_name);
            titleBar.setTitleTextCenter(getString(R.string.device_setting_channel_name));
        }
    }

    @Override
    public void onPreInit() {
        // The presenter is cast to T without a check.
        presenter = (T) new DeviceNamePresenter<>(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive() ) {
            imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        }
    }

    @Override
    public void setResult() {
        Bundle bundle = new Bundle();
        final Intent intent = new Intent();
        // canEditName false means device name and true means channel name, matching the choice
        // made in initView.
        if (!presenter.canEditName()) {
            intent.putExtra("DEVICE_NAME", getNameText());
            bundle.putString("DEVICE_NAME", getNameText());
        } else {
            intent.putExtra("CHANNEL_NAME", getNameText());
            bundle.putString("CHANNEL_NAME", getNameText());
        }
        setResult(Activity.RESULT_OK, intent);
        // The same key and value go into both the activity result and the MODIFY_DEVICE_INFO
        // event, so the caller and any EventBus subscribers receive the same name.
        EventBus.getDefault().post(new PayloadEvent("MODIFY_DEVICE_INFO", bundle));
        finish();
    }
}
