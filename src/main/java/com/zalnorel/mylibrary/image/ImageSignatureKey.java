package com.zalnorel.mylibrary.image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide cache signature of a device image: the device host and the device's image signature, so
 * images of different devices, or from before a library change, are never mixed up.
 */
public class ImageSignatureKey implements Key {
    private final String host;
    private final long signature;

    public ImageSignatureKey(String host, long signature) {
        this.host = host;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((host + ":" + signature).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSignatureKey)) return false;
        ImageSignatureKey that = (ImageSignatureKey) o;
        return signature == that.signature && (host == null ? that.host == null : host.equals(that.host));
    }

    @Override
    public int hashCode() {
        return 31 * (host == null ? 0 : host.hashCode()) + (int) (signature ^ (signature >>> 32));
    }
}
