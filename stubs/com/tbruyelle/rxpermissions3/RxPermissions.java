/* Stand-in for RxPermissions 0.12 (com.tbruyelle.rxpermissions3), not served by any registry here:
 * new RxPermissions(FragmentActivity/Fragment).request(String...) as an RxJava 3 Observable<Boolean>.
 * Granted permissions are read with ContextCompat.checkSelfPermission; the ungranted ones are asked
 * through the activity's ActivityResultRegistry (RequestMultiplePermissions, which ends in
 * ActivityCompat.requestPermissions), so no fragment transaction is needed. */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** Emits once: true when every permission is granted, false otherwise; then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start(emitter, permissions);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> start(emitter, permissions));
            }
        });
    }

    private FragmentActivity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    private void start(final ObservableEmitter<Boolean> emitter, String[] permissions) {
        if (emitter.isDisposed()) {
            return;
        }
        final FragmentActivity host;
        try {
            host = host();
        } catch (IllegalStateException e) {
            emitter.onError(e);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : new LinkedHashSet<>(Arrays.asList(permissions))) {
            if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emitter.onNext(true);
            emitter.onComplete();
            return;
        }
        final AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(host.getActivityResultRegistry().register(
                "com.tbruyelle.rxpermissions3#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher.get().unregister();
                    boolean all = !result.isEmpty();
                    for (String permission : missing) {
                        if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                            all = false;
                        }
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onNext(all);
                        emitter.onComplete();
                    }
                }));
        emitter.setCancellable(() -> launcher.get().unregister());
        try {
            launcher.get().launch(missing.toArray(new String[0]));
        } catch (RuntimeException e) {
            launcher.get().unregister();
            emitter.tryOnError(e);
        }
    }
}
