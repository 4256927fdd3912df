package com.zalnorel.mylibrary.appbase;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Presenter base that talks to any number of attached views without them implementing the view
 * interface V:
 * <ul>
 * <li>postView() returns a V whose calls run on the main thread, on every attached object, against
 * its methods that carry the view annotation and have the called method's name and parameters;</li>
 * <li>async() returns a P whose calls run this presenter's method of the same signature on a
 * background thread, one call after the other; their return value is dropped (the proxy returns
 * null, 0 or false).</li>
 * </ul>
 *
 * @param <V> callback interface of the views
 * @param <P> request interface the presenter implements
 */
public abstract class BaseMvpPresenter<V, P> {
    private static final String TAG = "BaseMvpPresenter";

    private final Class<V> mViewClass;
    private final Class<P> mPresenterClass;
    private final Class<? extends Annotation> mAnnotation;

    private final List<Object> mViews = new CopyOnWriteArrayList<>();
    /** Annotated methods per attached class, by method name. */
    private final Map<Class<?>, Map<String, List<Method>>> mMethodCache = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private V mPostView;
    private P mAsync;

    protected BaseMvpPresenter(Class<V> viewClass, Class<P> presenterClass, Class<? extends Annotation> annotation) {
        mViewClass = viewClass;
        mPresenterClass = presenterClass;
        mAnnotation = annotation;
    }

    /**
     * Starts delivering callbacks to the view; attaching the same object twice has no effect.
     */
    public void attach(Object view) {
        if (view != null && !mViews.contains(view)) {
            mViews.add(view);
        }
    }

    public void detach(Object view) {
        mViews.remove(view);
    }

    public V getPostView() {
        return postView();
    }

    @SuppressWarnings("unchecked")
    protected synchronized V postView() {
        if (mPostView == null) {
            mPostView = (V) Proxy.newProxyInstance(mViewClass.getClassLoader(), new Class<?>[]{mViewClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, final Method method, final Object[] args) {
                            if (method.getDeclaringClass() == Object.class) {
                                return invokeObjectMethod(proxy, method, args);
                            }
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                dispatch(method, args);
                            } else {
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dispatch(method, args);
                                    }
                                });
                            }
                            return defaultValue(method.getReturnType());
                        }
                    });
        }
        return mPostView;
    }

    @SuppressWarnings("unchecked")
    public synchronized P async() {
        if (mAsync == null) {
            mAsync = (P) Proxy.newProxyInstance(mPresenterClass.getClassLoader(), new Class<?>[]{mPresenterClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, final Method method, final Object[] args) {
                            if (method.getDeclaringClass() == Object.class) {
                                return invokeObjectMethod(proxy, method, args);
                            }
                            mExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        method.invoke(BaseMvpPresenter.this, args);
                                    } catch (InvocationTargetException e) {
                                        Log.e(TAG, "async " + method.getName(), e.getCause());
                                    } catch (Exception e) {
                                        Log.e(TAG, "async " + method.getName(), e);
                                    }
                                }
                            });
                            return defaultValue(method.getReturnType());
                        }
                    });
        }
        return mAsync;
    }

    private void dispatch(Method method, Object[] args) {
        for (Object view : mViews) {
            for (Method target : findMethods(view.getClass(), method.getName())) {
                if (!accepts(target.getParameterTypes(), args)) {
                    continue;
                }
                try {
                    target.invoke(view, args);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, view.getClass().getName() + "." + method.getName(), e.getCause());
                } catch (Exception e) {
                    Log.e(TAG, view.getClass().getName() + "." + method.getName(), e);
                }
            }
        }
    }

    private List<Method> findMethods(Class<?> clazz, String name) {
        Map<String, List<Method>> byName;
        synchronized (mMethodCache) {
            byName = mMethodCache.get(clazz);
            if (byName == null) {
                byName = new HashMap<>();
                // Annotated methods of the class and its superclasses, private ones included.
                for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                    Method[] declared;
                    try {
                        declared = c.getDeclaredMethods();
                    } catch (Throwable t) {
                        continue;
                    }
                    for (Method m : declared) {
                        if (m.isAnnotationPresent(mAnnotation) && !containsOverride(byName.get(m.getName()), m)) {
                            m.setAccessible(true);
                            List<Method> list = byName.get(m.getName());
                            if (list == null) {
                                list = new ArrayList<>();
                                byName.put(m.getName(), list);
                            }
                            list.add(m);
                        }
                    }
                }
                mMethodCache.put(clazz, byName);
            }
        }
        List<Method> methods = byName.get(name);
        return methods == null ? new ArrayList<Method>() : methods;
    }

    /** A subclass method already listed hides the superclass one it overrides. */
    private static boolean containsOverride(List<Method> list, Method m) {
        if (list == null) {
            return false;
        }
        for (Method listed : list) {
            if (java.util.Arrays.equals(listed.getParameterTypes(), m.getParameterTypes())) {
                return true;
            }
        }
        return false;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        int count = args == null ? 0 : args.length;
        if (types.length != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            Class<?> type = wrap(types[i]);
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) return null;
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return 0;
    }

    private Object invokeObjectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return getClass().getSimpleName() + "$Proxy";
        }
    }
}
