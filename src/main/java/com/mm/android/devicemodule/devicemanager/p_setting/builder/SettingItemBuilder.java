/*
 * Holds the display state of one settings item: observable text and number fields that data
 * binding can watch, plus plain fields for the target page, category, icon, extras and visibility.
 * Each setter returns the same instance, so calls chain, e.g. new
 * SettingItemBuilder().setTitle(t).setIconRes(r).setTargetClass(c). The read-only and checked
 * flags are coupled: while the item is read-only, checked stays false whichever order setChecked
 * and setReadOnly are called in.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.builder;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.mm.android.devicemodule.R;

public class SettingItemBuilder {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> summary = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> hint = new ObservableField<>();
    public final ObservableField<String> label = new ObservableField<>();
    public final ObservableField<String> tip = new ObservableField<>();
    public final ObservableField<Integer> badgeRes = new ObservableField<>();
    public final ObservableField<Integer> count = new ObservableField<>();
    public final ObservableField<Integer> lineCount = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();

    private Class targetClass;
    private int categoryId;
    private boolean readOnly;

    /**
     * Until setIconRes is called, getIconRes returns this default device icon.
     */
    private int iconRes = R.drawable.devicedetail_icon_defaultdevice;

    private Bundle extras;

    private boolean visible = true;

    /**
     * These three Integer fields start at -1 rather than null. setCount and setBadgeRes overwrite
     * their fields; lineCount keeps -1, since this class has no setter for it.
     */
    public SettingItemBuilder() {
        this.count.set(-1);
        this.lineCount.set(-1);
        this.badgeRes.set(-1);
    }

    public int getIconRes() {
        return iconRes;
    }

    public Bundle getExtras() {
        return extras;
    }

    public SettingItemBuilder setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }
    public SettingItemBuilder setLabel(String text){
        label.set(text);
        return this;
    }

    public SettingItemBuilder setTip(String text){
        tip.set(text);
        return this;
    }
    public SettingItemBuilder setTitle(String text){
        title.set(text);
        return this;
    }

    public SettingItemBuilder setHint(String text){
        hint.set(text);
        return this;
    }

    public SettingItemBuilder setBadgeRes(@DrawableRes int res){
        badgeRes.set(res);
        return this;
    }

    public SettingItemBuilder setIconRes(@DrawableRes int res){
        this.iconRes=res;
        return this;
    }


    public SettingItemBuilder setCategoryId(int id) {
        categoryId = id;
        return this;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * A read-only item ignores the argument, so setReadOnly(true) followed by setChecked(true)
     * still leaves checked false.
     */
    public SettingItemBuilder setChecked(boolean checked) {
        if(readOnly){
            this.checked.set(false);
        }else{
            this.checked.set(checked);
        }
        return this;
    }

    /**
     * Turning read-only on clears checked at once, which covers the reverse order
     * (setChecked(true) then setReadOnly(true)). Turning it off does not bring back the earlier
     * checked value.
     */
    public SettingItemBuilder setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if(readOnly){
            this.checked.set(false);
        }
        return this;
    }

    public boolean isReadOnly() {
        return readOnly;
    }


    public SettingItemBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public SettingItemBuilder setCount(int count){
        this.count.set(count);
        return this;
    }


    public SettingItemBuilder setDescription(String description) {
        this.description.set(description);
        return this;
    }

    public SettingItemBuilder setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public Class getTargetClass() {
        return targetClass;
    }

}
