package app.track.internal;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A panel of the clip editor: a view shown inside the activity that opened it.
 */
public abstract class BasePanel {

    private final AppCompatActivity activity;

    protected BasePanel(AppCompatActivity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    /** The panel's root view. */
    public abstract View getView();
}
