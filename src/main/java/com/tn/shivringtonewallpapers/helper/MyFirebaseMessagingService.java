/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived reads title,
 * message, image and app_link from a nested "data" JSON object. It downloads the image
 * synchronously through getBitmapfromUrl, then picks the picture or the text-only sendNotification
 * overload depending on whether a bitmap came back. Both overloads build the same tap target and
 * post under the same id.
 */
package com.tn.shivringtonewallpapers.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tn.shivringtonewallpapers.R;
import com.tn.shivringtonewallpapers.StartScreen;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    Bitmap bitmap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // The data map's string form is parsed as JSON and must contain a "data" object; a
            // missing key makes getString throw, the catch logs it, and no notification is shown.
            JSONObject keys = new JSONObject(remoteMessage.getData().toString());
            JSONObject jsonObject = keys.getJSONObject("data");

            String title = jsonObject.getString("title");
            String message = jsonObject.getString("message");
            String img = jsonObject.getString("image");
            String app_link = jsonObject.getString("app_link");

            if (img != null) {
                bitmap = getBitmapfromUrl(img);
            }

            // A null bitmap, from a failed download or bytes that cannot be decoded, falls back to
            // the text-only notification.
            if (bitmap != null) {
                sendNotification(title, message, app_link, bitmap);
            } else {
                sendNotification(title, message, app_link);
            }


        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Uses the bitmap both as the large icon and as the expanded big picture.
     */
    private void sendNotification(String messageTitle, String messageBody, String appLink, Bitmap bitmap) {
        Intent intent;

        // Any app_link except the literal text "null" is opened as a URI with ACTION_VIEW;
        // otherwise the tap opens StartScreen, and CLEAR_TOP reuses an existing StartScreen by
        // finishing the activities above it.
        if (!appLink.equals("null")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        } else {
            intent = new Intent(this, StartScreen.class);
            intent.putExtra("test", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }


        // The request code is always 0, so with FLAG_UPDATE_CURRENT each new message rewrites the
        // extras of the same PendingIntent; FLAG_ONE_SHOT lets it fire only once.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setLargeIcon(bitmap)/*Notification icon image*/
                        .setSmallIcon(R.drawable.app_noti_icon)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))/*Notification with Image*/
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is fixed at 0, so each new notification replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Text-only variant that uses the launcher icon; the tap target follows the same rule as the
     * picture variant.
     */
    private void sendNotification(String messageTitle, String messageBody, String appLink) {
        Intent intent;

        if (!appLink.equals("null")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
        } else {
            intent = new Intent(this, StartScreen.class);
            intent.putExtra("test", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }


        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(messageTitle)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Blocks its caller for up to 15 s to connect and 15 s per read. Any exception, such as a
     * malformed URL or an HTTP error status, returns null, and so does data that BitmapFactory
     * cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
}
