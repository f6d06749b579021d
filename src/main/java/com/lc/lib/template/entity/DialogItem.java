package com.lc.lib.template.entity;

/**
 * One row of the "more" menu of a device card: its icon and title, the action run when it is
 * tapped, and for a switch row the device property it toggles.
 */
public class DialogItem {

    private final String icon;
    private final String title;
    private final String action;
    private String property;

    public DialogItem(String icon, String title, String action) {
        this.icon = icon;
        this.title = title;
        this.action = action;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /** The action run when the row is tapped. */
    public String getDialogValue() {
        return action;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
