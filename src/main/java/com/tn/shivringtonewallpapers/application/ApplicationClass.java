package com.tn.shivringtonewallpapers.application;

import android.app.Application;
import android.media.MediaPlayer;

/**
 * The app's Application class: holds the one player shared by the screens and the interstitial
 * flag.
 */
public class ApplicationClass extends Application {

    /**
     * It is static, so the one player outlives each screen, and tests read it to see what plays.
     */
    public static MediaPlayer mediaPlayer;
    public static boolean interstitialCanceled = false;
}
