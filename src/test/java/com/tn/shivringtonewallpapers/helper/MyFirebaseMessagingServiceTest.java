/*
 * Builds MyFirebaseMessagingService under Robolectric and hands it messages whose data map holds
 * one "data" key with a JSON object of title, message, image and app_link. The notification posted
 * under id 0 is then read back from the shadow NotificationManager. Image URLs point at an
 * ApiServer on loopback, so picture fetches succeed or fail for real. The tests cover a fetched
 * picture, a "null" link, a picture that cannot be fetched, and a payload without "data".
 */
package com.tn.shivringtonewallpapers.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.tn.shivringtonewallpapers.R;
import com.tn.shivringtonewallpapers.StartScreen;
import com.tn.shivringtonewallpapers.stubs.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private ApiServer api;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void start() throws Exception {
        // BASE_URL is not changed here; each test builds its image URL from api.baseUrl()
        // directly.
        api = new ApiServer(new File("stubs/api"));
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void stop() {
        api.stop();
    }

    /** Hands the service a message as the messaging host would: its data map holds "data". */
    private Notification receive(String image, String appLink) throws Exception {
        JSONObject data = new JSONObject().put("title", "Maha Sivratri").put("message", "New tones")
                .put("image", image).put("app_link", appLink);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data", data.toString())));
        // Returns null if the service posted under any id other than 0, which would fail the later
        // reads.
        return shadowOf(notifications).getNotification(0);
    }

    private Intent tapIntent(Notification notification) {
        // The intent saved in the content PendingIntent is what a tap on the notification would
        // launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void postsTheNotificationWithThePictureThatOpensTheLink() throws Exception {
        // A fetched picture yields app_noti_icon as the small icon plus both a large icon and a
        // big picture. The link opens as ACTION_VIEW.
        Notification notification = receive(api.baseUrl() + "images/ganesh.png", "https://example.org/app");
        assertEquals("Maha Sivratri", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New tones", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.app_noti_icon, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(Intent.ACTION_VIEW, tapIntent(notification).getAction());
        assertEquals("https://example.org/app", tapIntent(notification).getDataString());
    }

    @Test
    public void nullLinkOpensTheStartScreen() throws Exception {
        // This is the four-letter string "null", not a Java null. It must route to StartScreen
        // with the "test" extra set to true.
        Intent tap = tapIntent(receive(api.baseUrl() + "images/ganesh.png", "null"));
        assertEquals(StartScreen.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("test", false));
    }

    @Test
    public void pictureThatCannotBeFetchedGivesThePlainNotification() throws Exception {
        // No file exists at this path, so the fetch fails and the service must fall back to a
        // notification with ic_launcher and no picture.
        Notification notification = receive(api.baseUrl() + "images/missing.png", "https://example.org/app");
        assertEquals("Maha Sivratri", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
        assertNull(notification.getLargeIcon());
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
    }

    @Test
    public void payloadWithoutDataPostsNothing() {
        // The map has no "data" key, so no notification may be posted.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("title", "Maha Sivratri")));
        assertEquals(0, shadowOf(notifications).size());
    }
}
