package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.zalnorel.mylibrary.utils.ToastUtil;

import org.garrotec.tool.others.TaskTimer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Test helper: what a phone gives the app and Robolectric does not, for one test (DeviceRule calls
 * it; tests without a device call begin() and end() themselves):
 * - a running task: App's resume callback reads the top activity of the first task (Utils.is*TopActivity);
 * - http and https go through a proxy on a closed port of 127.0.0.1, so no request leaves this machine
 *   (the JDK's default http.nonProxyHosts keeps localhost and 127.* direct: the stand-ins stay reachable);
 * - Retrofit's Android platform, which hands callbacks to the main thread (Retrofit tells Android by
 *   the VM name, which the JVM under Robolectric does not carry);
 * - the device list's discovery asks on an interface-local group (ff01::/16, which Linux loops back and
 *   sends on no network) that no stand-in answers, not on the group the code names;
 * - ToastUtil drops a toast repeating the last one within 2 s; an earlier test's last one is forgotten;
 * - when a test ends, the answers still on their way are awaited and handled in it (settle), so that
 *   none lands on the main looper of the next test while Robolectric sets it up;
 * - when a test ends, the periodic tasks (TaskTimer) of the screens it leaves open stop, as leaving
 *   the screens stops them on a phone (stopTimers).
 */
public final class AndroidHost {

    /** The discovery group of every run: interface-local, answered by no one unless a test's DiscoveryStandIn joins it. */
    public static final String QUIET_DISCOVERY_GROUP = "ff01::5e1f:1";

    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private AndroidHost() {
    }

    public static void begin() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // a plain Activity: none of the screens Utils.is*TopActivity look for, and outside the app's
        // package like each part's own screens, so those checks answer as they did for them
        task.topActivity = new ComponentName(app, Activity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));

        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(socket.getLocalPort()));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }

        DiscoverManager.setDiscoverHost(QUIET_DISCOVERY_GROUP);

        try {
            retrofitAsOnAndroid();
            Field lastToast = ToastUtil.class.getDeclaredField("lastToast");
            lastToast.setAccessible(true);
            lastToast.set(null, "");
            // the fast-click guards keep the last tap's time in a static; each test's clock starts afresh
            for (Class<?> guard : new Class<?>[]{com.zalnorel.mylibrary.utils.AnimatorUtil.class, com.selnolia.sonymusic.utils.ClickUtil.class}) {
                Field lastClickTime = guard.getDeclaredField("lastClickTime");
                lastClickTime.setAccessible(true);
                lastClickTime.setLong(null, 0);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void end() {
        stopTimers();
        settle();
        for (String key : PROXY_KEYS) {
            System.clearProperty(key);
        }
    }

    /**
     * Stops every TaskTimer schedule. Screens a test leaves open (Robolectric destroys none) keep
     * their polls (the homes' and MusicManager's getState, the scan polls) going, and these ask the
     * app's device of each later test on the one thread all TaskTimers share, so that a later test's
     * own poll waits behind them; the next test's device (App.setDevice, MusicManager.reset)
     * schedules its poll afresh. A run in progress finishes and is then stopped too.
     */
    private static void stopTimers() {
        try {
            Field field = TaskTimer.class.getDeclaredField("SCHEDULER");
            field.setAccessible(true);
            ScheduledThreadPoolExecutor timers = (ScheduledThreadPoolExecutor) field.get(null);
            timers.getQueue().forEach(task -> ((Future<?>) task).cancel(false));
            long end = System.currentTimeMillis() + 5000;
            while (timers.getActiveCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            timers.getQueue().forEach(task -> ((Future<?>) task).cancel(false));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the main looper until no call is on its way (answering) and nothing is due on it, for at
     * most 5 s. A late answer's screen may be gone by then: what it throws belongs to no test.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                main.idle();
            } catch (RuntimeException e) {
                // the rest stays queued for the next round
            }
            boolean running = Thread.getAllStackTraces().entrySet().stream()
                    .anyMatch(thread -> answering(thread.getKey(), thread.getValue()));
            if ((!running && main.isIdle()) || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * A call on its way: OkHttp's own (its threads are named after the url), one that a thread of
     * RxJava's schedulers makes itself (Retrofit's Rx calls run OkHttp on the io scheduler), any
     * RxJava task still running or an image Glide is still loading: each hands its answer to the
     * main looper when it ends.
     */
    private static boolean answering(Thread thread, StackTraceElement[] stack) {
        if (thread.getName().startsWith("OkHttp http")) {
            return true;
        }
        for (StackTraceElement frame : stack) {
            if (frame.getMethodName().equals("getResponseWithInterceptorChain")
                    || frame.getClassName().contains(".internal.schedulers.Scheduled")
                    || frame.getClassName().equals("com.bumptech.glide.load.engine.DecodeJob")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrofit picks its platform once, when its Platform class starts: it is named Android's VM
     * meanwhile (the name is put back at once). If another test of this Robolectric sandbox started
     * Retrofit first, its platform is replaced by Retrofit's own Android one.
     */
    private static void retrofitAsOnAndroid() throws ReflectiveOperationException {
        String vmName = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class<?> platform = Class.forName("retrofit2.Platform", true, AndroidHost.class.getClassLoader());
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
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }
}
