/*
 * Describes the status shown around a settings item: an observable icon resource and text for each
 * of four sides (left, right, top, bottom) that bindings can watch, plus plain flags read through
 * getters. The side setters and setEnabled return the instance so they chain, e.g. new
 * SettingStatus().setLeftIconRes(r).setLeftText(t). The other flag setters return void and end a
 * chain.
 */
package com.mm.android.devicemodule.devicemanager.p_setting.builder;

import androidx.databinding.ObservableField;

/**
 * 配置项状态描述
 */

public class SettingStatus {

    /**
     * The icon fields stay null until they are set; the int setters box their argument into them.
     */
    public final ObservableField<Integer> leftIconRes = new ObservableField<>();
    public final ObservableField<String> leftText = new ObservableField<>();
    public final ObservableField<Integer> rightIconRes = new ObservableField<>();
    public final ObservableField<String> rightText = new ObservableField<>();

    public final ObservableField<Integer> topIconRes = new ObservableField<>();
    public final ObservableField<String> topText = new ObservableField<>();
    public final ObservableField<Integer> bottomIconRes = new ObservableField<>();
    public final ObservableField<String> bottomText = new ObservableField<>();

    private boolean enabled;
    private boolean sticky;
    private boolean pinned;
    private boolean busy;
    private boolean hidden;
    /**
     * ready is the only flag that starts true; enabled, sticky, pinned, busy and hidden start
     * false.
     */
    private boolean ready = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isBusy() {
        return busy;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isReady() {
        return ready;
    }

    public SettingStatus setTopIconRes(int res) {
        topIconRes.set(res);
        return this;
    }

    public SettingStatus setTopText(String text) {
        topText.set(text);
        return this;
    }

    public SettingStatus setLeftIconRes(int res) {
        leftIconRes.set(res);
        return this;
    }

    public SettingStatus setLeftText(String text) {
        leftText.set(text);
        return this;
    }


    /**
     * This is a plain field, not an observable one, so the change is not announced to bindings the
     * way the side fields' changes are.
     */
    public SettingStatus setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Returns void, unlike setEnabled, so it cannot be chained.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public SettingStatus setRightIconRes(int res) {
        rightIconRes.set(res);
        return this;
    }

    public SettingStatus setRightText(String text) {
        rightText.set(text);
        return this;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public SettingStatus setBottomIconRes(int res) {
        bottomIconRes.set(res);
        return this;
    }

    public SettingStatus setBottomText(String text) {
        bottomText.set(text);
        return this;
    }

}
