/*
 * Describes where a message jumps to: a view marker plus a list of action strings. action starts
 * empty, but setAction can replace it with null.
 */
package com.lc.message.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Skip implements Serializable {
    public List<String> action = new ArrayList<>();
    public String view;

    public List<String> getAction() {
        return action;
    }

    public String getView() {
        return view;
    }

    public void setAction(List<String> action) {
        this.action = action;
    }

    public void setView(String view) {
        this.view = view;
    }
}
