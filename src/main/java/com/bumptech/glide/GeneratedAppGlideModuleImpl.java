/*
 * Bridges Glide to the app's module. Each option and component call is forwarded to one
 * OkHttpGlideModule created in the constructor, and no modules are excluded. Every RequestManager
 * Glide builds comes from the factory below as an AppRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.syvato.toc.common.http.glide.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

import app.image.glide.AppRequestManager;

/**
 * The app's Glide set-up as Glide's annotation processor generates it for the app's
 * AppGlideModule (Glide looks this class up by name): runs OkHttpGlideModule and makes every
 * request manager an AppRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpGlideModule appGlideModule;

    /**
     * The context is not used, because the module is built without one.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OkHttpGlideModule();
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
        // Whether manifest-declared modules are also read is left to the app module.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Glide calls this for each lifecycle it attaches requests to, so each one gets
                // its own AppRequestManager.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
