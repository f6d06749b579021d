package com.lc.stl.mvp;

import android.content.Intent;

/**
 * A page that passes its onActivityResult calls on to listeners registered from outside, so an
 * action started from the page can receive its result.
 */
public interface IActivityResultDispatch {

    void addOnActivityResultListener(ActivityResultListener listener);

    void removeOnActivityResultListener(ActivityResultListener listener);

    interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
