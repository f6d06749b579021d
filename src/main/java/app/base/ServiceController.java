package app.base;

import android.content.Context;

/**
 * Holds the mode the app's background services run in; the main screen sets it once it is shown.
 */
public class ServiceController {
    private static final ServiceController INSTANCE = new ServiceController();

    private int mode;

    public static ServiceController getInstance() {
        return INSTANCE;
    }

    public void setMode(Context context, int mode) {
        this.mode = mode;
    }
}
