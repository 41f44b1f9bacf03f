/*
 * Sends GET requests relative to Constants.BASE_URL on behalf of StartScreen and routes the body
 * by the request code given at construction. Each instance owns its client, an optional "Please
 * Wait" dialog shown when a request starts, and a failure counter that drives retries. The dialog
 * is dismissed on success, on cancel, or on the final failure.
 */
package com.tn.shivringtonewallpapers.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tn.shivringtonewallpapers.StartScreen;

import cz.msebera.android.httpclient.Header;

public class WEBAPIHelper {


    StartScreen startScreenActivity;

    private AsyncHttpClient client = new AsyncHttpClient();
    int requestNumber;

    LayoutInflater layoutInflater;
    Activity activity;


    int Total_Count = 0;

    ProgressDialog progressDlg;
    boolean loadingMessage = false;


    public WEBAPIHelper(int requestNumber, StartScreen startScreenActivity, boolean loadingMessage) {
        super();
        this.requestNumber = requestNumber;
        this.startScreenActivity = startScreenActivity;
        this.loadingMessage = loadingMessage;

        this.activity = startScreenActivity;
        progressDlg = new ProgressDialog(activity);
    }



    public void callRequestGet(final String url) {
        client.setTimeout(60 * 1000);
        // Only spaces are percent-encoded: a path "top list" becomes BASE_URL + "top%20list", and
        // other reserved characters pass through unchanged.
        final String URL = Constants.BASE_URL + url.replace(" ", "%20");
        client.get(URL, new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {
                if (loadingMessage) {
                    progressDlg.setMessage("Please Wait");
                    progressDlg.show();
                }

            }

            @Override
            public void onCancel() {
                dissmissDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {

                    // Only RecentProperties is routed; for any other request code the body goes
                    // unused.
                    if (requestNumber==Constants.RecentProperties) {
                        startScreenActivity.setRecentResponse(new String(responseBody, "UTF-8"));
                    }

                } catch (Exception e) {
                    Log.d("API", e.toString());
                } finally {
                    // Runs even when decoding or setRecentResponse throws, so the dialog does not
                    // stay up after a response.
                    dissmissDialog();
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  byte[] responseBody, Throwable error) {
                // retry a limited number of times before giving up
                if (Total_Count < 3) {
                    Total_Count = Total_Count + 1;
                    callRequestGet(url);
                } else {
                    dissmissDialog();
                }
            }
        });
    }

    /**
     * The field is set to null afterwards, so later calls do nothing.
     */
    public void dissmissDialog() {
        try {
            if (progressDlg != null) {
                if (progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
                progressDlg = null;
            }
        } catch (Exception e) {
            progressDlg = null;
        }

    }
}
