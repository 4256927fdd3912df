package com.zalnorel.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Test helper: the host's running task list, as a phone has it with the screen under test in front
 * (the app's resume callbacks read the top activity of the first running task).
 */
final class RunningTask {

    private RunningTask() {
    }

    static void onTop(Class<?> activity) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activity);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }
}
