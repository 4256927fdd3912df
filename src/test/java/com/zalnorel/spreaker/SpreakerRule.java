package com.zalnorel.spreaker;

import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerApi;
import com.zalnorel.spreakerapi.SpreakerManager;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import device.DeviceRule;
import device.SpreakerPaths;
import device.SpreakerServerStandIn;

/**
 * Starts the Spreaker API stand-in for a test and points the app's Spreaker hosts and the device
 * stand-in at it; stores the client id and secret as the online hub (OnlineActivity) does before it
 * opens Spreaker.
 */
public class SpreakerRule extends ExternalResource {

    private final DeviceRule device;
    private SpreakerServerStandIn server;

    public SpreakerRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        // SpreakerManager keeps the first Application it sees; each Robolectric test has its own
        Field context = SpreakerManager.class.getDeclaredField("sContext");
        context.setAccessible(true);
        context.set(null, null);
        server = new SpreakerServerStandIn().start(0);
        SpreakerApi.setApiHost(server.baseUrl());
        SpreakerApi.setAuthHost(server.baseUrl());
        SpreakerPaths.of(device.standIn()).setApiHost(server.baseUrl());
        SPUtils.setEncryption(RuntimeEnvironment.getApplication(), false);
        SPUtils.setClientId(RuntimeEnvironment.getApplication(), server.clientId());
        SPUtils.setClientSecret(RuntimeEnvironment.getApplication(), server.clientSecret());
    }

    @Override
    protected void after() {
        SpreakerApi.setApiHost(SpreakerApi.BASE_API_HOST);
        SpreakerApi.setAuthHost("https://www.spreaker.com");
        server.stop();
    }

    public SpreakerServerStandIn server() {
        return server;
    }

    public SpreakerPaths devicePaths() {
        return SpreakerPaths.of(device.standIn());
    }
}
