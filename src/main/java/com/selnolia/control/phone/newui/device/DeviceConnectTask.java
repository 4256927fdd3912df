/*
 * Checks whether a chosen device is reachable, then either makes it the app's current device or
 * tries once to find it again. Only the reachability check runs on the thread that executes run().
 * Every later step is posted to the fragment's handler and uses the fragment's progress bar,
 * discovery manager and isReConnect flag. A first failure starts a 2-second discovery for the same
 * UUID. A later failure, or that timeout, offers remote boot when the device is off and allows it,
 * and otherwise shows an error toast.
 */
package com.selnolia.control.phone.newui.device;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.discover.DiscoverManager;
import com.selnolia.control.phone.client.discover.DiscoveryListener;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.tool.ConnectionTool;

class DeviceConnectTask implements Runnable {
    final HomeDevicesFragment2 fragment;
    final ZcpDevice device;

    DeviceConnectTask(final HomeDevicesFragment2 fragment, final ZcpDevice device) {
        this.fragment = fragment;
        this.device = device;
    }

    @Override
    public void run() {
        boolean isConnected = ConnectionTool.isConnect(device, fragment.getContext());
        // Removes every pending callback and message on the fragment's handler, so earlier delayed
        // steps, such as a previous 2-second discovery timeout, do not fire. The posts below come
        // after this removal, so they are kept.
        fragment.mHandler.removeCallbacksAndMessages(null);
        fragment.mHandler.post(() -> fragment.stopDiscovery());
        if (isConnected) {
            // On success the UI steps wait 500 ms after being posted.
            fragment.mHandler.postDelayed(() -> {
                fragment.progressBar.post(() -> fragment.progressBar.hide());
                Log.d("23331", "intoDevice: "+device.isNewphone());
                String msg = String.format(fragment.getString(R.string.home_device_connect_device_meta), new Object[]{this.device.getHost()});
                ToastUtil.showToast(fragment.getContext(), msg);
                fragment.mApp.setDevice(device);
                // The fragment may already be detached, so the activity is checked for null before
                // the cast. The app device and the stored setting are updated either way.
                FragmentActivity activity = fragment.getLifecycleActivity();
                if (activity != null) {
                    ((HomeActivityV2)activity).changeDevice(device);
                }

                // Stores the UUID under "startDevice" in the "config" preferences.
                SPUtil.put(fragment.mApp, "config", "startDevice", device.getUuid());
            }, 500L);
        } else {
            fragment.mHandler.post(() -> {
                // isReConnect is set on the first failure and never cleared in this class. Only
                // that first failure tries rediscovery; later failures go straight to the
                // boot-or-toast choice.
                if (!fragment.isReConnect) {
                    fragment.isReConnect = true;
                    fragment.progressBar.show();
                    DiscoverManager discoverManager = new DiscoverManager(fragment.getContext());
                    // Kept on the fragment so the fragment can reach the discovery that is
                    // running.
                    fragment.mDiscoverManager = discoverManager;
                    discoverManager.setDiscoveryListener(new DiscoveryListener() {
                        @Override
                        public void onDeviceAdded(ZcpDevice zcpDevice) {
                            // Devices are matched by UUID, so a device that came back at another
                            // host still matches. The newly discovered object, not the old one, is
                            // passed to intoDevice.
                            if (zcpDevice.getUuid().equals(device.getUuid())) {
                                fragment.progressBar.hide();
                                discoverManager.stop();
                                fragment.intoDevice(zcpDevice);
                            }

                        }

                        @Override
                        public void onDeviceRemoved(ZcpDevice zcpDevice) {
                        }
                    });
                    discoverManager.joinGroup();
                    // If no match has stopped discovery within 2000 ms, it is stopped here and the
                    // user gets the boot dialog or the error toast. After a match, isStop() skips
                    // this branch.
                    fragment.mHandler.postDelayed(() -> {
                        fragment.progressBar.hide();
                        if (!discoverManager.isStop()) {
                            discoverManager.stop();
                            if (!device.isOpen() && device.getAbleRemoteBoot()) {
                                fragment.showBootDialog(device);
                            } else {
                                ToastUtil.showToast(fragment.getContext(), R.string.unable_link_device);
                            }
                        }

                    }, 2000L);
                } else {
                    fragment.progressBar.hide();
                    if (!device.isOpen() && device.getAbleRemoteBoot()) {
                        fragment.showBootDialog(device);
                    } else {
                        ToastUtil.showToast(fragment.getContext(), R.string.unable_link_device);
                    }
                }

            });
        }

    }
}
