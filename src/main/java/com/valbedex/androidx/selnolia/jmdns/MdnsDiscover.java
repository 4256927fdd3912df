/*
 * Finds mDNS services of one type with JmDNS and reports each service's TXT record to a callback
 * as a JSONObject. startSearch starts this thread. run has a helper thread create a JmDNS instance
 * bound to the WiFi address and falls back to a named instance after about a second. It then
 * registers the listener. stopSearch sets a stop flag under mLock and closes the instance, and
 * setJmdns closes any instance that arrives late. The listener reports a service when it is added
 * and again when it is resolved.
 */
package com.valbedex.androidx.selnolia.jmdns;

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

    private ServiceListener listener;
    private String TAG = getClass().getSimpleName();
    protected Thread ipDnsThread = null;
    private Context mContext;
    /**
     * The helper thread writes this field and run and the listener read it, hence volatile. It is
     * assigned only in setJmdns under mLock.
     */
    private volatile JmDNS mJmdns = null;
    private final Object mLock = new Object();
    /**
     * Once true, no instance is stored and no listener is added. Nothing resets it, so one object
     * serves one search.
     */
    private boolean mStopped = false;
    private String mServiceName;
    private MdnsCallback mCallback;

    public MdnsDiscover(Context context) {
        mContext = context;
    }

    /**
     * A Thread may be started only once, so a second call to this method throws
     * IllegalThreadStateException.
     */
    public void startSearch(String serviceName, MdnsCallback callback) {
        mCallback = callback;
        Log.i(TAG, "startSearch: ");
        mServiceName = serviceName;
        listener = new JmdnsListener(mCallback);
        start();
    }

    private void ipDnsThread() {
        ipDnsThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception here is only printed and leaves mJmdns unset, so run falls
                    // back after its wait.
                    String localIp = getWiFiIPAddress(mContext);
                    Log.v(TAG, "run localIp: " + localIp);
                    InetAddress address;
                    address = InetAddress.getByName(localIp);//获取本机ip地址
                    setJmdns(JmDNS.create(address));
                    Log.v(TAG, "run localIp: end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ipDnsThread.start();
    }

    private void setJmdns(JmDNS jmdns) {
        synchronized (mLock) {
            // Only the first instance is kept, and only while not stopped. An instance that loses
            // this race is closed outside the lock.
            if (mJmdns == null && !mStopped) {
                mJmdns = jmdns;
                return;
            }
        }
        try {
            jmdns.close();
        } catch (Exception e) {
            Log.w(TAG, "setJmdns: ", e);
        }
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        // On the main thread the close is handed to a new thread. From any other thread it runs
        // inline and this thread is interrupted, which ends its sleep if it is still waiting.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    closeJMDNS();
                }
            }).start();
        } else {
            closeJMDNS();
            try {
                this.interrupt();
            } catch (Exception ex) {
                Log.w(TAG, "stopSearch inner 02: ", ex);
            }
        }
    }

    /**
     * 释放JMDNS资源
     */
    private void closeJMDNS() {
        try {
            JmDNS jmdns;
            synchronized (mLock) {
                // Setting the flag and reading the instance in one locked step stops run from
                // adding its listener after this point.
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

    /**
     * 运行搜索线程.并解析数据.
     */
    @Override
    public void run() {
        super.run();
        Log.i(TAG, "run: ");
        try {
            Log.v(TAG, "run JmDNS: create");
            ipDnsThread();
            int MdnsCount = 0;
            // Polls up to 10 times at 100 ms, about one second, for the helper thread to store an
            // instance.
            while (mJmdns == null && MdnsCount < 10) {
                sleep(100);
                MdnsCount++;
            }
            if (mJmdns == null) {
                Log.v(TAG, "run mJmdns == null restart");
                try {
                    ipDnsThread.interrupt();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                setJmdns(JmDNS.create("zalnorel-dms"));
            }
            Log.v(TAG, "run addServiceListener: " + mServiceName);
            // Because this check and closeJMDNS use the same lock, the listener is either added
            // before the close removes it or never added.
            synchronized (mLock) {
                if (mStopped) {
                    return;
                }
                mJmdns.addServiceListener(mServiceName, listener);
            }
            Log.v(TAG, "run addServiceListener: end");
        } catch (Exception ex) {
            try {
                Log.w(TAG, "run inner: ", ex);
            } catch (Exception e) {
                Log.w(TAG, "run: ", e);
            }
        } finally {
            Log.i(TAG, "run: search end");
        }
    }


    /**
     * 获取WiFi状态下的ip地址
     */
    public static String getWiFiIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
        }
        return null;
    }


    private JSONObject toJsonObject(ServiceInfo sInfo) {
        JSONObject jsonObj = null;
        try {
            /********
             * 解析jmdns的服务信息,并转为jsonobj
             */
            jsonObj = new JSONObject();
            // The text record is a run of entries, each a length byte followed by that many bytes.
            // For example, bytes 3,'a','=','b' give {"a":"b"}. Entries without '=' are skipped,
            // and "a=" stores an empty string. A length that runs past the array makes arraycopy
            // throw, so the whole result becomes null.
            byte[] bt = sInfo.getTextBytes();
            int offerset = 0;
            int len = bt.length;
            while (offerset < len) {
                // Masking with 0xFF reads the length as 0 to 255 rather than as a negative byte.
                int n = bt[offerset] & 0xFF;
                byte[] temp = new byte[n];
                System.arraycopy(bt, offerset + 1, temp, 0, temp.length);
                String scanResult = new String(temp, StandardCharsets.UTF_8);
                if (scanResult.contains("=")) {
                    String[] str = scanResult.split("=");
                    if (str.length > 0) {
                        if (str.length == 1) {
                            jsonObj.put(str[0], "");
                        } else {
                            jsonObj.put(str[0], str[1]);
                        }
                    }
                }
                offerset = offerset + 1 + n;
            }
        } catch (Exception e) {
            e.printStackTrace();
            jsonObj = null;
        }
        return jsonObj;
    }

    private class JmdnsListener implements ServiceListener {
        private MdnsCallback mCallback;

        public JmdnsListener(MdnsCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void serviceAdded(ServiceEvent event) {
            ServiceInfo sInfo = event.getInfo();
            JSONObject jsonObj = toJsonObject(sInfo);
            Log.i(TAG, "serviceAdded: add");
            if (mCallback != null) {
                if (jsonObj == null) {
                    Log.w(TAG, "serviceAdded: jsonObj is null");
                    return;
                }
                Log.i(TAG, "serviceAdded: ");
                mCallback.onDeviceFind(jsonObj);
            }
            // Requesting the service info lets JmDNS resolve the service, which reports it again
            // through serviceResolved. If a callback is set but the record failed to parse, the
            // early return skips this request.
            mJmdns.requestServiceInfo(event.getType(), event.getName(), 1);
        }

        @Override
        public void serviceRemoved(ServiceEvent event) {
            Log.i(TAG, "serviceRemoved type: " + event.getType() + " name:" + event.getName());
        }

        @Override
        public void serviceResolved(ServiceEvent event) {
            ServiceInfo sInfo = event.getInfo();
            JSONObject jsonObj = toJsonObject(sInfo);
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
}
