/*
 * Discovers mDNS services of one type on the local network and reports each service's TXT record
 * as JSON through an MdnsCallback. startSearch stores the type and callback and starts this
 * thread. Its run first tries a JmDNS instance bound to the Wi-Fi address on a helper thread, then
 * falls back to a default instance if none appears within about a second. The chosen instance is
 * published in mJmdns under the object lock together with mStopped, so stopSearch can close it at
 * any point, and an instance created too late is closed by its creator. The listener forwards
 * added and resolved services to the callback and asks JmDNS to resolve each added one.
 */
package com.selnolia.control.phone.client.jmdns;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.json.JSONObject;

public class MdnsDiscover extends Thread {

    private Context mContext;
    private JmDNS mJmdns;
    /**
     * Set when closeJMDNS runs. It is checked under the object lock, so neither creation path
     * publishes an instance after that.
     */
    private boolean mStopped;
    private String mServiceName;
    private String TAG = getClass().getSimpleName();
    private ServiceListener listener;
    private MdnsCallback mCallback;
    protected Thread ipDnsThread = null;


    public MdnsDiscover(Context context) {
        this.mContext = context;
    }

    /**
     * Thread.start may run only once per instance, so each MdnsDiscover supports a single search
     * and a new search needs a new object. The listener is built before start so that run can
     * register it.
     */
    public void startSearch(String type, MdnsCallback callback) {
        this.mCallback = callback;
        Log.i(TAG, "startSearch: ");
        this.mServiceName = type;
        listener = new JmdnsListener(mCallback);
        start();
    }

    /**
     * Creating the Wi-Fi bound instance on its own thread lets run stop waiting for it after a
     * bounded time. Whichever instance reaches the lock first while not stopped is kept, and this
     * thread otherwise closes the one it made.
     */
    private void ipDnsThread() {
        this.ipDnsThread =
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String localIp = getWiFiIPAddress(mContext);
                                    Log.v(TAG, "run localIp: " + localIp);
                                    InetAddress address = InetAddress.getByName(localIp);
                                    JmDNS created = JmDNS.create(address);
                                    synchronized (MdnsDiscover.this) {
                                        if (mJmdns == null && !mStopped) {
                                            mJmdns = created;
                                            created = null;
                                        }
                                    }
                                    if (created != null) {
                                        created.close();
                                    }
                                    Log.v(TAG, "run localIp: end");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        this.ipDnsThread.start();
    }

