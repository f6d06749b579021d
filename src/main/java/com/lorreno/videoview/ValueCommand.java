/*
 * Play source that holds a text value, an enabled flag and an optional snap callback.
 */
package com.lorreno.videoview;

import com.lorreno.videoview.command.EmptyPlaySource;
import com.lorreno.videoview.command.SnapPicCommand.SnapCallback;

public class ValueCommand extends EmptyPlaySource {

    private String text;
    private boolean enabled;
    private SnapCallback callback;

    /**
     * Enables the command by default, while the two-argument form takes the flag as given.
     */
    public ValueCommand(String text) {
        this.text = text;
        this.enabled = true;
    }

    /**
     * @return the callback
     */
    public SnapCallback getCallback() {
        return callback;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ValueCommand(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    /**
     * The callback stays null unless this three-argument form is used.
     */
    public ValueCommand(String text, boolean enabled, SnapCallback callback) {
        this(text, enabled);
        this.callback = callback;
    }
}
