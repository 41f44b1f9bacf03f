/*
 * Robolectric tests that drive FullScreenViewActivity through its real views, started with a
 * "position" extra just as MainActivity does. Helpers click a view, then drain the main looper so
 * work the click posted, such as dialogs and player callbacks, runs before the assertions. The
 * player lives in the static ApplicationClass.mediaPlayer, so tests read which raw tone it plays
 * and check that each replaced player reached END. Actions go through the popup opened by imgshare
 * and a confirming SweetAlertDialog. Their effects are read from the content resolver,
 * RingtoneManager, WallpaperManager and the started intents.
 */
package com.tn.shivringtonewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tn.shivringtonewallpapers.application.ApplicationClass;
import com.tn.shivringtonewallpapers.helper.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * In the positions used here, raw and drawable names run one above the index (4 plays _5, 9 shows
 * _10). Position 18 is the exception and plays _20.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

    /**
     * Kept so a test can drive later lifecycle steps itself, as the back test does with pause,
     * stop and destroy.
     */
    private ActivityController<FullScreenViewActivity> controller;
    private FullScreenViewActivity activity;

    /**
     * Runs before each test. Every data source reports 125000 ms with no preparation delay, so the
     * duration label and the seek bar maximum both derive from this one number.
     */
    @Before
    public void tonesHaveALength() {
        // As a device would, the media layer tells each tone's length: 2 min 5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    /**
     * setup() takes the activity through create, start and resume, so the item's tone is already
     * playing when open returns.
     */
    private void open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("position", position);
        controller = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * performClick only runs the click listener. The idle is what lets anything it posted, such as
     * a dialog or a player restart, take effect.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails if the current player is paused or stopped, so a test cannot read a tone id from a
     * silent player.
     */
    private int playingTone() {
        assertTrue(ApplicationClass.mediaPlayer.isPlaying());
        return shadowOf(ApplicationClass.mediaPlayer).getSourceResId();
    }

    /** Picks an action from the popup and confirms it in the SweetAlertDialog. */
    private void pickAndConfirm(int actionId) {
        // Opens the action popup that holds the ringtone, alarm, notification and wallpaper
        // entries.
        tap(R.id.imgshare);
        tap(actionId);
        // The cast fails if the chosen action showed some other kind of dialog, or none at all.
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // confirm_button is the dialog library's own id. Clicking it runs whatever the activity
        // attached to confirmation.
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The raw resource's byte length is the size a complete copy of that tone must have once
     * written to a file.
     */
    private long toneLength(int raw) {
        try (AssetFileDescriptor tone = activity.getResources().openRawResourceFd(raw)) {
            return tone.getLength();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensAtTheItemAndASwipePlaysTheSelectedItemsTone() {
        // Index 4 must select both the pager page and its title.
        open(4);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Yesi Subah na Aaye", text(R.id.txtcount));
        assertEquals(R.raw._5, playingTone());

        MediaPlayer left = ApplicationClass.mediaPlayer;
        // A smooth move to page 7 must switch title and tone together. Checking the previous
        // instance for END shows it was released rather than left playing.
        pager.setCurrentItem(7, true);
        assertEquals("Ek var Shiv ", text(R.id.txtcount));
        assertEquals(R.raw._8, playingTone());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left).getState());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // With 19 items, 18 is the last index. Next from 18 wraps to 0, and previous from 0 wraps
        // back to 18.
        open(18);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        tap(R.id.imgnext);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Om Jay Shiv Om Kala", text(R.id.txtcount));
        assertEquals(R.raw._1, playingTone());

        tap(R.id.imgprevious);
        assertEquals(18, pager.getCurrentItem());
        assertEquals(R.raw._20, playingTone());

        // A step back and forth away from the ends checks plain moves that do not wrap.
        tap(R.id.imgprevious);
        assertEquals(17, pager.getCurrentItem());
        tap(R.id.imgnext);
        assertEquals(18, pager.getCurrentItem());
        assertEquals("Nagar me Jogi", text(R.id.txtcount));
        assertEquals(R.raw._20, playingTone());
    }

    @Test
    public void playerButtonsLabelsAndSeekbarFollowTheTone() {
        open(2);
        SeekBar seekbar = (SeekBar) activity.findViewById(R.id.seekbar);
        // 125000 ms is shown as 2:05: two whole minutes and five seconds.
        assertEquals("2:05", text(R.id.songTotalDurationLabel));
        assertEquals(125000, seekbar.getMax());

        // After 65.5 s of looper time the label truncates to 1:05. Progress lies between 65000 and
        // 65999, so dividing by 1000 gives 65.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65500));
        assertEquals("1:05", text(R.id.songCurrentDurationLabel));
        assertEquals(65, seekbar.getProgress() / 1000);

        // A drag from a quarter to the middle of the bar seeks the player there.
        long now = SystemClock.uptimeMillis();
        // Touching a quarter of the way along and moving to the middle puts progress at half of
        // the 125000 max, 62500. The player's position has to follow to the same value.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {seekbar.getWidth() / 4f, seekbar.getWidth() / 2f, seekbar.getWidth() / 2f};
        for (int i = 0; i < actions.length; i++) {
            seekbar.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], xs[i], 5, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(62500, seekbar.getProgress());
        assertEquals(seekbar.getProgress(), ApplicationClass.mediaPlayer.getCurrentPosition());

        // Pausing keeps the player but stops it, and swaps which of the two icons is visible.
        tap(R.id.imgplay_pause);
        assertFalse(ApplicationClass.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgplay_play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.imgplay_pause).getVisibility());

        // Play after pause does not resume. The paused player ends in END and a fresh one starts
        // the same tone from 0 ms.
        MediaPlayer paused = ApplicationClass.mediaPlayer;
        tap(R.id.imgplay_play);
        assertEquals(R.raw._3, playingTone());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals(0, ApplicationClass.mediaPlayer.getCurrentPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.imgplay_play).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgplay_pause).getVisibility());
    }

    @Test
    public void setsTheToneAsRingtoneAlarmAndNotificationDefault() {
        // Item 5 is saved under its title as "Maha Sivratri.mp3" in the external cache. Each pass
        // overwrites that same file.
        open(5);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        int[] actions = {R.id.tvSetRing, R.id.tvSetAlarmTone, R.id.tvSetNotiRing};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM,
                RingtoneManager.TYPE_NOTIFICATION};
        String[] flags = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
                MediaStore.Audio.Media.IS_NOTIFICATION};
        // Pass i uses action i and expects only flag i in the latest insert, so a column left over
        // from another action would fail here.
        for (int i = 0; i < actions.length; i++) {
            pickAndConfirm(actions[i]);
            assertEquals(View.GONE, activity.findViewById(R.id.llActionPopup).getVisibility());

            File tone = new File(activity.getExternalCacheDir(), "Maha Sivratri.mp3");
            // A shorter file means the copy of the raw tone was cut off.
            assertEquals(toneLength(R.raw._6), tone.length());
            List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
            ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
            ContentValues values = insert.getContentValues();
            assertEquals(tone.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
            assertEquals("Shiv Ringtone Wallpapers", values.getAsString(MediaStore.Audio.Media.ARTIST));
            for (int j = 0; j < flags.length; j++) {
                // The flag name serves as the assertion message, so a failure says which column
                // was wrong.
                assertEquals(flags[j], i == j, values.containsKey(flags[j]));
            }

            // The resolver shadow gives each insert the next id starting at 1 (the share test sets
            // 6 and gets 7). So the newest row's id equals the insert count. The type just set
            // must point at that row and types not yet set must still be null; earlier types are
            // not rechecked.
            String row = String.valueOf(inserts.size());
            for (int j = 0; j < types.length; j++) {
                Uri set = RingtoneManager.getActualDefaultRingtoneUri(activity, types[j]);
                if (j > i) {
                    assertNull(set);
                } else if (j == i) {
                    assertEquals(row, set.getLastPathSegment());
                }
            }
        }
    }

    /** A device that refuses this app the right to change system settings. */
    @Implements(RingtoneManager.class)
    public static class RefusingRingtoneManager {
        @Implementation
        protected static void setActualDefaultRingtoneUri(Context context, int type, Uri uri) {
            throw new SecurityException();
        }
    }

    @Test
    @Config(shadows = RefusingRingtoneManager.class)
    public void aRefusedDefaultToneIsShownAsAFailure() {
        open(5);
        pickAndConfirm(R.id.tvSetRing);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertFalse(dialog.getContentText().contains("successfully"));
    }

    @Test
    public void setsThePictureScaledToTheScreenAsWallpaper() {
        // Item 9's picture must be stretched to exactly the display's width and height.
        open(9);
        pickAndConfirm(R.id.tvSetWallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, wallpaper.getHeight());
        Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), R.drawable._10);
        // Compares a pixel near the corner of the wallpaper with the picture's corner pixel,
        // showing the wallpaper came from drawable _10.
        assertEquals(picture.getPixel(0, 0), wallpaper.getPixel(10, 10));
    }

    @Test
    public void sharesAndLinksSendTheirIntentsAndATapOnTheMainAreaHidesThePopup() {
        // A tap on relMain must close the popup the share icon opened.
        open(3);
        View popup = activity.findViewById(R.id.llActionPopup);
        tap(R.id.imgshare);
        assertEquals(View.VISIBLE, popup.getVisibility());
        tap(R.id.relMain);
        assertEquals(View.GONE, popup.getVisibility());

        // The share is wrapped in a chooser, so the real share intent is read from EXTRA_INTENT.
        tap(R.id.tvShareAudio);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        // The stream Uri points at a local file, whose size must match tone _4.
        File tone = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(toneLength(R.raw._4), tone.length());

        // With the next id set to 6, the picture's insert becomes row 7. The JPEG the activity
        // writes there lands in the registered stream, and a non-empty stream proves it was
        // written.
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(6);
        Uri picture = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(picture, jpeg);
        tap(R.id.tvShareWallpaper);
        share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(activity.getString(R.string.marketlink), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(jpeg.size() > 0);

        // Share app sends the store page as text, while rate us and more apps open links directly
        // as intent data.
        tap(R.id.tvShareApp);
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id="
                + "com.tn.shivringtonewallpapers", nextStarted().getStringExtra(Intent.EXTRA_TEXT));
        tap(R.id.tvrateus);
        assertEquals("http://play.google.com/store/apps/details?id=com.tn.shivringtonewallpapers",
                nextStarted().getDataString());
        tap(R.id.tvMoreApps);
        assertEquals(activity.getString(R.string.moreapp_link), nextStarted().getDataString());
    }

    @Test
    public void backOpensTheListWithTheBackSlide() {
        // Back must finish this screen, start MainActivity and request the back slide animations
        // for both directions.
        open(0);
        tap(R.id.imgback);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.anim.back_slide_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.back_slide_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // Once the screen is gone, its time label is no longer refreshed.
        controller.pause().stop().destroy();
        TextView elapsed = (TextView) activity.findViewById(R.id.songCurrentDurationLabel);
        elapsed.setText("gone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("gone", elapsed.getText().toString());
    }

    @Test
    public void bannerIsLoaded() {
        open(0);
        assertEquals("Ad", text(R.id.adView));
    }
}
