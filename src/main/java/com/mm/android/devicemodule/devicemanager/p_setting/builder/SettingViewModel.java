/*
 * Models one row of a settings list for data binding. Observable fields carry what the row shows
 * (title, tip, icon, switch state, value text and badge); plain fields carry routing data (target
 * class, route, type, extras, category) and state flags. Every setter returns the instance, so
 * presenters build a row in one chain. The checked state always passes through setChecked, which
 * forces false while the content is hidden, the row is loading or it is disabled, and copies the
 * result into switchChecked. setDisabled, setContentVisible, setLoading and setTargetClass all
 * call it, and clearing those flags later never restores an earlier checked value.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.builder;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.mm.android.mobilecommon.utils.LogUtils;

public class SettingViewModel {


    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tip = new ObservableField<>();
    public final ObservableField<String> titleImage = new ObservableField<>();
    public final ObservableField<Integer> iconRes = new ObservableField<>();
    public final ObservableBoolean tipVisible = new ObservableBoolean();
    public final ObservableBoolean enabled = new ObservableBoolean();
    public final ObservableBoolean displayed = new ObservableBoolean();
    public final ObservableBoolean contentVisible = new ObservableBoolean();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableBoolean checked = new ObservableBoolean();
    public final ObservableBoolean switchEnabled = new ObservableBoolean();
    /** A dialog of the row waits for the settings page's guidance to finish before it shows. */
    public final ObservableBoolean pendingDialog = new ObservableBoolean();
    /** Whether the row is shown at all. */
    public final ObservableBoolean visible = new ObservableBoolean(true);
    /** The row opens a page: its arrow shows and the row takes taps. */
    public final ObservableBoolean arrowVisible = new ObservableBoolean();
    public final ObservableBoolean switchChecked = new ObservableBoolean();
    /** False while the row's state loads; a loading mark then stands in for the switch. */
    public final ObservableBoolean loadFinished = new ObservableBoolean(true);
    /** Address of a picture shown in the row, if any. */
    public final ObservableField<String> iconUrl = new ObservableField<>();
    /** The value text at the row's end and its badge background (0: no badge). */
    public final ObservableField<String> authorityText = new ObservableField<>();
    public final ObservableField<Integer> authorityState = new ObservableField<>();
    private String description;
    private boolean switchVisible;
    private boolean dividerVisible = true;
    private int categoryId;
    private boolean disabled;
    private int type;
    private String route;
    private String desc;
    private Class targetClass;
    private Bundle extras;
    private boolean customTitle;
    private boolean tipHidden;
    private boolean loading;

    /**
     * enabled, contentVisible, switchEnabled and displayed start true here. visible, loadFinished
     * and dividerVisible start true at their declarations, and every other flag starts false.
     */
    public SettingViewModel() {
        this.enabled.set(true);
        this.contentVisible.set(true);
        this.switchEnabled.set(true);
        this.displayed.set(true);
    }

    /**
     * Example: after setLoading(true), setChecked(true) still leaves both checked and
     * switchChecked false.
     */
    public SettingViewModel setChecked(boolean checked) {
        if (!this.contentVisible.get() || this.loading || this.disabled) {
            this.checked.set(false);
        }else{
            this.checked.set(checked);
        }
        // The row's switch shows (and isChecked reads) the same state.
        this.switchChecked.set(this.checked.get());
        return this;
    }

    /**
     * Only non-empty text clears tipHidden; null or "" leaves it as a previous setTipVisible call
     * set it.
     */
    public SettingViewModel setTip(String text) {
        this.tip.set(text);
        if(!TextUtils.isEmpty(text)){
            tipHidden=false;
        }
        return this;
    }


    public SettingViewModel setIconRes(@DrawableRes int res) {
        this.iconRes.set(res);
        return this;
    }

    /**
     * Marks the tip hidden and empties its text whatever the argument, so tipVisible and tipHidden
     * move independently. For example, setTipVisible(true) gives tipVisible true, tipHidden true
     * and tip "". A later setTip with text sets tipHidden back to false.
     */
    public SettingViewModel setTipVisible(boolean visible) {
        this.tipHidden=true;
        this.tipVisible.set(visible);
        this.tip.set("");
        return this;
    }

    /**
     * Writes each new title to the log through LogUtils before returning.
     */
    public SettingViewModel setTitle(String text) {
        this.title.set(text);
        LogUtils.log("225650","title+"+text);
        return this;
    }

    public SettingViewModel setSwitchEnabled(boolean enabled) {
        this.switchEnabled.set(enabled);
        return this;
    }


    public String getRoute() {
        return route;
    }

    public int getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }

    public SettingViewModel setRoute(String route) {
        this.route = route;
        return this;
    }

    public SettingViewModel setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * customTitle becomes true on the first call, and no method here sets it back.
     */
    public SettingViewModel setSubtitle(String subtitle) {
        this.customTitle = true;
        this.subtitle.set(subtitle);
        return this;
    }

    public SettingViewModel setTitleAndImage(String title,String titleImage) {
        this.title.set(title);
        this.titleImage.set(titleImage);
        LogUtils.log("225650","title+"+this.title+"titleImage"+this.titleImage);
        return this;
    }


    public SettingViewModel setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public SettingViewModel setCategoryId(int id) {
        this.categoryId = id;
        return this;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public SettingViewModel setEnabled(boolean enabled) {
        this.enabled.set(enabled);
        return this;
    }

    /**
     * setChecked(false) runs before the flag is stored. Calling this again with false leaves
     * checked false until setChecked is called anew.
     */
    public SettingViewModel setDisabled(boolean disabled) {
        if (disabled) {
            setChecked(false);
        }
        this.disabled = disabled;
        return this;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * The stored value is ANDed with enabled at call time, and isDisplayed ANDs it with enabled
     * again. Example: with enabled false, setDisplayed(true) stores false. A later
     * setEnabled(true) then still leaves isDisplayed false until setDisplayed(true) is repeated.
     */
    public SettingViewModel setDisplayed(boolean displayed) {
        this.displayed.set(displayed && this.enabled.get());
        return this;
    }

    /**
     * Hiding the content clears checked; showing it again does not bring the old value back.
     */
    public SettingViewModel setContentVisible(boolean contentVisible) {
        this.contentVisible.set(contentVisible);
        if (!contentVisible) {
            setChecked(false);
        }
        return this;
    }


    public Class getTargetClass() {
        return targetClass;
    }

    /**
     * A non-null target asks setChecked for true, which the gate may still turn into false (e.g.
     * on a disabled or loading row). A null target clears checked.
     */
    public SettingViewModel setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
        // a row that opens a page shows its arrow and takes taps
        this.arrowVisible.set(targetClass != null);
        if(targetClass!=null){
            this.setChecked(true);
        }else{
            this.setChecked(false);
        }
        return this;
    }

    public String getTip() {
        return this.tip.get();
    }

    public boolean isTipVisible() {
        return tipVisible.get();
    }

    /**
     * Starting a load also sets disabled and clears checked. setLoading(false) only clears
     * loading, so disabled stays true until setDisabled(false) is called.
     */
    public SettingViewModel setLoading(boolean isLoading) {
        if (isLoading) {
            this.disabled = true;
            this.setChecked(false);
        }
        this.loading = isLoading;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCustomTitle() {
        return customTitle;
    }

    public boolean isTipHidden() {
        return tipHidden;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isDisplayed() {
        return this.displayed.get() && this.enabled.get();
    }

    public boolean isSwitchEnabled() {
        return switchEnabled.get();
    }

    /** Whether a divider line may follow the row. */
    public SettingViewModel setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
        return this;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public SettingViewModel setVisible(boolean visible) {
        this.visible.set(visible);
        return this;
    }

    public boolean isVisible() {
        return visible.get();
    }

    public SettingViewModel setArrowVisible(boolean arrowVisible) {
        this.arrowVisible.set(arrowVisible);
        return this;
    }

    public SettingViewModel setSwitchChecked(boolean checked) {
        this.switchChecked.set(checked);
        return this;
    }

    /**
     * Reads switchChecked, not checked. setChecked keeps the two equal, but setSwitchChecked
     * changes only switchChecked.
     */
    public boolean isChecked() {
        return switchChecked.get();
    }

    public SettingViewModel setSwitchVisible(boolean switchVisible) {
        this.switchVisible = switchVisible;
        return this;
    }

    public boolean isSwitchVisible() {
        return switchVisible;
    }

    public SettingViewModel setLoadFinished(boolean loadFinished) {
        this.loadFinished.set(loadFinished);
        return this;
    }

    public SettingViewModel setValue(String value) {
        this.authorityText.set(value);
        return this;
    }

    public String getValue() {
        return authorityText.get();
    }

    /** A badge background behind the value text (0 for none). */
    public SettingViewModel setBackground(@DrawableRes int res) {
        this.authorityState.set(res);
        return this;
    }

    /**
     * A shared row whose user may not configure it: the pages mark it with setLoading, and its
     * value then reads "no authority" (as a sub page's row does while loading).
     */
    public boolean isNoAuthority() {
        return loading;
    }

    public SettingViewModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public SettingViewModel setIconUrl(String url) {
        this.iconUrl.set(url);
        return this;
    }

    /**
     * True for any non-null, non-empty URL passed to setIconUrl.
     */
    public boolean isIconVisible() {
        return !TextUtils.isEmpty(iconUrl.get());
    }

    /** The row's icon: the pages name it with setIconRes, or with setType. */
    public int getIconRes() {
        // Falls back to type when no icon resource was set or it is 0. Example:
        // setType(R.drawable.x) without setIconRes returns R.drawable.x, and setIconRes(0) also
        // returns the type.
        Integer res = iconRes.get();
        return res == null || res == 0 ? type : res;
    }

    public boolean isContentVisible() {
        return contentVisible.get();
    }

    /** The row's shared-element name is its page description (see BasePresenter2.onClick2). */
    public String getTransitionName() {
        return description;
    }

}
