package com.zalnorel.plexmusic;

import static device.Screens.idleUntil;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexmusic.activity.PlexHomeActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.robolectric.Robolectric;

import java.util.List;

import device.DeviceStandIn;
import device.PlexPaths;
import device.PlexServerStandIn;

/**
 * Test helper: drives the Plex screens as the program joins them (the login screen opens the home
 * screen, whose pages open the album and artist screens), against the device stand-in and a Plex
 * server stand-in on 127.0.0.1.
 */
final class PlexScreens {

    private PlexScreens() {
    }

    /** Points the device's Plex login at the running Plex server stand-in. */
    static JsonObject useServer(DeviceStandIn device, PlexServerStandIn plex) {
        JsonObject login = PlexPaths.service(device).getAsJsonObject("login");
        login.addProperty("serverAddress", plex.baseUrl());
        login.addProperty("localAddress", plex.baseUrl());
        return login;
    }

    /** Opens Plex as the shell does (an Intent for PlexLoginActivity) and follows it to the home screen. */
    static PlexHomeActivity openHome() {
        Activity login = Robolectric.buildActivity(PlexLoginActivity.class, new Intent()).setup().get();
        idleUntil("the login screen to open the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return start(PlexHomeActivity.class, shadowOf(login).getNextStartedActivity());
    }

    /** Starts the activity an earlier screen asked for, with its Intent. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertNotNull("no activity was started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The ViewPager2 page at position (FragmentStateAdapter tags its pages "f" + position). */
    static Fragment page(FragmentActivity activity, int position) {
        idleUntil("page " + position, () -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("f" + position);
            return f != null && f.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    @SuppressWarnings("unchecked")
    static List<MetadataDTO> items(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter == null ? List.of() : ((BaseRecyclerAdapter<MetadataDTO, ?>) adapter).getList();
    }

    static List<MetadataDTO> waitForItems(RecyclerView list, int count) {
        idleUntil(count + " items in the list", () -> items(list).size() == count);
        return items(list);
    }

    /** The list's row as the window laid it out, once it lies on screen: shown, with a height, inside the window. */
    static View row(RecyclerView list, int position) {
        idleUntil("row " + position + " on screen", () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            android.graphics.Rect visible = new android.graphics.Rect();
            return holder != null && holder.itemView.isShown() && holder.itemView.getHeight() > 0
                    && holder.itemView.getGlobalVisibleRect(visible) && visible.height() > 0;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at position, as it lies on screen. */
    static void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
