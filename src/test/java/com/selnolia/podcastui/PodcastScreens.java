package com.selnolia.podcastui;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolia.podcastui.net.PodcastRetrofitUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.PodcastFeedStandIn;
import device.PodcastPaths;

/**
 * Test helper of the Podcasts part: the podcasts' feed hosts (a PodcastFeedStandIn, to which the
 * device's sample feed addresses point), the app's client for the test's device, and what the
 * device reports.
 */
final class PodcastScreens {

    private final DeviceRule device;
    private PodcastFeedStandIn feeds;

    PodcastScreens(DeviceRule device) {
        this.device = device;
    }

    /** From a test's @Before, once the device stand-in runs. */
    void begin() throws Exception {
        // PodcastRetrofitUtil builds its client once, from the device saved then; each test's
        // stand-in listens on a port of its own
        Field api = PodcastRetrofitUtil.class.getDeclaredField("mApiService");
        api.setAccessible(true);
        api.set(PodcastRetrofitUtil.getInstance(), null);
        feeds = new PodcastFeedStandIn().start(0);
        PodcastPaths.of(device.standIn()).setFeedHost(feeds.baseUrl());
    }

    void end() {
        feeds.stop();
    }

    PodcastFeedStandIn feeds() {
        return feeds;
    }

    /** What the device reports on a path, asked as any client would. */
    JsonObject deviceGet(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + device.standIn().port() + path).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The titles of a podcast list the device reports (its data array). */
    List<String> titles(String path) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : deviceGet(path).getAsJsonArray("data")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    List<String> queueTitles() {
        return titlesOf(deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=20").getAsJsonArray("array"));
    }

    private static List<String> titlesOf(Iterable<JsonElement> songs) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : songs) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }
}
