package com.zalnorel.bluetooth.utils;

/**
 * The Bluetooth screens' name for the app's orientation setting; the setting and its checks live in
 * com.zalnorel.mylibrary.tool.OrientationUtil and are reached through this name unchanged.
 */
public class OrientationUtil extends com.zalnorel.mylibrary.tool.OrientationUtil {
}
