package com.lc.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base page of the base library.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Called when the user comes back from the app's settings page opened for a permission;
     * nothing by default.
     */
    protected void handlePermissionSetting(int requestCode) {
    }
}
