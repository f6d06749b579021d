/*
 * Screen with one switch for the lock's infrared face setting, driven by a presenter that
 * onPreInit builds around this view. initData hands the launch intent to the presenter and
 * initView calls its onHide. The presenter answers through the LockShareView callbacks, which set
 * the switch, a load-failure label or the loading indicator. A tap does not flip the switch here;
 * the opposite of its current state is sent to the presenter, and the switch changes only when
 * setShareEnabled is called.
 */
package com.mm.android.blelockmodule.p_infraredFace;

import android.view.View;

import com.mm.android.blelockmodule.R;
import com.mm.android.blelockmodule.base.BaseManagerActivity;
import com.mm.android.blelockmodule.contract.LockShareView;
import com.mm.android.blelockmodule.contract.ToggleableView;
import com.mm.android.blelockmodule.presenter.BleLockStatePresenter;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;

public class InfraredFaceActivity<T extends ToggleableView> extends BaseManagerActivity<T> implements LockShareView, CommonItem.SwitchClickListener, CommonTitle.OnTitleClickListener {

    private CommonItem faceSwitchItem;


    @Override
    protected View createTitleBar() {
        CommonTitle commonTitle = (CommonTitle) findViewById(R.id.title);
        // The right button gets resource id 0 next to the back icon, and title taps come back to
        // onTitleClick.
        commonTitle.initView(R.drawable.mobile_common_title_back, 0,R.string.ble_lock_infrared_face_title);
        commonTitle.setOnTitleClickListener(this);
        return commonTitle;
    }

    @Override
    protected void initData() {
        ((ToggleableView) presenter).onNewIntent(getIntent());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_infrared_face);
    }

    @Override
    protected void initView() {
        super.initView();
        faceSwitchItem = (CommonItem) findViewById(R.id.infrared_face_switch);
        faceSwitchItem.setTitle(R.string.ble_lock_infrared_face_title);
        faceSwitchItem.setSubVisible(false);
        faceSwitchItem.setSwitchVisible(true);
        faceSwitchItem.setBottomLineVisible(false);
        faceSwitchItem.setOnSwitchClickListener(this);
        ((ToggleableView) presenter).onHide();
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // Unchecked cast to T. initData, initView and the switch handler all cast presenter to
        // ToggleableView, so it has to be set before any of them runs.
        presenter = (T) new BleLockStatePresenter<>(this);
    }

    @Override
    public void onCommonSwitchClick(View view) {
        // Only the infrared face switch is handled, and the requested state is the inverse of what
        // the switch shows now.
        if (view.getId() == R.id.infrared_face_switch) {
            ((ToggleableView) presenter).setVisible(!faceSwitchItem.isSwitchSelected());
        }
    }

    @Override
    public void onTitleClick(int button) {
        // Only button 0 closes the screen; other title buttons are ignored.
        if(button == 0) {
            finish();
        }
    }

    @Override
    public void setShareEnabled(boolean enabled) {
        faceSwitchItem.setSwitchSelected(enabled);
    }

    @Override
    public void onShareFailed() {
        faceSwitchItem.setNoArrowName(R.string.device_manager_load_failed);
    }

    @Override
    public void onShareStart() {
        faceSwitchItem.setLoadingVisible(false);
    }

    @Override
    public void onShareSuccess() {
        faceSwitchItem.setLoadingVisible(true);
    }

}
