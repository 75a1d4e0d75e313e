/*
 * Hands every Glide callback straight to one GlideConfiguration instance, excludes no module
 * classes, and has Glide build each request manager as a GlideRequests through its constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.ixverel.bhc.base.glide.GlideConfiguration;
import com.ixverel.bhc.base.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module: Glide finds this class by
 * name, applies GlideConfiguration and makes its request managers GlideRequests (GlideApp casts
 * to that type).
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfiguration appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        // The Context argument is not used, because GlideConfiguration is built with no arguments.
        appGlideModule = new GlideConfiguration();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // This set is empty, so no module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference acts as the factory, so each request manager Glide asks for is
        // a new GlideRequests built from the same arguments Glide passes in.
        return GlideRequests::new;
    }
}
