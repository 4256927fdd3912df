package com.selnolia.custom.init;

/**
 * Start-up check of the custom library's permission to run, called before its animation helper is
 * used. What grants that permission is not in this tree, so the check stays in force and refuses.
 */
public class SelnoliaJarPermissions {

    public static void checkSelnoliaPermissions() {
        throw new SecurityException("the custom library's permission to run is not granted here");
    }
}
