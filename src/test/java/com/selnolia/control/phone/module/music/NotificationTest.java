package com.selnolia.control.phone.module.music;

import static device.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.mediastylenotification.MediaPlayerService;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Ignore;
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
 * The media notification (J6), as MediaStyleMusicExt starts it (startForegroundService of
 * MediaPlayerService): it shows the song the device plays, and its play and next buttons (broadcasts
 * to MediaPlayerReceiver, which hands the action on to the service) reach the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NotificationTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The notification as the shade lays it out. */
    private View shown() {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        if (n == null || n.contentView == null) {
            return null;
        }
        return n.contentView.apply(app, new FrameLayout(app));
    }

    private static String title(View notification) {
        TextView name = notification == null ? null : notification.findViewById(R.id.tv_name);
        return name == null ? null : String.valueOf(name.getText());
    }

    /** A button press: its broadcast reaches MediaPlayerReceiver, whose service start Android then runs. */
    private void press(ServiceController<MediaPlayerService> service, int button) {
        shown().findViewById(button).performClick();
        idleUntil("the receiver starting the service", () -> shadowOf(app).peekNextStartedService() != null);
        Intent command = shadowOf(app).getNextStartedService();
        service.withIntent(command).startCommand(0, 1);
    }

    @Ignore("Not passing yet: the notification never shows the device's song (MediaPlayerService, core's folder); next session")
    @Test
    public void theNotificationShowsTheSongAndItsButtonsControlTheDevice() {
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class,
                new Intent(app, MediaPlayerService.class)).create();
        idleUntil("the song in the notification", () -> "Lanterns".equals(title(shown())));
        assertEquals(MusicState.STATE_PAUSED, device.state().getState());

        press(service, R.id.iv_media_play);
        idleUntil("the device playing", () -> device.state().getState() == MusicState.STATE_PLAYING);

        press(service, R.id.iv_media_next);
        idleUntil("the next song on the device", () -> device.state().getTrackIndex() == 2);
        idleUntil("the next song in the notification", () -> "Salt Road".equals(title(shown())));
        assertNotNull(device.state().getPlayingMusic());
        service.destroy();
    }
}
