/*
 * Points Constants.BASE_URL at an ApiServer serving the files under stubs/api before StartScreen
 * is built. This order matters because the request goes out in onCreate. Once the more-apps list
 * has rows, every non-empty text in the window is printed depth-first. Stopping the server in
 * finally frees its port even when waiting times out.
 */
package com.tn.shivringtonewallpapers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tn.shivringtonewallpapers.helper.Constants;
import com.tn.shivringtonewallpapers.stubs.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app as its launcher does, under Robolectric, with the web API's stand-in serving on
 * loopback, and prints what StartScreen then shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ApiServer api = new ApiServer(new File("stubs/api"));
        Constants.BASE_URL = api.baseUrl();
        try {
            StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
            ViewGroup moreApps = (ViewGroup) screen.findViewById(R.id.rvMoreApps);
            // waitFor keeps the main looper running, which the list needs in order to fill; it
            // gives up after ten seconds.
            StartScreenTest.waitFor(() -> moreApps.getChildCount() > 0);
            System.out.println("== " + screen.getTitle() + " (StartScreen) ==");
            print(screen.getWindow().getDecorView());
        } finally {
            api.stop();
        }
    }

    /**
     * A TextView with text is printed and not descended into. Empty TextViews and any view that is
     * not a group print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
