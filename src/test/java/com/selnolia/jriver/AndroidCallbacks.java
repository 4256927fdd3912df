package com.selnolia.jriver;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Test helper. On Android, Retrofit hands its callbacks to the main thread, and the JRiver screens
 * update their views there. Retrofit picks that way once, when its Platform class starts, by the
 * VM's name ("Dalvik"); under Robolectric the name is the JVM's, and the callbacks would run on
 * OkHttp's threads, where touching a view fails. This names the VM as Android's while Retrofit's
 * Platform starts and puts the name back at once (OkHttp and the rest see the JVM as it is). If
 * another test of the same Robolectric sandbox started Retrofit first, its platform is replaced
 * by Retrofit's own Android one.
 */
final class AndroidCallbacks {

    private AndroidCallbacks() {
    }

    static void install() {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, AndroidCallbacks.class.getClassLoader());
            Method get = platform.getDeclaredMethod("get");
            get.setAccessible(true);
            if (!get.invoke(null).getClass().getName().endsWith("$Android")) {
                Constructor<?> android = Class.forName("retrofit2.Platform$Android", true, platform.getClassLoader())
                        .getDeclaredConstructor();
                android.setAccessible(true);
                Field field = platform.getDeclaredField("PLATFORM");
                Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
                unsafe.putObjectVolatile(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android.newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }
}
