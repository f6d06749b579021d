package com.lc.lib.ui.statusbar;

/**
 * How KeyboardPaddingHelper treats the soft keyboard of a window: whether it pads the content
 * at all or only reports, and which bars the content already leaves room for.
 */
public class KeyboardPaddingConfig {
    /** Only report the keyboard height to the listener, never change padding. */
    public boolean callbackOnly;
    /** The window reacts to the keyboard. */
    public boolean keyboardEnabled;
    /** Padding is corrected for the navigation bar while the keyboard is handled. */
    public boolean keyboardPatchEnabled;
    /** A navigation bar is shown below the content. */
    public boolean navigationBarShown;
    /** The content is laid out below the status bar. */
    public boolean fitsStatusBar;
    /** The content is laid out below the status bar and the extra top bar (action bar). */
    public boolean fitsStatusBarAndExtra;
    /** Told each time the keyboard height changes; may be null. */
    public KeyboardChangeListener keyboardListener;
}
