/*
 * Browses the local network over DNS-SD (Bonjour) for two service types and passes each resolved
 * service, with its IP records, to one callback as found or lost. start() subscribes once per
 * type, and stop() drops the callback and disposes those subscriptions. Both methods are
 * synchronized on the instance, and a stopped helper can be started again.
 */
package com.selnolia.control.phone.newui.device;

import android.content.Context;
import android.util.Log;

import com.github.druk.rx2dnssd.BonjourService;
import com.github.druk.rx2dnssd.Rx2DnssdBindable;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DNSHelper {

    private static final String TAG = "DNSHelper";

    private static final String CLIENT_TCP = "_zalnorel-player-cast._tcp";
    private static final String SERVER_TCP = "_zalnorel-cast._tcp";
    private static final String[] TYPES = {
            SERVER_TCP,
            CLIENT_TCP,
    };

    /**
     * Guards both methods: a second start() while running is ignored and keeps the first callback,
     * and stop() before any start() does nothing.
     */
    private boolean mStarted;
    private List<Disposable> mDisposables;
    /**
     * Written under the lock but read without it on RxJava computation threads, so volatile makes
     * the null written by stop() visible to events already in flight.
     */
    private volatile DNSServiceCallback mCallback;

    public synchronized void start(Context context, DNSServiceCallback callback) {
        if (mStarted) {
            return;
        }

        mStarted = true;
        mCallback = callback;
        mDisposables = new ArrayList<Disposable>(TYPES.length);

        Rx2DnssdBindable rxDnssd = new Rx2DnssdBindable(context);
        for (String serviceType : TYPES) {
            try {
                // Each browsed service is resolved and then has its IP records queried before it
                // reaches the subscriber. Discovery runs on the io scheduler and dispatch on the
                // computation scheduler, so callbacks never arrive on the caller's thread.
                Disposable disposable = rxDnssd.browse(serviceType, "local.")
                        .compose(rxDnssd.resolve())
                        .compose(rxDnssd.queryIPRecords())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .subscribe(bonjourService -> {
                                    // Read once so a concurrent stop() cannot null it mid-dispatch
                                    DNSServiceCallback callbackRef = mCallback;
                                    if (callbackRef == null) {
                                        return;
                                    }
                                    // Losses come through the same stream as finds and are told
                                    // apart only by this flag.
                                    if (bonjourService.isLost()) {
                                        callbackRef.onServiceLost(bonjourService);
                                    } else {
                                        callbackRef.onServiceFound(bonjourService);
                                    }
                                }
                                , throwable -> Log.e(TAG, "error", throwable));
                // Only subscriptions that were actually created are kept. If setting up one type
                // throws, the loop still goes on to the next type.
                mDisposables.add(disposable);
            } catch (Exception e) {
            }
        }
    }

    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        // Cleared before disposing, so any event already under way is dropped by the null check in
        // the subscriber.
        mCallback = null;

        for (Disposable disposable : mDisposables) {
            try {
                disposable.dispose();
            } catch (Exception e) {
            }
        }
        mDisposables.clear();
        // Resetting the flag lets a later start() subscribe again with a fresh list.
        mStarted = false;
    }

    public interface DNSServiceCallback {
        void onServiceFound(BonjourService s);

        void onServiceLost(BonjourService s);
    }

}