    /**
     * Off the main thread, the close runs inline and this thread is interrupted, which cuts short
     * the sleep loop in run; the exception is caught and logged there. On the main thread, the
     * close is moved to a new thread and no interrupt is sent.
     */
    public void stopSearch() {
        if (Looper.getMainLooper().isCurrentThread()) {
            new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    closeJMDNS();
                                }
                            })
                    .start();
        } else {
            closeJMDNS();
            try {
                interrupt();
            } catch (Exception e) {
                Log.w(TAG, "stopSearch inner 02: ", e);
            }
        }
    }

    private void closeJMDNS() {
        try {
            JmDNS jmdns;
            // Setting mStopped and reading mJmdns in one locked step means no instance can be
            // published afterwards, and any instance published earlier is closed here.
            synchronized (this) {
                mStopped = true;
                jmdns = mJmdns;
            }
            if (jmdns != null) {
                jmdns.removeServiceListener(mServiceName, listener);
                jmdns.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "closeJMDNS: ", e);
        }
    }

    @Override
    public void run() {
        super.run();
        Log.i(TAG, "run: ");
        try {
            Log.v(TAG, "run JmDNS: create");
            ipDnsThread();
            // wait up to about one second for the Wi-Fi bound instance
            for (int i = 0; i < 10; i++) {
                if (mJmdns != null) {
                    break;
                } else {
                    sleep(100);
                }
            }
            // If the Wi-Fi bound instance has not arrived, the helper is interrupted and a default
            // instance is created under a fixed name. The same locked handoff decides which
            // instance is kept.
            if (mJmdns == null) {
                Log.v(TAG, "run mJmdns == null restart");
                try {
                    ipDnsThread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JmDNS fallback = JmDNS.create("zalnorel-dms");
                synchronized (this) {
                    if (mJmdns == null && !mStopped) {
                        mJmdns = fallback;
                        fallback = null;
                    }
                }
                if (fallback != null) {
                    fallback.close();
                }
            }
            Log.v(TAG, "run addServiceListener: " + mServiceName);
            // Checking mStopped and registering in one locked step means a stop that took the lock
            // first prevents registration.
            synchronized (this) {
                if (mStopped) {
                    return;
                }
                mJmdns.addServiceListener(mServiceName, listener);
            }
            Log.v(TAG, "run addServiceListener: end");
        } catch (Exception e) {
            try {
                Log.w(TAG, "run inner: ", e);
            } catch (Exception ex) {
                Log.w(TAG, "run: ", ex);
            }
        } finally {
            Log.i(TAG, "run: search end");
        }
    }

    /**
     * Converts WifiManager's int address to a dotted string, which run passes to
     * InetAddress.getByName. Returns null when the Wi-Fi service is unavailable.
     */
    public static String getWiFiIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            return Formatter.formatIpAddress(ipAddress);
        }
        return null;
    }

    private class JmdnsListener implements ServiceListener {

        private MdnsCallback mCallback;

        public JmdnsListener(MdnsCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void serviceAdded(ServiceEvent es) {
            ServiceInfo serviceInfo = es.getInfo();
            JSONObject jsonObj = toJsonObject(serviceInfo);
            Log.i(TAG, "serviceAdded: add");
            if (mCallback != null) {
                if (jsonObj == null) {
                    Log.w(TAG, "serviceAdded: jsonObj is null");
                    return;
                }
                Log.i(TAG, "serviceAdded: ");
                mCallback.onDeviceFind(jsonObj);
            }
            mJmdns.requestServiceInfo(es.getType(), es.getName(), 1);
        }

        @Override
        public void serviceRemoved(ServiceEvent es) {
            Log.i(TAG, "serviceRemoved type: " + es.getType() + " name:" + es.getName());
        }

        @Override
        public void serviceResolved(ServiceEvent es) {
            ServiceInfo serviceInfo = es.getInfo();
            JSONObject jsonObj = toJsonObject(serviceInfo);
            Log.i(TAG, "serviceResolved: add");
            if (mCallback != null) {
                if (jsonObj == null) {
                    Log.w(TAG, "serviceResolved: jsonObj is null");
                    return;
                }
                Log.i(TAG, "serviceResolved: " + jsonObj);
                mCallback.onDeviceFind(jsonObj);
            }
        }
    }

    /**
     * Parses the TXT record (length-prefixed key=value entries) into a JSON object.
     */
    private JSONObject toJsonObject(ServiceInfo serviceInfo) {
        // Each entry is one unsigned length byte (masked with 0xFF so lengths over 127 stay
        // positive) followed by that many UTF-8 bytes. Example: bytes 03 'k' '=' 'v' read b=3 at
        // pos 0, copy "k=v", store {"k":"v"}, and move pos to 4, which ends the loop. Entries
        // without '=' are skipped. A length running past the array makes arraycopy throw, and any
        // exception yields null.
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            byte[] bytes = serviceInfo.getTextBytes();
            int pos = 0;
            while (pos < bytes.length) {
                int b = bytes[pos++] & 0xFF;
                byte[] subBytes = new byte[b];
                System.arraycopy(bytes, pos, subBytes, 0, b);
                String keyValue = new String(subBytes, StandardCharsets.UTF_8);
                if (keyValue.contains("=")) {
                    // The limit of 2 keeps any further '=' inside the value; for example "a=b=c"
                    // gives key "a" and value "b=c".
                    String[] keyValues = keyValue.split("=", 2);
                    if (keyValues.length > 0) {
                        // A key with no value is stored with an empty value.
                        if (keyValues.length == 1) {
                            jsonObject.put(keyValues[0], "");
                        } else {
                            jsonObject.put(keyValues[0], keyValues[1]);
                        }
                    }
                }
                pos += b;
            }
        } catch (Exception e) {
            jsonObject = null;
            e.printStackTrace();
        }
        return jsonObject;
    }
}
