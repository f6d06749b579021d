/*
 * Screen helper for the first step of changing a bound account: it looks up the step's widgets and
 * lets a caller read the typed username and dialling code, switch the input between account and
 * phone-number rules, and build a clickable agreement line. The caller must run initData2 first,
 * since every other method uses the fields it fills. It also reports and toggles the agreement
 * checkbox and sets the title, icon, submit state and which rows are shown.
 */
package com.mm.android.usermodule.bind;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.android.mobilecommon.utils.EmojiInputFilter;
import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.SimpleTextWatcher;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.base.BaseFragmentView;

public class ChangeStepOneView extends BaseFragmentView{
    private ImageView titleBack;
    private TextView titleName;
    private TextView countryTip;
    private ClearEditText accountUsername;
    private ImageView submitButton;
    private ConstraintLayout protocolLayout;
    private TextView protocolText;
    private CheckBox protocolCheckBox;
    private LinearLayout changeVerificationType;
    private TextView changeTypeText;
    private ImageView bindTypeButton;

    /**
     * Every field stays null until this runs, so calling any other method of this view earlier
     * throws a NullPointerException.
     */
    @Override
    public void initData2() {
        super.initData2();
        this.titleBack = (ImageView) getViewById(R.id.title_back);
        this.titleName = (TextView) getViewById(R.id.title_name);
        this.countryTip = (TextView) getViewById(R.id.country_tip);
        this.accountUsername = (ClearEditText) getViewById(R.id.account_username);
        this.submitButton = (ImageView) getViewById(R.id.submit_button);
        this.protocolLayout = (ConstraintLayout) getViewById(R.id.protocol_cl);
        this.protocolText = (TextView) getViewById(R.id.protocol_tv);
        this.protocolCheckBox = (CheckBox) getViewById(R.id.protocol_cb);
        this.changeVerificationType = (LinearLayout) getViewById(R.id.change_verification_type);
        this.changeTypeText = (TextView) getViewById(R.id.change_type_tv);
        this.bindTypeButton = (ImageView) getViewById(R.id.btn_bind_type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_module_user_change_step_1_fragment;
    }

    /**
     * Leading and trailing spaces are dropped, so "  bob " comes back as "bob".
     */
    public String getUsername(){
        return accountUsername.getText().toString().trim();
    }

    /**
     * Returns whatever the tip shows: after setCountryCode("th") this is "+66", and before any
     * match it is the layout's own text.
     */
    public String getCountryCode(){
        return countryTip.getText().toString().trim();
    }

    /**
     * setFilters replaces the whole filter array, while addTextChangedListener adds to the
     * listeners. Calling this and then setPhoneWatcher swaps the 64-character rules for the phone
     * rules but leaves both watchers attached.
     */
    public void setAccountWatcher(SimpleTextWatcher watcher){
        accountUsername.addTextChangedListener(watcher);
        accountUsername.setFilters(new InputFilter[]{new EmojiInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"), new InputFilter.LengthFilter(64)});
    }

    public void setPhoneWatcher(SimpleTextWatcher watcher){
        accountUsername.addTextChangedListener(watcher);
        accountUsername.setFilters(new InputFilter[]{new EmojiInputFilter("[^0-9]"), new InputFilter.LengthFilter(20)});
        // 3 is InputType.TYPE_CLASS_PHONE, so a phone keypad is offered, and input is capped at 20
        // characters.
        accountUsername.setInputType(3);
    }

    public boolean isProtocolVisible(){
        return protocolLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isProtocolChecked(){
        return protocolCheckBox.isChecked();
    }

    public void setUsernameHint(int resId){
        accountUsername.setHint(resId);
    }

    /**
     * The match ignores case and covers four codes. Any other code leaves the current text
     * unchanged, and a null code throws a NullPointerException.
     */
    public void setCountryCode(String countryCode){
        if(countryCode.equalsIgnoreCase("KH")){
            countryTip.setText("+855");
        } else if (countryCode.equalsIgnoreCase("TH")){
            countryTip.setText("+66");
        } else if (countryCode.equalsIgnoreCase("SA")){
            countryTip.setText("+966");
        } else if (countryCode.equalsIgnoreCase("VN")){
            countryTip.setText("+84");
        }
    }

    public void setProtocolText(String tip1, String protocol1, String tip2, String protocol2, ClickableSpan click1, ClickableSpan click2, ClickableSpan click3, ClickableSpan click4){
        SpannableString spannableString = new SpannableString(tip1 + protocol1 + tip2 + protocol2);
        if (!TextUtils.isEmpty(tip1)){
            spannableString.setSpan(click1, 0, tip1.length(), 33);
        }
        if (!TextUtils.isEmpty(protocol1)){
            spannableString.setSpan(click2, tip1.length(), tip1.length() + protocol1.length(), 33);
        }
        if (!TextUtils.isEmpty(tip2)){
            spannableString.setSpan(click3, tip1.length() + protocol1.length(), tip1.length() + protocol1.length() + tip2.length(), 33);
        }
        if (!TextUtils.isEmpty(protocol2)) {
            spannableString.setSpan(click4, tip1.length() + protocol1.length() + tip2.length(), tip1.length() + protocol1.length() + tip2.length() + protocol2.length(), 33);
        }
        protocolText.setText(spannableString);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod, and a highlight
        // colour of 0 hides the tap highlight.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(0);
    }

    public void setCheckChangeListener(CompoundButton.OnCheckedChangeListener listener){
        protocolCheckBox.setOnCheckedChangeListener(listener);
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    public void setTitle(int title){
        this.titleName.setText(title);
    }

    public void setBindTypeIcon(int iconId){
        bindTypeButton.setImageResource(iconId);
    }

    public void setCountryCodeVisible(boolean visible) {
        countryTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProtocolVisible(boolean visible){
        protocolLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVerificationTypeVisible(boolean visible){
        changeVerificationType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The state always flips, so the listener set through setCheckChangeListener fires on each
     * call.
     */
    public void toggleProtocolChecked() {
        protocolCheckBox.setChecked(!protocolCheckBox.isChecked());
    }
}
