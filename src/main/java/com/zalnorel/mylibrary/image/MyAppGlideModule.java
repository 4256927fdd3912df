package com.zalnorel.mylibrary.image;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor generates GlideApp and GlideRequest in this
 * package from it; it keeps Glide's default setup.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    /**
     * Glide's generated code finds everything through this module, so manifest modules are not
     * parsed.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
