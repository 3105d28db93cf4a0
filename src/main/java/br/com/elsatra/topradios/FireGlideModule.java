/*
 * Glide setup for the app: registerComponents adds FirebaseUI's loader so StorageReference models
 * can be loaded, and applyOptions leaves the builder's default settings untouched.
 */
package br.com.elsatra.topradios;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public final class FireGlideModule extends AppGlideModule {
    /**
     * Registers a factory so Glide can turn com.google.firebase.storage.StorageReference models into an
     * InputStream.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(com.google.firebase.storage.StorageReference.class, InputStream.class, new com.firebase.ui.storage.images.FirebaseImageLoader.Factory());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }
}
