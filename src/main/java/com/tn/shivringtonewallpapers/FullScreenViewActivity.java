/*
 * Shows a swipeable, full-screen pager of image-and-tone items, plays the tone of the selected
 * page, and offers actions to set or share the current item. onCreate wires the views and
 * listeners, reads the starting index from the "position" extra and the items from
 * Constants.arrayList(), then calls play(). play() replaces the player held in ApplicationClass
 * and starts a 100 ms Runnable that drives the seek bar and elapsed-time label. Page selection,
 * the next, previous and play buttons all reach play(), and the field positions holds the index
 * that the share and set actions read.
 */
package com.tn.shivringtonewallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tn.shivringtonewallpapers.application.ApplicationClass;
import com.tn.shivringtonewallpapers.container.Datamodel;
import com.tn.shivringtonewallpapers.helper.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FullScreenViewActivity extends Activity implements View.OnClickListener {

    CustomImageAdapter adapter;
    ImageView imgDisplay, imgprevious, imgplay_play, imgplay_pause, imgnext, imgback, imgshare;
    ViewPager viewPager;
    RelativeLayout relMain;
    LinearLayout llActionPopup;
    TextView tvSetAlarmTone, tvSetRing, tvSetNotiRing, tvSetWallpaper, tvShareWallpaper, tvShareApp,
            tvShareAudio, tvMoreApps, tvrateus, txtcount;
    Uri path;
    /**
     * Set true in onPause and false in onResume, so it tracks whether the activity is currently
     * paused.
     */
    boolean isPause = false;
    AdRequest adRequest, adRequesti;
    /**
     * Cycles 1, 2, 3, 4, 0 as play() is called, returning to 0 on every fifth call.
     */
    int count = 0;
    /**
     * startTime and finalTime hold the current position and total length of the playing tone in
     * milliseconds. They are cast to long for formatting and to int for the seek bar.
     */
    private double startTime = 0;
    private double finalTime = 0;
    /**
     * Index of the item being shown and played. The share and set actions read it, so every page
     * change must update it.
     */
    int positions;
    ArrayList<Datamodel> imagePaths = new ArrayList<>();
    TextView songCurrentDurationLabel, songTotalDurationLabel;
    /**
     * Built on the thread that creates the activity, which is the UI thread, so UpdateSongTime
     * runs there and may touch views.
     */
    private Handler myHandler = new Handler();

    SeekBar seekbar;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adRequesti = new AdRequest.Builder().build();
        viewPager = (ViewPager) findViewById(R.id.pager);
        relMain = (RelativeLayout) findViewById(R.id.relMain);
        llActionPopup = (LinearLayout) findViewById(R.id.llActionPopup);
        llActionPopup.setVisibility(View.GONE);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgnext = (ImageView) findViewById(R.id.imgnext);
        imgprevious = (ImageView) findViewById(R.id.imgprevious);
        txtcount = (TextView) findViewById(R.id.txtcount);
        imgshare = (ImageView) findViewById(R.id.imgshare);
        imgplay_play = (ImageView) findViewById(R.id.imgplay_play);
        imgplay_pause = (ImageView) findViewById(R.id.imgplay_pause);
        songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
        songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

        seekbar = (SeekBar) findViewById(R.id.seekbar);
        tvSetAlarmTone = (TextView) findViewById(R.id.tvSetAlarmTone);
        tvSetRing = (TextView) findViewById(R.id.tvSetRing);
        tvSetNotiRing = (TextView) findViewById(R.id.tvSetNotiRing);
        tvSetWallpaper = (TextView) findViewById(R.id.tvSetWallpaper);
        tvMoreApps = (TextView) findViewById(R.id.tvMoreApps);
        tvrateus = (TextView) findViewById(R.id.tvrateus);
        tvShareApp = (TextView) findViewById(R.id.tvShareApp);
        tvShareWallpaper = (TextView) findViewById(R.id.tvShareWallpaper);
        tvShareAudio = (TextView) findViewById(R.id.tvShareAudio);

        // Progress is in milliseconds because play() sets the max to the tone's duration. Seeking
        // happens only for user drags, so the progress that UpdateSongTime sets every 100 ms never
        // feeds back into seekTo.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    ApplicationClass.mediaPlayer.seekTo(progress);
                    seekbar.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        imgback.setOnClickListener(this);
        imgprevious.setOnClickListener(this);
        imgnext.setOnClickListener(this);
        imgshare.setOnClickListener(this);
        imgplay_play.setOnClickListener(this);
        imgplay_pause.setOnClickListener(this);
        tvSetAlarmTone.setOnClickListener(this);
        tvSetRing.setOnClickListener(this);
        tvSetNotiRing.setOnClickListener(this);
        tvSetWallpaper.setOnClickListener(this);
        tvMoreApps.setOnClickListener(this);
        tvrateus.setOnClickListener(this);
        tvShareApp.setOnClickListener(this);
        tvShareAudio.setOnClickListener(this);
        tvShareWallpaper.setOnClickListener(this);
        relMain.setOnClickListener(this);

        Intent i = getIntent();
        // Defaults to 0 when the launching intent carries no "position" extra.
        positions = i.getIntExtra("position", 0);
        imagePaths = Constants.arrayList();

        adapter = new CustomImageAdapter();
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(positions);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int positions) {
                // Pager indexes start at 0, so page 0 shows as "1 of n". play() then sets the same
                // label to the item's name.
                int index = positions + 1;
                txtcount.setText(index + " of " + imagePaths.size());
                // The qualified field name is needed because the callback parameter shadows the
                // field.
                FullScreenViewActivity.this.positions = positions;
                play(positions);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

        });

        // The page listener was added after setCurrentItem, so it did not fire for the starting
        // page. The first tone is therefore started here directly.
        play(positions);
    }

    /**
     * Starts the given item's tone from its beginning. It swaps the play icon for the pause icon,
     * releases the shared player and creates a new one from the item's raw tone. It then fills the
     * total-time label and the seek bar range, and restarts the refresh loop. Any exception, such
     * as the null that MediaPlayer.create returns on failure, is printed and skips the remaining
     * steps.
     */
    public void play(int pos) {
        count = count + 1;
        if (count == 5) {
            count = 0;
        }
        txtcount.setText(imagePaths.get(pos).getName());
        imgplay_play.setVisibility(View.GONE);
        imgplay_pause.setVisibility(View.VISIBLE);
        try {
            // Any current player is released before the field is replaced by a new player.
            if (ApplicationClass.mediaPlayer != null) {
                ApplicationClass.mediaPlayer.release();
            }
            ApplicationClass.mediaPlayer = MediaPlayer.create(
                    getApplicationContext(), imagePaths.get(pos).getTones());
            ApplicationClass.mediaPlayer.start();

            // Read right after start, so finalTime is the whole length and startTime begins near
            // 0.
            finalTime = ApplicationClass.mediaPlayer.getDuration();
            startTime = ApplicationClass.mediaPlayer.getCurrentPosition();

            // Minutes and zero-padded remaining seconds, e.g. 125000 ms gives "2:05".
            songTotalDurationLabel.setText(String.format("%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime))));
            // The seek bar range matches the duration, e.g. a 30000 ms tone gives progress values
            // from 0 to 30000.
            seekbar.setMax((int) finalTime);

            // UpdateSongTime reposts itself, so a pending copy is removed first to keep a single
            // 100 ms refresh loop; onDestroy removes it for good.
            myHandler.removeCallbacks(UpdateSongTime);
            myHandler.postDelayed(UpdateSongTime, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Refreshes the elapsed-time label and seek bar from the shared player, then schedules itself
     * again 100 ms later until a removeCallbacks call stops it.
     */
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            startTime = ApplicationClass.mediaPlayer.getCurrentPosition();
            // Minutes are truncated and the remainder is kept as seconds: 59999 ms gives "0:59"
            // and 61000 ms gives "1:01".
            songCurrentDurationLabel.setText(String.format("%d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime)
                            - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime))));
            seekbar.setProgress((int) startTime);
            myHandler.postDelayed(this, 100);
        }
    };

    /**
     * Builds pages on demand from imagePaths. Each page inflates layout_fullscreen_image and loads
     * the item's image with Glide. isViewFromObject and destroyItem cast the page object to
     * RelativeLayout, so that layout's root must be a RelativeLayout.
     */
    public class CustomImageAdapter extends PagerAdapter {

        public CustomImageAdapter() {
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View viewLayout = inflater.inflate(
                    R.layout.layout_fullscreen_image, null);
            // Every page the pager builds overwrites imgDisplay, so it points at the most recently
            // built page, which need not be the visible one.
            imgDisplay = (ImageView) viewLayout.findViewById(R.id.imgDisplay);

            // getImage() is an int resource id. Boxing it to Integer makes Glide load it as a
            // resource.
            Glide.with(FullScreenViewActivity.this).load(Integer.valueOf(imagePaths.get(position).getImage())).centerCrop().crossFade().into(imgDisplay);
            container.addView(viewLayout);
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Moves one page forward and plays it. On the last page it wraps to the first, where playback
     * is started by onPageSelected rather than by a direct play() call. It returns early if the
     * adapter does not exist yet.
     */
    public void next() {
        if (adapter == null) {
            return;
        }
        int currentPosition = viewPager.getCurrentItem();
        // With 5 items, index 4 wraps to 0, while index 2 moves to 3 with a smooth scroll.
        if (currentPosition == adapter.getCount() - 1) {
            viewPager.setCurrentItem(0);
        } else {
            int position = currentPosition + 1;
            viewPager.setCurrentItem(position, true);
            play(position);
            this.positions = position;
        }
    }

    /**
     * Moves one page back and plays it, wrapping from the first item to the last. Both branches
     * step to currentPosition - 1 and differ only in whether the pager scrolls smoothly.
     */
    public void pre() {
        if (adapter == null) {
            return;
        }
        int currentPosition = viewPager.getCurrentItem();
        // When positions is 0, currentPosition becomes size, so the first branch is skipped (size
        // is not size-1) and the else branch moves to size-1, wrapping to the last item.
        if (positions == 0) {
            currentPosition = imagePaths.size();
        }
        // On the last item, e.g. index 4 of 5, this jumps to index 3 without smooth scrolling.
        if (currentPosition == adapter.getCount() - 1) {
            int position = currentPosition - 1;
            viewPager.setCurrentItem(position);
            play(position);
            this.positions = position;
        } else {
            int position = currentPosition - 1;
            viewPager.setCurrentItem(position, true);
            play(position);
            this.positions = position;
        }
    }

    /**
     * Dispatches every registered view by its id. The popup actions hide llActionPopup before
     * opening a dialog or leaving the screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                onBackPressed();
                break;
            case R.id.relMain:
                if (llActionPopup.getVisibility() == View.VISIBLE) {
                    llActionPopup.setVisibility(View.GONE);
                }
                break;
            case R.id.imgnext:
                next();
                break;
            case R.id.imgprevious:
                pre();
                break;
            case R.id.imgplay_play:
                // play() creates a fresh player, so pressing play starts the tone over rather than
                // resuming from the paused point.
                play(positions);
                break;
            case R.id.imgplay_pause:
                // Pausing is guarded by the null and isPlaying checks, while the icons switch even
                // when nothing is playing.
                if ((ApplicationClass.mediaPlayer != null)
                        && (ApplicationClass.mediaPlayer.isPlaying())) {
                    ApplicationClass.mediaPlayer.pause();
                }
                imgplay_play.setVisibility(View.VISIBLE);
                imgplay_pause.setVisibility(View.GONE);
                break;
            case R.id.imgshare:
                if (llActionPopup.getVisibility() == View.GONE) {
                    llActionPopup.setVisibility(View.VISIBLE);
                } else {
                    llActionPopup.setVisibility(View.GONE);
                }
                break;
            case R.id.tvSetAlarmTone:
                // These four strings are matched exactly in setDialogMsg to choose the tone type
                // or wallpaper, so the text here and there must stay identical.
                setDialogMsg("Alarm tone");
                break;
            case R.id.tvSetRing:
                setDialogMsg("Ringtone");
                break;
            case R.id.tvSetNotiRing:
                setDialogMsg("Notification tone");
                break;
            case R.id.tvSetWallpaper:
                setDialogMsg("Wallpaper");
                break;
            case R.id.tvShareApp:
                llActionPopup.setVisibility(View.GONE);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a plain-text store link built from this app's own package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
            case R.id.tvShareAudio:
                shareAudio();
                break;
            case R.id.tvShareWallpaper:
                shareWallpaper();
                break;
            case R.id.tvMoreApps:
                llActionPopup.setVisibility(View.GONE);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreapp_link))));
                break;
            case R.id.tvrateus:
                llActionPopup.setVisibility(View.GONE);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                break;
        }
        // Runs after every click, including clicks that only toggle the popup.
        adapter.notifyDataSetChanged();
    }

    private void shareAudio() {
        File outputDir = new File(getExternalCacheDir(), "temp.mp3");
        InputStream source = getResources().openRawResource(imagePaths.get(positions).getTones());
        try {
            // the tone is copied into the same file that is shared below
            OutputStream outStream = new FileOutputStream(outputDir);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = source.read(buffer, 0, buffer.length)) != -1) {
                outStream.write(buffer, 0, length);
            }
            source.close();
            outStream.close();
        } catch (Exception e) {
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputDir));
        share.setType("audio/*");

        startActivity(Intent.createChooser(share, "Share using"));
    }

    /**
     * Inserts the current item's image into the device's media store and shares the resulting URI
     * together with the marketlink text.
     */
    private void shareWallpaper() {
        Uri imageUri = null;
        try {
            // insertImage returns null when the insert fails. Uri.parse then throws
            // NullPointerException, which is caught here, leaving imageUri null in the intent.
            String imageurl = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), imagePaths.get(positions).getImage()), null, null);
            imageUri = Uri.parse(imageurl);
        } catch (NullPointerException e) {
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.marketlink));
        shareIntent.setType("image/jpg");
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }

    /**
     * super finishes this activity. MainActivity is then started explicitly with the back-slide
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.back_slide_in, R.anim.back_slide_out);
        finish();
    }

    /**
     * Hides the popup and asks for confirmation, then applies msg to the current item. msg both
     * labels the dialog and selects the branch. Only "Ringtone", "Alarm tone", "Notification tone"
     * and "Wallpaper" lead to any work.
     */
    public void setDialogMsg(final String msg) {
        llActionPopup.setVisibility(View.GONE);

        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Are you sure?")
                .setContentText("Set this " + msg + "!")
                .setConfirmText("Yes, set it!")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog reports success before the work below runs; the catch below
                        // turns it into an error when the work fails.
                        sDialog.setTitleText("Done")
                                .setContentText(msg + " set successfully")
                                .setConfirmText("OK")
                                .setConfirmClickListener(null)
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        try {
                            // Keeps the android.resource URI of the current tone in the path
                            // field.
                            path = Uri.parse("android.resource://"
                                    + getPackageName() + "/"
                                    + imagePaths.get(positions).getTones());
                            if (msg.equals("Ringtone") || msg.equals("Alarm tone") || msg.equals("Notification tone")) {

                                // The file is named after the item, so setting the same item again
                                // overwrites the same cache file.
                                final File tempSound = new File(getExternalCacheDir(), imagePaths.get(positions).getName() + ".mp3");
                                final InputStream source = getResources().openRawResource(imagePaths.get(positions).getTones());
                                final OutputStream out = new FileOutputStream(tempSound.getAbsolutePath());
                                final byte[] buf = new byte[1024];
                                int len;
                                try {
                                    // The loop stops when read returns 0 or -1. The finally block
                                    // closes both streams even if a write throws.
                                    while ((len = source.read(buf)) > 0) {
                                        out.write(buf, 0, len);
                                    }
                                } finally {
                                    source.close();
                                    out.close();
                                }

                                // Builds the media store row for the copied file. Exactly one of
                                // the ringtone, alarm or notification flags is set to match msg,
                                // and IS_MUSIC is set false.
                                ContentValues content = new ContentValues();
                                content.put(MediaStore.MediaColumns.DATA, tempSound.getAbsolutePath());
                                content.put(MediaStore.MediaColumns.TITLE, imagePaths.get(positions).getName());
                                content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                                content.put(MediaStore.MediaColumns.SIZE, tempSound.length());
                                content.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                                if (msg.equals("Ringtone")) {
                                    content.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                                } else if (msg.equals("Alarm tone")) {
                                    content.put(MediaStore.Audio.Media.IS_ALARM, true);
                                } else {
                                    content.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                                }
                                content.put(MediaStore.Audio.Media.IS_MUSIC, false);

                                // Chooses the internal or external audio table from the file path,
                                // which here lies in the external cache.
                                Uri uri = MediaStore.Audio.Media.getContentUriForPath(tempSound.getAbsolutePath());

                                // Any row with the same file path is deleted first, so setting the
                                // same tone again does not leave duplicate entries.
                                getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{tempSound.getAbsolutePath()});

                                Uri newUri = getContentResolver().insert(uri, content);

                                // A failure to set the default, such as a missing settings
                                // permission, is logged and rethrown as RuntimeException. The
                                // outer catch then switches the dialog to Failed.
                                try {
                                    if (msg.equals("Ringtone")) {
                                        RingtoneManager.setActualDefaultRingtoneUri(FullScreenViewActivity.this, RingtoneManager.TYPE_RINGTONE, newUri);
                                    } else if (msg.equals("Alarm tone")) {
                                        RingtoneManager.setActualDefaultRingtoneUri(FullScreenViewActivity.this, RingtoneManager.TYPE_ALARM, newUri);
                                    } else {
                                        RingtoneManager.setActualDefaultRingtoneUri(FullScreenViewActivity.this, RingtoneManager.TYPE_NOTIFICATION, newUri);
                                    }
                                } catch (Throwable t) {
                                    Log.e("error", String.valueOf(t));
                                    throw new RuntimeException(t);
                                }

                            } else if (msg.equals("Wallpaper")) {
                                // The image is scaled to the exact screen size, e.g. 1080 x 1920,
                                // without keeping its aspect ratio, before it becomes the
                                // wallpaper.
                                Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), imagePaths.get(positions).getImage());

                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay()
                                        .getMetrics(displayMetrics);
                                WallpaperManager mywallManager = WallpaperManager
                                        .getInstance(FullScreenViewActivity.this);
                                mywallManager.setBitmap(Bitmap.createScaledBitmap(
                                        myBitmap, displayMetrics.widthPixels,
                                        displayMetrics.heightPixels, true));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sDialog.setTitleText("Failed")
                                    .setContentText(msg + " could not be set")
                                    .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 100 ms refresh loop so it no longer posts once the activity is destroyed.
        myHandler.removeCallbacks(UpdateSongTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared interstitialCanceled flag each time this activity comes to the front.
        ApplicationClass.interstitialCanceled = false;
        isPause = false;
    }
}
