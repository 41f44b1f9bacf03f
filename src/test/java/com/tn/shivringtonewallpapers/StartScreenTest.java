/*
 * Each test points the static Constants.BASE_URL at a loopback server before building StartScreen,
 * because the request is made in onCreate. ApiServer serves the files under stubs/api for the
 * normal case. countingServer answers every request with one fixed status and counts the requests,
 * which shows retries, or their absence. The request completes through real network I/O, so
 * waitFor and short sleeps interleave with draining the main looper before results are checked.
 */
package com.tn.shivringtonewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tn.shivringtonewallpapers.helper.Constants;
import com.tn.shivringtonewallpapers.stubs.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private ApiServer api;

    @Before
    public void startApi() throws Exception {
        api = new ApiServer(new File("stubs/api"));
        Constants.BASE_URL = api.baseUrl();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until the condition holds, as the app's own thread would. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall-clock time, after which the assertion fails with "timed out" instead
        // of hanging the build.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives the request time to progress between looper drains instead of
            // spinning.
            Thread.sleep(20);
        }
    }

    @Test
    public void showsTheMoreAppsListAndOpensARowLink() throws Exception {
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rvMoreApps);
        // The list from stubs/api has three entries, and row 1 is the one named "Krishna
        // Wallpapers".
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Krishna Wallpapers",
                ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
        // The progress dialog shown during the request must be closed once the list has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Clicking a row must open that entry's link as an ACTION_VIEW intent.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.krishnawallpapers",
                opened.getDataString());
    }

    @Test
    public void browseButtonOpensTheList() {
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        screen.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A server that answers every request with the given status and counts the requests. */
    private static HttpServer countingServer(int status, AtomicInteger requests) throws Exception {
        // Port 0 lets the system choose a free port on the loopback address, so parallel runs do
        // not collide.
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 tells HttpExchange to send no body; closing the exchange ends the
            // response.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        // Read only after start(), when the port is bound.
        Constants.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return server;
    }

    @Test
    public void failedRequestIsAskedAgainThreeTimesThenTheDialogCloses() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Status 500 makes every attempt fail.
        HttpServer server = countingServer(500, requests);
        try {
            StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
            // Right after setup, the latest dialog is the one shown while the request runs.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog);
            waitFor(() -> !progress.isShowing());
            // The sleep and extra drain leave room for any late retry to arrive. Four requests
            // means the first attempt plus three retries, and no more.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, requests.get());
            // A null adapter shows that no failed response was ever turned into a list.
            assertNull(((RecyclerView) screen.findViewById(R.id.rvMoreApps)).getAdapter());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noConnectionMakesNoRequest() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = countingServer(200, requests);
        try {
            ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Clearing the active network and both the Wi-Fi and mobile entries leaves the shadow
            // with no network to report.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
            shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
            Robolectric.buildActivity(StartScreen.class).setup();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // No request reached the server and no progress dialog was ever shown.
            assertEquals(0, requests.get());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            server.stop(0);
        }
    }
}
