package org.garrotec.mvp;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Registry of the screens (activities, fragments) that are alive as MVP views: a screen binds
 * itself when it is created and unbinds when it is destroyed. Bound views are held weakly, so a
 * missed unbind does not keep a screen in memory.
 */
public final class Mvp {
    private static final Set<Object> BOUND = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    private Mvp() {
    }

    public static void bind(Object view) {
        if (view != null) BOUND.add(view);
    }

    public static void unBind(Object view) {
        if (view != null) BOUND.remove(view);
    }
}
