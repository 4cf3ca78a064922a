/*
 * In one test, checks three things: creating the application starts JPService; a push-message
 * broadcast starts no activity; and a notification-opened broadcast starts MainActivity as a new
 * task.
 */
package com.seltalin.tudao.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.seltalin.tudao.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JPReceiverTest {

    @Test
    public void theAppStartsThePushServiceAnOpenedNotificationBringsUpTheMainScreenAMessageOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The service start comes from application creation, which Robolectric runs before the
        // test body.
        assertEquals(JPService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        // Receivers run on the main looper, so it is idled before checking what was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // A new-task flag is needed to start an activity from a non-activity context such as a
        // receiver.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
