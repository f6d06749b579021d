/*
 * Describes a setup sequence in three fixed parts, a first step, a second step and a reset step,
 * each a separate nested holder of display strings reached through getStepOne, getStepTwo and
 * getStepReset. The parts share no state and nothing here enforces an order between them; each is
 * null until its setter runs. StepOne alone keeps its icons as a list, which it creates empty up
 * front.
 */
package com.mm.android.mobilecommon.entity.deviceadd.iot;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class IotNetworkInfo extends DataInfo {
    private StepOne stepOne;
    private StepTwo stepTwo;
    private StepReset stepReset;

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

    public static class StepOne extends DataInfo {
        /**
         * Starts as an empty list, so getIcon returns an empty list rather than null while nothing
         * has replaced it.
         */
        private List<String> icon = new ArrayList<>();
        private String title;
        private String button;
        private String operate;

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

        /**
         * Replaces the list reference instead of copying into the existing one, so later changes
         * to the caller's list show through getIcon, and passing null removes the empty default.
         */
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

    public static class StepTwo extends DataInfo {
        private String title;
        private String button;
        /**
         * A single string here, unlike the list held by StepOne.
         */
        private String icon;
        private String operate;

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

    public static class StepReset extends DataInfo {
        /**
         * reset and resetIcon are both plain strings with no link checked between them; either may
         * be null.
         */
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
}
