/*
 * Event payload that carries either a Bundle or a text string; whichever constructor is not used
 * leaves bundle null or text as an empty string.
 */
package com.mm.android.olddevicemodule.base;

import android.os.Bundle;

/*****
 * @desc 用于EventBus通知的数据
 */
public class ActivityParams {

    public Bundle bundle;
    private String text = "";
    
    public ActivityParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public ActivityParams(String text) {
        this.text = text;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
