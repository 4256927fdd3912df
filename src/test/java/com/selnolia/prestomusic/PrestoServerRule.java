package com.selnolia.prestomusic;

import com.selnolia.prestoapi.api.PrestoAuthApi;
import com.selnolia.prestoapi.api.PrestoDataApi;
import com.selnolia.prestoapi.api.PrestoDeviceApi;

import org.junit.rules.ExternalResource;

import device.DeviceRule;
import device.PrestoPaths;
import device.PrestoServerStandIn;

/**
 * Test helper, inside a DeviceRule: starts the stand-in of Presto's web API and image host on a
 * free port of 127.0.0.1, points the app's Presto host settings at it (the app's own setters) and
 * the device's Presto paths too. The Presto API objects are app-wide singletons that keep the
 * device and host of an earlier test; the setters and setApiNull drop them.
 */
public class PrestoServerRule extends ExternalResource {

    private final DeviceRule device;
    private PrestoServerStandIn server;

    public PrestoServerRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new PrestoServerStandIn().start(0);
        PrestoAuthApi.setApiHost(server.apiHost(3));
        PrestoDataApi.setApiHost(server.apiHost(4));
        PrestoDataApi.setImageHost(server.imageHost());
        PrestoDeviceApi.setApiNull();
        paths().setApiHost(server.apiHost(4));
    }

    @Override
    protected void after() {
        PrestoScreens.closeAll();
        server.stop();
        PrestoDeviceApi.setApiNull();
    }

    public PrestoServerStandIn server() {
        return server;
    }

    /** The device's Presto side. */
    public PrestoPaths paths() {
        return PrestoPaths.of(device.standIn());
    }
}
