/*
 * Drives a screen that shows one device setting and lets the user pick a new value from a wheel.
 * Subclasses supply the presenter and the texts. initData hands the launch intent to the presenter
 * and fixes the texts, and getContentView and initView then read those texts, so initData must run
 * before them. The presenter reports back through the view callbacks, and the picker writes the
 * chosen index back to the presenter.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.p_subpage;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.devicemodule.devicemanager.constract.DeviceStatusView2;
import com.mm.android.devicemodule.presenter2.SelectablePresenter;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerRoundDialog;
import com.mm.android.mobilecommon.widget.CommonItem;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * T is the presenter type built by createPresenter; the activity acts as that presenter's view and
 * handles title and item clicks itself.
 */
public abstract class BaseSingleConfigActivity<T extends SelectablePresenter> extends BaseManagerFragmentActivity<T> implements DeviceStatusView2, CommonTitle.OnTitleClickListener ,View.OnClickListener{
    protected CommonTitle titleBar;
    protected CommonItem configItem;
    protected TextView hintView;
    /**
     * Non-null only from showWheelPicker until hideStatus dismisses and clears it.
     */
    protected SingleWheelPickerRoundDialog pickerDialog ;
    protected ConfigTexts texts;
    /**
     * Compared by identity in initView, so only this exact instance counts as no texts supplied;
     * an empty ConfigTexts built by a subclass still triggers loading.
     */
    protected final ConfigTexts defaultTexts = new ConfigTexts("" ,"" ,"" ,"") ;
    @Override
    public void onPreInit() {
        presenter = createPresenter() ;
    }

    abstract T createPresenter() ;

    @Override
    protected void initListeners() {
        // Sets the layout here, so the findViewById calls in getContentView and initView need this
        // to have run first.
        setContentView(R.layout.activity_base_single_config);
    }

    @Override
    protected void initView() {
        super.initView();
        configItem= (CommonItem) findViewById(R.id.single_config_item);
        configItem.setSubVisible(true);
        // The item starts loading and unclickable until the presenter reports back through
        // setItemLoading and setItemClickable.
        configItem.setLoadingVisible(true);
        configItem.setOnClickListener(this);
        configItem.setClickable(false);
        configItem.setTitle(texts.getItemTitle());
        hintView = (TextView) findViewById(R.id.single_config_hint);
        hintView.setText(texts.getHint());
        // only load when the subclass supplied its own texts
        if(texts != defaultTexts){
            presenter.loadSelection();
        }
    }
    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.single_config_title);
        titleBar.setTitleGravity(Gravity.CENTER);
        titleBar.initView(R.drawable.common_image_nav_back, 0, 0);
        titleBar.setOnTitleClickListener(this);
        titleBar.setTitleTextCenter(texts.getCenterTitle());
        return titleBar ;
    }

    @Override
    public void setItemClickable(boolean b) {
        configItem.setClickable(b);
    }

    @Override
    public void setItemLoading(boolean b) {
        configItem.setLoadingVisible(b);
    }

    @Override
    public void showStatus() {
        configItem.setName(R.string.mobile_common_get_info_failed);
    }

    @Override
    public void showStatusMessage(String s) {
        // Appends the unit to the presenter's text; for example "30" with unit "s" shows "30s".
        configItem.setName(s + texts.getUnit());
    }

    @Override
    public void hideStatus() {
        if(pickerDialog!=null){
            pickerDialog.dismiss();
            pickerDialog = null ;
        }
    }

    private void showWheelPicker(int index){
        // The wheel lists the presenter's selection names, opens at the given index and gets an
        // empty first string and the unit.
        pickerDialog = SingleWheelPickerRoundDialog.newInstance("",texts.getUnit(),presenter.getSelection().getNames(),index);
        pickerDialog.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                int currentSelectedIndex = pickerDialog.getSelectedPosition();
                // Hands the wheel position back to the presenter as its new selected index.
                presenter.setSelectedIndex(currentSelectedIndex);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pickerDialog.show(getSupportFragmentManager(), "BaseSingleConfigActivity");
    }

    @Override
    public void refreshStatus() {
        finish();
    }

    @Override
    protected void initData() {
        // The presenter gets the intent before the texts are built, so it has its launch extras
        // first.
        presenter.onNewIntent(getIntent());
        texts = createConfigTexts() ;
        if(texts == null){
            // A null from the subclass falls back to the shared empty texts, which also suppresses
            // the first load in initView.
            texts = defaultTexts ;
        }
    }

    abstract ConfigTexts createConfigTexts();

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if(view.getId() == R.id.single_config_item){
            // With no selection loaded yet, a tap retries the load instead of opening the picker.
            if(presenter.getSelection() == null){
                presenter.loadSelection();
            } else {
                showWheelPicker(presenter.getSelectedIndex());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onTitleClick(int resID) {
        // Only id 0 counts as the back action; other title clicks are ignored.
        if (resID ==0 ){
            onBackPressed();
        }
    }

    /**
     * Fluent holder for the four strings: each setter returns this, so calls chain, and unset
     * fields stay empty strings. As an inner class, it needs an enclosing activity instance.
     */
    protected class ConfigTexts{
        String centerTitle = "" ;
        String itemTitle = "" ;
        String unit = "" ;
        String hint = "" ;

        protected ConfigTexts() {}

        protected ConfigTexts setHint(String hint) {
            this.hint = hint;
            return this;
        }

        protected ConfigTexts setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
            return this;
        }

        protected ConfigTexts setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
            return this;
        }

        protected ConfigTexts setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        protected String getHint() {
            return hint;
        }

        protected String getItemTitle() {
            return itemTitle;
        }

        protected String getCenterTitle() {
            return centerTitle;
        }

        protected String getUnit() {
            return unit;
        }

        protected ConfigTexts (String centerTitle , String itemTitle , String unit , String hint){
            this.centerTitle = centerTitle ;
            this.itemTitle = itemTitle ;
            this.unit = unit ;
            this.hint = hint ;
        }
    }



}
