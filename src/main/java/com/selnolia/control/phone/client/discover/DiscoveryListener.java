package com.selnolia.control.phone.client.discover;

import com.zalnorel.mylibrary.bean.ZcpDevice;

/**
 * What {@link DiscoverManager} reports, on the main thread: a device that answered or announced
 * itself, and one that said it is leaving.
 */
public interface DiscoveryListener {
    void onDeviceAdded(ZcpDevice device);

    void onDeviceRemoved(ZcpDevice device);
}
