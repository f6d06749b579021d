/*
 * Bean carrying video input settings as NetSDK CFG_VIDEO_IN_OPTIONS, either as a single options
 * object or as an array of them, together with a name, an untyped extra value and the inherited
 * baseId. getOptionsList and setOptionsList read and replace the array field options1 directly, so
 * callers share the same array instance.
 */
package com.mm.android.olddevicemodule.model.bean;

import com.company.NetSDK.CFG_VIDEO_IN_OPTIONS;

public class VideoInConfig extends BaseValue {

    CFG_VIDEO_IN_OPTIONS options;
    CFG_VIDEO_IN_OPTIONS options1[];
    Object extra;
    String name;

    public String getName() {
        return name;
    }

    public Object getExtra() {
        return extra;
    }

    public CFG_VIDEO_IN_OPTIONS getOptions() {
        return options;
    }

    public CFG_VIDEO_IN_OPTIONS[] getOptionsList() {
        return options1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setOptions(CFG_VIDEO_IN_OPTIONS options) {
        this.options = options;
    }

    public void setOptionsList(CFG_VIDEO_IN_OPTIONS[] options) {
        this.options1 = options;
    }

}
