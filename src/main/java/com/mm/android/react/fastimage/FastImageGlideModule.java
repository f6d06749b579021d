/*
 * The @GlideModule annotation lets Glide's annotation processor register this empty AppGlideModule
 * for the app.
 */
package com.mm.android.react.fastimage;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule()
public final class FastImageGlideModule extends AppGlideModule {}
