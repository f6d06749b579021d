/*
 * Serializable holder for an action sheet's title, message, tip number and button list, with plain
 * getters and setters and no validation.
 */
package com.lc.stl.http;

import java.io.Serializable;
import java.util.List;

public class ActionSheet implements Serializable {

    /**
     * The wildcard type accepts a list of any element type, so readers must cast the elements
     * themselves.
     */
    private List<?> buttons;
    private String title;
    private String message;
    private int tip;

    public List<?> getButtons() {
        return buttons;
    }

    public void setButtons(List<?> buttons) {
        this.buttons = buttons;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTip() {
        return tip;
    }

    public void setTip(int tip) {
        this.tip = tip;
    }
}
