package app.ui.core;

import android.app.Application;

import app.ui.Style;

/**
 * Holds the style that the application sets at start for the app's overlay messages.
 */
public final class UiStyleManager {
    private static Style style;

    private UiStyleManager() {
    }

    public static void init(Application application, Style uiStyle) {
        style = uiStyle;
    }

    public static Style getStyle() {
        return style;
    }
}
