package com.zalnorel.mylibrary.tool;

/**
 * Poster wall state shared with Utils.loadPosterBackdrop: sSignature is the device's poster image
 * signature, part of the image cache key together with the host. -1 until known.
 */
public class PosterWall {
    public static long sSignature = -1;
}
