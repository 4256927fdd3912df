/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.listener), not served by
 * any registry here: the v1 RefreshLayout the v1 listeners receive. A v1 SmartRefreshLayout is one
 * already; any other (served v2) layout is wrapped in a proxy that hands every call on to it,
 * since the v1 interface adds nothing to v2's. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

final class V1Layouts {
    private V1Layouts() {
    }

    static RefreshLayout of(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        if (layout == null || layout instanceof RefreshLayout) {
            return (RefreshLayout) layout;
        }
        return (RefreshLayout) Proxy.newProxyInstance(RefreshLayout.class.getClassLoader(),
                new Class<?>[]{RefreshLayout.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return "V1 " + layout;
                        }
                    }
                    try {
                        return method.invoke(layout, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }
}
