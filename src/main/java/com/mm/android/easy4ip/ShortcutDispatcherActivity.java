package com.mm.android.easy4ip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Where the app's shortcuts land (action QUICK_VIEW, see ModuleApiImpl.createSettingsIntent): it
 * hands the shortcut's extras to the launcher, which starts the app and passes them on to the main
 * screen, and closes.
 */
public class ShortcutDispatcherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }
}
