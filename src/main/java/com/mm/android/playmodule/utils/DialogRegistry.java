/*
 * Keeps process-wide lists of string tags and open popup windows behind one class lock, so any
 * screen can record a popup and close them all later. Adds skip entries already present, and
 * removes skip entries that are absent. dismissAll dismisses every registered popup and drops the
 * list, and addDialog creates a new list on the next add.
 */
package com.mm.android.playmodule.utils;

import com.mm.android.playmodule.previewsetting.views.DimPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DialogRegistry {
    private static List<String> tags = new ArrayList();
    private static List<DimPopupWindow> dialogs = new ArrayList();

    public static synchronized void addTag(String tag) {
        // Entries are compared with equals, so each tag is stored once.
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public static synchronized void addDialog(DimPopupWindow dimPopupWindow) {
        if (dialogs == null) {
            dialogs = new ArrayList();
        }
        if (!dialogs.contains(dimPopupWindow)) {
            dialogs.add(dimPopupWindow);
        }
    }

    public static synchronized void dismissAll() {
        List<DimPopupWindow> list = dialogs;
        if (list != null) {
            for (DimPopupWindow dialog : list) {
                dialog.dismiss();
            }
            dialogs.clear();
            // After this, getDialogs returns null until the next addDialog, and removeDialog
            // checks for that null.
            dialogs = null;
        }
    }

    public static synchronized List<String> getTags() {
        // Returns the live list itself, so callers that iterate it do so outside the class lock.
        return tags;
    }

    public static synchronized List<DimPopupWindow> getDialogs() {
        return dialogs;
    }

    public static synchronized void removeTag(String tag) {
        if (tags.contains(tag)) {
            tags.remove(tag);
        }
    }

    public static synchronized void removeDialog(DimPopupWindow dimPopupWindow) {
        List<DimPopupWindow> list = dialogs;
        if (list != null && list.contains(dimPopupWindow)) {
            dialogs.remove(dimPopupWindow);
        }
    }
}
