/*
 * Groups the text and image links for IoT network setup into a first step, a second step and a
 * reset guide. StepOne holds a list of guide images while StepTwo holds a single image string, so
 * callers read the two steps' images differently. The outer object only keeps references to the
 * three parts.
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * iot设备配网相关的文本、图片链接等信息
 * stepOne   ：配网步骤一的说明文案等信息
 * stepTwo   ：配网步骤二的说明文案等信息
 * stepReset ：重置设备的操作说明文案等信息
 */
public class IotNetworkInfo extends DataInfo {


    public static class StepOne extends DataInfo{

        private String button;//按钮文字；例如“下一步”
        /**
         * Starts as an empty list, so getIcon is non-null unless setIcon(null) was called, and
         * looping over it with no images does nothing.
         */
        private List<String> icon = new ArrayList<>();//配网指引 图片链接
        private String operate;//页面操作指引说明
        private String title;//配网说明

        public String getButton() {
            return button;
        }

        public List<String> getIcon() {
            return icon;
        }

        public String getOperate() {
            return operate;
        }

        public String getTitle() {
            return title;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setIcon(List<String> icon) {
            this.icon = icon;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Has the same fields as StepOne, except that icon is one string rather than a list.
     */
    public static class StepTwo extends DataInfo{

        private String button;
        private String icon;
        private String operate;
        private String title;

        public String getButton() {
            return button;
        }

        public String getIcon() {
            return icon;
        }

        public String getOperate() {
            return operate;
        }

        public String getTitle() {
            return title;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setOperate(String operate) {
            this.operate = operate;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Reset guide: the reset instruction text, its icon string and a title.
     */
    public static class StepReset extends DataInfo{
        private String reset;
        private String resetIcon;
        private String title;

        public String getReset() {
            return reset;
        }

        public String getResetIcon() {
            return resetIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setReset(String reset) {
            this.reset = reset;
        }

        public void setResetIcon(String resetIcon) {
            this.resetIcon = resetIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * None of the three parts is created by default, so each getter can return null and callers
     * must check it before reading fields.
     */
    private StepOne stepOne;
    private StepReset stepReset;
    private StepTwo stepTwo;

    public StepOne getStepOne() {
        return stepOne;
    }

    public StepReset getStepReset() {
        return stepReset;
    }

    public StepTwo getStepTwo() {
        return stepTwo;
    }

    public void setStepOne(StepOne stepOne) {
        this.stepOne = stepOne;
    }

    public void setStepReset(StepReset stepReset) {
        this.stepReset = stepReset;
    }

    public void setStepTwo(StepTwo stepTwo) {
        this.stepTwo = stepTwo;
    }
}
