package com.selnolia.control.phone.client.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selnolia.control.phone.client.discover.DiscoverManager;

import device.AndroidHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Test helper of the device list's tests: the phone's network is this machine. Discovery asks on
 * the given interface-local group (ff01::/16, which Linux loops back and sends on no network; a
 * DiscoveryStandIn's group, or one nobody answers), and the Wi-Fi address MdnsDiscover binds its
 * mDNS search to is the loopback.
 */
final class LocalNetwork {

    /** An interface-local group no stand-in answers. */
    static final String QUIET_GROUP = AndroidHost.QUIET_DISCOVERY_GROUP;

    private LocalNetwork() {
    }

    static void use(String discoveryGroup) throws UnknownHostException {
        DiscoverManager.setDiscoverHost(discoveryGroup);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }
}
