package com.zalnorel.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.bean.ZcpDevice;

import java.lang.reflect.Constructor;

/**
 * Builds a dialog of the app module by class name, so this library does not depend on the app.
 * The class is given a (Context, ZcpDevice) constructor, else a (Context) one.
 */
public class DialogFactory {
    private static final String TAG = "DialogFactory";

    /**
     * Returns null when the class is missing, is no Dialog, or cannot be built.
     */
    public static Dialog createDialog(Context context, ZcpDevice device, String className) {
        try {
            Class<?> clazz = Class.forName(className);
            if (!Dialog.class.isAssignableFrom(clazz)) {
                Log.e(TAG, className + " is not a Dialog");
                return null;
            }
            for (Constructor<?> constructor : clazz.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && types[0].isInstance(context)
                        && types[1].isAssignableFrom(ZcpDevice.class)) {
                    return (Dialog) constructor.newInstance(context, device);
                }
            }
            for (Constructor<?> constructor : clazz.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(context)) {
                    return (Dialog) constructor.newInstance(context);
                }
            }
            Log.e(TAG, className + " has no (Context, ZcpDevice) or (Context) constructor");
        } catch (Exception e) {
            Log.e(TAG, "createDialog " + className, e);
        }
        return null;
    }
}
