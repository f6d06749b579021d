/*
 * Empty ItemSelectListener whose onItemSelected ignores every selection, for subclasses to
 * override.
 */
package com.mm.android.playmodule.ui;

import android.view.View;

class ItemSelectListenerAdapter implements ItemSelectListener {
    @Override
    public void onItemSelected(View view, int position) {

    }
}
