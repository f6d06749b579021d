/*
 * Gives every rename screen the same title bar and name field, so subclasses only supply the
 * presenter and the two name callbacks. getContentView builds the title bar from the layout that
 * initListeners sets, so it needs that layout in place. initView then adds a watcher that keeps
 * save enabled only while the trimmed text is non-empty. A presenter fills the field through
 * showName, and a save click calls onSaveName.
 */
package com.mm.android.devicemodule.devicemanager.p_deviceinfo;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.base.BaseManagerFragmentActivity;
import com.mm.android.mobilecommon.base.mvp.MvpPresenter;
import com.mm.android.mobilecommon.widget.CommonTitle;

/**
 * Base of the rename screens: a title bar with back and save and one name field. Save hands the
 * trimmed name to onSaveName; showName puts a name into the field and tells onNameSaved.
 */
public abstract class BaseModifyNameActivity<T extends MvpPresenter> extends BaseManagerFragmentActivity<T>
        implements CommonTitle.OnTitleClickListener {

    protected CommonTitle titleBar;
    protected EditText nameInput;

    /** The user asked to save this name. */
    public abstract void onSaveName(String name);

    /** The name shown is now this one. */
    public abstract void onNameSaved(String name);

    @Override
    protected void initListeners() {
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    protected View getContentView() {
        titleBar = (CommonTitle) findViewById(R.id.title);
        titleBar.initView(R.drawable.common_image_nav_back, R.drawable.selector_common_title_save, 0);
        titleBar.setOnTitleClickListener(this);
        // Save starts disabled; the text watcher enables it once a name is typed or shown.
        titleBar.setEnableRight(false);
        return titleBar;
    }

    @Override
    protected void initView() {
        super.initView();
        nameInput = (EditText) findViewById(R.id.name_input);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses the trimmed text, so spaces alone keep save off; filling the
                // field through setNameText also fires this watcher.
                titleBar.setEnableRight(!TextUtils.isEmpty(getNameText()));
            }
        });
    }

    public void showName(String name) {
        // The field is set before onNameSaved, so the subclass sees the field and the save button
        // already updated.
        setNameText(name);
        onNameSaved(name);
    }

    protected void setNameText(String name) {
        nameInput.setText(name);
        // The cursor goes after the last character; a null name skips this step because it has no
        // length.
        if (name != null) {
            nameInput.setSelection(name.length());
        }
    }

    protected String getNameText() {
        return nameInput.getText().toString().trim();
    }

    protected void setHintResId(int resId) {
        nameInput.setHint(resId);
    }

    @Override
    public void onTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            onBackPressed();
        } else if (id == CommonTitle.ID_RIGHT) {
            // The name is trimmed the same way as in the check that enables save.
            onSaveName(getNameText());
        }
    }
}
