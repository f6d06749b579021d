package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.Collection;

/**
 * Small shared helpers: empty checks, null-safe equality and pinning a launcher shortcut.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Equality where two nulls are equal and a null never equals a value. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Asks the launcher to pin a shortcut that starts the intent, shown with the label and icon.
     * A request with an id already pinned updates that shortcut.
     */
    public static void addShortcut(Context context, String id, String label, Bitmap icon, Intent intent) {
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithBitmap(icon))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
