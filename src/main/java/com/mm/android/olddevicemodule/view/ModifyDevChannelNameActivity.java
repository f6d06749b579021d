/*
 * Edits either a device name or a channel name in a single text field, chosen by the
 * "modifynametype" extra. The value 201, which is also the default, means device name; any other
 * value edits the name of channel "channelNum". Input is capped at 32 characters and emoji are
 * removed as the user types. refreshList checks the trimmed text before calling the
 * DeviceNamePresenter. showTitle returns the new name under "devName" or "channelName" with
 * RESULT_OK.
 */
package com.mm.android.olddevicemodule.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.olddevicemodule.R;
import com.mm.android.olddevicemodule.base.DeviceBaseActivity;
import com.mm.android.olddevicemodule.db.Device;
import com.mm.android.olddevicemodule.db.DeviceManager;
import com.mm.android.olddevicemodule.presenter.DeviceNamePresenter;
import com.mm.android.olddevicemodule.share.utils.TextAndDateUtils;
import com.mm.android.olddevicemodule.view.contract.SelectionView;

import java.io.UnsupportedEncodingException;

public class ModifyDevChannelNameActivity extends DeviceBaseActivity implements SelectionView {

    private CommonTitle title;
    private ClearEditText editText;

    private DeviceNamePresenter presenter;

    private String devSN;
    private String devName;
    private int modifyType;
    private Device device;
    private String channelName;
    private int channelNum;
    private String deviceType;

    /**
     * Returns without creating a presenter if there are no extras or devSN is empty. modifyType
     * then stays 0, so initViews takes the channel-name branch.
     */
    private void readIntent() {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            return;
        }

        deviceType = extra.getString("deviceType", "");
        devSN = extra.getString("devSN");
        if (TextUtils.isEmpty(devSN)) {
            return;
        }
        device = DeviceManager.getInstance().getDevice(devSN);
        modifyType = getIntent().getIntExtra("modifynametype", 201);
        if (201 == modifyType) {
            devName = getIntent().getStringExtra("devName");
        } else {
            channelName = getIntent().getStringExtra("channelName");
            channelNum = getIntent().getIntExtra("channelNum", 0);
        }

        // The presenter is built with the device looked up by serial, which may be null if
        // DeviceManager has no match.
        presenter = new DeviceNamePresenter(this, device);
    }

    private void initViews() {
        title = (CommonTitle) findViewById(R.id.common_edit_text_title);
        editText = (ClearEditText) findViewById(R.id.common_edit_text_content);

        title.initView(R.drawable.mobile_common_title_back, R.drawable.common_save_selector,
                R.string.common_set);
        // The 32-character cap does not guarantee the 64-byte limit in refreshList. For example,
        // 32 three-byte UTF-8 characters come to 96 bytes: they pass this filter but are rejected
        // on save.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        title.setOnTitleClickListener(presenter);

        if (201 == modifyType) {
            editText.setText(devName);
            editText.setHint(getResources().getString(R.string.device_manager_device_name));
        } else {
            editText.setText(channelName);
            editText.setHint(getResources().getString(R.string.device_setting_channel_name));
        }
        // Moves the cursor to the end of the pre-filled name.
        editText.setSelection(editText.getEditableText().length());
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String ss = editable.toString();
                String getNewDevName = TextAndDateUtils.removeEmoji(ss);
                // setText triggers this watcher again, but the second pass finds nothing to
                // remove, so the equality check stops the loop. The cursor is moved to the end of
                // the cleaned text.
                if (!ss.equals(getNewDevName)){
                    editText.setText(getNewDevName);
                    editText.setSelection(getNewDevName.length());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_edit_text);
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter can be null when readIntent returned early.
            presenter.unsubscribeAll();
        }
    }

    @Override
    public void showLoading() {
        finish();
        // Closes the screen with the back slide animation.
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }


    @Override
    public void setPosition(int i) {
        // Forwards the code to the base class's code handling together with the save-failed
        // message.
        dispatchCodePair(R.string.common_msg_save_cfg_failed, i);
    }

    @Override
    public void refreshList() {
        // Whitespace-only input counts as empty and only shows the prompt.
        if (editText.getText().toString().trim().length() == 0) {
            setState(R.string.device_manager_input_device_name);
            return;
        }
        try {
            // The limit is measured in UTF-8 bytes of the trimmed text, not in characters.
            if (editText.getText().toString().trim().getBytes("utf-8").length > 64) {
                setState(R.string.common_over_limit);
                return;
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this catch only logs and
            // lets the save continue.
            e.printStackTrace();
        }
        // The wait dialog opens before the presenter call and is closed through hideLoading.
        showProgress(R.string.common_msg_wait, false);
        if (201 == modifyType) {
            presenter.renameDevice(editText.getText().toString().trim());
        } else {
            // Channel mode sends the channel number read from the intent together with the new
            // name.
            presenter.changeDeviceInfo(channelNum, editText.getText().toString().trim());
        }
    }

    @Override
    public void showTitle(String name) {
        Intent it = new Intent();
        if (201 == modifyType) {
            it.putExtra("devName", name);
        } else {
            it.putExtra("channelName", name);
        }
        // The caller receives the name under the key that matches the edit mode.
        setResult(RESULT_OK, it);
        finish();
    }
}
