/* Stand-in for rx2dnssd (com.github.druk.rx2dnssd), not served by any registry here. Browsing,
 * resolving and address lookup run on
 * jmdns (org.jmdns:jmdns), bound to the device's own LAN IPv4 address (the Wi-Fi address, otherwise
 * the first multicast-capable interface that is up). One jmdns instance is shared by all browse()
 * streams of this object and closed when the last one is cancelled. */
package com.github.druk.rx2dnssd;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

public class Rx2DnssdBindable {

    private static final String TAG = "Rx2DnssdBindable";
    private static final long RESOLVE_TIMEOUT_MS = 5000;

    private final Context context;
    private JmDNS jmdns;
    private WifiManager.MulticastLock multicastLock;
    private int users;

    public Rx2DnssdBindable(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Browses regType (e.g. "_http._tcp") in domain (e.g. "local."). Emits a BonjourService with only
     * name, type and domain for each service that appears, and one with isLost() true for each that
     * goes away. Never completes; cancelling stops the browse.
     */
    public Flowable<BonjourService> browse(final String regType, final String domain) {
        return Flowable.create(source -> {
            final FlowableEmitter<BonjourService> emitter = source.serialize();
            final JmDNS dns = acquire();
            final String type = qualifiedType(regType, domain);
            final ServiceListener listener = new ServiceListener() {
                @Override
                public void serviceAdded(ServiceEvent event) {
                    emitter.onNext(new BonjourService(event.getName(), regType, domain, false, dns));
                }

                @Override
                public void serviceRemoved(ServiceEvent event) {
                    emitter.onNext(new BonjourService(event.getName(), regType, domain, true, dns));
                }

                @Override
                public void serviceResolved(ServiceEvent event) {
                    // resolve() asks for the details itself.
                }
            };
            emitter.setCancellable(() -> {
                dns.removeServiceListener(type, listener);
                release();
            });
            dns.addServiceListener(type, listener);
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Fills host name, port and TXT records of each found service. A service that does not answer
     * within the timeout is dropped; lost services pass unchanged.
     */
    public FlowableTransformer<BonjourService, BonjourService> resolve() {
        return upstream -> upstream.flatMap(service -> {
            if (service.isLost()) {
                return Flowable.just(service);
            }
            return Flowable.defer(() -> {
                ServiceInfo info = service.dns.getServiceInfo(
                        qualifiedType(service.getRegType(), service.getDomain()),
                        service.getServiceName(), RESOLVE_TIMEOUT_MS);
                if (info == null || info.getPort() == 0) {
                    return Flowable.<BonjourService>empty();
                }
                Map<String, String> txt = new HashMap<>();
                Enumeration<String> names = info.getPropertyNames();
                while (names.hasMoreElements()) {
                    String key = names.nextElement();
                    String value = info.getPropertyString(key);
                    txt.put(key, value != null ? value : "");
                }
                return Flowable.just(service.withResolved(info.getServer(), info.getPort(), txt, info));
            }).subscribeOn(Schedulers.io());
        });
    }

    /**
     * Fills the IPv4 address of each resolved service, asking again when the resolve answer had
     * none. A service without an IPv4 address is emitted with getInet4Address() null; lost services
     * pass unchanged.
     */
    public FlowableTransformer<BonjourService, BonjourService> queryIPRecords() {
        return upstream -> upstream.flatMap(service -> {
            if (service.isLost()) {
                return Flowable.just(service);
            }
            return Flowable.fromCallable(() -> {
                ServiceInfo info = service.info;
                Inet4Address address = firstAddress(info);
                if (address == null) {
                    ServiceInfo again = service.dns.getServiceInfo(
                            qualifiedType(service.getRegType(), service.getDomain()),
                            service.getServiceName(), true, RESOLVE_TIMEOUT_MS);
                    if (again != null) {
                        info = again;
                        address = firstAddress(again);
                    }
                }
                return service.withAddress(address, info);
            }).subscribeOn(Schedulers.io());
        });
    }

    private static Inet4Address firstAddress(ServiceInfo info) {
        if (info == null) {
            return null;
        }
        Inet4Address[] addresses = info.getInet4Addresses();
        return addresses != null && addresses.length > 0 ? addresses[0] : null;
    }

    /** "_x._tcp" + "local." -> "_x._tcp.local.", the form jmdns expects. */
    private static String qualifiedType(String regType, String domain) {
        String type = regType.endsWith(".") ? regType : regType + ".";
        String dom = domain == null || domain.isEmpty() ? "local." : domain;
        if (!dom.endsWith(".")) {
            dom = dom + ".";
        }
        return type + dom;
    }

    private synchronized JmDNS acquire() throws IOException {
        if (jmdns == null) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    multicastLock = wifi.createMulticastLock(TAG);
                    multicastLock.setReferenceCounted(false);
                    multicastLock.acquire();
                }
            } catch (SecurityException e) {
                Log.w(TAG, "no multicast lock", e);
                multicastLock = null;
            }
            InetAddress address = localAddress();
            try {
                jmdns = address != null ? JmDNS.create(address) : JmDNS.create();
            } catch (IOException | RuntimeException e) {
                if (multicastLock != null && multicastLock.isHeld()) {
                    multicastLock.release();
                }
                multicastLock = null;
                throw e;
            }
        }
        users++;
        return jmdns;
    }

    private synchronized void release() {
        if (--users > 0 || jmdns == null) {
            return;
        }
        final JmDNS closing = jmdns;
        jmdns = null;
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
        multicastLock = null;
        // close() sends goodbyes and waits; keep it off the cancelling (often main) thread.
        Schedulers.io().scheduleDirect(() -> {
            try {
                closing.close();
            } catch (IOException e) {
                Log.w(TAG, "close", e);
            }
        });
    }

    private InetAddress localAddress() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null && wifi.getConnectionInfo() != null) {
                int ip = wifi.getConnectionInfo().getIpAddress();
                if (ip != 0) {
                    return InetAddress.getByAddress(new byte[]{
                            (byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)});
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no Wi-Fi address", e);
        }
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback() || nif.isPointToPoint() || !nif.supportsMulticast()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress()) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "no interface address", e);
        }
        return null;
    }
}
