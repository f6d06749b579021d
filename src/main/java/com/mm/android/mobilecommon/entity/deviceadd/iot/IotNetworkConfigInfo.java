/*
 * Models a network-setup guide as a four-level tree: a list of items, each keyed by a communicate
 * string and holding units, each unit holding steps, and each step holding its texts, icon and
 * button lists and a help block. Every level is a plain holder extending DataInfo with accessors
 * only, read by walking from getIotNetworkConfigList down through getUnits, getSteps and getHelp.
 * No collection is created by default, so any level may be null and readers must check before
 * iterating.
 */
package com.mm.android.mobilecommon.entity.deviceadd.iot;

import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;

public class IotNetworkConfigInfo extends DataInfo {

    /**
     * Public as well as reachable through its accessors; all three paths share one list reference.
     */
    public  ArrayList<Item> item;



    /**
     * Named differently from the field and setItem, yet returns that same list rather than a copy,
     * so changes made through it reach this object.
     */
    public ArrayList<Item> getIotNetworkConfigList() {
        return item;
    }

    public void setItem(ArrayList<Item> item) {
        this.item = item;
    }

    public static class Item extends DataInfo{

        private String communicate;
        /**
         * Public like the outer item field, and null until setUnits or a direct write fills it.
         */
        public ArrayList<Units> units;

        public String getCommunicate() {
            return communicate;
        }

        public void setCommunicate(String communicate) {
            this.communicate = communicate;
        }

        public ArrayList<Units> getUnits() {
            return units;
        }

        public void setUnits(ArrayList<Units> units) {
            this.units = units;
        }

        public static class Units extends DataInfo{
            private String name;
            /**
             * order is a string and nothing here sorts by it; a caller wanting units in sequence
             * must parse and compare it itself.
             */
            private String order;
            private String identifier;
            /**
             * Typed as List where the other collections here are ArrayList, so setSteps takes any
             * List implementation.
             */
            private List<Steps> steps;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public String getIdentifier() {
                return identifier;
            }

            public void setIdentifier(String identifier) {
                this.identifier = identifier;
            }

            public List<Steps> getSteps() {
                return steps;
            }

            public void setSteps(List<Steps> steps) {
                this.steps = steps;
            }

            public static class Steps extends DataInfo{
                /**
                 * stepIcon, stepButton and elementSeq are independent lists; no rule here ties
                 * their lengths or positions to each other.
                 */
                private ArrayList<String> stepIcon;
                private String stepTitle;
                private ArrayList<String> stepButton;
                /**
                 * Field and type share the name help; Java keeps type and variable names apart, so
                 * this compiles and getHelp returns the instance, or null when none was set.
                 */
                private help help;
                private String id;
                private String stepOperate;
                private ArrayList<String> elementSeq;

                public ArrayList<String> getStepIcon() {
                    return stepIcon;
                }

                public void setStepIcon(ArrayList<String> stepIcon) {
                    this.stepIcon = stepIcon;
                }

                public String getStepTitle() {
                    return stepTitle;
                }

                public void setStepTitle(String stepTitle) {
                    this.stepTitle = stepTitle;
                }

                public ArrayList<String> getStepButton() {
                    return stepButton;
                }

                public void setStepButton(ArrayList<String> stepButton) {
                    this.stepButton = stepButton;
                }

                public help getHelp() {
                    return help;
                }

                public void setHelp(help help) {
                    this.help = help;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getStepOperate() {
                    return stepOperate;
                }

                public void setStepOperate(String stepOperate) {
                    this.stepOperate = stepOperate;
                }

                public ArrayList<String> getElementSeq() {
                    return elementSeq;
                }

                public void setElementSeq(ArrayList<String> elementSeq) {
                    this.elementSeq = elementSeq;
                }

                public static class help extends DataInfo {
                    private String helpTitle;
                    private String helpUrl;
                    private String helpUrlTitle;

                    public String getHelpTitle() {
                        return helpTitle;
                    }

                    public void setHelpTitle(String helpTitle) {
                        this.helpTitle = helpTitle;
                    }

                    public String getHelpUrl() {
                        return helpUrl;
                    }

                    public void setHelpUrl(String helpUrl) {
                        this.helpUrl = helpUrl;
                    }

                    public String getHelpUrlTitle() {
                        return helpUrlTitle;
                    }

                    public void setHelpUrlTitle(String helpUrlTitle) {
                        this.helpUrlTitle = helpUrlTitle;
                    }
                }
            }

        }

    }
}
