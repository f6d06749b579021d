/*
 * Screen for renaming a BLE lock, built on the shared modify-name base screen, with a presenter
 * created in onPreInit. initView lets the base build its views first, then passes the launching
 * intent to the presenter. setResult hands the edited name back to the caller as a result extra,
 * posts it as a MODIFY_DEVICE_INFO event, and closes the screen.
 */
package com.mm.android.blelockmodule.p_deviceInfo.name;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseBleLockModifyNameActivity;
import com.mm.android.blelockmodule.contract.ModifyNamePresenter;
import com.mm.android.blelockmodule.contract.ResultView;
import com.mm.android.blelockmodule.presenter.BaseLockPresenter;
import com.mm.android.mobilecommon.eventbus.event.payload.PayloadEvent;

import org.greenrobot.eventbus.EventBus;

public class ModifyBleLockNameActivity<T extends ModifyNamePresenter> extends BaseBleLockModifyNameActivity<T>
        implements ResultView {

    /**
     * Uses the content root's window token, so the keyboard closes whichever view has focus.
     * Nothing is done when the input method is inactive and no view has focus.
     */
    private void hideKeyboard() {
        InputMethodManager v = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);      //强制隐藏键盘
        if (v.isActive() || getCurrentFocus() != null) {
            v.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public void saveName(String input) {
        hideKeyboard();
        // The keyboard is hidden first, then the raw input text goes to the presenter unchanged.
        presenter.showError(input);
    }

    @Override
    public void showResultMessage(String input) {
        setNameText(input);
    }

    @Override
    protected void initView() {
        super.initView();
        presenter.onNewIntent(getIntent());
        setNameHint(R.string.device_manager_input_device_name);
        titleBar.setTitleTextCenter(getString(R.string.device_manager_device_name));
    }

    @Override
    public void onPreInit() {
        presenter = (T) new BaseLockPresenter<>(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            // Unlike hideKeyboard, this checks for a null manager and uses the name field's token,
            // so the keyboard closes whenever the screen is paused.
            inputMethodManager.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        }
    }

    @Override
    public void setResult() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        intent.putExtra("DEVICE_NAME", getNameText());
        // The same current name goes into the result intent for the startActivityForResult caller
        // and into a bundle for EventBus subscribers of MODIFY_DEVICE_INFO.
        bundle.putString("DEVICE_NAME", getNameText());
        setResult(Activity.RESULT_OK, intent);
        EventBus.getDefault().post(new PayloadEvent("MODIFY_DEVICE_INFO", bundle));
        this.finish();
    }
}
