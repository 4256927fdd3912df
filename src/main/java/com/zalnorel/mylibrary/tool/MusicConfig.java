package com.zalnorel.mylibrary.tool;

/**
 * Music settings shared across the app. sSignature is the device's music-library image signature
 * (MusicManager.getSignature); images are cached per host and signature, so a new signature
 * reloads the covers. -1 until the device reports one.
 */
public class MusicConfig {
    public static long sSignature = -1;
}
