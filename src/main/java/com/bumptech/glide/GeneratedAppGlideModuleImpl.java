/*
 * Hooks FireGlideModule into Glide's startup: Glide calls applyOptions, registerComponents and
 * isManifestParsingEnabled on this class, which hands each to its one FireGlideModule instance,
 * and it asks this class for the factory that builds AppRequestManager objects.
 */
package com.bumptech.glide;

import android.content.Context;

import br.com.elsatra.topradios.AppRequestManager;
import br.com.elsatra.topradios.FireGlideModule;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's module: it runs FireGlideModule and
 * makes AppRequestManager the request manager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final FireGlideModule appGlideModule = new FireGlideModule();

    /**
     * The context is unused; the module is already created with the field.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Empty set, so no manifest-declared module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return AppRequestManager::new;
    }
}
