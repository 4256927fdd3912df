package com.selnolia.control.phone.mediastylenotification;

import static device.Screens.idleUntil;
import static device.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import com.selnolia.control.phone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The media notification, as the home starts it when its media-style switch is on
 * (HomeActivity: startMusicControl, new Intent(this, MediaPlayerService.class)): it shows the song
 * the device plays (Lanterns of Mira Holt, from the device's queue), and its next button, through
 * MediaPlayerReceiver, makes the device play the next song, which the notification then shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MediaNotificationTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The notification's big layout as the system would show it. */
    private View shownNotification() {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        return notification == null ? null : notification.bigContentView.apply(app, new FrameLayout(app));
    }

    private void showsSong(String title) {
        idleUntil("the notification shows " + title, () -> shownNotification() != null && shown(shownNotification(), title) != null);
    }

    @Test
    public void theNotificationShowsTheSongAndItsNextButtonReachesTheDevice() {
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class,
                new Intent(app, MediaPlayerService.class)).create().startCommand(0, 1);
        showsSong("Lanterns");
        assertNotNull(shown(shownNotification(), "Mira Holt"));

        shownNotification().findViewById(R.id.iv_media_next).performClick();
        // the button's broadcast, which the system hands to the manifest's MediaPlayerReceiver
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent next = broadcasts.get(broadcasts.size() - 1);
        assertEquals(MediaPlayerReceiver.class.getName(), next.getComponent().getClassName());
        new MediaPlayerReceiver().onReceive(app, next);
        // the receiver hands the button on to the service
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaPlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(SongAction.Next.ordinal()), started.getAction());
        service.withIntent(started).startCommand(0, 2);
        idleUntil("the device plays the next song", () -> "Salt Road".equals(device.state().getPlayingMusic().getTitle()));
        showsSong("Salt Road");
        service.destroy();
    }
}
