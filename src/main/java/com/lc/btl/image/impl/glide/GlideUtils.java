/*
 * Static shortcuts to the Glide singleton and a request manager; the cast in getRequestManager
 * throws ClassCastException unless Glide yields a GlideRequestManager.
 */
package com.lc.btl.image.impl.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideUtils{
    @NonNull
    public static Glide getGlide(@NonNull Context context){
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequestManager getRequestManager(@NonNull Context context) {
        return (GlideRequestManager) Glide.with(context);
    }
}
