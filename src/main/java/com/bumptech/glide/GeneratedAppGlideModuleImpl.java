/*
 * Forwards option setup, component registration and the manifest-parsing choice to one
 * OkHttpGlideModule instance. It declares no excluded modules and supplies the request manager
 * factory. Glide calls these during its own initialization, and the class holds no state beyond
 * the delegated module.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.lc.btl.image.impl.glide.GlideRequestManager;
import com.lc.btl.image.impl.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor writes for the app's {@code @GlideModule}
 * ({@link OkHttpGlideModule}): Glide finds this class by name at start, runs the app module
 * through it, and makes Glide.with hand out {@link GlideRequestManager}s.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final OkHttpGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OkHttpGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide applies options before building itself, so the app module can adjust the builder
        // here.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module decides whether Glide also reads modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes none of the discovered library modules.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Each request manager Glide creates through this factory is a
                // GlideRequestManager, built from the same arguments Glide passed in.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
